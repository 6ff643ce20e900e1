/*
 * Lists the store's goods, filtered by sale state, fetched once when the view is created, and
 * carries out the row actions its adapter forwards. Changing an item's sale state removes its row.
 * Buying a hot-ranking place spans two calls. applyHotGoods stores the goods id and opens
 * PutawayDialogFragment with the places on offer. The dialog then calls the PutawayDialog
 * override, which adds that stored id to the order and passes the reply to AppUtils.goPay.
 * mGoodsList is a val handed to the adapter, so every change clears, refills or trims it in place.
 */
package io.dcloud.H5B3E0512.goods.fragment

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.example.itemlib.bean.ApplyHotGoodsBean
import com.example.itemlib.bean.StoreGoodsListBean
import com.example.itemlib.bean.StoreInfosBean
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.HttpCore.RequestParams
import com.example.mylib.LibUtils.Tools
import com.google.gson.Gson
import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.model.DataControl
import io.dcloud.H5B3E0512.utils.AppUtils
import io.dcloud.H5B3E0512.widget.PutawayDialog
import io.dcloud.H5B3E0512.widget.PutawayDialogFragment
import java.util.ArrayList

/**
 * The goods of my shop that are on sale (flag 1) or off sale (flag 0).
 */
class MyShopFragment(internal val mStoreInfosBean: StoreInfosBean?, internal val mUserId: String, internal val mStoreId: String, private val flag: Int) : Fragment(), PutawayDialog {

    /**
     * The callbacks only clear, refill or trim this one object and then notify the adapter it was
     * given to in onCreateView.
     */
    private val mGoodsList = ArrayList<StoreGoodsListBean>()
    /**
     * Goods id saved by applyHotGoods for the later dialog callback; 0 until a goods is chosen,
     * and overwritten by each new choice.
     */
    private var mHotGoodsId = 0L
    private lateinit var mAdapter: MyShopGoodsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_shop, container, false)
        // context!! throws if the fragment is detached, but onCreateView only runs while it is
        // attached.
        mAdapter = MyShopGoodsAdapter(this, context!!, R.layout.my_shop_goods_item)
        mAdapter.setData(mGoodsList)
        val recyclerView = view.findViewById<RecyclerView>(R.id.goods_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        getGoodsList()
        return view
    }

    private fun getGoodsList() {
        val params = RequestParams()
        params.put("userId", mUserId)
        params.put("storeId", mStoreId)
        params.put("isSale", flag)
        DataControl.getStoreGoodsList(params, object : ObjectHandler<ArrayList<StoreGoodsListBean>>() {
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(context, msg)
            }

            override fun onSuccess(code: Int, list: ArrayList<StoreGoodsListBean>) {
                // Clearing before adding replaces the old rows instead of appending, so a repeated
                // fetch doesn't show goods twice.
                mGoodsList.clear()
                mGoodsList.addAll(list)
                mAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Puts the goods on sale (isSale 1) or takes it down (0); it then leaves this list.
     */
    fun putawayGoods(id: Long, isSale: Int, position: Int) {
        val formData = HashMap<String, Any>()
        formData["id"] = id
        formData["userId"] = mUserId
        formData["storeId"] = mStoreId
        formData["isSale"] = isSale
        val params = RequestParams()
        // All fields travel as one JSON string under formData, not as separate parameters; for id
        // 12 and isSale 0 it holds "id":12 and "isSale":0 beside the two ids, in whatever key
        // order the HashMap gives.
        params.put("formData", Gson().toJson(formData))
        DataControl.putawayGoods(params, object : ObjectHandler<String>() {
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(context, msg)
            }

            override fun onSuccess(code: Int, t: String) {
                // Only that row is removed and animated, rather than reloading the list, because
                // the item now belongs to the list of the other sale state.
                mGoodsList.removeAt(position)
                mAdapter.notifyItemRemoved(position)
            }
        })
    }

    /**
     * Shows the hot-ranking places and their days for the goods.
     */
    fun applyHotGoods(id: Long) {
        // Saved before the request because the dialog's callback gets only its params and must
        // read the goods id from this field.
        mHotGoodsId = id
        DataControl.applyHotGoods(object : ObjectHandler<ArrayList<ApplyHotGoodsBean>>() {
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(context, msg)
            }

            override fun onSuccess(code: Int, list: ArrayList<ApplyHotGoodsBean>) {
                // The fragment itself is passed as the PutawayDialog, so the user's choice comes
                // back to the putawayGoods override below. Showing on childFragmentManager keeps
                // the dialog with this fragment.
                PutawayDialogFragment(list, this@MyShopFragment).show(childFragmentManager, "PutawayDialogFragment")
            }
        })
    }

    /**
     * Orders the chosen place and days for the goods and pays them (position 0 WeChat, 1 Alipay).
     */
    override fun putawayGoods(dialog: DialogFragment, position: Int, params: RequestParams) {
        // The item id is the one saved by the most recent applyHotGoods call.
        params.put("itemId", mHotGoodsId)
        DataControl.goodsHotOrder(params, object : ObjectHandler<JSONObject>() {
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(context, msg)
            }

            override fun onSuccess(code: Int, result: JSONObject) {
                // On failure the dialog stays open so the user can try again; it closes only once
                // the order exists, just before payment starts.
                dialog.dismiss()
                // position is the payment method picked in the dialog and result is the order
                // reply that goPay works from.
                AppUtils.goPay(position, activity, result, false)
            }
        })
    }
}
