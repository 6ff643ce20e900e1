/*
 * Shows one tag string per item in a nested RecyclerView. The caller supplies the item layout,
 * which must contain tv_item_table_context for convert to fill.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.List;

public class LabeltemAdapter extends CommonAdapter<String> {
    public LabeltemAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView textView = holder.getView(R.id.tv_item_table_context);
        textView.setText(s);
    }

}
