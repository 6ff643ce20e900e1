/*
 * Shows a list of recommended categories, each row with a title, a coloured subtitle and a
 * two-column grid of products from that category. The outer adapter binds one
 * RecommendedCategoryProductVo per row. For that row's grid it builds a new inner
 * ProductListAdapter, handing it two colours parsed out of the subtitle and the category's item
 * list. The inner adapter keeps a random pick of at most two items, loads each picture with Glide
 * and styles the tag label with those colours. Taps on the title or subtitle open the category
 * screen, and taps on a picture open the product detail screen.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.GoodsClassificationActivity;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;
import io.dcloud.H5B3E0512.view.bean.RecommendedCategoryProductVo;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RecommendedCategoryProductVoAdapter extends RecyclerView.Adapter<RecommendedCategoryProductVoAdapter.ViewHolder> {
    /**
     * Row data supplied by the caller and kept by reference. getItemCount reads its size, so it
     * must not be null.
     */
    private List<RecommendedCategoryProductVo> recommendedCategoryProductVos = null;
    /**
     * Used to build each row's GridLayoutManager and, by the inner adapter, to size the picture
     * corners.
     */
    private Context context;

    public RecommendedCategoryProductVoAdapter(Context context, List<RecommendedCategoryProductVo> recommendedCategoryProductVos) {
        this.recommendedCategoryProductVos = recommendedCategoryProductVos;
        this.context=context;
    }

    @Override
    public RecommendedCategoryProductVoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommended_category_product_list,parent,false);
        RecommendedCategoryProductVoAdapter.ViewHolder holder=new RecommendedCategoryProductVoAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendedCategoryProductVoAdapter.ViewHolder holder, int position) {
        RecommendedCategoryProductVo recommendedCategoryProductVo = recommendedCategoryProductVos.get(position);
        String title=recommendedCategoryProductVo.getTitle();
        String subtitle=recommendedCategoryProductVo.getSubtitle();
        // The subtitle is split on "-" into text and colours. "Fresh-#E53935-#FFEBEE" gives
        // ["Fresh", "#E53935", "#FFEBEE"], so the subtitle reads "Fresh" in #E53935 and the grid's
        // tags use #E53935 for text and #FFEBEE for background. A subtitle with no "-" gives a
        // one-element array, and only its plain text is shown.
        String[] strings = subtitle.split("-");
        recommendedCategoryProductVo.getCategoryId();
        List<RecommendedItemBean> recommendedItemVoList=recommendedCategoryProductVo.getRecommendedItemVoList();
        holder.tv_recommended_category_product_title.setText(title);

        TextView tv_subtitle = holder.tv_subtitle;
        // Color.parseColor throws IllegalArgumentException for anything it can't parse, so the
        // second part must be a colour such as "#RRGGBB". Without both colour parts, no colour is
        // set here or on the tags.
        if (strings.length > 2)
            tv_subtitle.setTextColor(Color.parseColor(strings[1]));
        tv_subtitle.setText(strings[0]);

        // The subtitle and the title both open GoodsClassificationActivity with the row's category
        // id turned into a string and a fixed storeId of "1".
        holder.tv_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), GoodsClassificationActivity.class);
                intent.putExtra("itemCategoryId",""+recommendedCategoryProductVo.getCategoryId());
                intent.putExtra("storeId","1");
                v.getContext().startActivity(intent);
            }
        });

        holder.tv_recommended_category_product_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), GoodsClassificationActivity.class);
                intent.putExtra("itemCategoryId",""+recommendedCategoryProductVo.getCategoryId());
                intent.putExtra("storeId","1");
                v.getContext().startActivity(intent);
            }
        });

        // Two columns, so the two items the inner adapter keeps fill a single row.
        holder.tv_recommended_category_product_list.setLayoutManager(new GridLayoutManager(context, 2));
        // A fresh inner adapter is made on every bind, so the random item pick is redone whenever
        // a row is bound again, for example after scrolling back to it. The colours are passed
        // only when the subtitle has three parts, the same case in which the subtitle text got its
        // colour above.
        ProductListAdapter productListAdapter = new ProductListAdapter(strings.length > 2 ? strings[1] : null,strings.length > 2 ? strings[2] : null,recommendedItemVoList);
        holder.tv_recommended_category_product_list.setAdapter(productListAdapter);
    }

    @Override
    public int getItemCount() {
        return recommendedCategoryProductVos.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recommended_category_product_title)
        TextView tv_recommended_category_product_title;
        @BindView(R.id.tv_recommended_category_product_list)
        RecyclerView tv_recommended_category_product_list;
        @BindView(R.id.ll_recommended_category_product_title)
        LinearLayout ll_recommended_category_product_title;
        @BindView(R.id.tv_subtitle)
        TextView tv_subtitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Non-static inner class, so it can reach the outer adapter's context when sizing picture
     * corners.
     */
    class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>  {

        private List<RecommendedItemBean> recommendedItemBeans = null;
        /**
         * Tag text colour, or null when the subtitle had fewer than three parts.
         */
        private String mainColor;
        /**
         * Tag background colour. It is non-null only together with mainColor, so the single null
         * check on it guards both parsings.
         */
        private String subColor;
        public ProductListAdapter(String mainColor,String subColor, List<RecommendedItemBean> list) {
            recommendedItemBeans = recommendedItemVoList(list);
            this.mainColor=mainColor;
            this.subColor=subColor;
        }

        // Picks two distinct random items; lists with two or fewer items are shown whole
        private List<RecommendedItemBean> recommendedItemVoList(List<RecommendedItemBean> list){
            List<RecommendedItemBean> recommendedItemBeans = new ArrayList<>();
            int count = 2;
            Random random=new Random();
            int num=list.size();
            int number=count;
            // With two items or fewer the list is copied as is, keeping its order. Above two, the
            // result follows HashSet iteration order, not the source order.
            if (num>number) {
                Set<RecommendedItemBean> set=new HashSet<>();
                while (true){
                    // Draws with replacement, and a repeat is absorbed by the set, so the loop
                    // keeps drawing until it holds two items that are distinct by equals. For a
                    // list of 5, each draw takes an index from 0 to 4.
                    set.add(list.get(random.nextInt(num)));
                    if(set.size()==number)
                        break;
                }
                recommendedItemBeans=new ArrayList(set);
            } else {
                recommendedItemBeans.addAll(list);
            }
            return recommendedItemBeans;
        }


        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommended_category_product,parent,false);
            ProductViewHolder holder=new ProductViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            RecommendedItemBean recommendedItemBean = recommendedItemBeans.get(position);
            recommendedItemBean.getPrice();
            String picture = recommendedItemBean.getPicture();
            String tags = recommendedItemBean.getTags();
            ImageView imageView = holder.imageView;
            // The same pixel value is passed for all four arguments of RoundedCornersTransform.
            int px = Tools.dip2px(context, 5);
            RequestOptions requestOptions = new RequestOptions()
                    .fitCenter()
                    .transform(new RoundedCornersTransform(px,px,px,px));
            Glide.with(imageView)
                    .load(picture)
                    .apply(requestOptions.placeholder((Drawable) null))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), GoodsDetailsActivity.class);
                    // The product id goes to GoodsDetailsActivity as a string extra named "id".
                    intent.putExtra("id",""+recommendedItemBean.getId());
                    v.getContext().startActivity(intent);
                }
            });

            TextView tv_tags = holder.tv_tags;
            // The background is a new GradientDrawable with the sub colour and a corner radius of
            // 20. GradientDrawable.setCornerRadius takes pixels, so the rounding does not scale
            // with screen density.
            if (subColor != null) {
                int bgcolor = Color.parseColor(subColor);
                GradientDrawable shape=new GradientDrawable();
                shape.setColor(bgcolor);//设置颜色
                int radius = 20;
                shape.setCornerRadius(radius);//设置弧度
                tv_tags.setBackground(shape);
                tv_tags.setTextColor(Color.parseColor(mainColor));
            }
            // Only the first whitespace-separated tag is shown, so "New Hot Sale" shows "New". An
            // empty or null tags value leaves the label's current text in place.
            if (!TextUtils.isEmpty(tags))
                tv_tags.setText(tags.split("\\s+")[0]);
        }

        @Override
        public int getItemCount() {
            return recommendedItemBeans.size();
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.recommended_category_product)
            ImageView imageView;
            @BindView(R.id.tv_tags)
            TextView tv_tags;

            public ProductViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }
}
