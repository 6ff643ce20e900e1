// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): url, params, tag; execute() runs the call
// on OkHttp's dispatcher and delivers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace (default true) replaces earlier values of key; false adds one more. A null value is not sent. */
    public R params(String key, String value, boolean... isReplace) {
        if (value == null) {
            return (R) this;
        }
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    protected abstract okhttp3.Request.Builder build();

    /**
     * Unlike OkGo, this stub has no onStart call before the request and no cache step.
     */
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
                    deliver(delivery, callback, new Response<C>(null, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    C body = callback.convertResponse(raw);
                    if (call.isCanceled()) {
                        return;
                    }
                    // In this stub only a 2xx reply reaches onSuccess. OkGo sends 404 and 5xx
                    // replies to onError and passes other codes on to onSuccess with the converted
                    // body.
                    deliver(delivery, callback, new Response<>(body, raw), raw.isSuccessful());
                } catch (Throwable e) {
                    if (!call.isCanceled()) {
                        deliver(delivery, callback, new Response<C>(null, raw), false);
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
