/*
 * Fetches the bottom tab list for the app's channel id with an OkGo POST. The request is tagged
 * with the model so the presenter can cancel it.
 */
package com.dortaria.app.ui.maintab;

import com.lzy.okgo.OkGo;
import com.dortaria.app.APP;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;

import java.util.List;

public class MainNavTabModel implements IMainNavControl.HomeNavTabM {
    @Override
    public void requestNavData(JsonCallBack<List<BottomTab>> back) {
        OkGo.<List<BottomTab>>post(API.getRequest(API.GET_NAV_TAB_DATA))
                .params("channelId", APP.getApp().getChannelId())
                .tag(this)
                .execute(back);
    }
}
