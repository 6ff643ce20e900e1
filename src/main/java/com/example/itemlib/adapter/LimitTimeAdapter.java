/*
 * Binds limited-time sale goods into list rows: tag labels, picture, name, the sale price with its
 * integer part set apart for enlarging, the struck-through regular price, a positive-review
 * percentage and a countdown. The countdown text is computed once per bind from the device clock.
 * It counts down to the sale start before the sale begins and to the sale end afterwards.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LimitTimeAdapter extends BaseCommAdapter<GoodsItemBean> {
    /**
     * Scratch value for the countdown label; it is reset at the start of every bind, so it carries
     * nothing from one row to the next.
     */
    private String mlimitNotice = "";

    public LimitTimeAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.limit_time_item_layout;
    }


    @Override
    public void bindView(int position, GoodsItemBean goodsItemBean, ViewHolder holder) {
        RecyclerView item_rcrl_table = holder.getView(R.id.item_rcrl_table);

        String tags = goodsItemBean.getTags();
        if (!TextUtils.isEmpty(tags)) {
            // A single space separates tags, so consecutive spaces yield empty labels.
            List<String> list = Arrays.asList(tags.split(" "));
            item_rcrl_table.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));//这里用线性显示 类似于listview
            LabeltemAdapter labeltemAdapter = new LabeltemAdapter(mContext, R.layout.item_item_table, list);
            item_rcrl_table.setAdapter(labeltemAdapter);

        } else {
            // Removes labels left over from a recycled row whose new item has no tags.
            item_rcrl_table.setAdapter(null);
        }

        ImageView item_maingoods_left = holder.getView(R.id.item_maingoods_left);
        TextView item_maingoods_title = holder.getView(R.id.item_maingoods_title);
        TextView item_maingoods_price = holder.getView(R.id.item_maingoods_price);
        TextView original_price_tv = holder.getView(R.id.original_price_tv);
        TextView item_maingoods_pinglu = holder.getView(R.id.item_maingoods_pinglu);
        TextView count_down_tv = holder.getView(R.id.count_down_tv);

        AsynImageUtil.display(goodsItemBean.getPicture(), item_maingoods_left);
        item_maingoods_title.setText(goodsItemBean.getName());

        String jiage = "" + (goodsItemBean.getLimitPrice());
        // The limit price is split at its first dot, e.g. 29.9 appends "29", then
        // setProportion(1.6f) is chained, then ".9" after the "抢购价：￥" label; the string must
        // contain a dot.
        RxTextUtil.getBuilder(holder.getConvertView().getContext(), "抢购价：￥").append(jiage.substring(0, jiage.indexOf(".", 0))).setProportion(1.6f).append(jiage.substring(jiage.indexOf(".", 0), jiage.length())).into(item_maingoods_price);

        original_price_tv.setText("￥" + goodsItemBean.getPrice());
        original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // e.g. a star value of 4.8 gives 96 and "96%好评".
        item_maingoods_pinglu.setText((int) (goodsItemBean.getStar() * 20.0) + "%好评");

        long startTime = goodsItemBean.getLimitBeginTime();
        long currentTime = new Date().getTime();
        // Resetting here is needed because the field outlives this call; without it a row could
        // keep the start label of the previously bound item.
        mlimitNotice = "距结束还剩：";
        // Before the sale starts the label reads "距开始还剩：" and the countdown measures to the start.
        if (startTime > currentTime) {
            mlimitNotice = "距开始还剩：";
        }
        // With the start still ahead the target is the start time; once the start has passed, the
        // target is getLimitEndTime. Both are compared with Date.getTime, so they are treated as
        // epoch milliseconds.
        long endTime = startTime > currentTime ? startTime : goodsItemBean.getLimitEndTime();
        long intervalTime = endTime - currentTime;
        // After the end time the interval is clamped to zero instead of going negative.
        if (intervalTime < 0) intervalTime = 0;
        String time = BasisTimesUtils.longTimeToDay(intervalTime);
        count_down_tv.setText(mlimitNotice + time);
    }

}
