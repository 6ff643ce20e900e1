package com.example.mylib.LibUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BasisTimesUtils {

    /**
     * A point in time (epoch millis) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * A remaining duration (millis) as "X天XX时XX分XX秒".
     */
    public static String longTimeToDay(long time) {
        long seconds = Math.max(time, 0) / 1000;
        return String.format(Locale.CHINA, "%d天%02d时%02d分%02d秒",
                seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
    }
}
