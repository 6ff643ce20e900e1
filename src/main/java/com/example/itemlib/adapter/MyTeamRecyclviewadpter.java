/*
 * Lists team members with avatar, name and registration time, using CommonAdapter with the
 * item_myteam layout. The one-argument constructor starts from an empty ArrayList. convert fills
 * each row from the TeamBean item at that position.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.TeamBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

public class MyTeamRecyclviewadpter extends CommonAdapter<TeamBean.ItemsBean>{

    public MyTeamRecyclviewadpter(Context context) {
        this(context, new ArrayList<TeamBean.ItemsBean>());
    }

    public MyTeamRecyclviewadpter(Context context, ArrayList<TeamBean.ItemsBean> datas) {
        super(context, R.layout.item_myteam, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, TeamBean.ItemsBean itemsBean, int position) {

        ImageView iv_headimg = viewHolder.getView(R.id.iv_myteam_headimg);
        TextView tvPhone = viewHolder.getView(R.id.tv_myteam_phone);
        TextView tvTime = viewHolder.getView(R.id.tv_myteam_time);

        AsynImageUtil.display(itemsBean.getAvatar(),iv_headimg);
        // The view reached through tv_myteam_phone shows the member's name from getName.
        tvPhone.setText(itemsBean.getName());
        // The prefix "注册时间：" (registration time) precedes the text BasisTimesUtils.getStringTime
        // makes from the creation time.
        tvTime.setText("注册时间："+BasisTimesUtils.getStringTime(itemsBean.getCreationTime()));
    }
}
