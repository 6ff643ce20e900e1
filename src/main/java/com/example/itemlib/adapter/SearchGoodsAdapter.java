/*
 * Binds one search result row: product image, name, a yuan price with its whole part enlarged, and
 * one label per whitespace-separated tag in a FlowLayout. Each bind rebuilds the labels from the
 * bean's tags string, so a row shows only its own item's tags.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.nex3z.flowlayout.FlowLayout;

/**
 * 类说明：搜索商品适配器
 */
public class SearchGoodsAdapter extends BaseCommAdapter<GoodsItemBean> {


    public SearchGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_searchgoodsdapter;
    }

    @Override
    public void bindView(final int position, final GoodsItemBean data, ViewHolder holder) {
        ImageView mIvImg=holder.getView(R.id.item_iv_searchgoods_img);
        TextView mTvName=holder.getView(R.id.item_tv_searchgoods_name);
        TextView mTvPrice=holder.getView(R.id.item_tv_searchgoods_price);
        FlowLayout mflowLayout=(FlowLayout)holder.getView(R.id.flow_layout);
        // Recycled rows still hold the previous item's labels, so they are cleared first; without
        // this, labels would pile up each time a view is reused.
        mflowLayout.removeAllViews();
        if (!TextUtils.isEmpty(data.getTags())){//标签按空白拆分
            String aa=data.getTags();
            // Splitting on runs of whitespace turns "new  hot" into two labels, "new" and "hot",
            // however many spaces lie between them.
            String[] bb=aa.split("\\s+");
            for (String text : bb) {
                // Each label is inflated from label_layout with no parent and then added to the
                // flow layout, which lays the labels out.
                View view = View.inflate(holder.getConvertView().getContext(), R.layout.label_layout,null);
                TextView layoutText=(TextView) view.findViewById(R.id.label_name);
                layoutText.setText(text);
                mflowLayout.addView(view);
            }
        }
        AsynImageUtil.display(data.getPicture(),mIvImg);
        mTvName.setText(data.getName());//商品名
        // The same dot split as the order adapter, with a 1.3 proportion: a text of "99.0" shows
        // ￥, then "99" enlarged, then ".0".
        String s1=data.getPrice()+"";
        RxTextUtil.getBuilder(holder.getConvertView().getContext(),"￥")
                .append(s1.substring(0,s1.indexOf(".",0))).setProportion(1.3f)
                .append(s1.substring(s1.indexOf(".",0),s1.length()))
                .into(mTvPrice);
    }
}
