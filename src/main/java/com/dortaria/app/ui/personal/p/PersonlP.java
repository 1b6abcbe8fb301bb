/*
 * Fetches the user's money data through the model and passes it to the view, or null when the
 * request fails.
 */
package com.dortaria.app.ui.personal.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.PersonMoneyBean;
import com.dortaria.app.ui.personal.c.IPersonalMoneyControl;
import com.dortaria.app.ui.personal.m.PersonlModel;

public class PersonlP implements IPersonalMoneyControl.IPersonlP {
    private IPersonalMoneyControl.IPersonlV view;
    private IPersonalMoneyControl.IPersonlM model;

    public PersonlP(IPersonalMoneyControl.IPersonlV view) {
        this.view = view;
        model = new PersonlModel();
    }

    @Override
    public void getMoney() {
        // No loading is shown for this request, and with no onFinish override nothing is hidden
        // afterward either.
        model.commitMoneydata(new JsonCallBack<PersonMoneyBean>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, PersonMoneyBean personMoneyBean) {
                view.setMoneydata(personMoneyBean);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setMoneydata(null);
            }

        });
    }

    @Override
    public void onDestroy() {
        // Cancels OkGo requests tagged with the model object.
        OkGo.getInstance().cancelTag(model);
    }
}
