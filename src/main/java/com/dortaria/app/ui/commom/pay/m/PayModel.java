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
        // Each map entry becomes one POST form parameter; an empty map posts no parameters.
        String request = API.getRequest(API.PAY);
        HttpParams params = new HttpParams();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(),entry.getValue());
        }
        OkGo.<String>post(request)
                .params(params)
                .tag(this)
                .execute(jsonCallBack);

    }

    @Override
    public void payCommit(String op, AbsCallback<String> jsonCallBack) {
        // Tagged the same way as commitPay, so the same cancelTag call stops it.
        OkGo.<String>post(op).tag(this).execute(jsonCallBack);
    }
}
