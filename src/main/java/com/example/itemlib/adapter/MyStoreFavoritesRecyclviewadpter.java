/*
 * Shows followed stores with picture, name, star rating and follower count, and routes clicks by
 * row position to a ShouCangOnIteamClick. The picture and the title area both call goBuy, and the
 * cancel-follow view calls cannalShouCang. The listener is called directly inside each click
 * handler, so it has to be set through setShouCangOnIteamClick before rows can be clicked.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GetStoreVo;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.List;

public class MyStoreFavoritesRecyclviewadpter extends CommonAdapter<GetStoreVo> {

    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    ShouCangOnIteamClick mShouCangOnIteamClick;

    public ShouCangOnIteamClick getmShouCangOnIteamClick() {
        return mShouCangOnIteamClick;
    }

    public void setShouCangOnIteamClick(ShouCangOnIteamClick mShouCangOnIteamClick) {
        this.mShouCangOnIteamClick = mShouCangOnIteamClick;
    }

    public MyStoreFavoritesRecyclviewadpter(Context context, List<GetStoreVo> datas) {
        super(context, R.layout.item_my_followed_stores, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GetStoreVo itemsBean, final int position) {

        ImageView iv = viewHolder.getView(R.id.item_iv_shoucang_img);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouCangOnIteamClick.goBuy(position);
            }
        });

        LinearLayout ll_item_title = viewHolder.getView(R.id.ll_item_title);
        ll_item_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouCangOnIteamClick.goBuy(position);
            }
        });
        RatingBar rb_store_star = viewHolder.getView(R.id.rb_store_star);
        TextView favoritesNumTv = viewHolder.getView(R.id.favorites);
        // The follower count is followed directly by "人关注" (people following).
        favoritesNumTv.setText(itemsBean.getFollowNum() + "人关注");
        // When the star value has a fraction, intValue drops it, so 4.7 gives a rating of 4.
        rb_store_star.setRating(itemsBean.getStoreStar().intValue());
        TextView tvTitle = viewHolder.getView(R.id.tv_store_name);
        TextView tvPro = viewHolder.getView(R.id.tv_follow_cancel);
        // This ImageView also carries the goBuy listener set above.
        AsynImageUtil.display(itemsBean.getPicture(), iv);
        tvTitle.setText(itemsBean.getStoreName());
        tvPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShouCangOnIteamClick.cannalShouCang(position);
            }
        });

    }


    /**
     * Both methods receive the bound position of the clicked row.
     */
    public interface ShouCangOnIteamClick {
        void cannalShouCang(int position);

        void goBuy(int position);
    }
}
