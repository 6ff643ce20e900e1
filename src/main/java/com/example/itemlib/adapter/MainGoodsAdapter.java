/*
 * Binds goods into the main list rows: picture, name, plain price, total sales and a horizontal
 * strip of tag labels. Unlike the sale adapters it shows no countdown or rating. The tag strip is
 * rebuilt from the space-separated tags string on every bind.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class MainGoodsAdapter extends BaseCommAdapter<GoodsItemBean> {

    public MainGoodsAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_maingoodsadapter;
    }


    @Override
    public void bindView(int position, GoodsItemBean goodsItemBean, ViewHolder holder) {

        ImageView item_maingoods_left = holder.getView(R.id.item_maingoods_left);
        TextView item_maingoods_title = holder.getView(R.id.item_maingoods_title);
        TextView item_maingoods_price = holder.getView(R.id.item_maingoods_price);
        TextView item_maingoods_xiaoliang = holder.getView(R.id.item_maingoods_xiaoliang);
        RecyclerView item_rcrl_table = holder.getView(R.id.item_rcrl_table);

        AsynImageUtil.display(goodsItemBean.getPicture(),item_maingoods_left);
        item_maingoods_title.setText(goodsItemBean.getName());
        // Appending "" turns the price into a String for setText, e.g. 12.5 shows "12.5" without a
        // currency sign.
        item_maingoods_price.setText(goodsItemBean.getPrice()+"");
        // e.g. 128 sold shows "已售：128".
        item_maingoods_xiaoliang.setText("已售："+goodsItemBean.getTotalSale());

        String tags = goodsItemBean.getTags();
        if (!TextUtils.isEmpty(tags)) {
            List<String> list = Arrays.asList(tags.split(" "));
            // The layout manager is replaced on each bind that has tags, laying the labels out
            // left to right.
            item_rcrl_table.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));//这里用线性显示 类似于listview
            LabeltemAdapter labeltemAdapter = new LabeltemAdapter(mContext, R.layout.item_item_table, list);
            item_rcrl_table.setAdapter(labeltemAdapter);
        } else {
            // Clearing the adapter removes a recycled row's old labels when this item has no tags.
            item_rcrl_table.setAdapter(null);
        }


    }

}
