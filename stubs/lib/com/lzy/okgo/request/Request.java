// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): url, params, tag; execute() runs the call
// on OkHttp's dispatcher and delivers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    protected abstract okhttp3.Request.Builder build();

    public void execute(Callback<? extends T> callback) {
        enqueue(callback);
    }

    private <C> void enqueue(final Callback<C> callback) {
        okhttp3.Request request = build().tag(tag).build();
        final Handler delivery = OkGo.getInstance().getDelivery();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(delivery, callback, new Response<C>(null, e, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    C body = callback.convertResponse(raw);
                    if (call.isCanceled()) {
                        return;
                    }
                    deliver(delivery, callback, new Response<>(body, null, raw), raw.isSuccessful());
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliver(delivery, callback, new Response<C>(null, e, raw), false);
                    }
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler delivery, final Callback<T> callback, final Response<T> response,
                                    final boolean success) {
        delivery.post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
