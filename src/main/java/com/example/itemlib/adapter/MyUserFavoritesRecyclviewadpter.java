/*
 * Shows favourited goods with picture, name and price, and sends clicks to a ShouCangOnIteamClick.
 * The picture and the title block call goBuy with the row position, and the recommended-list view
 * calls recommendedList with the item and store ids. CommonAdapter inflates
 * item_my_product_collection for each row and calls convert with each bean. The listener is
 * supplied separately through setShouCangOnIteamClick.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.UserFavoritesDataBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

public class MyUserFavoritesRecyclviewadpter extends CommonAdapter<UserFavoritesDataBean.ItemsBean> {

    /**
     * Read when a click happens, not when the row is bound, so it has to be set before the first
     * click.
     */
    ShouCangOnIteamClick mShouCangOnIteamClick;

    public ShouCangOnIteamClick getmShouCangOnIteamClick() {
        return mShouCangOnIteamClick;
    }

    public void setShouCangOnIteamClick(ShouCangOnIteamClick mShouCangOnIteamClick) {
        this.mShouCangOnIteamClick = mShouCangOnIteamClick;
    }

    public MyUserFavoritesRecyclviewadpter(Context context, ArrayList<UserFavoritesDataBean.ItemsBean> datas) {
        super(context, R.layout.item_my_product_collection, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserFavoritesDataBean.ItemsBean itemsBean, final int position) {

        ImageView iv = viewHolder.getView(R.id.iv_goods_img);
        LinearLayout ll_item_title = viewHolder.getView(R.id.ll_goods_tv);
        TextView tvTitle = viewHolder.getView(R.id.tv_goods_name);
        TextView tvPricePre = viewHolder.getView(R.id.tv_price_pre);
        TextView tvPrice = viewHolder.getView(R.id.tv_goods_details_price);
        TextView tvPro = viewHolder.getView(R.id.tv_all_recommended_item_list);
        AsynImageUtil.display(itemsBean.getPicture(),iv);
        tvTitle.setText(itemsBean.getName());
        // The currency sign and the number sit in separate views. The price is turned into text by
        // string concatenation, with no formatting.
        tvPricePre.setText("￥");
        tvPrice.setText(""+itemsBean.getPrice());
        // The picture and the title block send the same goBuy call with the position captured at
        // bind time.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouCangOnIteamClick.goBuy(position);
            }
        });
        ll_item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouCangOnIteamClick.goBuy(position);
            }
        });
        // The ids are copied into final locals at bind time. The primitive longs are autoboxed to
        // Long when passed to recommendedList.
        final long itemId = itemsBean.getItemId();
        final long storeId = itemsBean.getStoreId();
        tvPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouCangOnIteamClick.recommendedList(itemId, storeId);
            }
        });
    }


    /**
     * goBuy gets the row position, while recommendedList gets the item and store ids of the
     * clicked row.
     */
    public interface ShouCangOnIteamClick {
        public void goBuy(int position);
        public void recommendedList(Long itemId, Long storeId);
    }
}
