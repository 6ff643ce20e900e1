/*
 * Gives the current local time as a 14-digit yyyyMMddHHmmss string, using a new formatter on each
 * call.
 */
package io.dcloud.H5B3E0512.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** The current time as yyyyMMddHHmmss. */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }
}
