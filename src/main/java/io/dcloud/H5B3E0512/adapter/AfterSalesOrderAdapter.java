/*
 * Shows one row per after-sales order, each with the store's picture and name and a nested list of
 * that order's items. Each bind gives the nested RecyclerView a new layout manager and a new
 * RecycleViewSimpleAdapter over the order's detail list. Each item's apply button opens
 * SelectServiceTypeActivity with the store id and that item, and tapping the store header opens
 * StoreActivity. The holder's dividerAdded flag keeps a recycled, rebound holder from gaining a
 * second divider.
 */
package io.dcloud.H5B3E0512.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.mylib.LibUtils.AsynImageUtil;
import com.hys.utils.SizeUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.base.BaseHolder;
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;
import io.dcloud.H5B3E0512.bean.AfterSalesOrderDetailVo;
import io.dcloud.H5B3E0512.bean.AfterSalesOrderVo;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.order.SelectServiceTypeActivity;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.util.List;

public class AfterSalesOrderAdapter extends RecyclerView.Adapter<AfterSalesOrderAdapter.ViewHolder> {
    /**
     * The list is held by reference; positions index it directly, and its size is the item count.
     */
    List<AfterSalesOrderVo> afterSalesOrderVos;
    Context context;

    public AfterSalesOrderAdapter(Context context, List<AfterSalesOrderVo> afterSalesOrderVos) {
        this.afterSalesOrderVos = afterSalesOrderVos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.after_sales_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinearLayout ll_store = holder.ll_store;
        TextView store_name = holder.store_name;
        ImageView store_total = holder.store_total;
        AfterSalesOrderVo afterSalesOrderVo = this.afterSalesOrderVos.get(position);
        // Captured as final so both click listeners below use this row's store.
        final Integer storeId = afterSalesOrderVo.getStoreId();
        String shopName = afterSalesOrderVo.getStoreName();
        String storePicture = afterSalesOrderVo.getStorePicture();
        store_name.setText(shopName);
        AsynImageUtil.display(storePicture, store_total);
        Log.d("AfterSalesOrderAdapter", "onBindViewHolder");
        // The detail list must not be null, since its size is read right away.
        List<AfterSalesOrderDetailVo> afterSalesOrderDetails = afterSalesOrderVo.getAfterSalesOrderDetailVoList();
        Log.d("AfterSalesOrderAdapter", "" + afterSalesOrderDetails.size());
        RecyclerView lv_order_details = holder.lv_order_details;
        lv_order_details.setLayoutManager(new LinearLayoutManager(this.context));
        // A 1 dp divider converted to pixels by screen density, for example 3 px at density 3.
        int dividerHeight = SizeUtils.dp2px(this.context, 1.0f);
        // addItemDecoration appends to the list of decorations, so without this flag every rebind
        // of a recycled holder would stack another divider.
        if (!holder.dividerAdded) {
            lv_order_details.addItemDecoration(new RecycleViewDivider(this.context, 1, dividerHeight, this.context.getResources().getColor(R.color.white)));
            holder.dividerAdded = true;
        }
        lv_order_details.setItemAnimator(new DefaultItemAnimator());
        // A fresh adapter on each bind, so the item listeners capture the current row's storeId.
        // Its data is set after it is attached.
        RecycleViewSimpleAdapter<AfterSalesOrderDetailVo> mLVAdapter = new RecycleViewSimpleAdapter<AfterSalesOrderDetailVo>(this.context, R.layout.after_sales_order_detail) {
            @Override
            protected void bindData(BaseHolder holder2, final AfterSalesOrderDetailVo afterSalesOrderDetalVo) {
                View itemView = holder2.itemView;
                String goodsName = afterSalesOrderDetalVo.getName();
                String picture = afterSalesOrderDetalVo.getPicture();
                String spec = afterSalesOrderDetalVo.getSpec();
                holder2.setImageURI(R.id.iv_item_picture, picture);
                holder2.setText(R.id.tv_item_name, goodsName);
                holder2.setText(R.id.tv_item_spec, spec);
                // This is the apply-for-after-sales view, despite the variable's name.
                TextView buy_again = (TextView) itemView.findViewById(R.id.apply_for_after_sales);
                buy_again.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AfterSalesOrderAdapter.this.context, SelectServiceTypeActivity.class);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which startActivity requires when
                        // the context is not an Activity.
                        intent.addFlags(268435456);
                        Bundle bundle = new Bundle();
                        // Sent here as a primitive int in the bundle, whereas the store header
                        // sends it as an Integer extra.
                        bundle.putInt("storeId", storeId.intValue());
                        bundle.putSerializable("orderDetail", afterSalesOrderDetalVo);
                        intent.putExtras(bundle);
                        AfterSalesOrderAdapter.this.context.startActivity(intent);
                    }
                });
            }
        };
        lv_order_details.setAdapter(mLVAdapter);
        mLVAdapter.setData(afterSalesOrderDetails);
        // The listener is replaced on each bind, so it always refers to the row currently shown.
        ll_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AfterSalesOrderAdapter.this.context, StoreActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("storeId", storeId);
                AfterSalesOrderAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.afterSalesOrderVos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_store;
        RecyclerView lv_order_details;
        TextView store_name;
        ImageView store_total;
        /**
         * False for a new holder and set once its divider is added; the flag stays with the holder
         * across rebinds.
         */
        boolean dividerAdded;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields through the generated ViewHolder binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
