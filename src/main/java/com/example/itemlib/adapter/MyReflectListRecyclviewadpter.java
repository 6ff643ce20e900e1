/*
 * Shows ReflectListBean items as rows with the card name, the card number passed through
 * DataUtils.replaceCode, a status label and the creation time. CommonAdapter inflates
 * item_myreflectlist for each row and calls convert with the bean at that position. The
 * one-argument constructor starts from an empty ArrayList.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.ReflectListBean;
import com.example.itemlib.utils.DataUtils;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

public class MyReflectListRecyclviewadpter extends CommonAdapter<ReflectListBean.ItemsBean>{

    public MyReflectListRecyclviewadpter(Context context) {
        this(context, new ArrayList<ReflectListBean.ItemsBean>());
    }

    public MyReflectListRecyclviewadpter(Context context, ArrayList<ReflectListBean.ItemsBean> datas) {
        super(context, R.layout.item_myreflectlist, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ReflectListBean.ItemsBean itemsBean, int position) {

        TextView tvNumberName = viewHolder.getView(R.id.name_tv);
        TextView tvTitle = viewHolder.getView(R.id.tv_accountbalance_title);
        TextView tvTime = viewHolder.getView(R.id.tv_accountbalance_time);
        TextView tvNumber = viewHolder.getView(R.id.tv_accountbalance_number);

        tvNumberName.setText(itemsBean.getCardName());
        // replaceCode receives the card number and 4, and its result is shown between "[ " and "
        // ]".
        tvTitle.setText("[ "+ DataUtils.replaceCode(itemsBean.getCardNumber(),4)+ " ]");
        // The shown text is "状态：" followed directly by the value of getVerifyStatusView.
        tvNumber.setText("状态：" + itemsBean.getVerifyStatusView());
        // BasisTimesUtils.getStringTime formats the creation time, as it does in the commission
        // and team adapters.
        tvTime.setText(BasisTimesUtils.getStringTime(itemsBean.getCreationTime()));
    }
}
