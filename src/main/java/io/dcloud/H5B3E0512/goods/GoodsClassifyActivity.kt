/*
 * Shows a store's categories as a fully expanded two-level list and hands the chosen category back
 * to the caller. The StoreInfosBean arrives serialized in the "storeInfos" extra, and the adapter
 * is only built when its category list has entries. Tapping a child, or a group that has no
 * children, writes classifyId and classifyName into the activity's own launching intent, returns
 * it with RESULT_OK and finishes.
 */
package io.dcloud.H5B3E0512.goods

import android.os.Bundle
import android.widget.ExpandableListView
import android.widget.TextView
import com.example.itemlib.bean.StoreCategoriesVo
import com.example.itemlib.bean.StoreInfosBean
import com.example.mylib.base.BaseActivity
import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.GoodsClassifyElvAdapter

class GoodsClassifyActivity : BaseActivity() {

    private lateinit var mStoreInfosBean: StoreInfosBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_classify)
        findViewById<TextView>(R.id.tv_title).text = "商品分类"
        mStoreInfosBean = intent.getSerializableExtra("storeInfos") as StoreInfosBean
        // The list must be non-null; when it is empty the ExpandableListView gets no adapter and
        // shows nothing.
        if (mStoreInfosBean.storeCategoriesVoList!!.isNotEmpty()) {
            // The cast requires the deserialized list to be an ArrayList at runtime.
            val storeList = mStoreInfosBean.storeCategoriesVoList as ArrayList<StoreCategoriesVo>
            setElvAdapter(storeList)
        }
    }

    private fun setElvAdapter(storeList: ArrayList<StoreCategoriesVo>) {
        val mAdapter = GoodsClassifyElvAdapter(this, storeList)
        findViewById<ExpandableListView>(R.id.classify_elv).setAdapter(mAdapter)
        val groupCount = mAdapter.groupCount
        // Every index from 0 to groupCount-1 is expanded, so with three groups, 0, 1 and 2 all
        // open.
        for (i in 0 until groupCount) {
            findViewById<ExpandableListView>(R.id.classify_elv).expandGroup(i)
        }
        findViewById<ExpandableListView>(R.id.classify_elv).setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            intent.putExtra("classifyId", "${storeList[groupPosition].categoriesVoList!![childPosition]!!.id}")
            intent.putExtra("classifyName", "${storeList[groupPosition].categoriesVoList!![childPosition]!!.name}")
            setResult(RESULT_OK, intent)
            this@GoodsClassifyActivity.finish()
            true
        }
        findViewById<ExpandableListView>(R.id.classify_elv).setOnGroupClickListener { parent, v, groupPosition, id ->
            // A group without sub-categories is selectable itself
            if (storeList[groupPosition].categoriesVoList!!.isEmpty()) {
                intent.putExtra("classifyId", "${storeList[groupPosition].id}")
                intent.putExtra("classifyName", "${storeList[groupPosition].name}")
                setResult(RESULT_OK, intent)
                this@GoodsClassifyActivity.finish()
            }
            // Returning true consumes every group click, so groups with children never collapse
            // and keep the expansion set above.
            true
        }
    }
}
