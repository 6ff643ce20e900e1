package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.example.itemlib.R;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

/**
 * The address suggestions of a map search: the place, then its city and district.
 */
public class AdderssResultDialogAdater extends BaseCommAdapter<SuggestionResult.SuggestionInfo> {

    public AdderssResultDialogAdater(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_adderss_result;
    }

    @Override
    public void bindView(int position, SuggestionResult.SuggestionInfo item, ViewHolder holder) {
        TextView tvKey = holder.getView(R.id.tv_adderss_result_key);
        TextView tvArea = holder.getView(R.id.tv_adderss_result_area);
        tvKey.setText(item.getKey());
        tvArea.setText(item.getCity() + " " + item.getDistrict());
    }
}
