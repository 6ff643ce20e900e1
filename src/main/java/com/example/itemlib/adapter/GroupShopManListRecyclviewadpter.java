/*
 * Shows the member slots of a group-buy order as avatars in a RecyclerView through CommonAdapter,
 * which calls convert for each slot. A slot whose name is non-empty gets the member's avatar,
 * while a nameless slot gets the question-mark placeholder. Only the first position shows the
 * leader badge.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GroupShopOrderBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GroupShopManListRecyclviewadpter extends CommonAdapter<GroupShopOrderBean.DetailsVosBean> {
    public GroupShopManListRecyclviewadpter(Context context, ArrayList<GroupShopOrderBean.DetailsVosBean> mData) {
        super(context, R.layout.item_groupshopmanlist, mData);
    }

    public GroupShopManListRecyclviewadpter(Context context) {
        // Starts from an empty list so the adapter can be attached before the members load.
        this(context, new ArrayList<GroupShopOrderBean.DetailsVosBean>());
    }

    @Override
    protected void convert(ViewHolder holder, GroupShopOrderBean.DetailsVosBean  detailsVosBean, int position) {
        CircleImageView civ_groupshop_headimg = holder.getView(R.id.civ_groupshop_headimg);
        TextView tv_groupshop_tuanzhang = holder.getView(R.id.tv_groupshop_tuanzhang);
        String picture  = detailsVosBean.getAvatar();
        // The name, not the avatar URL, decides whether a slot counts as filled.
        if (!Tools.isEmpty(detailsVosBean.getName())){
            AsynImageUtil.display(picture, civ_groupshop_headimg);
        } else {
            civ_groupshop_headimg.setImageResource(R.mipmap.wenhao);
        }

        // the first member is the group leader
        if (position == 0) {
            tv_groupshop_tuanzhang.setVisibility(View.VISIBLE);
        } else {
            // Hiding the badge explicitly matters because a recycled holder may still show it from
            // when it was bound at position 0.
            tv_groupshop_tuanzhang.setVisibility(View.GONE);
        }
    }



}
