// A small stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        HttpUrl.Builder url = HttpUrl.get(getUrl()).newBuilder();
        for (Map.Entry<String, List<String>> entry : getParams().urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) url.addQueryParameter(entry.getKey(), value);
        }
        // Adds no headers, unlike OkGo's GetRequest, which sends the request's own headers.
        return new okhttp3.Request.Builder().url(url.build()).build();
    }
}
