/*
 * Runs a payment submission and hands the server's "data" field to the view as HTML text.
 * commitPay shows loading, then passes the map and a callback to PayModel. The callback logs the
 * outgoing request, pulls "data" out of the body in convertResponse, and calls setPayResultHtml
 * with that text on success or with null on error. onDestroy cancels by the model instance, which
 * matches the tag PayModel puts on its requests.
 */
package com.dortaria.app.ui.commom.pay.p;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.dortaria.app.ui.commom.pay.c.IPayControl;
import com.dortaria.app.ui.commom.pay.m.PayModel;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayPresenter implements IPayControl.PayP {
    private IPayControl.PayV view;
    private IPayControl.PayM model;

    public PayPresenter(IPayControl.PayV view) {
        this.view = view;
        model = new PayModel();
    }

    @Override
    public void commitPay(Map<String,String> stringStringMap) {
        view.showloading(true);
        model.commitPay(stringStringMap, new AbsCallback<String>() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                String url = request.getUrl();
                Log.d("11","================request===============");
                Log.d("11","url...."+url);
                HttpParams params = request.getParams();
                // The values of one key are joined with no separator, so a key holding ["a","b"]
                // is logged as "key....=ab".
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    String key = entry.getKey();
                    List<String> list = entry.getValue();
                    String values = "";
                    for (int i = 0, len = list.size(); i < len; i++) {
                        values += list.get(i);
                    }
                    Log.d("11","key...."+key+"="+values);
                }


            }

            @Override
            public void onSuccess(Response<String> response) {
                String payresult = response.body();
                Log.e("11","payresult...:"+payresult);
                view.setPayResultHtml(payresult);
            }

            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // The body is read once and the response closed before parsing. A body without a
                // "data" key yields "" rather than null. Text that is not JSON makes the
                // JSONObject constructor throw, and the request then ends as an error.
                String string = response.body().string();
                response.close();
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.has("data")) {
                    return jsonObject.getString("data");
                }
                return "";
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Null marks failure for the view, distinct from the "" that a success with no
                // "data" key produces.
                view.setPayResultHtml(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
    }
}
