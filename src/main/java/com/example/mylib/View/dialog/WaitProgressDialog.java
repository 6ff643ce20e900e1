/*
 * An indeterminate spinner showing the given message; it cannot be cancelled, so callers must
 * dismiss it themselves.
 */
package com.example.mylib.View.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog with a message.
 */
public class WaitProgressDialog extends ProgressDialog {

    public WaitProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
    }
}
