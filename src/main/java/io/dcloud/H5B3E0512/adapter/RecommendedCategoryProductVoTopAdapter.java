/*
 * Shows a vertical list of recommended categories, each row with a title, a styled subtitle and a
 * two-column grid of products. onBindViewHolder reads one RecommendedCategoryProductVo and fills
 * the texts. It wires the title and subtitle to open the classification screen for that category,
 * and gives the row's nested list a fresh ProductListAdapter. That inner adapter keeps two
 * randomly chosen items from the category and binds each as a rounded image with its price,
 * opening the detail screen on tap. The outer context field is shared with the inner adapter for
 * the corner-radius conversion.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RecommendedCategoryProductVoTopAdapter extends RecyclerView.Adapter<RecommendedCategoryProductVoTopAdapter.ViewHolder> {


    /**
     * The list is held by reference, not copied, so the caller's list and this adapter see the
     * same entries.
     */
    private List<RecommendedCategoryProductVo> recommendedCategoryProductVos = null;
    private Context context;

    /**
     * The context is kept for the inner adapter's radius conversion; the views themselves inflate
     * from the parent's context.
     */
    public RecommendedCategoryProductVoTopAdapter(Context context ,List<RecommendedCategoryProductVo> recommendedCategoryProductVos ){
            this.recommendedCategoryProductVos = recommendedCategoryProductVos;
            this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_category_product_top_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final RecommendedCategoryProductVo recommendedCategoryProductVo = recommendedCategoryProductVos.get(position);

        final String categoryName = recommendedCategoryProductVo.getTitle();

        // The subtitle is a dash-separated string: part 0 is the text, part 1 the text color and
        // part 2 the background color, both in a form Color.parseColor accepts. For example
        // "Hot-#FFFFFF-#FF0000" gives the text "Hot" in white on a red rounded background.
        final String[] subtitle = recommendedCategoryProductVo.getSubtitle().split("-");
        Log.i("tag",subtitle.length+"");
        recommendedCategoryProductVo.getCategoryId();
        final List<RecommendedItemBean> recommendedItemVoList = recommendedCategoryProductVo.getRecommendedItemVoList();
        holder.tv_recommended_category_product_title.setText(categoryName);

        TextView tv_subtitle = holder.tv_subtitle;

        // With fewer than three parts no styling is applied, so a reused holder keeps whatever
        // background and text color it had before. A color string that cannot be parsed makes
        // Color.parseColor throw IllegalArgumentException.
        if (subtitle.length > 2) {
            String color_str = subtitle[1];

            int backgroundColor = Color.parseColor(subtitle[2]);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(backgroundColor);
            // The corner radius is given in pixels, not dp.
            gradientDrawable.setCornerRadius(8);

            tv_subtitle.setBackground(gradientDrawable);

            tv_subtitle.setTextColor(Color.parseColor(color_str));
        }
        // split always returns at least one element, so part 0 exists even when there is no dash.
        tv_subtitle.setText(subtitle[0]);

        // Opens the classification screen with the category id as a string and the store id fixed
        // to "1". The title below does the same.
        tv_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动商品分类页
                Intent intent = new Intent(view.getContext(), GoodsClassificationActivity.class);
                intent.putExtra("itemCategoryId", "" + recommendedCategoryProductVo.getCategoryId());
                intent.putExtra("storeId", "1");
                view.getContext().startActivity(intent);
            }
        });

        holder.tv_recommended_category_product_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动商品分类页
                Intent intent = new Intent(view.getContext(), GoodsClassificationActivity.class);
                intent.putExtra("itemCategoryId", "" + recommendedCategoryProductVo.getCategoryId());
                intent.putExtra("storeId", "1");
                view.getContext().startActivity(intent);
            }
        });

        // The layout manager and decoration are set once per holder; the rest runs on every bind.
        if (holder.tv_recommended_category_product_list.getLayoutManager() == null) {
            // Two columns stacked vertically. The surrounding null check keeps a rebind from
            // adding a second decoration to the same list.
            holder.tv_recommended_category_product_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            StaggeredItemDecoration decoration = new StaggeredItemDecoration(2, 1);
            holder.tv_recommended_category_product_list.addItemDecoration(decoration);
        }
        holder.tv_recommended_category_product_list.setItemAnimator(new DefaultItemAnimator());


        // A new adapter on every bind draws a fresh random pair, so the same category can show
        // different products after scrolling away and back.
        ProductListAdapter productListAdapter = new ProductListAdapter(recommendedItemVoList);

        holder.tv_recommended_category_product_list.setAdapter(productListAdapter);

    }

    @Override
    public int getItemCount() {
        return recommendedCategoryProductVos.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through the generated
     * ViewHolder_ViewBinding, and that binding's unbind nulls them again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recommended_category_top_product_title)
        TextView tv_recommended_category_product_title;
        @BindView(R.id.tv_recommended_category_top_product_list)
        RecyclerView tv_recommended_category_product_list;
        @BindView(R.id.ll_recommended_category_top_product_title)
        LinearLayout ll_recommended_category_product_title;

        @BindView(R.id.tv_top_subtitle)
        TextView tv_subtitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is an inner, non-static class, so it can use the outer adapter's context.
     */
    class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

        private List<RecommendedItemBean> recommendedItemBeans = null;


        public ProductListAdapter(List<RecommendedItemBean> recommendedItemBeans){
            // Only the sampled pair is stored, so getItemCount returns either 0 or 2.
            this.recommendedItemBeans = recommendedItemVoList(recommendedItemBeans);
        }

        /**
         * Returns two distinct random items, or an empty list when the source holds fewer than
         * two items. Distinctness follows
         * RecommendedItemBean's equals/hashCode. The two items come back in HashSet iteration
         * order, not list order.
         */
        private List<RecommendedItemBean> recommendedItemVoList( List<RecommendedItemBean> recommendedItemBeances){

                List<RecommendedItemBean> recommendedItemBeanList = new ArrayList<>();
                    // 从 0 - List大小的范围内找到一个随机数
                    Random random = new Random();
                    // 这样避免重复：
                    // 使用Set集合，不允许重复
                    Set<RecommendedItemBean> set = new HashSet<>();
                    int size = recommendedItemBeances.size();
                    if(size >= 2){
                        // Indices are drawn with replacement. A repeated item is absorbed by the
                        // set and the loop draws again; with two items, each later draw repeats
                        // the first one half the time.
                        while(set.size() < 2){
                            set.add(recommendedItemBeances.get(random.nextInt(size)));
                        }
                        // Copying the set into a list gives onBindViewHolder positional access.
                        recommendedItemBeanList = new ArrayList<>(set);
                    }

            return recommendedItemBeanList;
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommended_category_product_top, parent, false);
            return new ProductViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, final int position) {

            // position is 0 or 1, because the list holds at most two items.
            final RecommendedItemBean recommendedItemBean = recommendedItemBeans.get(position);
            final BigDecimal price = recommendedItemBean.getPrice();
            String picture_final = recommendedItemBean.getPicture();
            ImageView imageView = holder.imageView;
            float radius = Tools.dip2px(context,5);
            // The image is first scaled to fit its view, then all four corners are rounded with
            // the same radius.
            RequestOptions requestOptions = new RequestOptions().fitCenter().transform(new RoundedCornersTransform(radius,radius,radius,radius) );
            // No placeholder drawable, so a recycled view shows no image until the new load
            // finishes, and stays empty when it fails.
            RequestOptions options = requestOptions.placeholder((Drawable) null);

            // Glide ties the request to the image view, so a new load into a recycled view
            // replaces the earlier request for that view.
            Glide.with(imageView).load(picture_final).apply(options).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //启动商品详情页面
                    Intent intent = new Intent(view.getContext(), GoodsDetailsActivity.class);
                    // The detail screen receives the item id as a string under the key "id".
                    intent.putExtra("id", "" + recommendedItemBean.getId());
                    view.getContext().startActivity(intent);
                }
            });

            // BigDecimal.toString keeps the scale, so 12.50 shows as "12.50", with no currency
            // sign.
            holder.recommended_category_product_price.setText(price.toString());

        }

        @Override
        public int getItemCount() {
            return this.recommendedItemBeans.size();
        }

        /**
         * Bound by ButterKnife through the generated ProductViewHolder_ViewBinding.
         */
        class ProductViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.recommended_category_product_top)
            ImageView imageView;
            @BindView(R.id.recommended_category_product_price_top)
            TextView recommended_category_product_price;

            public ProductViewHolder( View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }
}
