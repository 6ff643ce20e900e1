/*
 * Declares a callback pair receiving either a result object or a failure message.
 */
package com.example.mylib.HttpCore;

public interface NewDataResponse {


    void onSucc(Object o);

    void onFail(String msg);


}
