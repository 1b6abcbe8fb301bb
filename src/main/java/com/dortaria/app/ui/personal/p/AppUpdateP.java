package com.dortaria.app.ui.personal.p;

import android.text.TextUtils;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.dortaria.app.net.JsonCallBack;
import com.dortaria.app.ui.personal.bean.AppUpdateInfoBean;
import com.dortaria.app.ui.personal.c.IAppUpdateControl;
import com.dortaria.app.ui.personal.m.AppUpdateModel;
import com.dortaria.app.utils.CommonUtils;

import okhttp3.Response;

/**
 * Presenter for the app update check. The version request carries either the caller's city or an
 * address looked up over the network.
 */
public class AppUpdateP implements IAppUpdateControl.IAppUpdateP {
    private IAppUpdateControl.IAppUpdateV view;
    private IAppUpdateControl.IAppUpdateM model;

    public AppUpdateP(IAppUpdateControl.IAppUpdateV view){
        this.view =view;
        this.model = new AppUpdateModel();
    }


    @Override
    public void requestAppUpdatae(String city) {
        view.showloading(true);
        // A null or empty city starts a lookup first. The looked-up address is then sent as the
        // second argument, not the first.
        if(TextUtils.isEmpty(city)){
            getNetIp();
        }else{
            requestVersion(city,"");
        }
    }

    /**
     * The calls here pass the caller's city with an empty addressIP, or an empty city with the
     * looked-up address in addressIP.
     */
    private void requestVersion(String city, String addressIP){
        model.requestAppUpdatae(city, addressIP, new JsonCallBack<AppUpdateInfoBean>() {
            @Override
            public void onSuccess(JsonCallBack.ExtraData data, AppUpdateInfoBean appUpdateInfoBean) {
                view.setAppUpdateResult(appUpdateInfoBean);
            }

            @Override
            protected void onError(boolean isNetError) {
                super.onError(isNetError);
                // A null result tells the view that the update check failed.
                view.setAppUpdateResult(null);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showloading(false);
            }
        });
    }

    /**
     * 获取当前登录的网络的IP
     */
    public void getNetIp(){
        String url = System.getProperty("app.ip.lookup", "https://cmyip.com");


        OkGo.<String>get(url).tag(this).execute(new AbsCallback<String>() {

            @Override
            public String convertResponse(Response response) throws Throwable {
                String result = response.body().string();
                response.close();
                String ip = "";
                if (!TextUtils.isEmpty(result)) {
                   ip  =  CommonUtils.getIPFormHtmlData(result);

                }
                return ip;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String myIp = response.body();
                // city is passed empty, so the model receives the looked-up address only through
                // the second slot.
                requestVersion("",myIp);
                Log.e("11","向主线程发送消息。。MyNetIp..."+myIp);

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                // A failed lookup ends the check as a failed version request does.
                view.showloading(false);
                view.setAppUpdateResult(null);
            }
        });

    }
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(model);
        OkGo.getInstance().cancelTag(this);
    }
}
