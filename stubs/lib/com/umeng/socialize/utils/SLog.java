// Stand-in for Umeng Share (com.umeng.socialize.utils.SLog): error logging.
package com.umeng.socialize.utils;

import android.util.Log;

public final class SLog {

    private SLog() {
    }

    public static void error(Throwable t) {
        Log.e("umengsocial", String.valueOf(t), t);
    }
}
