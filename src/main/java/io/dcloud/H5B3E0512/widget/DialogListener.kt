/*
 * Callback pair that receives the clicked view and its AlertDialog, for accept or cancel.
 */
package io.dcloud.H5B3E0512.widget

import android.support.v7.app.AlertDialog
import android.view.View

interface DialogListener {
    fun succeed(v: View, dialog: AlertDialog)

    fun cancel(v: View, dialog: AlertDialog)
}
