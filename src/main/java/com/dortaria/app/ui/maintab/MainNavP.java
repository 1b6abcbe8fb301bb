/*
 * Presenter for the bottom tabs. It shows the loader, asks MainNavTabModel for the list, gives the
 * result to the view and hides the loader in onFinish; onDestroy cancels the request by its model
 * tag.
 */
package com.dortaria.app.ui.maintab;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;

import java.util.ArrayList;
import java.util.List;

public class MainNavP implements IMainNavControl.HomeNavTabP {

    private IMainNavControl.HomeNavTabM model;
    private IMainNavControl.HomeNavTabV view;

    public MainNavP(IMainNavControl.HomeNavTabV view) {
        this.view = view;
        model = new MainNavTabModel();
    }

    @Override
    public void requestNavData() {
        view.showloading(true);
        model.requestNavData(new JsonCallBack<List<BottomTab>>() {
            @Override
            public void onSuccess(ExtraData data, List<BottomTab> body) {
                // A null body on success becomes an empty list, so the view gets null only from
                // the error path and can tell the two apart.
                view.setNavData(null == body ? new ArrayList<BottomTab>() : body);
            }

            @Override
            protected void onError(boolean noNet) {
                super.onError(noNet);
                // null tells the view that the request failed.
                view.setNavData(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
