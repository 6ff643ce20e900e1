/*
 * Binds second-level categories as image-and-name tiles. Glide loads each picture URL into the
 * tile's image. A tile with no picture is cleared, so a recycled holder keeps no image from an
 * earlier row. A tap on the tile passes the item's id and name to the callback set with
 * setCategoryTowAdapterInterface. The public list right is read directly by getItemCount and
 * onBindViewHolder.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.CategoryTreeVo;

import java.util.List;

public class CategoryTowAdapter extends RecyclerView.Adapter<CategoryTowAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read on every bind and count, so any change to this list must be followed by a notify call
     * for the display to match.
     */
    public List<CategoryTreeVo> right;
    private CategoryTowAdapterInterface categoryTowAdapterInterface;

    public CategoryTowAdapter(Context mContext, List<CategoryTreeVo> right) {
        this.mContext = mContext;
        this.right = right;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the XML root's layout attributes are dropped and
        // RecyclerView applies default params.
        View itemView = View.inflate(mContext, R.layout.item_category_right_layout, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryTreeVo data = right.get(position);
        String picture = data.getPicture();
        //设置图片
        if (picture != null) {
            // A null placeholder keeps the image view empty until the picture arrives, instead of
            // showing the recycled view's old drawable.
            RequestOptions options = new RequestOptions();
            //加载图片
            Glide.with(holder.mImage).load(picture)
                    .apply(options.placeholder((Drawable) null))
                    .into(holder.mImage);
        } else {
            // Cancels any pending load for this reused view first; otherwise a late result from a
            // previous row could land in it after the drawable is cleared.
            Glide.with(holder.mImage).clear(holder.mImage);
            holder.mImage.setImageDrawable(null);
        }
        //设置标题
        holder.mName.setText(data.getName());
        // The callback has no null check, so it must be set before tiles can be tapped.
        holder.ll_category_right.setOnClickListener(view -> {
            categoryTowAdapterInterface.clickCategoryTow(data.getId(), data.getName());
        });
    }

    @Override
    public int getItemCount() {
        return right.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_category_right;
        private final ImageView mImage;
        private final TextView mName;

        public ViewHolder(View view) {
            super(view);
            ll_category_right = (LinearLayout) view.findViewById(R.id.ll_category_right);
            mImage = (ImageView) view.findViewById(R.id.image);
            mName = (TextView) view.findViewById(R.id.name);
        }
    }

    public void setCategoryTowAdapterInterface(CategoryTowAdapterInterface categoryTowAdapterInterface) {
        this.categoryTowAdapterInterface = categoryTowAdapterInterface;
    }

    public interface CategoryTowAdapterInterface {
        void clickCategoryTow(Long id, String name);
    }
}
