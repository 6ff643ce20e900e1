/*
 * Builds every spec combination of a goods item from its SKU categories, shows them in a list,
 * lets the user edit one spec or all of them through a dialog, and then publishes the item.
 * onCreate reads the bean and ids from the intent, then runs initView, initData and injectListener
 * in that order, because initData needs the lists and adapter that initView creates. initData
 * derives combination names and ids, merges them with existing specs when editing, and binds the
 * bean's itemSpecsList to the adapter. Dialogs and the release request all work on that one shared
 * list.
 */
package io.dcloud.H5B3E0512.goods

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.example.itemlib.bean.AddGoodsBean
import com.example.itemlib.bean.ItemSpecs
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.HttpCore.RequestParams
import com.example.mylib.LibUtils.Tools
import com.example.mylib.base.BaseActivity
import com.google.gson.Gson
import com.hys.utils.SizeUtils

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.adapter.base.RVItemClickListener
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter
import io.dcloud.H5B3E0512.manager.AppManager
import io.dcloud.H5B3E0512.model.DataControl
import io.dcloud.H5B3E0512.utils.UIUtils
import io.dcloud.H5B3E0512.widget.DialogListener
import io.dcloud.H5B3E0512.widget.GoodsGroupDialog
import io.dcloud.H5B3E0512.widget.GoodsGroupDialogFragment
import io.dcloud.H5B3E0512.widget.RecycleViewDivider

import org.simple.eventbus.EventBus

class GoodsGroupActivity : BaseActivity(), View.OnClickListener, RVItemClickListener {

    /**
     * The item being built; its itemSpecsList is both the adapter's data and part of what is
     * published, so any edit to it changes both.
     */
    lateinit var mAddGoodsBean: AddGoodsBean
    lateinit var mUserId: String
    lateinit var mStoreId: String
    private var isEdit: Boolean = false

    /**
     * 组合名列表
     */
    private lateinit var mCombNameList: ArrayList<String>

    /**
     * 组合id列表
     */
    private lateinit var mCombIdList: ArrayList<String>

