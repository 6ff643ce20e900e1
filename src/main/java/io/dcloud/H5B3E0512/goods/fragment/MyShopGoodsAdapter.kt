/*
 * Binds each store goods row with its picture, name, category and sales text, then a hot-goods
 * label and a shelf button whose look depends on the row's sale and rank fields. Row views are
 * recycled, so the label's starting look is kept in its tag on first bind and put back for any
 * on-sale row that is not ranked. Clicks on the label, the shelf button and the edit button all go
 * back to the owning fragment.
 */
package io.dcloud.H5B3E0512.goods.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView

import com.example.itemlib.bean.StoreGoodsListBean

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter

class MyShopGoodsAdapter internal constructor(internal val fragment: MyShopFragment, context: Context, layoutId: Int) : RecycleViewSimpleAdapter<StoreGoodsListBean>(context, layoutId) {

    override fun bindData(holder: BaseHolder, data: StoreGoodsListBean) {

        val hot_goods_tv = holder.getView(R.id.hot_goods_tv) as TextView
        // Remember the label's layout look the first time this row view is bound.
        if (hot_goods_tv.tag == null) {
            // The index order is 0 text, 1 text colors, 2 a fresh copy of the background, 3
            // enabled, and the restore branch reads them by these indexes.
            hot_goods_tv.tag = arrayOf<Any?>(hot_goods_tv.text, hot_goods_tv.textColors, hot_goods_tv.background?.constantState?.newDrawable(), hot_goods_tv.isEnabled)
        }

        holder.setImageURI(R.id.goods_avatar, data.picture)
        holder.setText(R.id.goods_name, data.name)
        holder.setText(R.id.goods_classify, data.itemCategoryName)
        holder.setText(R.id.total_sale_tv, "销量：" + data.totalSale)

        // A null isSale counts as on sale; only 0 means off the shelf, and then the label is
        // hidden.
        if (data.isSale == null || data.isSale != 0) {
            if (data.isRank == 1) {
                hot_goods_tv.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
                hot_goods_tv.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.gray_font_color))
                // For example, isRank 1 with sort 7 shows "前7天" in gray on white, and the label is
                // disabled.
                hot_goods_tv.text = "前" + data.sort + "天"
                hot_goods_tv.isClickable = false
                hot_goods_tv.isEnabled = false
            } else {
                // This undoes any ranked styling left over from an earlier row that used this same
                // view.
                val saved = hot_goods_tv.tag as Array<*>
                hot_goods_tv.text = saved[0] as CharSequence?
                hot_goods_tv.setTextColor(saved[1] as ColorStateList)
                hot_goods_tv.background = saved[2] as Drawable?
                hot_goods_tv.isEnabled = saved[3] as Boolean
            }
            holder.getView<View>(R.id.hot_goods_tv)
            holder.setText(R.id.putaway_tv, "下架")
            hot_goods_tv.visibility = View.VISIBLE
        } else {
            holder.setText(R.id.putaway_tv, "上架")
            hot_goods_tv.visibility = View.GONE
        }

        // The id is force-unwrapped, so a tap on the label throws if the row's id is null.
        hot_goods_tv.setOnClickListener { fragment.applyHotGoods(data.id!!) }

        (holder.getView(R.id.putaway_tv) as TextView).setOnClickListener(PutawayGoodsClickListener(this, holder, data))

        (holder.getView(R.id.edit_goods_tv) as TextView).setOnClickListener(EditGoodsClickListener(this, data))

    }


}
