/*
 * Binds logistics tracking entries into list rows, one per ListBean, showing the entry's time
 * after a "时间：" prefix and its status text below it. Entries appear in the order the adapter's
 * data holds them; no sorting happens here.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.LogisticsResult;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class LogisticsAdater extends BaseCommAdapter<LogisticsResult.ResultBean.ListBean> {

    public LogisticsAdater(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_logistics;
    }

    @Override
    public void bindView(int position, LogisticsResult.ResultBean.ListBean listBean, ViewHolder holder) {
        TextView item_logistics_time = holder.getView(R.id.item_logistics_time);
        TextView item_logistics_context = holder.getView(R.id.item_logistics_context);
        item_logistics_time.setText("时间：" + listBean.getTime());
        item_logistics_context.setText(listBean.getStatus());
    }
}
