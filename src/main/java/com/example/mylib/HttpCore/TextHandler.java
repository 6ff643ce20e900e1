package com.example.mylib.HttpCore;

/**
 * Callback of the text requests of MyHttp and of DebugHttp: body is the reply text (or the
 * DebugUrlData probed).
 */
public interface TextHandler {
    void onSuccess(int statusCode, Object body);

    void onFailure(Throwable throwable);
}
