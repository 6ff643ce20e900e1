/*
 * Shows home goods cards: picture, name, price, rating, sales count, tag labels and a tap through
 * to the detail screen. The storeId passed in chooses between a plain price with the golden-beans
 * marker and a yuan price with an enlarged integer part. Labels are rebuilt on each bind from the
 * item's whitespace-separated tags. Each label is wrapped in its own LinearLayout and given a top
 * margin once it has been laid out.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;
import io.dcloud.H5B3E0512.widget.LabelViewGroup;

import java.util.List;

public class RecommendedItemBeanAdapter extends RecyclerView.Adapter<RecommendedItemBeanAdapter.ViewHolder> {
    private List<RecommendedItemBean> mGoodList = null;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it.
     */
    private String storeId;
    private Context mContext;

    public RecommendedItemBeanAdapter(List<RecommendedItemBean> mGoodList, String storeId, Context mContext) {
        this.mGoodList = mGoodList;
        this.storeId = storeId;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // One card per entry in the list passed to the constructor, which is held by reference.
        return mGoodList.size();
    }

    @Override
    public RecommendedItemBeanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_goods_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        RecommendedItemBean itemShowVo = mGoodList.get(position);
        AsynImageUtil.display(itemShowVo.getPicture(), holder.iv_thumb);
        holder.tv_name.setText(itemShowVo.getName());
        // Concatenation turns a null price into the text "null".
        String price = "" + itemShowVo.getPrice();

        TextView tv_price = holder.tv_price;

        // Store "66" shows the bare price together with the golden-beans marker. Any other store
        // shows a yuan sign, the integer part at 1.5x and the fraction: "12.50" becomes "￥" + "12"
        // + ".50". A price without a decimal point is enlarged whole.
        if (storeId.equals("66")) {
            tv_price.setText(price);
            holder.tv_golden_beans.setVisibility(View.VISIBLE);
        } else {
            // For "12.50", dot is 2, giving "12" and ".50". For "12", dot becomes the length 2,
            // giving "12" and no fraction.
            int dot = price.indexOf(".", 0);
            if (dot < 0) {
                dot = price.length();
            }
            RxTextUtil.getBuilder(holder.itemView.getContext(),"￥")
                    .append(price.substring(0, dot)).setProportion(1.5f)
                    .append(price.substring(dot, price.length()))
                    .into(tv_price);
        }
        Double start = itemShowVo.getStar();
        // The star rating is multiplied by 20 to make a percentage: 4.5 becomes 90.0, shown as
        // "90.0%好评". A null star would throw when unboxed.
        start *= 20;
        holder.comment_tv.setText(start + "%好评");

        Integer totalsale = itemShowVo.getTotalSale();

        // A missing sales count shows as 0.
        totalsale = totalsale == null ? 0 : totalsale;

        holder.tv_total_sale.setText("已售 " + totalsale);

        // One wrap-content params object is shared by every label added below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String tags = itemShowVo.getTags();

        // recycled holders still carry the previous item's labels
        holder.labels_view_home.removeAllViews();

        if (tags != null) {

            // Tags are split on runs of whitespace, so "A  B" gives two labels. Leading whitespace
            // would give an empty first label.
            String[] labels = tags.split("\\s+");

            String[] notify = {"特价", "满减", "赠"};
            for (int i = 0; i < labels.length; i++) {
                final LinearLayout linearLayout = new LinearLayout(mContext);
                TextView textView = new TextView(mContext);

                textView.setText(labels[i]);
                textView.setTextColor(Color.RED);
                // Context.getDrawable(int) needs API level 21 or later.
                textView.setBackground(mContext.getDrawable(R.drawable.bg_label));

                textView.setGravity(Gravity.CENTER);
                textView.setPadding(10, 0, 10, 0);
                textView.setTextSize(10);
                // The wrapper is sized from the character count, 12 pixels per character by 10
                // pixels high; a two-character tag gives 24 by 10.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(labels[i].length() * 12, 10));

                // Runs once after the label's first layout and removes itself so later layouts
                // skip it. It then calls Tools.setViewMargin on the wrapper with 0, 10, 0, 0.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Tools.setViewMargin(linearLayout, 0, 10, 0, 0);
                    }
                });

                linearLayout.addView(textView);
                holder.labels_view_home.addView(linearLayout, params);
            }
        }

        // Tapping the card opens the detail screen with the item id as a string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动商品详情页面
                Intent intent = new Intent(view.getContext(), GoodsDetailsActivity.class);
                intent.putExtra("id", "" + itemShowVo.getId());
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView tv_name;
        @BindView(R.id.thumb_image)
        ImageView iv_thumb;
        @BindView(R.id.price_tv)
        TextView tv_price;
        @BindView(R.id.total_sale_tv)
        TextView tv_total_sale;
        @BindView(R.id.labels_view_home)
        LabelViewGroup labels_view_home;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
        @BindView(R.id.tv_golden_beans)
        TextView tv_golden_beans;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
