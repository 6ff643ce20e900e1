/*
 * Shows a list of recommended categories, each row with a title, a coloured label taken from the
 * subtitle, and a one-column grid holding one randomly chosen product. The outer adapter binds one
 * RecommendedCategoryProductVo per row and creates a new inner ProductListAdapter for that row's
 * item list on each bind. The inner adapter loads the product picture with Glide and opens the
 * product detail screen when the picture is tapped. Tapping the row title opens the category
 * screen.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class RecommendedCategoryProductVoBottomAdapter extends RecyclerView.Adapter<RecommendedCategoryProductVoBottomAdapter.ViewHolder> {
    /**
     * The caller's list, kept by reference. Its size is the row count, so it must not be null.
     */
    private List<RecommendedCategoryProductVo> recommendedCategoryProductVos = null;
    private Context context;

    public RecommendedCategoryProductVoBottomAdapter(Context context, List<RecommendedCategoryProductVo> recommendedCategoryProductVos) {
        this.recommendedCategoryProductVos = recommendedCategoryProductVos;
        this.context=context;
    }

    @Override
    public RecommendedCategoryProductVoBottomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommended_category_product_bottom_list,parent,false);
        RecommendedCategoryProductVoBottomAdapter.ViewHolder holder=new RecommendedCategoryProductVoBottomAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecommendedCategoryProductVoBottomAdapter.ViewHolder holder, int position) {
        // The row for this position. Its subtitle is split below, so getSubtitle has to return a
        // string.
        RecommendedCategoryProductVo recommendedCategoryProductVo = recommendedCategoryProductVos.get(position);
        String title=recommendedCategoryProductVo.getTitle();
        String subtitle=recommendedCategoryProductVo.getSubtitle();
        recommendedCategoryProductVo.getCategoryId();
        List<RecommendedItemBean> recommendedItemVoList=recommendedCategoryProductVo.getRecommendedItemVoList();
        holder.tv_recommended_category_product_title.setText(title);

        TextView tv_category_product_tags = holder.tv_category_product_tags;
        // The text before the first "-" is the label and the next part is its colour.
        // "Hot-#FF5722" shows "Hot" in #FF5722, and any parts after a second "-" are ignored here.
        String[] strings = subtitle.split("-");
        // Color.parseColor throws IllegalArgumentException for an unparseable colour, so a "-"
        // must be followed by a colour. A subtitle without one keeps the text colour.
        if (strings.length > 1)
            tv_category_product_tags.setTextColor(Color.parseColor(strings[1]));
        tv_category_product_tags.setText(strings[0]);

        // Only the title is clickable in this adapter. It opens GoodsClassificationActivity with
        // the category id as a string and storeId "1".
        holder.tv_recommended_category_product_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), GoodsClassificationActivity.class);
                intent.putExtra("itemCategoryId",""+recommendedCategoryProductVo.getCategoryId());
                intent.putExtra("storeId","1");
                v.getContext().startActivity(intent);
            }
        });

        // One column, matching the single item the inner adapter keeps.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        holder.tv_recommended_category_product_bottom_list.setLayoutManager(layoutManager);

        // Created anew on each bind, so a row that is bound again may show a different random
        // product.
        ProductListAdapter productListAdapter = new ProductListAdapter(recommendedItemVoList);
        holder.tv_recommended_category_product_bottom_list.setAdapter(productListAdapter);
    }

    @Override
    public int getItemCount() {
        return recommendedCategoryProductVos.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recommended_category_product_bottom_title)
        TextView tv_recommended_category_product_title;
        @BindView(R.id.tv_recommended_category_product_bottom_list)
        RecyclerView tv_recommended_category_product_bottom_list;
        @BindView(R.id.ll_recommended_category_product_bottom_title)
        LinearLayout ll_recommended_category_product_title;
        @BindView(R.id.tv_category_product_tags)
        TextView tv_category_product_tags;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Inner (non-static), so onBindViewHolder can use the outer context for the corner size.
     */
    class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>  {

        private List<RecommendedItemBean> recommendedItemBeans = null;

        public ProductListAdapter(List<RecommendedItemBean> list) {
            recommendedItemBeans = recommendedItemVoList(list);
        }

        // Picks one random item; an empty list yields an empty list
        private List<RecommendedItemBean> recommendedItemVoList(List<RecommendedItemBean> list){
            List<RecommendedItemBean> recommendedItemBeans = new ArrayList<>();
            int count = 1;
            Random random=new Random();
            int num=list.size();
            int number=count;
            // An empty list skips the draw. Otherwise the set fills on the first draw, since it
            // needs only one item. For a list of 4, that item comes from a random index from 0 to
            // 3.
            if (num>=number) {
                Set<RecommendedItemBean> set=new HashSet<>();
                while (true){
                    set.add(list.get(random.nextInt(num)));
                    if(set.size()==number)
                        break;
                }
                recommendedItemBeans=new ArrayList(set);
            }
            return recommendedItemBeans;
        }


        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommended_category_product_bottom,parent,false);
            ProductViewHolder holder=new ProductViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            // The list holds at most one item, so position here is always 0.
            RecommendedItemBean recommendedItemBean = recommendedItemBeans.get(position);
            recommendedItemBean.getPrice();
            String picture = recommendedItemBean.getPicture();
            recommendedItemBean.getTags();
            ImageView imageView = holder.imageView;
            // The same pixel value goes to all four RoundedCornersTransform arguments, and the
            // null placeholder leaves the view empty while the picture loads.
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
                    // The product id is passed to GoodsDetailsActivity as a string extra named
                    // "id".
                    intent.putExtra("id",""+recommendedItemBean.getId());
                    v.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero for a category with no items, which leaves that row's grid empty; otherwise
            // one.
            return recommendedItemBeans.size();
        }

        class ProductViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.recommended_category_product_picture)
            ImageView imageView;

            public ProductViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }
}
