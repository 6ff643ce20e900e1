/*
 * BaseCommAdapter takes the cell layout from getLVItemViewLayoutID and calls bindView for each
 * SubItemCategoriesBean. bindView sets the name and hands the picture address to AsynImageUtil,
 * which loads it into a RoundedImageView.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsClassificationBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The sub-categories of the chosen category, shown as a grid of picture and name.
 */
public class AllClassificationRightAdapter extends BaseCommAdapter<GoodsClassificationBean.SubItemCategoriesBean> {

    public AllClassificationRightAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.circular_menu_layout;
    }

    @Override
    public void bindView(int position, GoodsClassificationBean.SubItemCategoriesBean data, ViewHolder holder) {
        TextView itemTextView = holder.getView(R.id.item_mune_name);
        RoundedImageView circularImageView = holder.getView(R.id.item_mune_image);
        itemTextView.setText(data.getName());
        // When the picture is null or empty, the bare string "http" is passed instead, so display
        // never receives an empty address.
        String imgUrl = !TextUtils.isEmpty(data.getPicture()) ? data.getPicture() : "http";
        AsynImageUtil.display(imgUrl, circularImageView);
    }
}
