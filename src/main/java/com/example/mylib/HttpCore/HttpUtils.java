/*
 * Builds the shared OkHttpClient in the public static okHttpClient field. The field stays null
 * until init is called with a Context, so init must run before any code uses the client. init also
 * keeps the Context statically and wires in a SharedPreferences-backed cookie jar and a disk cache
 * under the app's cache directory.
 */
package com.example.mylib.HttpCore;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpUtils {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Seconds, used for the connect and write timeouts; reads use a fixed 20 seconds.
     */
    private static int timeout = 10;

    public enum Method {
        GET,
        POST
    }

    private static int cache_size = 20;

    public static OkHttpClient okHttpClient;
    static Context mContext;

    public static void init(Context mContext) {
        HttpUtils.mContext = mContext;
        MyClearableCookieJar cookieJar = new MyClearableCookieJar(mContext);
        File httpCacheDirectory = new File(mContext.getCacheDir(), "responses");
        // Megabytes to bytes: 20 * 1024 * 1024 = 20971520.
        int cacheSize = cache_size * 1024 * 1024; // 20 MiB
        //日志拦截器
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        okHttpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .addInterceptor(new CacheInterceptor())
                .cache(new Cache(httpCacheDirectory,cacheSize))
                .cookieJar(cookieJar)
                .build();
    }


    public static String getAbsoluteUrl(String relativeUrl) {
        if (relativeUrl.startsWith("http")) {
        }
        return relativeUrl;
    }

}
