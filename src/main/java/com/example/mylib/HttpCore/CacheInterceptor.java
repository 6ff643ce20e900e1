/*
 * OkHttp interceptor that, when no connection is active, rewrites GET requests to force the cache;
 * other methods and online requests pass through unchanged.
 */
package com.example.mylib.HttpCore;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Without a network, GET requests are answered from the client's disk cache.
 */
public class CacheInterceptor implements Interceptor {

    public CacheInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // OkHttp's FORCE_CACHE answers 504 when nothing suitable is cached, so offline GETs never
        // reach the network.
        if ("GET".equals(request.method()) && !isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }

    private static boolean isNetworkAvailable() {
        // Prefers MyHttp's context, falling back to HttpUtils'; with neither set, or no
        // ConnectivityManager, the network counts as available and requests go out normally.
        Context context = MyHttp.mContext != null ? MyHttp.mContext : HttpUtils.mContext;
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
