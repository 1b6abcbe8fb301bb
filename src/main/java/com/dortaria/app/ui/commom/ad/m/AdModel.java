/*
 * Fetches the ad list for one position with a POST to the ad endpoint.
 */
package com.dortaria.app.ui.commom.ad.m;

import com.lzy.okgo.OkGo;
import com.dortaria.app.net.API;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.commom.ad.AdBean;
import com.dortaria.app.ui.commom.ad.c.IAdControl;

import java.util.List;

public class AdModel implements IAdControl.IAdM {
    @Override
    public void requestAdList(String position, JsonCallBack<List<AdBean>> jsonCallBack) {
        // Tagged with this model, which lets AdPresenter cancel it through cancelTag(model).
        OkGo.<List<AdBean>>post(API.getRequest(API.AD_LIST)).params("position", position)
                .tag(this).execute(jsonCallBack);
    }
}
