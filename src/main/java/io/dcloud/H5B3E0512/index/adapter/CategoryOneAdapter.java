/*
 * Binds the first-level category list. Each row shows a CategoryTreeVo name. The row whose id
 * equals indexId gets an opaque white background and the others a transparent one. A tap passes
 * the row's id to the callback set with setCategoryOneAdapterInterface. Changing indexId only
 * affects rows bound after the change.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.CategoryTreeVo;

import java.util.List;

public class CategoryOneAdapter extends RecyclerView.Adapter<CategoryOneAdapter.ViewHolder> {
    private Context mContext;
    private List<CategoryTreeVo> left;
    private CategoryOneAdapterInterface categoryOneAdapterInterface;
    /**
     * Id of the highlighted category, compared with equals against each row's id, so null
     * highlights no row.
     */
    public Long indexId;

    public CategoryOneAdapter(List<CategoryTreeVo> left, Context mContext) {
        this.left = left;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout attributes from the XML are not applied
        // and RecyclerView supplies default params.
        View itemView = View.inflate(mContext, R.layout.item_category_left_layout, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView view = holder.mTitle;
        CategoryTreeVo cxp = left.get(position);
        view.setText(cxp.getName());
        // Each row's id must be non-null, since equals is called on it.
        if (cxp.getId().equals(indexId)) {
            view.setBackgroundColor(Color.rgb(255, 255, 255));
        } else {
            view.setBackgroundColor(Color.argb(0, 255, 255, 255));
        }
        // The callback is called without a null check, so it must be set before any row can be
        // tapped.
        view.setOnClickListener(v -> {
            categoryOneAdapterInterface.clickCategoryOne(cxp.getId());
        });
    }

    @Override
    public int getItemCount() {
        return left.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;

        public ViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
        }
    }

    public void setCategoryOneAdapterInterface(CategoryOneAdapterInterface categoryOneAdapterInterface) {
        this.categoryOneAdapterInterface = categoryOneAdapterInterface;
    }

    public interface CategoryOneAdapterInterface {
        void clickCategoryOne(Long id);
    }
}
