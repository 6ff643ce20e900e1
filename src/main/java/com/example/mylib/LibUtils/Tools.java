/*
 * Static helpers for Android screens: short toasts, alert boxes, conversion of dp to pixels,
 * margin updates, status bar height, money formatting, mobile number checks, opening the dialer
 * and permission checks. Both titled msgbox variants build their dialog through one private
 * builder, so they handle blank titles and button labels the same way. The class has no state and
 * cannot be instantiated.
 */
package com.example.mylib.LibUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public final class Tools {
    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9, with no other characters;
     * "13000000000" matches, while "12000000000" and "1300000000" (ten digits) do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private Tools() {
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void msgbox(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * An empty or null title leaves the dialog untitled, and an empty or null positiveText falls
     * back to the default label.
     */
    public static void msgbox(Context context, String title, String message, String positiveText,
                              DialogInterface.OnClickListener listener) {
        builder(context, title, message, positiveText, listener).show();
    }

    /**
     * Like msgbox, with a cancel button beside the positive one.
     */
    public static void msgbox2(Context context, String title, String message, String positiveText,
                               DialogInterface.OnClickListener listener) {
        builder(context, title, message, positiveText, listener)
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shared by both titled msgbox variants. The listener may be null, in which case the positive
     * button only closes the dialog.
     */
    private static AlertDialog.Builder builder(Context context, String title, String message, String positiveText,
                                               DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before the int cast so positive results round to the nearest pixel instead of
        // truncating: 10dp at density 1.33 gives 13.3 + 0.5 = 13.8, which becomes 13, and 10dp at
        // density 1.5 gives 15.5, which becomes 15.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * The parameters run left, right, top, bottom, unlike setMargins, which takes left, top,
     * right, bottom. Views whose layout params carry no margins are left untouched.
     */
    public static void setViewMargin(View view, int left, int right, int top, int bottom) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
            // Unchanged margins need no new layout pass (callers run this from layout listeners).
            if (margins.leftMargin != left || margins.topMargin != top
                    || margins.rightMargin != right || margins.bottomMargin != bottom) {
                margins.setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework's own dimension by name. A result of 0 from getIdentifier means the
        // resource was not found, and the method then returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String formatMoney(double money) {
        // Always two decimals and no grouping separators: 5 gives "5.00" and 3.456 gives "3.46".
        return new DecimalFormat("0.00").format(money);
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) when the permission is held.
     */
    public static int JudgementPermissions(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
