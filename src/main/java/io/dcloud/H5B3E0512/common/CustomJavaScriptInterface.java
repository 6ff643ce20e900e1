/*
 * Implements the bridge callback interface with an empty onCallBack, so any returned data is
 * dropped.
 */
package io.dcloud.H5B3E0512.common;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public class CustomJavaScriptInterface implements CallBackFunction {
    @Override
    public void onCallBack(String data) {

    }
}
