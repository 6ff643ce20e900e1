/*
 * Opens the goods editor for one list row: a click starts AddGoodsActivity from the adapter's
 * fragment, passing the fragment's store info, user id and store id plus this row's goods id and
 * an edit flag.
 */
package io.dcloud.H5B3E0512.goods.fragment

import android.content.Intent
import android.view.View

import com.example.itemlib.bean.StoreGoodsListBean

import io.dcloud.H5B3E0512.goods.AddGoodsActivity

import java.io.Serializable

internal class EditGoodsClickListener(private val adapter: MyShopGoodsAdapter, private val data: StoreGoodsListBean) : View.OnClickListener {

    override fun onClick(v: View?) {

        val intent = Intent(adapter.fragment.context, AddGoodsActivity::class.java)
        intent.putExtra("storeInfos", adapter.fragment.mStoreInfosBean as Serializable?)
        intent.putExtra("userId", adapter.fragment.mUserId)
        intent.putExtra("storeId", adapter.fragment.mStoreId)
        // The id is converted with toString, so it travels as text rather than a number.
        intent.putExtra("goodsId", data.id.toString())
        intent.putExtra("isEdit", true)
        adapter.fragment.startActivity(intent)
    }
}
