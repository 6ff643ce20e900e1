// Stand-in for the com.hys.utils helper library (DensityUtils): dp to pixels.
package com.hys.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return SizeUtils.dp2px(context, dp);
    }
}
