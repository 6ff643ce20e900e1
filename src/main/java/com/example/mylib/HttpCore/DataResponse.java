/*
 * Callback pair: onSucc receives a result object, onFail a failure message.
 */
package com.example.mylib.HttpCore;

public interface DataResponse {
    void onSucc(Object s);
    void onFail(String s);
}
