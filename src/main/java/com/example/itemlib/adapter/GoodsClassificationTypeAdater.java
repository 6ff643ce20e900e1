/*
 * bindView reads each bean's choose flag afresh on every bind, so a changed flag shows only when
 * that row is bound again.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsClassificationBean;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

/**
 * The left column of categories; the one whose choose flag is set is highlighted.
 */
public class GoodsClassificationTypeAdater extends BaseCommAdapter<GoodsClassificationBean> {

    public GoodsClassificationTypeAdater(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_classification_type;
    }

    @Override
    public void bindView(int position, GoodsClassificationBean data, ViewHolder holder) {
        TextView tvName = holder.getView(R.id.tv_classification_type_name);
        tvName.setText(data.getName());
        // The chosen row gets red text on white, and every other row gets dark text on light grey
        // 0xFFEEEEEE. Both branches set both colours, so a recycled row never keeps the colours of
        // its earlier item.
        if (data.isChoose()) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            tvName.setBackgroundColor(Color.WHITE);
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark));
            tvName.setBackgroundColor(0xFFEEEEEE);
        }
    }
}
