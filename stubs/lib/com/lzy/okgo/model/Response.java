// Stand-in for OkGo 3 (com.lzy.okgo.model.Response): the converted body and the raw OkHttp reply.
package com.lzy.okgo.model;

public final class Response<T> {

    private T mBody;
    private Throwable mException;
    private okhttp3.Response mRawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        mBody = body;
        mException = exception;
        mRawResponse = rawResponse;
    }

    public T body() {
        return mBody;
    }

    public int code() {
        return mRawResponse == null ? -1 : mRawResponse.code();
    }

    public String message() {
        return mRawResponse == null ? null : mRawResponse.message();
    }

    public Throwable getException() {
        return mException;
    }

    public okhttp3.Response getRawResponse() {
        return mRawResponse;
    }
}
