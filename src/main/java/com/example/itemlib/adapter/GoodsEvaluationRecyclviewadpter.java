/*
 * Binds product reviews into a RecyclerView through CommonAdapter, which inflates
 * item_jiazheng_pinglun and calls convert for each review. Each row shows the reviewer's avatar, a
 * display name that is partly masked when it has 11 characters, the formatted creation time, the
 * comment text and the star rating.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsEvaluationBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GoodsEvaluationRecyclviewadpter extends CommonAdapter<GoodsEvaluationBean> {

    public GoodsEvaluationRecyclviewadpter(Context context, ArrayList<GoodsEvaluationBean> mData) {
        super(context, R.layout.item_jiazheng_pinglun, mData);
    }

    public GoodsEvaluationRecyclviewadpter(Context context) {
        // The no-data constructor starts from an empty list, so the adapter can be attached before
        // any reviews arrive.
        this(context, new ArrayList<GoodsEvaluationBean>());
    }

    @Override
    protected void convert(ViewHolder holder, GoodsEvaluationBean goodsEvaluationBean, int position) {
        CircleImageView item_iv_pinglun_headimg = holder.getView(R.id.item_iv_pinglun_headimg);
        TextView item_pinglun_name = holder.getView(R.id.item_pinglun_name);
        TextView item_pinglun_time = holder.getView(R.id.item_pinglun_time);
        TextView item_rb_pinglun_message = holder.getView(R.id.item_rb_pinglun_message);
        RatingBar item_rb_pinglun_pingfen = holder.getView(R.id.item_rb_pinglun_pingfen);

        AsynImageUtil.display(goodsEvaluationBean.getAvatar(), item_iv_pinglun_headimg);
        String name = goodsEvaluationBean.getName();
        // mask the middle digits of an 11-digit phone number
        if (name.length() == 11) {
            // Keeps the first three and the last four characters, e.g. "12345678901" becomes
            // "123****8901"; names of any other length are shown unchanged.
            name = name.substring(0, 3) + "****" + name.substring(7, 11);
        }
        item_pinglun_name.setText(name);
        // The creation time is boxed to a Long and formatted by BasisTimesUtils.getStringTime
        // before display.
        item_pinglun_time.setText(BasisTimesUtils.getStringTime(Long.valueOf(goodsEvaluationBean.getCreationTime())));
        String comment = goodsEvaluationBean.getComment();
        // An empty comment clears the message view's text.
        if (!Tools.isEmpty(comment))
            item_rb_pinglun_message.setText(comment);
        else
            item_rb_pinglun_message.setText("");
        // getStar goes straight to the RatingBar, so the bar's own star count and step decide how
        // the value is drawn.
        item_rb_pinglun_pingfen.setRating(goodsEvaluationBean.getStar());
    }
}
