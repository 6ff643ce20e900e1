// Stand-in for OkGo 3 (com.lzy.okgo.model.Response): the converted body and the raw OkHttp reply.
package com.lzy.okgo.model;

public final class Response<T> {

    private final T mBody;
    private final okhttp3.Response mRawResponse;

    public Response(T body, okhttp3.Response rawResponse) {
        mBody = body;
        mRawResponse = rawResponse;
    }

    public T body() {
        return mBody;
    }

    /** The HTTP reason phrase; null when no reply came (network failure). */
    public String message() {
        return mRawResponse == null ? null : mRawResponse.message();
    }
}
