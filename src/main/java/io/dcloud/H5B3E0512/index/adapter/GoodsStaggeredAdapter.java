/*
 * Binds goods to cards in a RecyclerView. Each card gets a rounded-corner picture via Glide, the
 * name, whitespace-separated tags as red labels, the price with a currency icon, and the
 * struck-through original price. Taps and long presses on a card go to listeners set from outside.
 * The adapter implements both listener interfaces itself, so it can be passed as its own listener.
 * Its onItemClick opens the login screen when no user with a non-zero id is stored; otherwise it
 * opens the goods detail screen with the item serialized to JSON.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;
import io.dcloud.H5B3E0512.widget.LabelViewGroup;

import java.util.List;

public class GoodsStaggeredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerExtras.OnItemClickListener, RecyclerExtras.OnItemLongClickListener {
    private static final String TAG = "RecyclerStaggeredAdapter";
    private Context mContext;
    /**
     * Public and read on every bind, count and click, so callers that change it must notify the
     * adapter.
     */
    public List<GoodsVo> mGoodsArray;
    private RecyclerExtras.OnItemClickListener mOnItemClickListener;
    private RecyclerExtras.OnItemLongClickListener mOnItemLongClickListener;

    public GoodsStaggeredAdapter(Context context, List<GoodsVo> goodsData) {
        mContext = context;
        mGoodsArray = goodsData;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify a slot rather than a product.
        return position;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Passing the parent with false applies the item's XML layout params but leaves attaching
        // to RecyclerView.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.item_staggered, parent, false);
        ItemHolder holder = new ItemHolder(itemView);
        return holder;
    }

    /**
     * 绑定ViewHolder复用时调用
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        GoodsVo dataBean = mGoodsArray.get(position);
        String picture = dataBean.getPicture();
        String name = dataBean.getName();
        //圆角
        int radius = Tools.dip2px(mContext, 8);
        RequestOptions requestOptions = new RequestOptions().fitCenter().transform(new RoundedCornersTransform(radius, radius, 0, 0));
        //加载图片
        Glide.with(itemHolder.iv_pic).load(picture)
                .apply(requestOptions)
                .into(itemHolder.iv_pic);
        //设置标题
        itemHolder.tv_title.setText(name);
        //设置标签
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Holders are reused, so labels from the previously bound item are removed before new ones
        // are added; otherwise they would pile up.
        itemHolder.labels_view.removeAllViews();
        String tags = dataBean.getTags();
        if (tags != null) {
            // Splits on runs of whitespace, so "特价  满减" gives two labels. A leading space yields
            // an empty first element and so an empty label. A null tags string gives no labels.
            String[] tagsArr = tags.split("\\s+");
            String[] strings = {"特价", "满减", "赠"};
            for (int i = 0; i < tagsArr.length; i++) {
                // The margin set in the layout listener below goes on this wrapper, not on the
                // text view.
                LinearLayout linearLayout = new LinearLayout(mContext);
                TextView textView = new TextView(mContext);
                textView.setText(tagsArr[i]);
                textView.setTextColor(Color.RED);
                textView.setBackground(mContext.getDrawable(R.drawable.bg_label));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 0, 10, 0);

                // The single-argument setTextSize is in sp, so labels are 10sp.
                textView.setTextSize(10);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(tagsArr[i].length() * 12, 10));
                // The wrapper's margin is set only after layout. The listener removes itself after
                // its first run.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Tools.setViewMargin(linearLayout, 0, 10, 0, 0);
                    }
                });
                linearLayout.addView(textView);
                itemHolder.labels_view.addView(linearLayout, llp);
            }
        }
        //设置价格
        Drawable drawable = mContext.getDrawable(R.mipmap.rmb);
        // setCompoundDrawables draws nothing unless bounds are set. These bounds make an rmbSize
        // square shifted down 6 px in the drawable slot.
        int rmbSize = Tools.dip2px(mContext, 9);
        drawable.setBounds(0, 6, rmbSize, rmbSize + 6);
        itemHolder.goods_price.setCompoundDrawables(drawable, null, null, null);
        // Price and original price must be non-null, since toString is called on both.
        itemHolder.goods_price.setText(dataBean.getPrice().toString());
        // Both flags are set in one call because setPaintFlags replaces the view's flags, so
        // anti-aliasing stays on next to the line-through.
        itemHolder.original_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemHolder.original_price.setText(dataBean.getOriginalPrice().toString());
        // Captures the position as it was bound. With no listener set, taps do nothing.
        itemHolder.ll_item.setOnClickListener(new View.OnClickListener() {//单项条目点击事件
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
                //单项条目长按监听
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning true consumes the long press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });
    }

    public void setOnItemClickListener(RecyclerExtras.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    public void setOnItemLongClickListener(RecyclerExtras.OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        //单项条目点击事件
        GoodsVo goodsVo = mGoodsArray.get(position);
        //未登录则前往登陆
        UserInfoBean userInfo = MyInfoUtils.getUserInfo(mContext);
        // A missing user or an id of 0 counts as logged out. The method returns after starting the
        // login screen, so the detail screen is not opened.
        if (userInfo == null || userInfo.getId() == 0) {
            Intent intent = new Intent(mContext, PWSLoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        // 使用 JSONObject
        intent.putExtra("goods", JSONObject.toJSONString(goodsVo));
        mContext.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        //单项条目长按监听（这里长按，只提示一个吐司）
        String message = String.format("您长按了第%d项，商品名称是%s", (position + 1), mGoodsArray.get(position).getName());
        Tools.toast(mContext, message);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_item;
        public ImageView iv_pic;
        public TextView tv_title;
        public LabelViewGroup labels_view;
        public TextView goods_price;
        public TextView original_price;
        public TextView member_price;

        public ItemHolder(View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
            // The title id comes from the com.example.itemlib R class, unlike the other ids here.
            tv_title = (TextView) itemView.findViewById(com.example.itemlib.R.id.tv_title);
            labels_view = (LabelViewGroup) itemView.findViewById(R.id.labels_view);
            goods_price = (TextView) itemView.findViewById(R.id.goods_price);
            original_price = (TextView) itemView.findViewById(R.id.original_price);
            member_price = (TextView) itemView.findViewById(R.id.member_price);
        }
    }
}
