/*
 * Two small helpers: one reads an EditText's length limit from its input filters, and one hides
 * the soft keyboard for a given view.
 */
package io.dcloud.H5B3E0512.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ViewUtil {

    /** The android:maxLength of the field, or 0 when it has none. */
    public static int getMaxLength(EditText et) {
        // Only the first LengthFilter is read; a field with no filters, or with other kinds only,
        // gives 0.
        for (InputFilter filter : et.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }

    public static void hideOneInputMethod(Activity act, View v) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed for the window that v belongs to, so v must be attached to a
        // window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
