/*
 * Fills each list row with one image, loading the URL string stored at that position
 * asynchronously through AsynImageUtil into the row's RoundedImageView. The data items are plain
 * strings, so the row shows nothing but the picture.
 */
package com.example.itemlib.adapter;

import android.content.Context;

import com.example.itemlib.R;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageListAdater extends BaseCommAdapter<String> {

    public ImageListAdater(Context context) {
        super(context);
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_image;
    }

    @Override
    public void bindView(int position, String imageURl, ViewHolder holder) {

        RoundedImageView iv_image = holder.getView(R.id.iv_image);
        AsynImageUtil.display(imageURl, iv_image);
    }

}
