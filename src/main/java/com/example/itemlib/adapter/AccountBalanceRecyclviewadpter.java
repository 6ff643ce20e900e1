/*
 * Each row is filled by convert from one UserWalletBean.ItemsBean, and the exchange time is turned
 * into text by BasisTimesUtils.getStringTime before it is shown.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.UserWalletBean;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

/**
 * Wallet changes: the reason, the time and the amount of each.
 */
public class AccountBalanceRecyclviewadpter extends CommonAdapter<UserWalletBean.ItemsBean> {

    public AccountBalanceRecyclviewadpter(Context context) {
        // The adapter starts from an empty list of its own, so no rows show until the base
        // adapter's data is filled.
        super(context, R.layout.item_accountbalance, new ArrayList<UserWalletBean.ItemsBean>());
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserWalletBean.ItemsBean itemsBean, int position) {
        TextView tvTitle = viewHolder.getView(R.id.tv_accountbalance_title);
        TextView tvTime = viewHolder.getView(R.id.tv_accountbalance_time);
        TextView tvNumber = viewHolder.getView(R.id.tv_accountbalance_number);
        tvTitle.setText(itemsBean.getWalletExchangeReason());
        tvTime.setText(BasisTimesUtils.getStringTime(itemsBean.getWalletExchangeTime()));
        // The amount is shown exactly as the bean holds it, with no formatting or sign added here.
        tvNumber.setText(itemsBean.getWalletExchangeAmount());
    }
}
