/*
 * Shows a list of category buttons, each a caption and a picture loaded with AsynImageUtil.
 * Tapping the picture opens the classification screen for that button's category, using the same
 * intent extras as the top category list.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.mylib.LibUtils.AsynImageUtil;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.GoodsClassificationActivity;
import io.dcloud.H5B3E0512.view.bean.RecommendedCategoryVo;

import java.util.List;

public class RecommendedCategoryVoAdapter extends RecyclerView.Adapter<RecommendedCategoryVoAdapter.ViewHolder> {
    private List<RecommendedCategoryVo> recommendedCategoryVos = null;
    /**
     * Null until onCreateViewHolder first runs, which sets it from the parent view.
     */
    private Context context=null;

    /**
     * Only the list is taken here; the context comes later from the parent view.
     */
    public RecommendedCategoryVoAdapter(List<RecommendedCategoryVo> recommendedCategoryVos){
            this.recommendedCategoryVos = recommendedCategoryVos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.recommended_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            final RecommendedCategoryVo recommendedCategoryVo = recommendedCategoryVos.get(position);
            String nameStr = recommendedCategoryVo.getButtonName();
            holder.tv_name.setText(nameStr);

            String pictureStr = recommendedCategoryVo.getPicture();
            ImageView imageView = holder.iv_thumb;
            AsynImageUtil.display(pictureStr,imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The id is read at tap time from the item captured at bind. A null id becomes
                    // "null" in the extra, because string concatenation renders it that way.
                    Long categoryId = recommendedCategoryVo.getCategoryId();
                    //启动商品分类页面
                    Intent intent = new Intent(view.getContext(), GoodsClassificationActivity.class);
                    intent.putExtra("itemCategoryId", "" + categoryId);
                    // The store id is fixed to "1" for every category.
                    intent.putExtra("storeId", "1");
                    view.getContext().startActivity(intent);
                }
            });
    }

    @Override
    public int getItemCount() {
        return recommendedCategoryVos.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class; the thumbnail sits
     * under the price-named id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recommended_category_title)
        TextView tv_name;
        @BindView(R.id.tv_recommended_category_price)
        ImageView iv_thumb;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