    private lateinit var mAdapter: RecycleViewSimpleAdapter<ItemSpecs>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_group)
        findViewById<TextView>(R.id.tv_title).text = "新增商品"
        // Callers must supply goodsProperty, userId and storeId extras, because these casts and
        // lateinit fields expect values.
        mAddGoodsBean = intent.getSerializableExtra("goodsProperty") as AddGoodsBean
        mUserId = intent.getStringExtra("userId")
        mStoreId = intent.getStringExtra("storeId")
        isEdit = intent.getBooleanExtra("isEdit", false)
        initView()
        initData()
        injectListener()
    }

    //初始化视图
    private fun initView() {
        mCombNameList = ArrayList()
        mCombIdList = ArrayList()
        mAdapter = object :
            RecycleViewSimpleAdapter<ItemSpecs>(this@GoodsGroupActivity, R.layout.goods_group_layout) {
            override fun bindData(holder: BaseHolder, data: ItemSpecs) {
                holder.setImageURI(R.id.image, data.picture)
                holder.setText(R.id.spec_tv, data.spec)
                holder.setText(R.id.price_tv, "零售价(元)：${data.price}")
                holder.setText(R.id.vip_price_tv, "会员价(元)：${data.vipPrice}")
                holder.setText(R.id.super_vip_price_tv, "分红股东价(元)：${data.superVipPrice}")
                holder.setText(R.id.stock_tv, "库存：${data.stock}")
            }
        }
    }

    //初始化数据
    private fun initData() {
        // One inner list per category, holding text entries in skuTxt and id entries in skuId.
        val skuTxt = java.util.ArrayList<java.util.ArrayList<String>>()
        val skuId = java.util.ArrayList<java.util.ArrayList<String>>()

        for ((i, category) in mAddGoodsBean.itemSkuCategoriesVoList.withIndex()) {
            val skuTxtList = java.util.ArrayList<String>()
            val skuIdList = java.util.ArrayList<String>()
            for (itemSkus in category.itemSkusList) {
                // Every category except the last adds a trailing separator, so one entry per
                // category concatenates to text like "Color:Red;Size:L" and ids like "3-7".
                skuTxtList.add(
                    if (i == mAddGoodsBean.itemSkuCategoriesVoList.size - 1)
                        "${category.name}:${itemSkus.sku}"
                    else
                        "${category.name}:${itemSkus.sku};"
                )
                skuIdList.add(
                    if (i == mAddGoodsBean.itemSkuCategoriesVoList.size - 1)
                        "${itemSkus.id}"
                    else
                        "${itemSkus.id}-"
                )
            }
            skuId.add(skuIdList)
            skuTxt.add(skuTxtList)
        }

        // With categories [[a,b],[x,y,z]] this yields six strings, ax, ay, az, bx, by and bz, with
        // the first category changing slowest.
        combination(skuTxt, mCombNameList, "")
        combination(skuId, mCombIdList, "")

        // When editing, each existing spec whose specNo equals a combination id is copied and
        // kept, and its name is recorded. Names left over become new blank specs placed after the
        // kept ones.
        if (isEdit) {
            val nameList = ArrayList<ItemSpecs>()
            val hasList = ArrayList<String>()
            for (itemSpecs in mAddGoodsBean.itemSpecsList) {
                for ((i, s) in mCombIdList.withIndex()) {
                    if (s == itemSpecs.specNo) {
                        nameList.add(
                            ItemSpecs(
                                itemSpecs.id,
                                itemSpecs.picture,
                                itemSpecs.price,
                                itemSpecs.spec,
                                itemSpecs.stock,
                                itemSpecs.superVipPrice,
                                itemSpecs.vipPrice,
                                itemSpecs.specNo
                            )
                        )
                        hasList.add(mCombNameList[i])
                    }
                }
            }
            // removeAll drops every occurrence of each recorded name, so only combinations with no
            // existing spec remain.
            mCombNameList.removeAll(hasList)
            for (s in mCombNameList) {
                // Only picture and spec are passed here, so the other fields take the
                // constructor's defaults.
                nameList.add(ItemSpecs(picture = null, spec = s))
            }
            mAddGoodsBean.itemSpecsList.clear()
            mAddGoodsBean.itemSpecsList.addAll(nameList)
        } else {
            // Outside edit mode, any earlier specs are discarded and every combination starts
            // blank.
            mAddGoodsBean.itemSpecsList.clear()
            for (s in mCombNameList) {
                mAddGoodsBean.itemSpecsList.add(ItemSpecs(picture = null, spec = s))
            }
        }

        //设置Rv
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        // The 10dp gap is converted to pixels before it is passed to the divider.
        val divider = SizeUtils.dp2px(recyclerView.context, 10f)
        recyclerView.addItemDecoration(
            RecycleViewDivider(
                this@GoodsGroupActivity,
                0, divider, ContextCompat.getColor(this@GoodsGroupActivity, R.color.main_bg)
            )
        )
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
        // The adapter gets the bean's own list, so changes made to it in place show up after
        // notifyDataSetChanged.
        mAdapter.setData(mAddGoodsBean.itemSpecsList)
        mAdapter.setOnItemClickListener(this)
    }


    private fun injectListener() {
        findViewById<Button>(R.id.last_step_btn).setOnClickListener(this)
        findViewById<Button>(R.id.release_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.batch_settings_layout)
            .setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.last_step_btn -> finish()
            // Batch mode passes 0 and the whole list with no single spec; the callback closes the
            // dialog and redraws every row.
            R.id.batch_settings_layout -> {
                val list = mAddGoodsBean.itemSpecsList
                val dialog = object : GoodsGroupDialog {
                    override fun GoodsGroup(v: View, dialog: DialogFragment) {
                        dialog.dismiss()
                        mAdapter.notifyDataSetChanged()
                    }
                }

                val quantityDialogFragment = GoodsGroupDialogFragment(0, list, null, dialog)
                quantityDialogFragment.show(supportFragmentManager, "GoodsGroupDialogFragment")
            }
            R.id.release_btn -> {

                // Nothing is sent until the user confirms; cancel only closes the alert.
                UIUtils.showAlertDialog(this, "是否确定发布？", "取消", "确定", object : DialogListener {
                    override fun succeed(v: View, dialog: AlertDialog) {

                        val param = RequestParams()
                        // The whole bean, including the rebuilt itemSpecsList, is serialized to
                        // JSON under the formData key.
                        param.put("formData", Gson().toJson(mAddGoodsBean))
                        DataControl.putawayGoods(param, object : ObjectHandler<String>() {
                            // On failure only the message is shown, and the confirm alert stays
                            // open.
                            override fun onFailur(msg: String, e: Exception) {
                                Tools.toast(this@GoodsGroupActivity, msg)
                            }

                            override fun onSuccess(code: Int, t: String) {
                                // On success every activity tracked by AppManager is finished, 1
                                // is posted under the STORE_TAB tag, and MyShopActivity opens with
                                // the ids and Tab set to 1.
                                AppManager.getAppManager().finishAllActivity()
                                EventBus.getDefault().post(1, "STORE_TAB")
                                val intent = Intent(this@GoodsGroupActivity, MyShopActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.putExtra("userId", mUserId)
                                intent.putExtra("storeId", mStoreId)
                                intent.putExtra("Tab", 1)
                                startActivity(intent)
                                finish()
                                dialog.dismiss()
                            }
                        })
                    }

                    override fun cancel(v: View, dialog: AlertDialog) {
                        dialog.dismiss()
                    }
                })
            }
        }
    }

    override fun onItemClick(v: View, postion: Int) {
        // The position indexes the same list the adapter shows, so the dialog gets the exact
        // object behind the row.
        val itemSpecs = mAddGoodsBean.itemSpecsList[postion]
        val dialog = object : GoodsGroupDialog {
            override fun GoodsGroup(v: View, dialog: DialogFragment) {
                dialog.dismiss()
                mAdapter.notifyDataSetChanged()
            }
        }
        // Single mode passes 1 and one spec with no list, unlike the batch call, which passes 0
        // and the list.
        val quantityDialogFragment = GoodsGroupDialogFragment(1, null, itemSpecs, dialog)
        quantityDialogFragment.show(supportFragmentManager, "GoodsGroupDialogFragment")
    }

    /**
     * 组合
     */
    private fun combination(list: List<List<String>>, combList: ArrayList<String>, preStr: String) {
        // Recursively takes the first inner list, extends preStr with each of its strings, and
        // recurses on the rest; at the last list it appends preStr plus each string to combList.
        // An empty inner list yields no combinations. An empty outer list reaches list[0] and
        // throws.
        val size = list.size
        if (1 == size) {
            for (s in list[0]) {
                combList.add(preStr + s)
            }
        } else {
            val first = ArrayList(list[0])
            val newList = ArrayList(list)
            // newList is a copy, so removing the head leaves the caller's list unchanged for its
            // other iterations.
            newList.removeAt(0)
            val count = first.size
            for (i in 0 until count) {
                combination(newList, combList, preStr + first[i])
            }
        }
    }
}
