/*
 * Shows a store's categories as a two-level list, and each level opens
 * StoreCategoriesGoodsActivity when tapped. The outer adapter binds one row per StoreCategoriesVo:
 * the row's name and image launch the goods screen for that category. When the category has
 * children, the row gets a fresh two-column grid driven by the inner StoreCategoryAdapter, whose
 * cells launch the same screen for a sub-category. The intents differ only in the id, the name and
 * the isSub marker value. The outer storeId is shared by both levels.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H5B3E0512.R;
import com.example.itemlib.bean.StoreCategoriesVo;
import com.example.itemlib.bean.CategoriesVo;
import io.dcloud.H5B3E0512.dianpu.StoreCategoriesGoodsActivity;

import java.util.List;

public class StoreCategoriesAdapter extends RecyclerView.Adapter<StoreCategoriesAdapter.ViewHolder> {
    private Context mContext=null;
    private List<StoreCategoriesVo>storeCategories=null;
    /**
     * The constructor always overwrites this initial value with the caller's storeId, even when
     * that is null.
     */
    private String storeId="1";

    public StoreCategoriesAdapter(List<StoreCategoriesVo>data,Context context,String storeId){
        this.mContext=context;
        this.storeCategories=data;
        this.storeId=storeId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params (attachToRoot is false), because
        // RecyclerView attaches the row itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.store_category_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreCategoriesVo storeCategoriesVo=storeCategories.get(position);
        final String name=storeCategoriesVo.getName();
        holder.tv_name.setText(name);
        // These values are copied into final locals so the anonymous listeners can capture them,
        // which fixes storeId at bind time for this row.
        final Long categoriesVoId=storeCategoriesVo.getId();
        final String storeId=this.storeId;
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), StoreCategoriesGoodsActivity.class);
                // The Long id is sent as text, so an id of 42 arrives as the extra "42".
                intent.putExtra("itemCategoryId", ""+String.valueOf(categoriesVoId));
                intent.putExtra("storeId",storeId);
                intent.putExtra("name",name);
                // This marker is the top-level value. Sub-category taps in StoreCategoryAdapter
                // send the other value.
                intent.putExtra("isSub","否");
                v.getContext().startActivity(intent);
            }
        });

        // The title image opens the same screen with exactly the same extras as tapping the name.
        holder.iv_category_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), StoreCategoriesGoodsActivity.class);
                intent.putExtra("itemCategoryId", ""+String.valueOf(categoriesVoId));
                intent.putExtra("storeId",storeId);
                intent.putExtra("name",name);
                intent.putExtra("isSub","否");
                v.getContext().startActivity(intent);
            }
        });
        List<CategoriesVo>categoriesVoList=storeCategoriesVo.getCategoriesVoList();
        // Each bind installs a new grid manager and a new child adapter. A recycled holder may
        // still show another category's children, so reusing them would display stale cells.
        if(categoriesVoList.size()>0) {
            RecyclerView category_item_2 = holder.category_item_2;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
            category_item_2.setLayoutManager(gridLayoutManager);
            StoreCategoryAdapter storeCategoryAdapter = new StoreCategoryAdapter(categoriesVoList, mContext);
            category_item_2.setAdapter(storeCategoryAdapter);
        } else {
            // When this category has no children, removing the adapter empties a grid left over
            // from the row the holder showed before.
            holder.category_item_2.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return storeCategories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name; //栏目一级名称
        ImageView iv_category_title;
        RecyclerView category_item_2;
        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }



    /**
     * This is an inner (non-static) class, so its listeners can reach the enclosing adapter's
     * storeId through StoreCategoriesAdapter.this.
     */
    class StoreCategoryAdapter extends RecyclerView.Adapter<StoreCategoryAdapter.CategorySubHolder>{
        private List<CategoriesVo>categoriesVoList;
        private Context mContext;

        public StoreCategoryAdapter(List<CategoriesVo>categoriesVoList,Context mContext){
            this.categoriesVoList=categoriesVoList;
            this.mContext=mContext;
        }

        @Override
        public CategorySubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.store_category_item_detail,parent,false);
            return new CategorySubHolder(view);
        }


        @Override
        public void onBindViewHolder(CategorySubHolder holder, int position) {
            // The name and id become final locals because both click listeners below capture them.
            final String name=categoriesVoList.get(position).getName();
            final Long id=categoriesVoList.get(position).getId();
            holder.tv_category_2_name.setText(name);
            holder.tv_category_2_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), StoreCategoriesGoodsActivity.class);
                intent.putExtra("itemCategoryId", ""+String.valueOf(id));
                // Unlike the top-level listeners, this reads the outer storeId when the tap
                // happens, not when the cell is bound.
                intent.putExtra("storeId",StoreCategoriesAdapter.this.storeId);
                intent.putExtra("name",name);
                    // This is the sub-category marker, the opposite of the value sent by top-level
                    // taps.
                    intent.putExtra("isSub","是");
                    v.getContext().startActivity(intent);
                }
            });
            // The whole cell container also opens the goods screen, with the same extras as
            // tapping the name text.
            holder.category_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                Intent intent=new Intent(v.getContext(), StoreCategoriesGoodsActivity.class);
                intent.putExtra("itemCategoryId", ""+String.valueOf(id));
                intent.putExtra("storeId",StoreCategoriesAdapter.this.storeId);
                intent.putExtra("name",name);
                    intent.putExtra("isSub","是");
                    v.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoriesVoList.size();
        }

        /**
         * Its two views are filled by the generated CategorySubHolder_ViewBinding when
         * ButterKnife.bind runs in the constructor.
         */
        class CategorySubHolder extends RecyclerView.ViewHolder{
            TextView tv_category_2_name;
            LinearLayout category_2;
            public CategorySubHolder(View view){
                super(view);
                ButterKnife.bind(this,view);
            }
        }
    }
}
