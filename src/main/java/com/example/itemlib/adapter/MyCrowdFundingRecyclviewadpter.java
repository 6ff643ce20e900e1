/*
 * Adapter over ShouCangItemBean rows that inflates item_myteam, the same layout
 * MyTeamRecyclviewadpter uses, through CommonAdapter. The one-argument constructor passes an empty
 * ArrayList to the two-argument one, which supplies that layout.
 */
package com.example.itemlib.adapter;

import android.content.Context;

import com.example.itemlib.R;
import com.example.itemlib.bean.ShouCangItemBean;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

public class MyCrowdFundingRecyclviewadpter extends CommonAdapter<ShouCangItemBean>{

    public MyCrowdFundingRecyclviewadpter(Context context) {
        this(context, new ArrayList<ShouCangItemBean>());
    }

    public MyCrowdFundingRecyclviewadpter(Context context, ArrayList<ShouCangItemBean> datas) {
        super(context, R.layout.item_myteam, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShouCangItemBean itemsBean, int position) {
    }
}
