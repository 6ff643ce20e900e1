/*
 * convert binds each StoresBean row: the picture is loaded through AsynImageUtil, and the name and
 * address are set as text. Taps go to the listener set with setmItemOnClickListener. That field is
 * read only when a tap happens, so the listener can be set before or after the rows are shown.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.AllDianpuBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.View.recycleView.CommonAdapter;
import com.example.mylib.View.recycleView.base.ViewHolder;

import java.util.ArrayList;

/**
 * The store list: picture, name and address; a tap hands the store to the listener.
 */
public class AllDianPuRecyclviewadpter extends CommonAdapter<AllDianpuBean.StoresBean> {

    /**
     * Null until it is set, and taps are ignored while it stays null.
     */
    private ItemOnClickListener<AllDianpuBean.StoresBean> mItemOnClickListener;

    public AllDianPuRecyclviewadpter(Context context) {
        super(context, R.layout.item_alldianpu, new ArrayList<AllDianpuBean.StoresBean>());
    }

    public void setmItemOnClickListener(ItemOnClickListener<AllDianpuBean.StoresBean> itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final AllDianpuBean.StoresBean store, final int position) {
        ImageView ivImg = viewHolder.getView(R.id.iv_alldianpu_img);
        TextView tvName = viewHolder.getView(R.id.tv_alldianpu_name);
        TextView tvAddress = viewHolder.getView(R.id.tv_alldianpu_address);
        AsynImageUtil.display(store.getPicture(), ivImg);
        tvName.setText(store.getName());
        tvAddress.setText(store.getStoreAddress());
        // The handler is bound to the whole row and a fresh one is attached on every bind, so a
        // recycled row reports its current position and store rather than those of an earlier
        // item.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(position, store);
                }
            }
        });
    }
}
