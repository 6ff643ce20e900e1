/*
 * Builds three custom dialogs on top of AlertDialog. Each one is shown first, and its window
 * content is then replaced with an app layout on a transparent background. The two-button dialog
 * hands both clicks to a DialogListener along with the dialog, so the caller decides whether to
 * dismiss it. The one-button dialog closes itself and finishes the activity. The sku dialog opens
 * the keyboard and passes only non-empty text to its listener.
 */
package io.dcloud.H5B3E0512.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.widget.DialogListener
import io.dcloud.H5B3E0512.widget.SkuDialog

import com.example.mylib.LibUtils.Tools

object UIUtils {

    /**
     * 自定义弹窗
     */
    fun showAlertDialog(
        context: Context,
        msg: String,
        leftStr: String,
        rightStr: String,
        listener: DialogListener
    ) {
        val alertDialog = AlertDialog.Builder(context).create()
        // show() must come before setContentView, because AlertDialog installs its own layout
        // while it is first shown, which would replace the custom one.
        alertDialog.show()
        val window = alertDialog.window!!
        window.setContentView(R.layout.alert_dialog_layout)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val content_tv = window.findViewById<TextView>(R.id.content_tv)
        content_tv.text = msg
        val left_tv = window.findViewById<TextView>(R.id.cancel_tv)
        left_tv.text = leftStr
        left_tv.setOnClickListener {
            // Neither click dismisses the dialog here; the listener receives it and must dismiss
            // it itself.
            listener.cancel(it, alertDialog)
        }
        val right_tv = window.findViewById<TextView>(R.id.succeed_tv)
        right_tv.text = rightStr
        right_tv.setOnClickListener {
            listener.succeed(it, alertDialog)
        }
    }


    /**
     * 自定义弹窗2
     */
    fun showAlertDialog(context: Activity, msg: String, rightStr: String) {
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.show()
        val window = alertDialog.window!!
        window.setContentView(R.layout.alert_dialog_layout)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val content_tv = window.findViewById<TextView>(R.id.content_tv)
        content_tv.text = msg
        val left_tv = window.findViewById<TextView>(R.id.cancel_tv)
        left_tv.visibility = View.GONE
        val lineView = window.findViewById<View>(R.id.line_view)
        // The divider is hidden along with the cancel button, so the confirm button stands alone.
        lineView.visibility = View.GONE
        val right_tv = window.findViewById<TextView>(R.id.succeed_tv)
        right_tv.text = rightStr
        right_tv.setOnClickListener {
            alertDialog.dismiss()
            context.finish()
        }
    }


    /**
     * 自定义sku弹窗
     */
    fun skuDialog(context: Context, title: String, hint: String, listener: SkuDialog) {
        val skuDialog = AlertDialog.Builder(context).create()
        skuDialog.show()
        val window = skuDialog.window!!
        // Clearing this flag lets the EditText inside the dialog get the soft keyboard, and the
        // input mode then opens it as soon as the dialog appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        window.setContentView(R.layout.sku_dialog_layout)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.findViewById<ImageView>(R.id.cancel_image).setOnClickListener {
            skuDialog.dismiss()
        }
        val goodsName = window.findViewById<TextView>(R.id.goods_name)
        goodsName.text = title
        val skuEdit = skuDialog.window!!.findViewById<EditText>(R.id.sku_edit)
        skuEdit.hint = hint
        skuEdit.inputType = InputType.TYPE_CLASS_TEXT
        val confirmBtn = window.findViewById<Button>(R.id.treaty_btn)
        confirmBtn.setOnClickListener {
            val sku = skuEdit.text.toString()
            // Empty input shows the hint as a toast and keeps the dialog open. The text is not
            // trimmed, so input of only spaces still reaches the listener, which must dismiss the
            // dialog.
            if (sku.isEmpty()) {
                Tools.toast(context, hint)
            } else {
                listener.sku(skuDialog, sku)
            }
        }
    }
}
