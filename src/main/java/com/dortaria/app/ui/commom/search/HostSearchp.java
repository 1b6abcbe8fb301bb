/*
 * Loads the host list for SearchActivity: it shows loading, asks HostSearchModel for the list and
 * passes a successful result straight to the view, where null and empty lists are filtered out.
 */
package com.dortaria.app.ui.commom.search;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.JsonCallBack;

import java.util.List;

public class HostSearchp implements IHostSearchControl.IHostSearchP {
    private IHostSearchControl.IHostSearchV view;
    private IHostSearchControl.IHostSearchM model;

    public HostSearchp(IHostSearchControl.IHostSearchV view) {
        this.view = view;
        model = new HostSearchModel();
    }

    @Override
    public void startGetHostList() {
        view.showloading(true);
        model.requestHostList(new JsonCallBack<List<HostBean>>() {
            @Override
            public void onSuccess(ExtraData data, List<HostBean> hostBeans) {
                view.setHostListData(hostBeans);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success and after failure alike, so the loading dialog is
                // hidden on both paths.
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels by the model instance, which is the tag HostSearchModel puts on its request.
        OkGo.getInstance().cancelTag(model);
    }
}
