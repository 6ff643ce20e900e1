/*
 * Displays a product's SKU categories in a RecyclerView, one row per category, each row showing
 * the category name and a LabelsView of that category's SKU labels. Every row and getItemCount
 * read the category list taken from the GoodsBean at construction. Binding restores or defaults
 * each row's selection. Each label selection change writes the SKU's select flag back into the
 * bean, then hands the whole bean to the optional click listener.
 */
package com.example.itemlib.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.example.itemlib.R;
import com.example.itemlib.bean.GoodsBean;
import com.example.itemlib.intf.ItemOnClickListener;

import java.util.ArrayList;

public class GuigeAdapter extends RecyclerView.Adapter<GuigeAdapter.GuigeAdapterViewHolder> {
    Context mContext;
    /**
     * Read from mGoodsBean once in the constructor; rows index into it by adapter position, and
     * the selection listener writes back into it.
     */
    ArrayList<GoodsBean.ItemSkuCategoriesBean> mItemSkuCategories;
    GoodsBean mGoodsBean;

    public GuigeAdapter(Context mContext, GoodsBean mGoodsBean) {
        this.mContext = mContext;
        this.mGoodsBean = mGoodsBean;
        mItemSkuCategories = mGoodsBean.getItemSkuCategories();
    }

    /**
     * Optional; when null, selection changes still update the bean but nothing is notified.
     */
    ItemOnClickListener<GoodsBean> itemOnClickListener;


    @Override
    public GuigeAdapterViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guige_adapter, parent, false);
        GuigeAdapterViewHolder viewHolder = new GuigeAdapterViewHolder(view, mContext);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GuigeAdapterViewHolder holder, final int position) {
        GoodsBean.ItemSkuCategoriesBean mClassItem = mItemSkuCategories.get(position);
        holder.item_tv_title.setText(mClassItem.getName());
        final ArrayList<GoodsBean.ItemSkuCategoriesBean.ItemSkusBean> mSecondItemItems = mClassItem.getItemSkus();
        // Each label shows the SKU's getSku text; the TextView and position arguments are ignored.
        LabelsView.LabelTextProvider<GoodsBean.ItemSkuCategoriesBean.ItemSkusBean> mLabelTextProvider = new LabelsView.LabelTextProvider<GoodsBean.ItemSkuCategoriesBean.ItemSkusBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, GoodsBean.ItemSkuCategoriesBean.ItemSkusBean data) {
                return data.getSku();
            }
        };
        // Labels must be set before the selection loop below, because setSelects refers to indices
        // in this list.
        holder.item_rclv_context.setLabels(mSecondItemItems, mLabelTextProvider);
        // Restores the first SKU flagged as selected. If none is flagged, the loop reaches the
        // last index and flags and selects the first SKU instead. An empty SKU list leaves
        // nothing selected.
        for (int i = 0; i < mSecondItemItems.size(); i++) {
            if (mSecondItemItems.get(i).isSelect()) {
                holder.item_rclv_context.setSelects(i);
                break;
            } else if (i == mSecondItemItems.size() - 1) {
                mSecondItemItems.get(0).setSelect(true);
                holder.item_rclv_context.setSelects(0);
            }
        }

        // The listener captures the position this row was bound at and looks the category up again
        // by it, instead of reusing the locals above.
        holder.item_rclv_context.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position1) {
                GoodsBean.ItemSkuCategoriesBean mClassItem = mItemSkuCategories.get(position);
                ArrayList<GoodsBean.ItemSkuCategoriesBean.ItemSkusBean> mSecondItemItems = mClassItem.getItemSkus();
                GoodsBean.ItemSkuCategoriesBean.ItemSkusBean mTreeItem = mSecondItemItems.get(position1);
                // For example, deselecting the third label in category 1 sets that SKU's flag to
                // false. The writes below put the SKU back at index 2 and the category back at
                // index 1, then reset the bean's category list, so the bean passed on carries the
                // change.
                mTreeItem.setSelect(isSelect);
                mSecondItemItems.set(position1, mTreeItem);
                mClassItem.setItemSkus(mSecondItemItems);
                mItemSkuCategories.set(position, mClassItem);
                mGoodsBean.setItemSkuCategories(mItemSkuCategories);
                if (itemOnClickListener != null) {
                    // The listener gets the label index within the category, not the category's
                    // row position, together with the whole bean.
                    itemOnClickListener.onItemClick(position1, mGoodsBean);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return mItemSkuCategories.size();
    }

    public ItemOnClickListener<GoodsBean> getItemOnClickListener() {
        return itemOnClickListener;
    }

    public void setItemOnClickListener(ItemOnClickListener<GoodsBean> mitemOnClickListener) {
        itemOnClickListener = mitemOnClickListener;
    }

    /**
     * Holds one row's title and label views, found by id once when the row is inflated.
     */
    class GuigeAdapterViewHolder extends RecyclerView.ViewHolder {
        Context mContext;
        TextView item_tv_title;
        LabelsView item_rclv_context;

        public GuigeAdapterViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
            item_tv_title = (TextView) itemView.findViewById(R.id.item_tv_title);
            item_rclv_context = (LabelsView) itemView.findViewById(R.id.labels);
        }
    }

}
