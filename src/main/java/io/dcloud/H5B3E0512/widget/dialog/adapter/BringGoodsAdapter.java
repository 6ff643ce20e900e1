/*
 * Shows a list of goods in a RecyclerView, one row layout per item. Each row shows a
 * rounded-corner image loaded with Glide, the name, a price with a currency icon drawn left of the
 * text, a 1-based rank number and a fixed button label. The adapter keeps the caller's list
 * reference rather than a copy, so row count and binding read whatever the list holds when the
 * RecyclerView asks. Button clicks go to an optional listener set through
 * setBringGoodsAdapterInterfaceInterface, and nothing happens if none is set.
 */
package io.dcloud.H5B3E0512.widget.dialog.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.util.ArrayList;

public class BringGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "RecyclerStaggeredAdapter";
    /**
     * Shared with whoever built the adapter; it must not be null, since getItemCount calls size()
     * on it.
     */
    public ArrayList<GoodsVo> mGoodsArray;
    private Context mContext;
    private BringGoodsAdapterInterface bringGoodsAdapterInterfaceInterface;

    public BringGoodsAdapter(Context c, ArrayList<GoodsVo> goodsArray) {
        mContext = c;
        mGoodsArray = goodsArray;
    }

    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses view type 0, so onCreateViewHolder can ignore viewType and the cast to
        // ItemHolder in onBindViewHolder always holds.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bring_goods_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder parentHolder, final int position) {
        final ItemHolder holder = (ItemHolder) parentHolder;
        GoodsVo goodsVo = mGoodsArray.get(position);
        String picUrl = goodsVo.getPicture();
        String title = goodsVo.getName();
        // The same 8dp radius, converted to pixels, is used for all four corners of the image.
        int dp8 = Tools.dip2px(mContext, 8);
        RequestOptions requestOptions = new RequestOptions().transform(
                new RoundedCornersTransform(dp8, dp8, dp8, dp8));
        // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any earlier
        // request on a recycled view, so an old image does not land on a new row.
        Glide.with(holder.iv_pic).load(picUrl).apply(requestOptions).into( holder.iv_pic);
        holder.tv_title.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        goodsVo.getTags();
        Drawable drawable = mContext.getDrawable(R.mipmap.rmb);
        int drawableWidth = Tools.dip2px(mContext, 9);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here: a
        // square drawableWidth wide, shifted 6 pixels down to line up with the text.
        drawable.setBounds(0, 6, drawableWidth, drawableWidth + 6);
        holder.goods_price.setCompoundDrawables(drawable, null, null, null);
        // getPrice() must return non-null, as toString() is called on it directly.
        holder.goods_price.setText(goodsVo.getPrice().toString());
        // The rank is 1-based, so the row at position 0 shows "1".
        holder.goods_sort.setText("" + (position + 1));
        holder.goods_sort.setVisibility(View.VISIBLE);
        holder.btn_option.setText("点击购买");
        // Each bind sets a new listener that captures this row's position, replacing the one from
        // the view's previous use.
        holder.btn_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bringGoodsAdapterInterfaceInterface != null) {
                    bringGoodsAdapterInterfaceInterface.clickTabOne(position);
                }
            }
        });



    }

    public BringGoodsAdapterInterface getBringGoodsAdapterInterfaceInterface() {
        return bringGoodsAdapterInterfaceInterface;
    }

    public void setBringGoodsAdapterInterfaceInterface(BringGoodsAdapterInterface bringGoodsAdapterInterfaceInterface) {
        this.bringGoodsAdapterInterfaceInterface = bringGoodsAdapterInterfaceInterface;
    }

    //define interface
    public interface BringGoodsAdapterInterface {
        void clickTabOne(int position);

    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Looks up the row's child views once, when the view is inflated, so binding only sets their
     * content.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout ll_item;
        public ImageView iv_pic;
        public TextView tv_title;
        public TextView goods_price;
        public TextView btn_option;
        public TextView goods_sort;

        public ItemHolder(final View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.goods_store_item);
            iv_pic =  itemView.findViewById(R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.goods_title);
            goods_price = itemView.findViewById(R.id.goods_price);
            btn_option = itemView.findViewById(R.id.btn_option);
            goods_sort = itemView.findViewById(R.id.goods_sort);
        }
    }
}
