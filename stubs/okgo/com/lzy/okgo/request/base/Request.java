// A small stand-in for the OkGo library, written from this app's callers.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final List<Request<?, ?>> PENDING = new ArrayList<>();

    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;
    private Call call;
    private volatile boolean cancelled;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request build();

    public static void cancelTag(Object tag) {
        synchronized (PENDING) {
            for (Request<?, ?> request : PENDING) {
                if (tag != null && tag.equals(request.tag)) {
                    request.cancelled = true;
                    if (request.call != null) request.call.cancel();
                }
            }
        }
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public void execute(final Callback<T> callback) {
        // onStart runs at once on the caller's thread here, whereas OkGo posts it to the main
        // thread.
        callback.onStart(this);
        synchronized (PENDING) {
            PENDING.add(this);
        }
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(callback, null, e);
            return;
        }
        synchronized (PENDING) {
            call = CLIENT.newCall(request);
            if (cancelled) call.cancel();
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                T body;
                try {
                    // Any status outside 200–299 becomes an error here, whereas OkGo reports only
                    // 404 and codes of 500 or above as errors and passes other codes to
                    // convertResponse.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    body = callback.convertResponse(response);
                } catch (Throwable e) {
                    deliver(callback, null, e);
                    return;
                } finally {
                    response.close();
                }
                deliver(callback, body, null);
            }
        });
    }

    private void deliver(final Callback<T> callback, final T body, final Throwable error) {
        if (cancelled) {
            finished();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (cancelled) return;
                    Response<T> response = new Response<>(body, error);
                    if (error == null) callback.onSuccess(response);
                    else callback.onError(response);
                    if (!cancelled) callback.onFinish();
                } finally {
                    finished();
                }
            }
        });
    }

    private void finished() {
        synchronized (PENDING) {
            PENDING.remove(this);
        }
    }
}
