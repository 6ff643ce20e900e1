/*
 * Shows list dialogs that report the tapped item's index through a callback, and reads the app's
 * own package information. In a plain item list a tap reports the index and the dialog closes. In
 * the single-choice variant the callback fires first and the dialog is then dismissed explicitly.
 * Both dialogs close on an outside touch.
 */
package com.example.mylib.LibUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Window;

public class UITools {
    /**
     * Folder of the app on external storage.
     */
    public static String pageName = "mall";

    /**
     * Receives the index of the tapped entry within the items array passed to the dialog.
     */
    public interface CallBackOfSelectAlertDialogItem {
        void onSelectItem(int index);
    }

    /**
     * Items set with setItems close the dialog by themselves after the click, so no dismiss call
     * is needed here; a null listener just closes the dialog.
     */
    public static void showAlertDialog(Context context, String[] items, String title,
                                       final CallBackOfSelectAlertDialogItem lister) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (lister != null) {
                    lister.onSelectItem(which);
                }
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    /**
     * checkedIndex marks the preselected radio entry; the Android builder takes -1 to mean none.
     */
    public static void showListAlertDialog(Context context, int checkedIndex, String[] items, String title,
                                           final CallBackOfSelectAlertDialogItem lister) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title);
        alertBuilder.setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (lister != null) {
                    lister.onSelectItem(which);
                }
                // Single-choice items do not close the dialog on a tap, so it is dismissed after
                // the callback has run.
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    /**
     * Null when the package cannot be found.
     */
    public static PackageInfo getVersionInfo(Context context) {
        try {
            // Flags 0 request only the basic package fields, such as versionName and versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
