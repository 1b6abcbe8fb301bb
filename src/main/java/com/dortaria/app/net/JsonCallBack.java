/*
 * OkGo callback for the app's standard JSON reply. convertResponse reads the status "msg", paging,
 * comment count, warning text and nested product lists into a fresh ExtraData, then parses "data"
 * into T. onSuccess sends "ok" replies to the subclass and everything else to the error hooks,
 * onError adds a toast for transport failures, and onFinish drops the ExtraData. Because extraData
 * carries state between these calls, one instance should handle one request at a time.
 */
package com.dortaria.app.net;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.dortaria.app.APP;
import com.dortaria.app.R;
import com.dortaria.app.ui.shop.bean.Property;
import com.dortaria.app.ui.shop.bean.Propertytow;
import com.dortaria.app.ui.shop.bean.ShopListBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class JsonCallBack<T> extends AbsCallback<T> {

    private static final String TAG = "JsonCallBack" ;
    /**
     * Compared case-sensitively with "msg"; ImgJsonBack uses the same constant.
     */
    public static final String OK = "ok";

    ExtraData extraData;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String finalUrl = request.getUrl();
        Log.d(TAG,"================request===============");
        Log.d(TAG,"url...." + finalUrl);
        Map<String, List<String>> mapr = request.getParams().urlParamsMap;
        for(Map.Entry<String, List<String>> entry : mapr.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = "";
            List<String> value = entry.getValue();
            for(int i=0,l = value.size();i< l;i++){
                mapValue += value.get(i);
            }
            Log.d(TAG,"key...." + mapKey + "=" + mapValue);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        T t = response.body();
        if(extraData.msg.equals(OK)){
            onSuccess(extraData,t);
        }else{
            // With msg "fail" and wng "Sold out", the subclass gets onError(false, "Sold out").
            // With no wng it gets onError(false), which by default forwards to onError(false, "").
            if(TextUtils.isEmpty(extraData.wng))
                onError(false);
            else
                onError(false,extraData.wng);
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
        // As in ImgJsonBack, cached replies skip the msg check and reach the subclass directly.
        onSuccess(extraData, response.body());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String result = response.body().string();
        response.close();
        Log.e("11","result...:"+result); //解析整个 字符串数据
        Type genType = getClass().getGenericSuperclass();
        JSONObject jsonObject = new JSONObject(result);
        extraData = new ExtraData();
        extraData.msg = jsonObject.getString("msg");
        // Each optional field is only set when its key is present. Missing ints stay 0, wng stays
        // "" and the lists stay null.
        if (jsonObject.has("pageNumber"))
            extraData.pageNumber = jsonObject.getInt("pageNumber");
        if (jsonObject.has("totalPages"))
            extraData.totalPage = jsonObject.getInt("totalPages");
        if (jsonObject.has("commentsNum"))
            extraData.commentsNum = jsonObject.getInt("commentsNum");
        if (jsonObject.has("wng"))
            extraData.wng = jsonObject.getString("wng");
        if (jsonObject.has("recommend")) {
            String recommend = jsonObject.getString("recommend");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full List<ShopListBean> type that Gson
            // needs to build typed list items.
            extraData.recommend = gson.fromJson(recommend, new TypeToken<List<ShopListBean>>() {
            }.getType());
        }
        if (jsonObject.has("property")) {
            String property = jsonObject.getString("property");
            Gson gson = new Gson();
            extraData.property = gson.fromJson(property, new TypeToken<List<Property>>() {
            }.getType());

        }
        if (jsonObject.has("propertytow")) {
            String property = jsonObject.getString("propertytow");
            Gson gson = new Gson();
            extraData.propertytow = gson.fromJson(property, new TypeToken<List<Propertytow>>() {
            }.getType());

        }


        if(extraData.msg.equals(OK) && jsonObject.has("data")){
            String data = jsonObject.getString("data");
            // Empty text, "[]" or "{}" all yield a null body, even for an "ok" reply.
            if(TextUtils.isEmpty(data) || data.equals("[]") || data.equals("{}"))
                return null;
            Type[] params = null;
            // Only a subclass that fixes T, such as new JsonCallBack<Foo>() {...}, gets a parsed
            // body; with no concrete type argument the result is null.
            if (genType instanceof ParameterizedType) {
                params = ((ParameterizedType) genType).getActualTypeArguments();
                if (params != null && params.length == 1){
                    return new Gson().fromJson(data,params[0]);
                }
            }
        }
        return null;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();

        // Unlike ImgJsonBack, every transport error shows a toast, using the connect-failure text
        // for anything that is not a timeout.
        if(throwable instanceof ConnectException){
            Toast.makeText(APP.getApp(), R.string.error_connect_failure, Toast.LENGTH_SHORT).show();
        }else if(throwable instanceof SocketTimeoutException){//服务器连接超时
            Toast.makeText(APP.getApp(), R.string.error_connect_time_out, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(APP.getApp(), R.string.error_connect_failure, Toast.LENGTH_SHORT).show();
        }
        // By default this ends in onError(true, ""), so overriding the two-argument hook covers
        // both transport and server errors.
        onError(true);
    }

    protected void onError(boolean isFailed) {
        onError(isFailed,"");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        extraData = null;
    }

    public abstract void onSuccess(ExtraData extraData, T t);

    public static class ExtraData{
        public String msg;//消息字段
        public int commentsNum;//评论数
        public int pageNumber;//当前页码
        public int totalPage;//页码总数
        public List<ShopListBean> recommend;
        /**
         * Starts as "" so the TextUtils.isEmpty check in onSuccess treats a missing warning as
         * none.
         */
        public String wng = "";
        public List<Property> property;
        public List<Propertytow> propertytow;

        public int code;//协议上的code字段
    }

    /**
     * No-op by default. isFailed is true for transport errors and false when the server answered
     * with a msg other than "ok".
     */
    protected void onError(boolean isFailed,String warn) {

    }
}
