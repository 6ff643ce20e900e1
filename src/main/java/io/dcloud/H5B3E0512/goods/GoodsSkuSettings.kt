/*
 * Lets the user build the spec categories of a goods item, and the values under each category,
 * before moving on to the grouping step. The data is an AddGoodsBean passed in by intent. An outer
 * vertical list shows one row per category, and each row holds its own four-column grid of values.
 * Every add or delete dialog changes the bean's lists in place and then refreshes the outer
 * adapter, which rebinds every row and rebuilds each grid. The next button requires at least one
 * category and a value in each before it forwards the same bean to GoodsGroupActivity.
 */
package io.dcloud.H5B3E0512.goods

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.itemlib.bean.AddGoodsBean
import com.example.itemlib.bean.ItemSkuCategoriesVo
import com.example.itemlib.bean.ItemSkus
import com.example.mylib.LibUtils.Tools
import com.example.mylib.base.BaseActivity
import com.hys.utils.SizeUtils

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter
import io.dcloud.H5B3E0512.manager.AppManager
import io.dcloud.H5B3E0512.utils.UIUtils
import io.dcloud.H5B3E0512.widget.DialogListener
import io.dcloud.H5B3E0512.widget.RecycleViewDivider
import io.dcloud.H5B3E0512.widget.SkuDialog

