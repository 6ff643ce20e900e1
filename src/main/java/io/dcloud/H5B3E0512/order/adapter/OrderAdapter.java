/*
 * Lists orders as one card per order, each with a store header, total and paid amounts, a status
 * label, up to three action buttons and a nested list of the order's goods. onBindViewHolder maps
 * the order's status code through OrderStatusEnum to the label and buttons. Button taps go to the
 * OrderAdapterInterface passed to setOrderAdapterInterface. Each card's inner list gets its own
 * OrderDetailAdapter, whose row taps come back to details, which opens the order detail screen.
 * The order list is the caller's own ArrayList, which setListData, setAllListData and clearData
 * change in place.
 */
package io.dcloud.H5B3E0512.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.example.itemlib.bean.OrderBean;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.order.OrderDetailActivity;
import io.dcloud.H5B3E0512.order.model.OrderStatusEnum;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/*订单主界面门店adapter*/
public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OrderDetailAdapter.OrderDetailAdapterInterface{
    private static final String TAG = "RecyclerStaggeredAdapter";
    /**
     * This is the same object the constructor received, so the three data setters also change the
     * caller's list.
     */
    public ArrayList<OrderBean> mGoodsArray;
    private int mShowType;
    private Context mContext;

    /**
     * Holds one order card's views. ButterKnife.bind in the constructor fills the annotated
     * fields, so they are usable as soon as the holder exists.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.tv_total_price)
        TextView tv_total_price;
        @BindView(R.id.tv_actually_paid)
        TextView tv_actually_paid;
        @BindView(R.id.order_status)
        TextView order_status;
        @BindView(R.id.ll_order_details)
        LinearLayout ll_order_details;
        @BindView(R.id.my_order_detail_list)
        RecyclerView my_order_detail_list;
        @BindView(R.id.control_one)
        TextView control_one;
        @BindView(R.id.control_two)
        TextView control_two;
        @BindView(R.id.control_three)
        TextView control_three;
        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }

    /**
     * Every row uses the same layout. The spacing decoration is added here, once per holder,
     * because adding it in onBindViewHolder would stack another decoration on each rebind of a
     * recycled holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ItemHolder itemHolder = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_order_info, parent, false);
        itemHolder = new ItemHolder(view);
        itemHolder.my_order_detail_list.addItemDecoration(new SpacesItemDecoration(1));
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        // The store name, id and picture below all come from getDetailVos().get(0), so every order
        // needs at least one detail entry or binding throws.
        OrderBean orderInfo = mGoodsArray.get(position);
        //订单所属门店
        itemHolder.storeName.setText(orderInfo.getDetailVos().get(0).getStoreName()+"");
        String storeId =orderInfo.getDetailVos().get(0).getStoreId()+"";
        // Tapping the name opens StoreActivity with the id parsed back to an int, except for id
        // 66, where the tap does nothing. The listener is replaced on every bind, so a recycled
        // view never opens the previous order's store.
        itemHolder.storeName.setOnClickListener((v -> {
            if(!storeId.equals("66")) {
                Intent intent = new Intent(mContext, StoreActivity.class);
                intent.putExtra("storeId", Integer.parseInt(storeId));
                mContext.startActivity(intent);
            }
        }));
        //设置门店图片
        int corner = Tools.dip2px(mContext, 5);
        RequestOptions options;
        options = new RequestOptions().transform(new RoundedCornersTransform(corner, corner, corner, corner));
        // The store image loads into a custom target rather than a view, so Glide does not cancel
        // it when the row is recycled. The last target is kept in a tag keyed by R.id.store_name
        // and cleared here, so a slow load for an earlier order cannot land on this one.
        Object previousTarget = itemHolder.storeName.getTag(R.id.store_name);
        if (previousTarget instanceof Target) {
            Glide.with(itemHolder.storeName).clear((Target<?>) previousTarget);
        }
        SimpleTarget<Drawable> storeTarget = Glide.with(itemHolder.storeName)
                .load(orderInfo.getDetailVos().get(0).getStorePicture())
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        // setCompoundDrawables draws with each drawable's own bounds, so both need
                        // them: the store picture spans 99×99 px (1 to 100) on the left and the
                        // arrow 59×59 px on the right.
                        resource.setBounds(1, 1, 100, 100);
                        Drawable drawable = mContext.getDrawable(R.drawable.right);
                        drawable.setBounds(1, 1, 60, 60);
                        itemHolder.storeName.setCompoundDrawables(resource, null, drawable, null);
                    }
                });
        // Stored after into returns, so the next bind of this holder can clear this load.
        itemHolder.storeName.setTag(R.id.store_name, storeTarget);
        //设置总价
        itemHolder.tv_total_price.setText("总价："+"￥"+orderInfo.getAmount());
        //设置实付
        itemHolder.tv_actually_paid.setText("实付："+"￥"+orderInfo.getActualAmount());
        //订单按钮显示
        TextView status=itemHolder.order_status;
        TextView TextOne=itemHolder.control_one;
        TextView TextTwo=itemHolder.control_two;
        TextView TextThree=itemHolder.control_three;
        //复用的条目可能隐藏过按钮
        TextOne.setVisibility(View.VISIBLE);
        TextTwo.setVisibility(View.VISIBLE);
        TextThree.setVisibility(View.VISIBLE);
        //设置订单状态，并更改按钮
        int code = orderInfo.getStatus();
        // getByCode returns null for an unrecognised code, and that order is shown as Cancel, for
        // example labelled 已取消 with only the delete button. Each branch sets the label and, for
        // every button it leaves visible, both the text and the listener, so no text or action
        // carries over from a previously bound order.
        OrderStatusEnum orderStatusEnum = OrderStatusEnum.getByCode(code);
        orderStatusEnum = orderStatusEnum == null ? OrderStatusEnum.Cancel : orderStatusEnum;
        String orderId =orderInfo.getId()+"";
        switch (orderStatusEnum) {
            case Cancel:
                status.setText("已取消");
                TextOne.setVisibility(View.GONE);
                TextTwo.setVisibility(View.GONE);
                TextThree.setText("删除订单");
                // Like every button listener below, this reads orderAdapterInterface when tapped,
                // not when bound, so setOrderAdapterInterface may come after binding but must come
                // before the first tap.
                TextThree.setOnClickListener((v -> {
                    orderAdapterInterface.purchaseAtThisTime(orderId);
                }));
                break;
            case WaitPay:
                status.setText("等待买家付款");
                TextOne.setText("取消订单");
                TextOne.setOnClickListener((v -> {
                    orderAdapterInterface.cancelOrder(orderId);
                }));
                TextTwo.setText("修改地址");
                TextTwo.setOnClickListener((v -> {
                    orderAdapterInterface.changeAddress(orderInfo);
                }));
                TextThree.setText("付款");
                TextThree.setOnClickListener((v -> {
                    orderAdapterInterface.payment(orderInfo);
                }));
                break;
            case Paid:
                status.setText("买家已付款");
                TextOne.setVisibility(View.GONE);
                TextTwo.setText("修改地址");
                TextTwo.setOnClickListener((v -> {
                    orderAdapterInterface.changeAddress(orderInfo);
                }));
                TextThree.setVisibility(View.GONE);
                break;
            case Sent:
                status.setText("卖家已发货");
                TextOne.setText("加入购物车");
                TextOne.setOnClickListener((v -> {
                    orderAdapterInterface.addToShoppingCart(orderInfo);
                }));
                TextTwo.setText("查看物流");
                TextTwo.setOnClickListener((v -> {
                    orderAdapterInterface.viewLogistics(orderInfo.getShippingNo());
                }));
                TextThree.setText("确认收货");
                TextThree.setOnClickListener((v -> {
                    orderAdapterInterface.confirmReceipt(orderId);
                }));
                break;
            case Successed:
                status.setText("交易成功");
                TextOne.setText("加入购物车");
                TextOne.setOnClickListener((v -> {
                    orderAdapterInterface.addToShoppingCart(orderInfo);
                }));
                TextTwo.setText("查看物流");
                TextTwo.setOnClickListener((v -> {
                    orderAdapterInterface.viewLogistics(orderInfo.getShippingNo());
                }));
                TextThree.setText("评价");
                TextThree.setOnClickListener((v -> {
                    orderAdapterInterface.evaluation(orderInfo);
                }));
                break;
            // Reached for statuses other than the five above: the enum's own name becomes the
            // label and all three buttons are hidden.
            default:
                status.setText(orderStatusEnum.getName());
                TextOne.setVisibility(View.GONE);
                TextTwo.setVisibility(View.GONE);
                TextThree.setVisibility(View.GONE);
                break;
        }
        // A new single-column vertical layout manager and a new OrderDetailAdapter replace the
        // previous ones on every bind, so the inner list always shows this order's goods. Passing
        // this as the callback routes goods-row taps to details.
        RecyclerView recyclerStaggeredAdapter = itemHolder.my_order_detail_list;
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerStaggeredAdapter.setLayoutManager(staggeredGridLayoutManager);
        OrderDetailAdapter adapter = new OrderDetailAdapter(mContext, orderInfo, 0);
        adapter.setOrderDetailAdapterInterface(this);
        recyclerStaggeredAdapter.setAdapter(adapter);
        recyclerStaggeredAdapter.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Replaces the contents: clears the list, adds data unless it is null, then redraws
     * everything, so passing null leaves the list empty.
     */
    public void setListData(List<OrderBean> data) {
        mGoodsArray.clear();
        if (data != null) {
            mGoodsArray.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends data after the existing orders without clearing them. Null adds nothing, but the
     * list is still redrawn.
     */
    public void setAllListData(List<OrderBean> data) {
        if (data != null) {
            mGoodsArray.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list, if there is one, and redraws.
     */
    public void clearData() {
        if (mGoodsArray != null) {
            mGoodsArray.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * goods is kept as given and must not be null, because getItemCount calls size on it. showType
     * is only stored.
     */
    public OrderAdapter(Context mContext, ArrayList<OrderBean> goods, int showType) {
        this.mContext = mContext;
        this.mGoodsArray = goods;
        this.mShowType = showType;
    }


    /**
     * Called by a card's OrderDetailAdapter when one of its goods rows is tapped. The whole order
     * travels in the Intent as a Serializable extra under "orderInfo", and position is not used.
     */
    @Override
    public void details(OrderBean orderInfo, int position) {
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        Bundle mbundle= new Bundle();
        mbundle.putSerializable("orderInfo", orderInfo);
        intent.putExtras(mbundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        return 0; //默认返回(所有条目都是瀑布流)
    }


    /**
     * Ids equal positions, so an order's id changes whenever orders are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    private OrderAdapterInterface orderAdapterInterface;

    /**
     * Actions for the card buttons, implemented by whatever object is passed to
     * setOrderAdapterInterface. Which button calls which method depends on the status branch in
     * onBindViewHolder.
     */
    public interface OrderAdapterInterface {
        void cancelOrder(String orderId);
        void changeAddress(OrderBean orderInfo);
        void payment(OrderBean orderInfo);
        void viewLogistics(String shippingNo);
        void addToShoppingCart(OrderBean orderInfo);
        void confirmReceipt(String orderId);
        void evaluation(OrderBean orderInfo);
        void purchaseAtThisTime(String orderId);
    }

    public void setOrderAdapterInterface(OrderAdapterInterface orderAdapterInterface) {
        this.orderAdapterInterface = orderAdapterInterface;
    }
}
