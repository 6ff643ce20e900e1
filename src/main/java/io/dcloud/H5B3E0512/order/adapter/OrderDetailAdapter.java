/*
 * Lists the goods of one order, one row per detail entry, showing the quantity, a rounded picture,
 * the name, the spec and the price. OrderAdapter builds one of these per order card from its
 * OrderBean. It registers itself as the callback, so a row tap reaches its details method.
 */
package io.dcloud.H5B3E0512.order.adapter;

import android.content.Context;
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
import com.example.itemlib.bean.OrderBean;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.util.ArrayList;

/*订单内商品adapter*/
public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecyclerStaggeredAdapter";
    private ArrayList<OrderBean.DetailVosBean> mGoodsArray;
    private int mShowType;
    private Context mContext;
    /**
     * Kept so that a tap on any row passes the whole order, not just that row's entry.
     */
    private OrderBean orderInfo;

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_detail_goods)
        LinearLayout orderDetailGoods;
        @BindView(R.id.order_detail_goods_qty)
        TextView orderDetailGoodsQty;
        @BindView(R.id.order_detail_goods_picture)
        ImageView orderDetailGoodsPicture;
        @BindView(R.id.order_detail_goods_name)
        TextView orderDetailGoodsName;
        @BindView(R.id.order_detail_goods_spec)
        TextView orderDetailGoodsSpec;
        @BindView(R.id.order_detail_goods_price)
        TextView orderDetailGoodsPrice;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ItemHolder itemHolder = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_info, parent, false);
        itemHolder = new ItemHolder(view);

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        OrderBean.DetailVosBean packageinfo = mGoodsArray.get(position);
        // The tap reports the whole order plus the row's position at bind time.
        // orderDetailAdapterInterface is read when tapped, so it must be set before any tap, as
        // OrderAdapter does right after construction.
        itemHolder.orderDetailGoods.setOnClickListener((v -> {
            orderDetailAdapterInterface.details(orderInfo, position);
        }));
        // For example, a quantity of 3 shows as x3.
        itemHolder.orderDetailGoodsQty.setText("x" + packageinfo.getQty());
        ImageView imageView = itemHolder.orderDetailGoodsPicture;
        int corner = Tools.dip2px(mContext, 5);
        RequestOptions options;
        options = new RequestOptions().transform(new RoundedCornersTransform(corner, corner, corner, corner));
        // Glide loads directly into the ImageView, which lets it cancel the earlier request for
        // that view when the row is recycled, so no tag bookkeeping is needed here. All four
        // corners use the value Tools.dip2px gives for 5.
        Glide.with(imageView)
                .load(packageinfo.getPicture())
                .apply(options)
                .into(imageView);
        itemHolder.orderDetailGoodsName.setText(packageinfo.getName());
        itemHolder.orderDetailGoodsSpec.setText(packageinfo.getSpec());
        // Appending an empty string means setText always receives a String.
        itemHolder.orderDetailGoodsPrice.setText(packageinfo.getPrice() + "");
    }

    /**
     * Takes the rows from the order's detail list and keeps the order itself for the click
     * callback. showType is only stored.
     */
    public OrderDetailAdapter(Context mContext, OrderBean packageinfo, int showType) {
        this.mContext = mContext;
        this.mGoodsArray = packageinfo.getDetailVos();
        this.orderInfo = packageinfo;
        this.mShowType = showType;
    }

    /**
     * Ids are the positions, the same as in OrderAdapter.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0; //默认返回(所有条目都是瀑布流)
    }


    private OrderDetailAdapterInterface orderDetailAdapterInterface;

    public interface OrderDetailAdapterInterface {
        void details(OrderBean orderInfo, int position);
    }

    public void setOrderDetailAdapterInterface(OrderDetailAdapterInterface orderDetailAdapterInterface) {
        this.orderDetailAdapterInterface = orderDetailAdapterInterface;
    }
}
