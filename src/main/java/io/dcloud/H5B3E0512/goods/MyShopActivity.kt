/*
 * Shows the current user's store: it reads userId and storeId from the launching intent, wires the
 * click listeners, then loads the store info by userId. Only when that request succeeds is the
 * bean stored, the header views filled and the two-tab pager built, so the fragments always
 * receive loaded data. Clicks do nothing until the bean exists. When the edit screen started with
 * request code 1001 returns RESULT_OK, the info is fetched again and the views are refilled.
 */
package io.dcloud.H5B3E0512.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.example.itemlib.adapter.CTHYImagerAdapter
import com.example.itemlib.bean.StoreInfosBean
import com.example.mylib.HttpCore.ObjectHandler
import com.example.mylib.LibUtils.AsynImageUtil
import com.example.mylib.LibUtils.Tools
import com.example.mylib.base.BaseActivity

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.goods.fragment.MyShopFragment
import io.dcloud.H5B3E0512.model.DataControl

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_my_shop.*

/**
 * 我的店铺
 */
class MyShopActivity : BaseActivity(), View.OnClickListener {
    // Assigned only in onSuccess of getMyStoreInfo, and onClick checks isInitialized before any
    // use.
    private lateinit var mStoreInfosBean: StoreInfosBean
    private var mClassifyName = ""
    private lateinit var mUserId: String
    private lateinit var mStoreId: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_shop)
        tv_title.text = "我的店铺"

        // The launching intent must carry both "userId" and "storeId", because these lateinit
        // String fields take the extras directly.
        mUserId = intent.getStringExtra("userId")
        mStoreId = intent.getStringExtra("storeId")
        injectListener()

        getMyStoreInfo()
    }

    private fun initView() {
        tab_layout.addTab(tab_layout.newTab())
        tab_layout.addTab(tab_layout.newTab())

        val listFrg = ArrayList<MyShopFragment>()
        // Fragment order matters: the one built with 1 sits under tab 0, labelled 上架, and the one
        // built with 0 sits under tab 1, labelled 下架.
        val frg1 = MyShopFragment(mStoreInfosBean, mUserId, mStoreId, 1)
        val frg2 = MyShopFragment(mStoreInfosBean, mUserId, mStoreId, 0)
        listFrg.add(frg1)
        listFrg.add(frg2)
        view_pager.adapter = CTHYImagerAdapter(
            supportFragmentManager,
            listFrg
        )
        tab_layout.setupWithViewPager(view_pager)
        tab_layout.getTabAt(0)!!.text = "上架"
        tab_layout.getTabAt(1)!!.text = "下架"
        // The optional "Tab" extra picks the first page shown; without it the pager opens on page
        // 0.
        view_pager.currentItem = intent.getIntExtra("Tab", 0)
    }


    private fun injectListener() {
        store_head_image.setOnClickListener(this)
        store_infos_layout.setOnClickListener(this)
        account_apply_tv.setOnClickListener(this)
        add_goods_btn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // This guards every button, because each branch reads mStoreInfosBean.
        if (!::mStoreInfosBean.isInitialized) return
        when (v.id) {
            R.id.store_head_image, R.id.store_infos_layout -> {
                //编辑店铺信息
                val intent = Intent(this, StoreInfosActivity::class.java)
                intent.putExtra("storeInfos", mStoreInfosBean)
                // Request code 1001 is the one onActivityResult matches before it reloads the
                // store info.
                startActivityForResult(intent, 1001)
            }

            R.id.add_goods_btn -> {
                //添加商品
                val intent = Intent(this, AddGoodsActivity::class.java)
                intent.putExtra("storeInfos", mStoreInfosBean)
                intent.putExtra("userId", mUserId)
                intent.putExtra("storeId", mStoreId)
                intent.putExtra("isEdit", false)
                startActivity(intent)
            }

            R.id.account_apply_tv -> {
                //账户申请
                val intent = Intent(this, AccountApplyActivity::class.java)
                // This branch sends the userId stored in the loaded bean, not the userId extra
                // this screen was started with.
                intent.putExtra("userId", mStoreInfosBean.userId.toString())
                intent.putExtra("storeId", mStoreId)
                startActivity(intent)
            }
        }
    }


    /**
     * 获取店铺信息
     */
    private fun getMyStoreInfo() {
        val params = com.example.mylib.HttpCore.RequestParams()
        params.put("userId", mUserId)
        DataControl.getMyStoreInfo(params, object : ObjectHandler<StoreInfosBean>() {
            override fun onFailur(msg: String, e: Exception) {
                Tools.toast(this@MyShopActivity, msg)
            }

            override fun onSuccess(code: Int, entity: StoreInfosBean) {
                mStoreInfosBean = entity

                fillData(entity)
            }
        })
    }

    private fun fillData(entity: StoreInfosBean) {
        AsynImageUtil.display(entity.picture, store_head_image)
        store_name_tv.text = entity.name
        //店铺得分
        val rate = if (entity.storeStar.toString() != "null") entity.storeStar!!.toFloat() else 0f
        grade_bar.setRate(rate)
        manage_type_tv.text = "经营类型：${entity.businessScopeName}"
        total_sales_tv.text = "${entity.saleAmount}"
        settled_sales_tv.text = "${entity.banlancedSaleAmount}"
        unliquidated_sales_tv.text = "${entity.unBanlancedSaleAmount}"

        // The pager is built here and not in onCreate because the fragments need the loaded bean.
        initView()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            getMyStoreInfo()
        }
    }


}
