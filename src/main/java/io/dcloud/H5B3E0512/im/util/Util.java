package io.dcloud.H5B3E0512.im.util;

import android.content.Context;
import android.widget.Toast;

public class Util {
    /**
     * Fill the two %s slots with String.format before connecting.
     */
    public static final String ws = "ws://203.0.113.1:8088/glmLive/%s/%s";
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
