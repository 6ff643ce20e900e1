/*
 * Callback that receives a DialogFragment, a position index and the request parameters built so
 * far.
 */
package io.dcloud.H5B3E0512.widget

import android.support.v4.app.DialogFragment

import com.example.mylib.HttpCore.RequestParams

interface PutawayDialog {
    fun putawayGoods(dialog: DialogFragment, position: Int, params: RequestParams)
}
