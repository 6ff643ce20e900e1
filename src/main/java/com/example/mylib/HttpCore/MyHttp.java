/*
 * Runs HTTP requests on OkHttp through RxJava 1 and delivers the results to callback objects on
 * the Android main thread. init builds one shared client with a disk cache, a cookie jar and
 * header logging. Every public request method wraps an httpCore call in obs and observes the
 * result on the main thread. One httpCore variant sends RequestParams as a query string or a
 * multipart form through the shared client; the other posts a raw JSON string through a new
 * client. ObjectHandler callers get the body checked for a 200 code in its JSON and then bound by
 * Gson to the handler's type in ParseResponse, while TextHandler callers get the raw body and the
 * HTTP status code.
 */
package com.example.mylib.HttpCore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylib.LibUtils.Logs;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyHttp {
    /**
     * Built by init and null until then, so the RequestParams variant of httpCore needs init to
     * have run first.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Content type given to an uploaded file whose wrapper names none.
     */
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Seconds used for the connect and write timeouts; the read timeout is fixed at 20 seconds in
     * init.
     */
    private static int timeout = 10;
    /**
     * Disk cache size in megabytes; init turns 20 into 20 * 1024 * 1024 = 20971520 bytes.
     */
    private static int cache_size = 20;
    static Context mContext;
    public static int getTimeout() {
        return timeout;
    }

    /**
     * Only clients built by a later init call pick up the new value; an existing okHttpClient
     * keeps the timeouts it was built with.
     */
    public static void setTimeout(int timeout) {
        MyHttp.timeout = timeout;
    }

    /**
     * Each call replaces okHttpClient. Interceptors run in the order added, header logging first
     * and CacheInterceptor second, and the cache lives in a "responses" folder under the app cache
     * directory.
     */
    public static void init(Context context) {
        mContext = context;

        MyClearableCookieJar cookieJar = new MyClearableCookieJar(context);
        File cacheFile = new File(context.getCacheDir(), "responses");
        int cacheSize = cache_size * 1024 * 1024;
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        okHttpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(timeout, TimeUnit.SECONDS)//连接超时
                .writeTimeout(timeout, TimeUnit.SECONDS)//写入超时
                .readTimeout(20, TimeUnit.SECONDS)//读取超时
                .addInterceptor(logInterceptor)
                .addInterceptor(new CacheInterceptor())
                .cache(new Cache(cacheFile, cacheSize)) //设置缓存
                .cookieJar(cookieJar)//设置cookie
                .build();
    }

    /**
     * Returns url unchanged on either branch, so callers pass full URLs; OkHttp's Request.Builder
     * rejects a URL without an http or https scheme.
     */
    public static String getAbsoluteUrl(String url) {
        if (url.startsWith("http")) {
        } else {
        }

        return url;
    }

    /**
     * Hands the raw body and HTTP status code to the TextHandler without inspecting them; only
     * transport errors reach onFailure.
     */
    public static void get(String url, RequestParams params, final TextHandler handler) {

        // obs already applies subscribeOn(Schedulers.io()), and in RxJava 1 the subscribeOn
        // nearest the source decides, so the request runs on the io scheduler rather than a new
        // thread.
        obs(url, params, Method.GET)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.onFailure(e);
                    }

                    @Override
                    public void onNext(EntityResponse s) {
                        handler.onSuccess(s.getHeader(),s.getData());
                    }
                });
    }


    /**
     * Same flow as get with an ObjectHandler, except that success is read from the body's "code"
     * field instead of "status", and each step is logged.
     */
    public static void doGet(final String url, RequestParams params, final ObjectHandler handler) {
        obs(url, params, Method.GET)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("onCompleted", "))))");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onError", "))))");
                        handler.onFailur("error", new Exception(e));

                    }

                    @Override
                    public void onNext(EntityResponse s) {

                        Log.d("onNext", "))))");
                        String date = s.getData();
                        // A body that does not start with "{", such as an HTML error page or a
                        // JSON array, is reported as a failure before any parsing.
                        if (!date.startsWith("{")) {
                            Log.d("请求失败", "))))");
                            handler.onFailur("请求失败,服务器返回错误页面了!", new Exception("服务器返回错误页面了！"));
                            return;
                        }

                        Log.d("date:", date);
                        JSONObject jsonObject = JSON.parseObject(date);
                        Integer status = jsonObject.getInteger("code");
                        String message = jsonObject.getString("msg");
                        // Only a code of 200 counts as success; any other value goes to onFailur
                        // with the msg text.
                        if (status == 200) {
                            //解析成JSONObject
                            if (handler.mType == JSONObject.class) {
                                // A JSONObject handler gets the whole parsed object together with
                                // the JSON code value, not the HTTP status.
                                handler.onSuccess(jsonObject.getInteger("code"), jsonObject);

                                Log.d("mType", "))))");
                            } else {
                                Log.d("ParseResponse:", date);
                                ParseResponse(s, handler, url);
                            }

                        } else {
                            Log.d(">200", "))))");
                            // With no msg text, the whole body as a string becomes the failure's
                            // first argument.
                            if (TextUtils.isEmpty(message)) {
                                JSONObject jsonObject1 = JSON.parseObject(s.getData());
                                String msg = jsonObject1.getString("msg");
                                handler.onFailur(jsonObject1.toString(), new Exception(msg));
                            } else {
                                handler.onFailur(message, new Exception(message));
                            }
                        }

                    }
                });
    }

    /** get方法
     * @param url
     * @param params
     * @param handler
     * */
    public static void get(final String url, RequestParams params, final ObjectHandler handler) {
        // Success here means the body's "status" field is 200, and the fallback failure text is
        // read from "message".
        obs(url, params, Method.GET)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.onFailur("error", new Exception(e));
                    }

                    @Override
                    public void onNext(EntityResponse s) {

                        String date = s.getData();
                        if (!date.startsWith("{")) {
                            handler.onFailur("请求失败,服务器返回错误页面了!", new Exception("服务器返回错误页面了！"));
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(date);
                        Integer status = jsonObject.getInteger("status");
                        String message = jsonObject.getString("msg");
                        // For example, {"status":200,"obj":{...}} with the default key "obj" goes
                        // to ParseResponse, which binds the value of obj.
                        if (status == 200) {
                            //解析成JSONObject
                            if (handler.mType == JSONObject.class) {
                                handler.onSuccess(jsonObject.getInteger("status"), jsonObject);
                            } else {
                                ParseResponse(s, handler, url);
                            }

                        } else {
                            if (TextUtils.isEmpty(message)) {
                                JSONObject jsonObject1 = JSON.parseObject(s.getData());
                                String msg = jsonObject1.getString("message");
                                handler.onFailur(jsonObject1.toString(), new Exception(msg));
                            } else {
                                handler.onFailur(message, new Exception(message));
                            }
                        }

                    }
                });
    }

    /** post方法
     * @param url
     * @param params
     * @param handler
     * */
    public static void post(final String url, RequestParams params, final ObjectHandler handler) {
        // Sends params as a multipart form POST; the response is handled as in get with an
        // ObjectHandler, except that an empty body is rejected first.
        obs(url, params, Method.POST)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        handler.onFailur(e.toString(), new Exception(e));

                    }

                    @Override
                    public void onNext(EntityResponse s) {

                        String date = s.getData();
                        // TextUtils.isEmpty is true for both null and "", so a missing body fails
                        // here instead of at startsWith.
                        if (TextUtils.isEmpty(date)) {
                            handler.onFailur("连接失败！", new Exception("服务器返回错误页面了！"));
                            return;
                        }

                        if (!date.startsWith("{")) {
                            handler.onFailur("请求失败,服务器返回错误页面!", new Exception("服务器返回错误页面了！"));
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(date);
                        Integer status = jsonObject.getInteger("status");
                        String message = jsonObject.getString("msg");
                        // A non-200 status goes to onFailur with msg, or with the whole body when
                        // msg is empty.
                        if (status == 200) {
                            //解析成JSONObject
                            if (handler.mType == JSONObject.class) {
                                handler.onSuccess(jsonObject.getInteger("status"), jsonObject);
                            } else {
                                ParseResponse(s, handler, url);
                            }

                        } else {

                            if (TextUtils.isEmpty(message)) {
                                JSONObject jsonObject1 = JSON.parseObject(s.getData());
                                String msg = jsonObject1.getString("message");
                                handler.onFailur(jsonObject1.toString(), new Exception(msg));
                            } else {
                                handler.onFailur(message, new Exception(message));
                            }
                        }

                    }
                });

    }


    /** post
     * @param url
     * @param params
     * @param handler
     * */
    public static void post(final String url, RequestParams params, final TextHandler handler) {
        // Posts params as a multipart form and passes the body as text, after checking that it is
        // non-empty and parses as a JSON object.
        obs(url, params, Method.POST)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.onFailure(e);
                    }

                    @Override
                    public void onNext(EntityResponse s) {
                        // An empty body is reported together with the HTTP status code, so the
                        // caller can see why it was empty.
                        if (TextUtils.isEmpty(s.getData())) {
                            handler.onFailure(new Throwable("请求头： " + s.getHeader() + " 请求体：" + s.getData()));
                            return;
                        }
                        String s1 = s.getData();
                        // parsed only to reject a body that is not valid JSON
                        JSON.parseObject(s1);
                        // A parse exception thrown inside onNext is routed to onError by RxJava's
                        // safe subscriber wrapper, so it reaches handler.onFailure instead of
                        // onSuccess.
                        handler.onSuccess(s.getHeader(), s1);
                    }
                });
    }


    /**
     * Same as get with a TextHandler, but an empty body becomes a failure that carries the status
     * code.
     */
    public static void Get(final String url, RequestParams params, final TextHandler handler) {
        obs(url, params, Method.GET)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.onFailure(e);
                    }

                    @Override
                    public void onNext(EntityResponse s) {
                        if (TextUtils.isEmpty(s.getData())) {
                            handler.onFailure(new Throwable("请求头： " + s.getHeader() + " 请求体：" + s.getData()));
                            return;
                        }

                        handler.onSuccess(s.getHeader(), s.getData());
                    }
                });
    }


    /**
     * Uses the JSON-string variant of httpCore; when the server answers with a non-2xx status that
     * variant leaves the data null, so the empty check below reports the failure.
     */
    public static void postJson(final String url, String josnStr, final TextHandler handler) {
        obs(url, josnStr, Method.POST)
                .subscribeOn(Schedulers.newThread())//在子线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<EntityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.onFailure(e);
                    }

                    @Override
                    public void onNext(EntityResponse s) {
                        // Catches the null data left by a non-2xx response as well as a genuinely
                        // empty body.
                        if (TextUtils.isEmpty(s.getData())) {
                            handler.onFailure(new Throwable("请求头： " + s.getHeader() + " 请求体：" + s.getData()));
                            return;
                        }

                        handler.onSuccess(s.getHeader(), s.getData());

                    }
                });


    }

    /**
     * Binds a status-200 body to handler.mType. With an empty key the whole body is bound;
     * otherwise only the value under handler.key is. Every outcome, including a parse exception,
     * ends in exactly one onSuccess or onFailur call.
     */
    private static void ParseResponse(EntityResponse s, ObjectHandler handler, String url) {

        try {

            // A top-level array with no key is bound whole, for example "[{...},{...}]" into a
            // List type.
            if (s.getData().startsWith("[") && TextUtils.isEmpty(handler.key)) {
                Logs.Debug("json===" + s.getData() + "==" + handler.mType.toString());
                Object model = new Gson().fromJson(s.getData(), handler.mType);
                handler.onSuccess(s.getHeader(), model);
            } else {
                // An array body with a key set makes parseObject throw, and the outer catch
                // reports it.
                JSONObject jsonObject = JSON.parseObject(s.getData());
                // A String handler gets the key's value as text; a missing key yields null.
                if (handler.mType == String.class) {
                    handler.onSuccess(s.getHeader(), jsonObject.getString(handler.key));
                } else {
                    try {

                        // An empty key binds the whole object body rather than one field.
                        if (TextUtils.isEmpty(handler.key)) {
                            Logs.Debug("json===" + s.getData() + "==" + handler.mType.toString());
                            Object model = new Gson().fromJson(s.getData(), handler.mType);
                            handler.onSuccess(s.getHeader(), model);
                        } else {
                            if (jsonObject.containsKey(handler.key)) {

                                // The field is serialized back to a JSON string and read by Gson,
                                // so nested objects and arrays both bind.
                                Object model = new Gson().fromJson(jsonObject.getString(handler.key), handler.mType);
                                model.toString();
                                handler.onSuccess(s.getHeader(), model);
                            } else {

                                // When the key is absent, the server's msg text is preferred as
                                // the failure message, and the error info shows the body and the
                                // missing key.
                                String errorInfo = "error==[ fix= 解析json错误 ，" + "检查key准确性：" + jsonObject + " , error= not found key (" + handler.key + ")" + "]";
                                Logs.Error(errorInfo);
                                if (jsonObject.containsKey("msg")) {
                                    handler.onFailur(jsonObject.getString("msg"), new Exception(errorInfo));
                                } else {
                                    handler.onFailur(s.toString(), new Exception(errorInfo));
                                }
                            }
                        }

                    } catch (Exception e) {
                        // The inner catch reports Gson binding errors, such as a field whose shape
                        // does not match mType.
                        Logs.Error("error==[ fix= 检查url准确性：" + getAbsoluteUrl(url) + " json 解析出错 ， error=" + e.toString() + "]");
                        handler.onFailur(e.toString(), e);
                    }
                }
            }
        } catch (Exception e) {
            // The outer catch reports errors in JSON.parseObject itself, such as an array body.
            Logs.Error("error==[ fix= 检查url准确性：" + getAbsoluteUrl(url) + " , error=" + e.toString() + "]");
            handler.onFailur(e.toString(), e);
        }
    }


    /**
     * Chooses between a query-string GET and a body-carrying POST in both httpCore variants.
     */
    public enum Method {
        GET, POST
    }

    /**
     * Emits one EntityResponse and then completes; an IOException from the call becomes onError.
     */
    public static Observable<EntityResponse> obs(final String url, final String jsonString, final Method method) {
        return Observable.create(new Observable.OnSubscribe<EntityResponse>() {
            @Override
            public void call(Subscriber<? super EntityResponse> subscriber) {

                try {
                    subscriber.onNext(httpCore(url, jsonString, method));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(new Throwable(e));
                }
            }
        }).subscribeOn(Schedulers.io());
    }



    /**
     * Same as the string variant, but sends RequestParams through the shared client.
     */
    public static Observable<EntityResponse> obs(final String url, final RequestParams params, final Method method) {
        return Observable.create(new Observable.OnSubscribe<EntityResponse>() {
            @Override
            public void call(Subscriber<? super EntityResponse> subscriber) {

                try {
                    subscriber.onNext(httpCore(url, params, method));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(new Throwable(e));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A null params is treated as empty, so a GET gets no query string and a POST gets an empty
     * form.
     */
    public static EntityResponse httpCore(String url, RequestParams params, Method method) throws IOException {
        if (params == null) {
            params = new RequestParams();
        }
        Request.Builder builder = new Request.Builder();

        EntityResponse entityResponse = new EntityResponse();

        switch (method) {
            case GET:
                // The query is whatever RequestParams.toString returns; for example, "a/b" with
                // "x=1" becomes "a/b?x=1", and an empty string adds no "?".
                if (TextUtils.isEmpty(params.toString())) {
                    builder.url(getAbsoluteUrl(url));
                } else {
                    builder.url(getAbsoluteUrl(url) + "?" + params.toString());
                }
                break;
            case POST:
                builder.url(getAbsoluteUrl(url));
                MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
                requestBuilder.setType(MultipartBody.FORM);
                //文件上传
                if (params.fileParams.entrySet().size() > 0) {
                    for (Map.Entry<String, List<RequestParams.FileWrapper>> entry : params.fileParams.entrySet()) {
                        for (RequestParams.FileWrapper fileWrapper : entry.getValue()) {
                            String fileName = fileWrapper.getFile().getName();
                            RequestBody fileBody;
                            if (TextUtils.isEmpty(fileWrapper.getContentType())) {
                                fileBody = RequestBody.create(MEDIA_TYPE_PNG, fileWrapper.getFile());
                                requestBuilder.addFormDataPart(entry.getKey(), fileName, fileBody);
                            } else {
                                fileBody = RequestBody.create(MediaType.parse(fileWrapper.getContentType()), fileWrapper.getFile());
                                requestBuilder.addFormDataPart(entry.getKey(), fileName, fileBody);

                            }
                        }
                    }
                }
                //参数表单
                //判断是否为空

                if (params.mStringParams.size() > 0) {


                    //遍历map中所有参数到builder
                    Set<Map.Entry<String, String>> entrySet = params.mStringParams.entrySet();

                    // Each string parameter becomes a plain form field next to the file parts.
                    for (Map.Entry<String, String> entry : entrySet) {
                        requestBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                    }

                    // Both branches attach the multipart body; with no fields and no files it is
                    // an empty form.
                    builder.post(requestBuilder.build());
                    break;
                } else {
                    builder.post(requestBuilder.build());
                }


                break;
        }
        Request request = builder.build();

        // execute is synchronous, so this blocks the thread that obs subscribes on.
        Response response = okHttpClient.newCall(request).execute();

        response.body().toString();
        response.code();
        // The body can be read only once. A non-2xx response is returned like any other, with its
        // body as data and its status code as header.
        String resp = response.body().string();
        entityResponse.setData(resp);
        entityResponse.setHeader(response.code());
        return entityResponse;
    }


    /**
     * Builds a new client on each call, so the shared client's cookies, cache, timeouts and
     * interceptors do not apply here.
     */
    public static EntityResponse httpCore(String url, String jsonString, Method method) throws IOException {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);
        EntityResponse response = new EntityResponse();
        // Only POST has a case; GET keeps the builder's default GET method, and jsonString is
        // ignored.
        switch (method) {

            case POST:
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , jsonString);
                requestBuilder.post(body);
                break;
        }
        Call call = mOkHttpClient.newCall(requestBuilder.build());
        Response response1 = call.execute();
        // On a non-2xx status the data and header are never set; only the throwable holds the
        // error body or the code.
        if (response1.isSuccessful()) {
            String responseDate = response1.body().string();
            int code = response1.code();

            //打印请求的url和data
            Logs.Debug("url： " + requestBuilder.toString());
            Logs.Debug(" 请求数据 ： " + responseDate);
            Logs.Debug("状态码： " + code);
            Logs.Debug("-------------------------------------------------------------");
            response.setData(responseDate);
            response.setHeader(code);


        } else {
            if (response1.body() != null)
                response.setThrowable(new Throwable(response1.body().string()));
            else
                response.setThrowable(new Throwable("CODE =" + response1.code() + response1.toString()));
        }

        return response;
    }


}
