/*
 * Fills each menu navigation row with a button label and an icon, picking the image loader per
 * item. GIF icons go through AsynImageUtil.displayGif, and all other icons go through Glide using
 * the adapter's context. The base adapter inflates item_muneadapter and calls bindView for each
 * position.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.itemlib.R;
import com.example.itemlib.bean.MainHomeDataBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

public class MenuAdapter extends BaseCommAdapter<MainHomeDataBean.MenuNavigationBean>{
    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_muneadapter;
    }

    @Override
    public void bindView(int position, MainHomeDataBean.MenuNavigationBean menuBean, ViewHolder holder) {
        TextView tvNname = holder.getView(R.id.item_mune_name);
        ImageView mune_image = holder.getView(R.id.item_mune_image);
        tvNname.setText(menuBean.getButtonName());
        String url = menuBean.getImageUrl();
        // Only an isGIF value of exactly 1 takes the GIF path; 0 or any other value loads the URL
        // through Glide.
        if (menuBean.getIsGIF()==1){
            AsynImageUtil.displayGif(url,mune_image);
        }else {
            Glide.with(mContext).load(url).into(mune_image);
        }
    }
}
