/*
 * OkGo callback for replies whose payload sits under "rows". convertResponse parses the whole JSON
 * reply into the shared extraData and the typed body, onSuccess then routes by the "msg" field,
 * and onFinish discards extraData. Because that field carries state from convertResponse to
 * onSuccess, one instance serves one request at a time.
 */
package com.dortaria.app.net;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.dortaria.app.APP;
import com.dortaria.app.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class ImgJsonBack<T> extends AbsCallback<T> {

    private static final String TAG = "JsonCallBack" ;

    JsonCallBack.ExtraData extraData;

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        String finalUrl = request.getUrl();
        Log.d(TAG,"================request===============");
        Log.d(TAG,"url...." + finalUrl);
        // Values of one key are joined without a separator, so key "id" with values "1" and "2"
        // logs as "id=12".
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
        // Any msg other than "ok" goes to onError(false), which marks a server-side refusal rather
        // than a transport failure; no warning text is passed on here.
        if(extraData.msg.equals(JsonCallBack.OK)){
            onSuccess(extraData,t);
        }else{
            onError(false);
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
        super.onCacheSuccess(response);
        // Cached replies skip the msg check and reach the subclass directly.
        onSuccess(extraData, response.body());
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String result = response.body().string();
        response.close();
        Log.e("11","result...:"+result); //解析整个 字符串数据
        Type genType = getClass().getGenericSuperclass();
        JSONObject jsonObject = new JSONObject(result);
        extraData = new JsonCallBack.ExtraData();
        // getString throws when "msg" is absent, so a reply without it fails during conversion.
        extraData.msg = jsonObject.getString("msg");
        if(extraData.msg.equals(JsonCallBack.OK) && jsonObject.has("rows")){
            String data = jsonObject.getString("rows");
            // An empty array or object gives a null body, so subclasses can get onSuccess with
            // null even when msg is "ok".
            if(data.equals("[]") || data.equals("{}"))
                return null;
            Type[] params = null;
            // The target type comes from the subclass's generic superclass. Only a subclass that
            // fixes T, such as new ImgJsonBack<List<Foo>>() {...}, gets a parsed body; otherwise
            // the result is null.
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

        // Only connect failures and timeouts show a toast here, and other errors reach
        // onError(true) silently.
        if(throwable instanceof ConnectException){
            Toast.makeText(APP.getApp(), R.string.error_connect_failure, Toast.LENGTH_SHORT).show();
        }else if(throwable instanceof SocketTimeoutException){//服务器连接超时
            Toast.makeText(APP.getApp(), R.string.error_connect_time_out, Toast.LENGTH_SHORT).show();
        }

        onError(true);
    }

    protected void onError(boolean isFailed) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        extraData = null;
    }

    public abstract void onSuccess(JsonCallBack.ExtraData extraData, T t);
}
