/*
 * Binds image strings into RecyclerView rows like the details adapter, but without resizing. Each
 * row sets its picture through the holder, hides the delete icon on the last row, hides images
 * from position imageSize on, and removes its item when the delete icon is tapped.
 */
package io.dcloud.H5B3E0512.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import io.dcloud.H5B3E0512.R
import io.dcloud.H5B3E0512.adapter.base.BaseHolder
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter

class GoodsImageAdapter(context: Context, layoutId: Int, var imageSize: Int = 2)
    : RecycleViewSimpleAdapter<String>(context, layoutId) {


    override fun bindData(holder: BaseHolder?, t: String) {
        holder?.let {
            val imageview = (it.getView(R.id.pure_image) as ImageView)

            val deleteIcon = (it.getView(R.id.delete_image) as ImageView)

            holder.setImageURI(R.id.pure_image, t)

            // Only the last row, where position + 1 equals the list size, has no delete icon.
            if (dataList.size == holder.adapterPosition + 1) {
                deleteIcon.visibility = View.GONE

            } else {
                deleteIcon.visibility = View.VISIBLE
            }

            if (holder.adapterPosition >= imageSize) {
                imageview.visibility = View.GONE
            } else {
                imageview.visibility = View.VISIBLE
            }

            deleteIcon.setOnClickListener {
                removeDataList(holder.adapterPosition)
            }

        }
    }

}
