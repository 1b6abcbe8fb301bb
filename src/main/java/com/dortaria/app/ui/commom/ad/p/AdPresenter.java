/*
 * Connects an ad view to AdModel. start sends one request and passes its list to the view, or null
 * on error. onDestroy cancels anything still pending.
 */
package com.dortaria.app.ui.commom.ad.p;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.ad.AdBean;
import com.dortaria.app.ui.commom.ad.c.IAdControl;
import com.dortaria.app.ui.commom.ad.m.AdModel;

import java.util.List;

public class AdPresenter implements IAdControl.IAdP {
    private IAdControl.IAdV view;
    private IAdControl.IAdM model;

    public AdPresenter(IAdControl.IAdV view) {
        this.view = view;
        model = new AdModel();
    }

    @Override
    public void start(String position, String b, String c) {
        model.requestAdList(position, new JsonCallBack<List<AdBean>>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, List<AdBean> adBeans) {
                view.setAdDataList(adBeans);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                view.setAdDataList(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Uses the model as the tag, matching what AdModel sets, so requests still in flight for
        // it are cancelled.
        OkGo.getInstance().cancelTag(model);
    }
}
