// Stand-in for Umeng Share (com.umeng.socialize.utils.ContextUtil): the application context, kept
// by UMShareAPI.get and ShareAction.
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {

    private static Context sContext;

    private ContextUtil() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
