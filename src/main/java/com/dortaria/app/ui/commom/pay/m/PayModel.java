/*
 * Sends payment requests with OkGo as POST calls whose text response goes to the caller's
 * callback. commitPay copies each map entry into form parameters for the API.PAY address, while
 * payCommit posts to the given URL with no parameters. Both tag their request with this model
 * instance, which is the tag PayPresenter.onDestroy cancels by.
 */
package com.dortaria.app.ui.commom.pay.m;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.dortaria.app.net.API;
import com.dortaria.app.ui.commom.pay.c.IPayControl;

import java.util.Map;

public class PayModel implements IPayControl.PayM {
    @Override
    public void commitPay(Map<String,String> map, AbsCallback<String> jsonCallBack) {
        String url = API.getRequest(API.PAY);
        HttpParams params = new HttpParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(),entry.getValue());
        }
        OkGo.<String>post(url)
                .params(params)
                .tag(this)
                .execute(jsonCallBack);

    }

    @Override
    public void payCommit(String url, AbsCallback<String> jsonCallBack) {
        OkGo.<String>post(url).tag(this).execute(jsonCallBack);
    }
}
