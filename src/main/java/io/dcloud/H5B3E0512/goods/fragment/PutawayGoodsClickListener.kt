/*
 * Asks the user to confirm a shelf change for one goods row and, after 确定, has the fragment apply
 * it; both buttons close the dialog.
 */
package io.dcloud.H5B3E0512.goods.fragment

import android.support.v7.app.AlertDialog
import android.view.View

import com.example.itemlib.bean.StoreGoodsListBean

import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.utils.UIUtils
import io.dcloud.H5B3E0512.widget.DialogListener

internal class PutawayGoodsClickListener(private val adapter: MyShopGoodsAdapter, private val holder: BaseHolder, private val data: StoreGoodsListBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        UIUtils.showAlertDialog(holder.itemView.context, "是否" + if (data.isSale == null || data.isSale != 0) "下架该商品" else "上架", "取消", "确定", object : DialogListener {
            override fun succeed(v: View, dialog: AlertDialog) {
                // The new state flips the current one: an on-sale row (isSale null or non-zero) is
                // sent 0 and an off-shelf row is sent 1, along with the holder's position when the
                // button is pressed.
                adapter.fragment.putawayGoods(data.id!!, if (data.isSale == null || data.isSale != 0) 0 else 1, holder.adapterPosition)
                dialog.dismiss()
            }

            override fun cancel(v: View, dialog: AlertDialog) {

                dialog.dismiss()
            }
        })
    }
}
