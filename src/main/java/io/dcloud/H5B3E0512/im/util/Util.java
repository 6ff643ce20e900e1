package io.dcloud.H5B3E0512.im.util;

import android.content.Context;
import android.widget.Toast;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;

public class Util {
    /**
     * Fill the two %s slots with String.format before connecting. The chat server listens on the
     * port after the backend's.
     */
    public static final String ws = "ws://" + java.net.URI.create(InterfaceConfig.SERVER).getHost() + ":"
            + (java.net.URI.create(InterfaceConfig.SERVER).getPort() + 1) + "/glmLive/%s/%s";
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
