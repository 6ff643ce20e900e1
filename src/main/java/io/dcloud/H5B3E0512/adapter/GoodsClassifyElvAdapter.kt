/*
 * Feeds an ExpandableListView from storeList: each StoreCategoriesVo is a group, and the entries
 * of its categoriesVoList are that group's children. Counts, items, ids and views are all looked
 * up by position in storeList. Group and child rows are inflated anew on every call. Each row
 * shows a name and an image, which is loaded with Glide when the picture text contains the
 * glide_plus_icon_string resource text and with AsynImageUtil otherwise.
 */
package io.dcloud.H5B3E0512.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.bumptech.glide.Glide
import com.example.itemlib.bean.StoreCategoriesVo
import com.example.mylib.LibUtils.AsynImageUtil

import io.dcloud.H5B3E0512.R

class GoodsClassifyElvAdapter(
        var mContext: Context,
        private var storeList: ArrayList<StoreCategoriesVo>
) : BaseExpandableListAdapter() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun getGroupCount(): Int {
        return storeList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Every group needs a non-null categoriesVoList; a null one throws here through !!, just
        // as it would in getChild and getChildView.
        return storeList[groupPosition].categoriesVoList!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return storeList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return storeList[groupPosition].categoriesVoList!!.get(childPosition)
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are raw positions, so child 0 of group 0 and child 0 of group 1 both get id 0.
        return childPosition.toLong()
    }




    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // convertView is never reused, so each call inflates a new row; passing false leaves
        // attaching the row to the list.
        val view = mInflater.inflate(R.layout.classify_group_elv_item, parent, false)

        view.findViewById<TextView>(R.id.group_name_tv).text = storeList[groupPosition].name
        // The group picture is asserted with !!, so a null group picture throws here, unlike the
        // null-tolerant child test below.
        if (storeList[groupPosition].picture!!.contains(mContext.getString(R.string.glide_plus_icon_string))) {
            Glide.with(mContext).load(storeList[groupPosition].picture).into(view.findViewById(R.id.group_head_image))
        } else {
            AsynImageUtil.display(storeList[groupPosition].picture, view.findViewById(R.id.group_head_image))
        }


        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        val view = mInflater.inflate(R.layout.classify_child_elv_item, parent, false)

        view.findViewById<TextView>(R.id.child_name_tv).text = storeList[groupPosition].categoriesVoList!![childPosition].name
        // The loader for a child is chosen by the child's own picture.
        if (storeList[groupPosition].categoriesVoList!![childPosition].picture?.contains(mContext.getString(R.string.glide_plus_icon_string)) == true) {
            Glide.with(mContext).load(storeList[groupPosition].categoriesVoList!![childPosition].picture).into(view.findViewById(R.id.child_head_image))
        } else {
            // A null child picture also lands here, since the ?. test then gives null rather than
            // true.
            AsynImageUtil.display(storeList[groupPosition].categoriesVoList!![childPosition].picture, view.findViewById(R.id.child_head_image))
        }


        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
