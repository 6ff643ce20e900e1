/*
 * Binds each open group-buy order on a goods detail page into a list row: the leader's avatar and
 * name, how many more people are needed, and the time left until the order's end time.
 * BaseCommAdapter inflates the layout returned by getLVItemViewLayoutID and calls bindView once
 * per position. The countdown is computed once per bind from the device clock, so it only changes
 * when the row is bound again.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

import java.util.Date;

public class GoodsDetailsGroupShopListAdapter extends BaseCommAdapter<GoodsBean.GroupOrdersBean> {


    public GoodsDetailsGroupShopListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_goodsdetails_groupshoplist;
    }

    @Override
    public void bindView(int position, GoodsBean.GroupOrdersBean groupOrdersBean, ViewHolder holder) {
        ImageView item_goodsdetails_headimg = holder.getView(R.id.iv_goodsdetails_headimg);
        TextView iv_goodsdetails_name = holder.getView(R.id.tv_goodsdetails_name);
        TextView iv_goodsdetails_renshu = holder.getView(R.id.tv_goodsdetails_renshu);
        TextView iv_goodsdetails_time = holder.getView(R.id.iv_goodsdetails_time);

        AsynImageUtil.display(groupOrdersBean.getAvatar(), item_goodsdetails_headimg);
        iv_goodsdetails_name.setText(groupOrdersBean.getNameX());
        // Missing people are total minus joined, e.g. total 3 and joined 1 gives "还差2人拼成".
        iv_goodsdetails_renshu.setText("还差" + (groupOrdersBean.getTotalCount() - groupOrdersBean.getPartinCount()) + "人拼成");
        long currentTime = new Date().getTime();
        // Treats getEndTime as epoch milliseconds, the unit Date.getTime returns; once the end has
        // passed the difference is negative and is clamped to zero below.
        long intervalTime = groupOrdersBean.getEndTime() - currentTime;

        if (intervalTime <= 0) intervalTime = 0;
        String time = BasisTimesUtils.longTimeToDay(intervalTime);
        // When the formatted text is empty the time view is not written, so it keeps whatever text
        // it had before.
        if (!Tools.isEmpty(time))
            iv_goodsdetails_time.setText("剩余 " + time);

    }


}
