/*
 * Binds one store category cell with its name and a rounded image loaded from the category's
 * picture.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.StoreDetailsBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 类说明：店铺详情分类适配器
 */
public class StoreDetailsClassificationAdapter extends BaseCommAdapter<StoreDetailsBean.ItemCategoriesBean> {

    public StoreDetailsClassificationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.circular_menu_layout;
    }

    @Override
    public void bindView(final int position, final StoreDetailsBean.ItemCategoriesBean data, ViewHolder holder) {
        TextView itemTextView = holder.getView(R.id.item_mune_name);
        RoundedImageView circularImageView=holder.getView(R.id.item_mune_image);
        itemTextView.setText(data.getName());
        // An empty or null picture is replaced by the fixed string "http", so the image loader
        // always receives a non-empty value.
        String imgUrl=!TextUtils.isEmpty(data.getPicture())?data.getPicture():"http";
        AsynImageUtil.display(imgUrl,circularImageView);
    }

}