class GoodsSkuSettings : BaseActivity(), View.OnClickListener {
    private var mFirst = true
    /**
     * Read from the intent and only passed on to the next step; nothing on this screen depends on
     * it.
     */
    private var isEdit = false
    private lateinit var mUserId: String
    private lateinit var mStoreId: String
    lateinit var mAdapter: RecycleViewSimpleAdapter<ItemSkuCategoriesVo>
    /**
     * Reassigned on every row bind, so it refers to the grid adapter of the most recently bound
     * row. Each grid keeps its own instance through its RecyclerView's adapter.
     */
    lateinit var mSubPropertyAdapter: RecycleViewSimpleAdapter<ItemSkus>
    /**
     * The only store of categories and values on this screen. Both adapters display its lists, and
     * the dialogs edit those lists directly.
     */
    lateinit var mAddGoodsBean: AddGoodsBean
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_settings)
        val titleTv = findViewById<TextView>(R.id.tv_title)
        titleTv.text = "新增商品"
        // The user and store ids are not used here; they are read only to be forwarded unchanged
        // in the next-step intent.
        mUserId = intent.getStringExtra("userId")
        mStoreId = intent.getStringExtra("storeId")
        isEdit = intent.getBooleanExtra("isEdit", false)
        // The cast throws if the goodsProperty extra is missing or is not an AddGoodsBean, so
        // every caller must supply it.
        mAddGoodsBean = intent.getSerializableExtra("goodsProperty") as AddGoodsBean
        // Must run after mAddGoodsBean is set, because setAdapter hands its category list to the
        // outer adapter.
        setAdapter()
        injectListener()
    }

    private fun setAdapter() {
        mAdapter = object : RecycleViewSimpleAdapter<ItemSkuCategoriesVo>(this, R.layout.add_goods_sku_item) {
            // Runs for each category row and gives that row a fresh value adapter along with fresh
            // click listeners.
            override fun bindData(holder: BaseHolder, s: ItemSkuCategoriesVo) {
                holder.setText(R.id.property_name, s.name)
                mSubPropertyAdapter = object : RecycleViewSimpleAdapter<ItemSkus>(holder.itemView.context, R.layout.sku_label_layout) {
                    override fun bindData(subHolder: BaseHolder, s: ItemSkus) {
                        subHolder.setText(R.id.label_name, s.sku)
                        (subHolder.getView(R.id.delete_label) as ImageView).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                UIUtils.showAlertDialog(holder.itemView.context, "是否刪除该规格属性？", "取消", "确定", object : DialogListener {
                                    override fun succeed(v: View, dialog: AlertDialog) {
                                        // The category is found by the row holder's position and
                                        // the value by the grid cell's position. Both are read
                                        // when the user confirms, so they reflect the order at
                                        // that moment.
                                        mAddGoodsBean.itemSkuCategoriesVoList[holder.adapterPosition].itemSkusList
                                                .removeAt(subHolder.adapterPosition)
                                        // Refreshing the outer adapter, rather than the grid,
                                        // rebinds every row, so each grid is rebuilt from the
                                        // changed list.
                                        mAdapter.notifyDataSetChanged()
                                        dialog.dismiss()
                                    }

                                    override fun cancel(v: View, dialog: AlertDialog) {
                                        dialog.dismiss()
                                    }
                                })
                            }
                        })
                    }
                }
                with(holder) {
                    (getView(R.id.table_recycler_view) as RecyclerView).apply {
                        // Values wrap four to a line; for example, six values fill one full line
                        // and two cells of the next.
                        layoutManager = GridLayoutManager(context, 4)
                        itemAnimator = DefaultItemAnimator()
                        adapter = mSubPropertyAdapter
                    }
                    (getView(R.id.add_sub_property) as TextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            UIUtils.skuDialog(holder.itemView.context, "新增商品规格属性", "请输入商品规格属性", object : SkuDialog() {
                                override fun sku(dialog: AlertDialog, skuName: String) {
                                    // The new value is appended to the end of this row's category
                                    // list, with its second constructor argument left null.
                                    mAddGoodsBean.itemSkuCategoriesVoList[holder.adapterPosition].itemSkusList.add(ItemSkus(skuName, null))
                                    mAdapter.notifyDataSetChanged()
                                    dialog.dismiss()
                                }
                            })
                        }
                    })
                    (getView(R.id.delete_sku) as TextView).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            UIUtils.showAlertDialog(holder.itemView.context, "是否刪除该规格？", "取消", "确定", object : DialogListener {
                                override fun succeed(v: View, dialog: AlertDialog) {
                                    // Deleting a category shifts every later category up by one,
                                    // which the following full refresh picks up.
                                    mAddGoodsBean.itemSkuCategoriesVoList.removeAt(holder.adapterPosition)
                                    mAdapter.notifyDataSetChanged()
                                    dialog.dismiss()
                                }

                                override fun cancel(v: View, dialog: AlertDialog) {
                                    dialog.dismiss()
                                }
                            })
                        }
                    })
                }

                // A category with no values skips setData and keeps the empty adapter just created
                // for it.
                if (s.itemSkusList.isNotEmpty()) {
                    mSubPropertyAdapter.setData(s.itemSkusList)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // Adds a divider between category rows, 10dp thick, in the main background color.
            addItemDecoration(RecycleViewDivider(this@GoodsSkuSettings, LinearLayoutManager.HORIZONTAL,
                    SizeUtils.dp2px(context, 10f), ContextCompat.getColor(this@GoodsSkuSettings, R.color.main_bg)))
            this.itemAnimator = DefaultItemAnimator()
            adapter = mAdapter
        }
        // The adapter is given the bean's own list, so later add and remove calls on that list
        // only need a notify call to show up.
        mAdapter.setData(mAddGoodsBean.itemSkuCategoriesVoList)
    }

    private fun injectListener() {
        findViewById<Button>(R.id.next_step_btn).setOnClickListener(this)
        findViewById<Button>(R.id.last_step_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.add_sku_layout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.last_step_btn -> {
                finish()
            }
            R.id.next_step_btn -> {
                with(mAddGoodsBean) {
                    val categoriesVoList = itemSkuCategoriesVoList
                    // Blocks the next step when no category has been added.
                    if (categoriesVoList.isNullOrEmpty() && categoriesVoList.size <= 0) {
                        Tools.toast(this@GoodsSkuSettings, "请添加商品规格")
                        return
                    }
                    // Each category needs at least one value, and the first empty one stops the
                    // loop. For example, with A holding two values and B none, the toast names B
                    // and nothing is forwarded.
                    for (vo in categoriesVoList) {
                        val itemSkusList = vo.itemSkusList
                        if (itemSkusList.isNullOrEmpty() && vo.itemSkusList.size <= 0) {
                            Tools.toast(this@GoodsSkuSettings, "请添加" + vo.name + "规格属性")
                            return
                        }
                    }

                    val intent = Intent(this@GoodsSkuSettings, GoodsGroupActivity::class.java)
                    intent.putExtra("goodsProperty", mAddGoodsBean)
                    intent.putExtra("userId", mUserId)
                    intent.putExtra("storeId", mStoreId)
                    intent.putExtra("isEdit", isEdit)//是否编辑
                    // The activity is registered with AppManager but not finished, so going back
                    // from the next step returns to this screen with its edits intact.
                    AppManager.getAppManager().addActivity(this@GoodsSkuSettings)
                    startActivity(intent)
                }

            }


            R.id.add_sku_layout -> {
                UIUtils.skuDialog(this, "新增商品规格", "请输入新增商品规格", object : SkuDialog() {
                    override fun sku(dialog: AlertDialog, skuName: String) {
                        // A new category starts with an empty value list, the entered name, and
                        // null for the third argument, and is appended after the existing rows.
                        mAddGoodsBean.itemSkuCategoriesVoList.add(ItemSkuCategoriesVo(arrayListOf(), skuName, null))
                        mAdapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }
                })
            }
        }

    }
}
