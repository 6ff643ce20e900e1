/*
 * Binds goods video entries into list rows: the item's name, picture, price with its integer part
 * set apart for enlarging, and the play count. Two optional listeners, assigned through the
 * setters, receive clicks: the play area notifies the video listener and the goods button notifies
 * the goods listener. Both callbacks get the position and bean captured when the row was bound.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.HaoHuoShiPingBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class HaoHuoShiPingListAdater extends BaseCommAdapter<HaoHuoShiPingBean> {
    /**
     * Receives clicks on the play area; while it is null, play clicks do nothing at all, not even
     * the play-count update.
     */
    ItemOnClickListener<HaoHuoShiPingBean> mVideoOnClickListener;
    /**
     * Receives clicks on the goods button; while it is null those clicks are ignored.
     */
    ItemOnClickListener<HaoHuoShiPingBean> mGoodsOnClickListener;


    public HaoHuoShiPingListAdater(Context context) {
        super(context);
    }


    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_hhsp;
    }

    @Override
    public void bindView(final int position, final HaoHuoShiPingBean data, ViewHolder holder) {
        TextView titleView = holder.getView(R.id.tv_hhsp_title);
        RelativeLayout rlPlay = holder.getView(R.id.rl_hhsp_play);
        ImageView imageView = holder.getView(R.id.iv_hhsp_image);
        TextView iv_hhsp_good_price = holder.getView(R.id.iv_hhsp_good_price);
        final TextView iv_hhsp_good_yuedu = holder.getView(R.id.iv_hhsp_good_yuedu);
        TextView tv_hhsp_good = holder.getView(R.id.tv_hhsp_good);
        HaoHuoShiPingBean.ItemBean item = data.getItem();
        titleView.setText(item.getName());
        AsynImageUtil.display(item.getPicture(), imageView);
        String jiage = "" + (item.getPrice());
        // The price string is split at its first dot, e.g. 19.9 gives "￥", "19", then ".9", with
        // setProportion(1.5f) chained between the parts; the string must contain a dot.
        RxTextUtil.getBuilder(holder.getConvertView().getContext(), "￥").append(jiage.substring(0, jiage.indexOf(".", 0))).setProportion(1.5f).append(jiage.substring(jiage.indexOf(".", 0), jiage.length())).into(iv_hhsp_good_price);
        iv_hhsp_good_yuedu.setText(data.getPlaySum() + "次播放");
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoOnClickListener != null) {
                    // The count is raised on the bean itself and shown at once, e.g. 41 becomes
                    // "42次播放", before the listener runs; the bean keeps the new value if the row
                    // is bound again.
                    data.setPlaySum(data.getPlaySum() + 1);
                    iv_hhsp_good_yuedu.setText(data.getPlaySum() + "次播放");
                    mVideoOnClickListener.onItemClick(position, data);
                }
            }
        });

        tv_hhsp_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsOnClickListener != null) {
                    mGoodsOnClickListener.onItemClick(position, data);
                }
            }
        });

    }

    public ItemOnClickListener<HaoHuoShiPingBean> getmVideoOnClickListener() {
        return mVideoOnClickListener;
    }

    /**
     * Takes effect from the next click, because bound rows read the field only when clicked.
     */
    public void setmVideoOnClickListener(ItemOnClickListener<HaoHuoShiPingBean> mVideoOnClickListener) {
        this.mVideoOnClickListener = mVideoOnClickListener;
    }

    public ItemOnClickListener<HaoHuoShiPingBean> getmGoodsOnClickListener() {
        return mGoodsOnClickListener;
    }

    public void setmGoodsOnClickListener(ItemOnClickListener<HaoHuoShiPingBean> mGoodsOnClickListener) {
        this.mGoodsOnClickListener = mGoodsOnClickListener;
    }


}
