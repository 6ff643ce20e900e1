/*
 * Binds group-buy goods into list rows: picture, name, the group price with its integer part set
 * apart for enlarging, and the regular price struck through. The mType value given at construction
 * only changes the buy button label: type 1 shows "立即拼团", and any other value leaves the layout's
 * own text.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class GroupShopAdapter extends BaseCommAdapter<GoodsItemBean> {
    /**
     * Set once by the two-argument constructor; the one-argument constructor leaves it at 0.
     */
    int mType = 0;

    public GroupShopAdapter(Context context) {
        super(context);
    }

    public GroupShopAdapter(Context context, int type) {
        super(context);
        mType = type;
    }


    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_groupshopapter;
    }


    @Override
    public void bindView(int position, GoodsItemBean goodsItemBean, ViewHolder holder) {
        ImageView item_goods_goodsimg = holder.getView(R.id.item_goods_goodsimg);
        TextView item_goods_goodstitle = holder.getView(R.id.item_goods_goodstitle);
        TextView item_goods_goodsprice = holder.getView(R.id.item_goods_goodsprice);
        TextView original_price_tv = holder.getView(R.id.original_price_tv);

        AsynImageUtil.display(goodsItemBean.getPicture(), item_goods_goodsimg);
        item_goods_goodstitle.setText(goodsItemBean.getName());

        String jiage = "" + (goodsItemBean.getGroupPrice());
        // The group price is split at its first dot, e.g. 9.9 appends "9", then
        // setProportion(1.6f) is chained, then ".9", all after the "团购价：￥" label; the string must
        // contain a dot.
        RxTextUtil.getBuilder(holder.getConvertView().getContext(), "团购价：￥").append(jiage.substring(0, jiage.indexOf(".", 0))).setProportion(1.6f).append(jiage.substring(jiage.indexOf(".", 0), jiage.length())).into(item_goods_goodsprice);

        original_price_tv.setText(goodsItemBean.getPrice() + "");
        original_price_tv.setText("￥" + goodsItemBean.getPrice());
        // OR-ing in the strike-through flag keeps the paint's other flags, and binding the same
        // row again leaves the flag set.
        original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView item_goods_buy = holder.getView(R.id.item_goods_buy);


        if (mType == 1) {
            item_goods_buy.setText("立即拼团");
        }
    }
}
