/*
 * Shows the goods of one order in a RecyclerView, inflating one item_goods_detail_info row per
 * DetailVosBean. Every row uses a single view type and uses its position as its id. The type
 * passed to the constructor is looked up with OrderStatusEnum.getByCode and applies to all rows
 * alike. It decides whether each row's bottom action row offers the addToShoppingCart and
 * requestRefund actions or is hidden. Taps on the row and its buttons go to the
 * OrderDetailAdapterInterface set through setOrderDetailAdapterInterface, which must be set before
 * any tap because the listeners call it without a null check.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.bean.OrderBean;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.order.model.OrderStatusEnum;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.util.ArrayList;

public class GoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecyclerStaggeredAdapter";
    private Context mContext;
    private ArrayList<OrderBean.DetailVosBean> mGoodsArray;

    private OrderDetailAdapterInterface orderDetailAdapterInterface;

    /**
     * Order status code applied to every row; codes that getByCode does not match fall back to
     * Cancel in onBindViewHolder.
     */
    private int mShowType;


    public GoodsDetailAdapter(Context context,ArrayList<OrderBean.DetailVosBean> goodsArray,int type) {
        mContext = context;
        mGoodsArray=goodsArray;
        mShowType=type;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied, and must be non-null; changes made to it
        // elsewhere need a notify call to show.
        return mGoodsArray.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its item if the list is reordered.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Passing attachToRoot as false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_goods_detail_info, parent, false);
        ItemHolder holder = new ItemHolder(layout);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemHolder mHolder = (ItemHolder) holder;

        final OrderBean.DetailVosBean goodsArrayBean =mGoodsArray.get(position);

        // Listeners are set again on every bind, so a recycled holder reports the bean at its
        // current position, not its previous one.
        mHolder.orderDetailGoods.setOnClickListener(v -> orderDetailAdapterInterface.goodsDetails(goodsArrayBean));

        mHolder.orderDetailGoodsQty.setText("x"+goodsArrayBean.getQty());

        ImageView imageView= mHolder.orderDetailGoodsPicture;
        // The corner radius comes from Tools.dip2px with 5 and is applied equally to all four
        // corners through RoundedCornersTransform.
        int dp10 = Tools.dip2px(mContext, 5);
        RequestOptions requestOptions =new RequestOptions()
                .transform(new RoundedCornersTransform(dp10, dp10, dp10, dp10));
        Glide.with(imageView).load(goodsArrayBean.getPicture()).apply(requestOptions).into(imageView);

        mHolder.orderDetailGoodsName.setText(goodsArrayBean.getName());
        mHolder.orderDetailGoodsSpec.setText(goodsArrayBean.getSpec());
        mHolder.orderDetailGoodsPrice.setText("￥"+goodsArrayBean.getPrice());

        TextView controlOne =mHolder.controlOne;
        TextView controlTwo =mHolder.controlTwo;
        // A null result from getByCode is replaced by Cancel, so the switch never receives null.
        OrderStatusEnum enumType = OrderStatusEnum.getByCode(mShowType);
        if(enumType == null)
        {
            enumType=OrderStatusEnum.Cancel;
        }
        switch (enumType)
        {
            // Paid, Group and Sent share the same two actions; every other status, including the
            // Cancel fallback, hides the action row.
            case Paid:
            case Group:
            case Sent:
                controlOne.setText("加入购物车");
                controlOne.setOnClickListener(v -> orderDetailAdapterInterface.addToShoppingCart(goodsArrayBean));
                controlTwo.setText("申请退款");
                controlTwo.setOnClickListener(v -> orderDetailAdapterInterface.requestRefund(goodsArrayBean));
                break;
            default:
                mHolder.ll_goods_bottom.setVisibility(View.GONE);
                break;

        }

    }



    /**
     * Its nine view fields are filled by ButterKnife.bind in the constructor, before any bind pass
     * reads them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout orderDetailGoods;
        TextView orderDetailGoodsQty;
        ImageView orderDetailGoodsPicture;
        TextView orderDetailGoodsName;
        TextView orderDetailGoodsSpec;
        TextView orderDetailGoodsPrice;
        LinearLayout ll_goods_bottom;
        TextView controlOne;
        TextView controlTwo;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOrderDetailAdapterInterface(OrderDetailAdapterInterface orderDetailAdapterInterface) {
        this.orderDetailAdapterInterface = orderDetailAdapterInterface;
    }

    /**
     * 订单中的商品的操作事件
     */
    public interface OrderDetailAdapterInterface {
        /**
         * Called with the row's bean when the whole goods row is tapped, whatever the order
         * status.
         */
        void goodsDetails(OrderBean.DetailVosBean vosBean);
        void addToShoppingCart(OrderBean.DetailVosBean vosBean);

        /**
         * Reachable only for the Paid, Group and Sent statuses, the only ones that attach this
         * listener.
         */
        void requestRefund(OrderBean.DetailVosBean vosBean);
    }
}
