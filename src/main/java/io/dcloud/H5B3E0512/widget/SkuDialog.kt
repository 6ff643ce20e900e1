package io.dcloud.H5B3E0512.widget

import android.support.v7.app.AlertDialog

/**
 * Receives the non-empty text of UIUtils.skuDialog; it dismisses the dialog itself.
 */
abstract class SkuDialog {
    abstract fun sku(dialog: AlertDialog, skuName: String)
}
