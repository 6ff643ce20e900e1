/*
 * Probes a URL for debugging: it resolves the host to an IP address, times one GET request, and
 * records both in the given DebugUrlData. asynhttp runs get on an RxJava IO thread. It then
 * delivers either the filled object or the wrapped IOException to the TextHandler on the Android
 * main thread. get and getIp report lookup and status problems as message strings in the time and
 * dns fields, not as exceptions.
 */
package com.example.mylib.HttpCore;

import android.util.Log;

import com.example.mylib.LibUtils.Logs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DebugHttp {

    public static void asynhttp(final DebugUrlData data, final TextHandler handler) {
        Observable.create(new Observable.OnSubscribe<DebugUrlData>() {

            @Override
            public void call(Subscriber<? super DebugUrlData> subscriber) {
                try {
                    DebugUrlData s = get(data);
                    subscriber.onNext(s);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(new Throwable(e));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DebugUrlData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logs.Debug("++++++++出错了");
                        handler.onFailure(e);
                    }

                    @Override
                    public void onNext(DebugUrlData s) {
                        // A response that was not successful still arrives here; its failure shows
                        // only in the time field.
                        handler.onSuccess(1, s);
                        Logs.Debug("++++++++回到主线程了");
                    }
                });
    }

    public static DebugUrlData get(DebugUrlData data) throws IOException {
        String url = data.getUrl();
        // A URL not starting with http stops here, with an error message as the time and an empty
        // DNS value; no lookup or request is made.
        if (!url.startsWith("http")) {
            data.setTime("网址不对");
            data.setDns("");
            return data;
        }
        DebugUrlData newData = getIp(url, data);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        // Only call.execute is timed, since the DNS lookup runs before startTime. The time is
        // stored as a millisecond string, so a start of 1000 and an end of 1250 gives "250".
        Long startTime = new Date().getTime();
        Response response = call.execute();
        if (response.isSuccessful()) {
            Long endTime = new Date().getTime();
            // The body is closed on both branches, which releases the connection; it is never
            // read.
            response.body().close();
            Logs.Debug("++花费时间" + (endTime - startTime));
            newData.setTime((endTime - startTime) + "");
            return newData;
        } else {
            response.body().close();
            newData.setTime("网络连接失败");
            return newData;
        }
    }

    public static DebugUrlData getIp(String url, DebugUrlData data) {
        String ip = "";
        try {
            // Resolve only the host part when a full URL is given
            HttpUrl parsedUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for strings that aren't http or https URLs, and then the
            // whole string is used as the host.
            String host = parsedUrl != null ? parsedUrl.host() : url;
            InetAddress ipAddr = InetAddress.getByName(host);
            ip = ipAddr.getHostAddress();
            Logs.Debug("++++++dnsid地址是：" + ip);
            data.setDns(ip);
            return data;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Logs.Debug("++++++域名解析出错：");
            Log.d("putoutmsg", "域名解析出错");
            data.setDns("域名解析出错");
            return data;
        }
    }


}
