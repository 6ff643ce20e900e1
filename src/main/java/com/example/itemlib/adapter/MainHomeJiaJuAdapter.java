/*
 * Binds one goods item into each list row, showing its name, its price with 元 appended and a
 * picture loaded from the item's picture URL. The base adapter takes the row layout from
 * getLVItemViewLayoutID and calls bindView for each position with a holder that supplies the row's
 * views.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class MainHomeJiaJuAdapter extends BaseCommAdapter<GoodsItemBean> {
    public MainHomeJiaJuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_mainshishangjiajuadapter;
    }

    @Override
    public void bindView(int position, GoodsItemBean goodsItemBean, ViewHolder holder) {
        TextView tvNname = holder.getView(R.id.item_jiaju_name);
        TextView tvjiage = holder.getView(R.id.item_jiaju_jiage);
        TextView tvOkdjiage = holder.getView(R.id.item_jiaju_oldjiage);
        ImageView imageView = holder.getView(R.id.item_jiaju_img);
        String name = goodsItemBean.getName();


        // AsynImageUtil.display takes the picture URL and the target ImageView, and is called
        // again on every bind of the row.
        AsynImageUtil.display(goodsItemBean.getPicture(),imageView);
        tvNname.setText(name);
        // The price's string form is followed directly by 元, with no space and no number
        // formatting.
        tvjiage.setText(goodsItemBean.getPrice() +"元" );
    }
}
