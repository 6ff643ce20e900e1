/*
 * Shows bank cards as checkable rows, each labelled with the bank name followed by the card number
 * in parentheses. The check mark is copied from each bean's checked flag, so selection state is
 * kept in the items rather than in the views.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.BanksCardBean;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class MyBankListAdapter extends BaseCommAdapter<BanksCardBean.ItemsBean>{
    public MyBankListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_mybanklist;
    }

    @Override
    public void bindView(int position, BanksCardBean.ItemsBean itemsBean, ViewHolder holder) {
        CheckBox cb = holder.getView(R.id.item_cb_mybanklist_status);
        TextView tvBanklist = holder.getView(R.id.item_cb_mybanklist_name);
        String cardNumber = itemsBean.getCardNumber();
        // A bank name "Bank" and number "1234" give "Bank(1234)"; the number appears exactly as
        // the bean returns it.
        tvBanklist.setText(itemsBean.getBankName() + "(" + cardNumber + ")");
        // Set on every bind, so a reused CheckBox never keeps the previous item's state.
        cb.setChecked(itemsBean.isChecked());
    }
}
