/*
 * Posts a query to the app-update endpoint with the app's channel id, the caller's city and IP
 * address and a fixed flag of "0", and returns the parsed AppUpdateInfoBean through the supplied
 * callback.
 */
package com.dortaria.app.ui.personal.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.APP;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.AppUpdateInfoBean;
import com.dortaria.app.ui.personal.c.IAppUpdateControl;

public class AppUpdateModel implements IAppUpdateControl.IAppUpdateM {
    @Override
    public void requestAppUpdatae(String city,String addressIP, JsonCallBack<AppUpdateInfoBean> jsonCallBack) {
        // The channel id comes from the application singleton, not from the caller.
        OkGo.<AppUpdateInfoBean>post(API.getRequest(API.APP_UPDATE)).params("channelId", APP.getApp().getChannelId())
                .params("city",city).params("flag","0").params("appIp",addressIP).tag(this).execute(jsonCallBack);
    }
}
