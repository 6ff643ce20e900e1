/*
 * Callback that receives a clicked view and the DialogFragment it came from.
 */
package io.dcloud.H5B3E0512.widget

import android.support.v4.app.DialogFragment
import android.view.View

interface GoodsGroupDialog {
    fun GoodsGroup(v: View, dialog: DialogFragment)
}
