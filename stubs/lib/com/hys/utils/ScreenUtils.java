// Stand-in for the com.hys.utils helper library (ScreenUtils): screen size in pixels.
package com.hys.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
