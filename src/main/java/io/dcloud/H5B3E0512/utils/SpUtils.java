/*
 * Static helpers that read and write single String, Boolean, int and long values in one private
 * SharedPreferences file; each call fetches the file again from the given Context and holds no
 * state of its own. Reading a key with a getter of another type than the one used to write it
 * throws ClassCastException.
 */
package io.dcloud.H5B3E0512.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    /**
     * All methods share this file, so values saved under the old name are not found if it changes.
     */
    private static final String spFileName = "app";// SharedPreferences文件名

    /**
     * Absent keys give an empty string rather than null.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        return value;
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        String value = sp.getString(key, defValue);
        return value;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread before returning, so the value is stored
        // once this method ends.
        editor.commit();
    }

    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        Boolean value = sp.getBoolean(key, false);
        return value;
    }

    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // defValue is unboxed for the call, so passing null throws NullPointerException.
        Boolean value = sp.getBoolean(key, defValue);
        return value;
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        // A null value throws NullPointerException when unboxed here.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // Absent keys read as -1, so a stored -1 looks the same as a missing key; the overload
        // with a default lets the caller pick another marker.
        int value = sp.getInt(key, -1);
        return value;
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        int value = sp.getInt(key, defValue);
        return value;
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // Same -1 default as getInt, with the same ambiguity.
        long value = sp.getLong(key, -1);
        return value;
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        long value = sp.getLong(key, defValue);
        return value;
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(spFileName, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
