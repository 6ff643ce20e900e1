/*
 * Shows a list of GoodsVo items in a RecyclerView as store cards, each with a rounded picture, a
 * name, a row of tag labels and a price with a currency icon. onCreateViewHolder inflates one card
 * layout, and ItemHolder looks up its child views once per holder. onBindViewHolder fills them
 * from the item at that position and routes taps and long presses to the listeners stored through
 * the two setters. The adapter also implements both listener interfaces itself. Its click handler
 * opens the goods details screen with the item as JSON when a user with a nonzero id is stored, or
 * the login screen otherwise; its long-press handler shows a toast.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras.OnItemClickListener;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras.OnItemLongClickListener;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;
import io.dcloud.H5B3E0512.widget.LabelViewGroup;

import java.util.List;

public class GoodsStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerExtras.OnItemClickListener, RecyclerExtras.OnItemLongClickListener {
    private static final String TAG = "GoodsStoreAdapter";
    private Context mContext;
    /**
     * Kept by reference from the constructor, not copied, so the caller and the adapter see the
     * same list.
     */
    public List<GoodsVo> mGoodsArray;

    public GoodsStoreAdapter(Context context, List<GoodsVo> goodsVos) {
        this.mContext = context;
        this.mGoodsArray = goodsVos;
    }

    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are added
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same type, which is why onCreateViewHolder ignores viewType and
        // always inflates the same layout.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.goods_store_item_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        GoodsVo goodsVo = mGoodsArray.get(position);
        String img_url = goodsVo.getPicture();
        String title = goodsVo.getName();
        // 8dp converted to pixels, passed as the same radius for all four corners of the picture.
        int radius = Tools.dip2px(mContext, 8);
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransform(radius, radius, radius, radius));
        Glide.with(itemHolder.iv_pic).load(img_url).apply(requestOptions).into(itemHolder.iv_pic);
        itemHolder.tv_title.setText(title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        String tags = goodsVo.getTags();
        // Holders are recycled, so labels left by the previously bound item must be cleared first;
        // without this, each rebind would add another set of labels.
        itemHolder.labels_view.removeAllViews();
        if (tags != null) {
            // Tags are separated by runs of whitespace, so "new  hot" gives two labels. A leading
            // space gives an empty first label, and null tags give no labels at all.
            String[] split = tags.split("\\s+");
            String[] s = {"特价", "满减", "赠"};
            for (int i = 0; i < split.length; i++) {
                // Each tag gets its own wrapper LinearLayout holding a TextView, and the wrapper
                // is what goes into labels_view.
                final LinearLayout linearLayout = new LinearLayout(mContext);
                final TextView textView = new TextView(mContext);
                String str = split[i];
                textView.setText(str);
                textView.setTextColor(Color.RED);
                textView.setBackground(mContext.getDrawable(R.drawable.bg_label));
                textView.setGravity(Gravity.CENTER);//设置文字居中
                textView.setPadding(10, 0, 10, 0);
                textView.setTextSize(10f);
                //计算每个标签需要的宽度
                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(str.length() * 12, 10);
                linearLayout.setLayoutParams(ll_layoutParams);
                // This listener removes itself after its first run, so it does not pile up on rebinds.
                // The margin values are fixed.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Tools.setViewMargin(linearLayout,
                                0,
                                10,
                                0,
                                0);
                    }
                });
                linearLayout.addView(textView);
                itemHolder.labels_view.addView(linearLayout, layoutParams);
            }
        }

        // The icon shows to the left of the price text.
        Drawable drawable = mContext.getDrawable(R.mipmap.rmb);
        int target_size = Tools.dip2px(mContext, 9);
        //需要设置好Drawable的边界，不然不显示，不设置大小的话显示默认为0
        drawable.setBounds(0, 6, target_size, target_size + 6);
        // setCompoundDrawables draws using the bounds set above rather than the drawable's
        // intrinsic size.
        itemHolder.goods_price.setCompoundDrawables(drawable, null, null, null);
        itemHolder.goods_price.setText(goodsVo.getPrice().toString());
        // Taps are forwarded only when a click listener has been set; otherwise they are ignored.
        itemHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


        itemHolder.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning true consumes the long press, even with no listener set, so no
                // ordinary click fires when the finger lifts.
                return true;
            }
        });


    }

    //定义ViewHolder
    public class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the card, which receives the click and long-press listeners.
         */
        public LinearLayout ll_item;
        public ImageView iv_pic;
        public TextView tv_title;
        public LabelViewGroup labels_view;
        public TextView goods_price;

        /**
         * The view lookups run once per holder, not on every bind.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            //绑定item对象
            ll_item = itemView.findViewById(R.id.goods_store_item);
            iv_pic = itemView.findViewById(io.dcloud.H5B3E0512.R.id.iv_pic);
            tv_title = itemView.findViewById(R.id.goods_title);
            labels_view = itemView.findViewById(R.id.goods_store_labels_view);
            goods_price = itemView.findViewById(R.id.goods_price);
        }
    }

    /**
     * Both stay null until their setters are called, and the listeners set up in onBindViewHolder
     * check for that.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }


    @Override
    public void onItemClick(View view, int position) {
        GoodsVo goodsVo = mGoodsArray.get(position);
        UserInfoBean userInfo = MyInfoUtils.getUserInfo(mContext);
        if (userInfo != null && userInfo.getId() != 0) {
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            // The whole GoodsVo is serialized with fastjson and passed under the key "goods".
            String goodsVo_Str = JSONObject.toJSONString(goodsVo);
            intent.putExtra("goods", goodsVo_Str);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, PWSLoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The message shows a 1-based position, so position 0 appears as item 1, followed by the
        // goods name.
        String format = String.format("您长按了第%d项，商品名称是%s", position + 1, mGoodsArray.get(position).getName());
        Tools.toast(mContext, format);
    }

}
