/*
 * Shows a list of image strings in RecyclerView rows through RecycleViewSimpleAdapter's bindData
 * hook. Each bind sizes the image by its string, hides the delete icon on the last row and hides
 * images from position imageSize on. It then loads the string with Glide and wires the delete icon
 * to removeDataList.
 */
package io.dcloud.H5B3E0512.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.hys.utils.SizeUtils

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter

class GoodsDetailsImageAdapter(context: Context, layoutId: Int, var imageSize: Int = 2)
    : RecycleViewSimpleAdapter<String>(context, layoutId) {


    override fun bindData(holder: BaseHolder?, t: String) {
        holder?.let {
            val imageview = (it.getView(R.id.details_image) as ImageView)
            val deleteIcon = (it.getView(R.id.delete_image) as ImageView)
            // Strings containing the glide_plus_icon_string text get a 90dp square with a 10dp top
            // margin; all other strings fill the width at 280dp tall.
            if (t.contains(it.itemView.context.getString(R.string.glide_plus_icon_string))) {
                val params = RelativeLayout.LayoutParams(
                        SizeUtils.dp2px(it.itemView.context, 90f),
                        SizeUtils.dp2px(it.itemView.context, 90f)
                )
                params.topMargin = SizeUtils.dp2px(it.itemView.context, 10f)
                imageview.layoutParams = params
            } else {

                val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SizeUtils.dp2px(it.itemView.context, 280f)
                )
                imageview.layoutParams = params
            }
            // With three items, position 2 gives 2 + 1 == 3, so only the last row loses its delete
            // icon.
            if (dataList.size == holder.adapterPosition + 1) {
                deleteIcon.visibility = View.GONE

            } else {
                deleteIcon.visibility = View.VISIBLE
            }

            // With the default imageSize of 2, images at positions 0 and 1 show, and those from
            // position 2 on are hidden.
            if (holder.adapterPosition >= imageSize) {
                imageview.visibility = View.GONE
            } else {
                imageview.visibility = View.VISIBLE
            }

            Glide.with(it.itemView.context).load(t).into(imageview)

            (it.getView(R.id.delete_image) as ImageView).setOnClickListener {
                // adapterPosition is read when the click happens, not when the row was bound.
                removeDataList(holder.adapterPosition)
            }

        }
    }

}
