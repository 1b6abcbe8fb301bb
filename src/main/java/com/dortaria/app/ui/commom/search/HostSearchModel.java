/*
 * Posts to the HOME_HOST_LIST address with no parameters and hands the response to the given
 * JsonCallBack, typed as a list of HostBean. Tagging the request with this model lets
 * HostSearchp.onDestroy cancel it.
 */
package com.dortaria.app.ui.commom.search;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;

import java.util.List;

public class HostSearchModel implements IHostSearchControl.IHostSearchM {
    @Override
    public void requestHostList(JsonCallBack<List<HostBean>> jsonCallBack) {
        String api = API.getRequest(API.HOME_HOST_LIST);
        OkGo.<List<HostBean>>post(api)
                .tag(this)
                .execute(jsonCallBack);
    }
}
