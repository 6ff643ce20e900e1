/*
 * Renders commission records in a recycler list: avatar, user name, the item name passed through
 * DataUtils.leftAndRight inside brackets, the commission amount and a formatted creation time.
 * CommonAdapter inflates item_commission for each row and calls convert with the bean at that
 * position. The one-argument constructor delegates to the two-argument one with an empty
 * ArrayList.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.ComissionBean;
import com.example.itemlib.utils.DataUtils;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MyCommissionRecyclviewadpter extends CommonAdapter<ComissionBean.ItemsBean>{

    public MyCommissionRecyclviewadpter(Context context) {
        this(context, new ArrayList<ComissionBean.ItemsBean>());
    }

    public MyCommissionRecyclviewadpter(Context context, ArrayList<ComissionBean.ItemsBean> datas) {
        super(context, R.layout.item_commission, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ComissionBean.ItemsBean itemsBean, int position) {

        RoundedImageView iv_headimg = viewHolder.getView(R.id.iv_accountbalance_headimg);
        TextView titleName = viewHolder.getView(R.id.user_name);
        TextView tvTitle = viewHolder.getView(R.id.tv_accountbalance_title);
        TextView tvTime = viewHolder.getView(R.id.tv_accountbalance_time);
        TextView tvNumber = viewHolder.getView(R.id.tv_accountbalance_number);

        AsynImageUtil.display(itemsBean.getAvatar(),iv_headimg);
        titleName.setText(itemsBean.getName());
        // DataUtils.leftAndRight receives the item name with 4 and 3, and its result is wrapped as
        // "[ " + result + " ]", with spaces inside the brackets.
        tvTitle.setText("[ "+ DataUtils.leftAndRight(itemsBean.getItemName(),4,3)+ " ]");
        // The amount's plain string form follows the fixed prefix "佣金 +" (commission +).
        tvNumber.setText("佣金 +"+itemsBean.getAmount());
        // BasisTimesUtils.getStringTime turns the creation time value into the text shown; the
        // reflect-list and team adapters use the same call.
        tvTime.setText(BasisTimesUtils.getStringTime(itemsBean.getCreationTime()));
    }
}
