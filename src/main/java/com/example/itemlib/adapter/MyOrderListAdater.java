/*
 * Lists orders one row per OrderBean, each with a store header taken from the first detail entry,
 * a nested goods list, a styled item count, the paid amount, and up to two action buttons chosen
 * by order status. Clicks are forwarded rather than handled here. Action buttons and per-goods
 * refund clicks go to the OrderButtonClick passed to the constructor. The order-details link goes
 * to the optional OrderDetailsClick set through setOrderDetailsClick. Each bind builds a fresh
 * OrderDetailsGoodListAdater and hands it the order's detail list.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.View.listview.ScollListView;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

import java.util.ArrayList;

public class MyOrderListAdater extends BaseCommAdapter<OrderBean> {
    /**
     * Receives action-button codes and refund clicks; it is assigned only in the constructor.
     */
    OrderButtonClick mOrderButtonClick;
    /**
     * Optional; assigned through setOrderDetailsClick and checked for null when the details link
     * is clicked.
     */
    OrderDetailsClick mOrderDetailsClick;

    public MyOrderListAdater(Context context, OrderButtonClick mOrderOnItemClickListener) {
        super(context);
        mOrderButtonClick = mOrderOnItemClickListener;
    }

    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_myorder_orderlist;
    }

    @Override
    public void bindView(int position, final OrderBean data, ViewHolder holder) {

        ImageView storeIMPath = holder.getView(R.id.store_total);//店铺图片
        TextView storeName = holder.getView(R.id.store_name);//店名
        // The store name and picture come from the first detail entry, so the header shows one
        // store per order.
        final OrderBean.DetailVosBean detailVosBean = data.getDetailVos().get(0);
        storeName.setText(detailVosBean.getStoreName());
        AsynImageUtil.display(detailVosBean.getStorePicture(), storeIMPath);
        TextView orderDetails = holder.getView(R.id.tv_orderlist_orderdetails);
        TextView tvBtn1 = holder.getView(R.id.tv_orderlist_btn1);
        TextView tvBtn2 = holder.getView(R.id.tv_orderlist_btn2);
        // setButtonStatus hides both buttons before showing any, so a reused holder never keeps
        // buttons from the order bound to it before.
        setButtonStatus(data, tvBtn1, tvBtn2);
        ScollListView slv_orderlsit_goodslist = holder.getView(R.id.slv_orderlsit_goodslist);
        int status = data.getStatus();
        int isGroup = data.getIsGroup();
        // A new child adapter is created on each bind with this order's status and group flag. Its
        // item clicks are relayed as refund clicks carrying the child position and detail bean.
        OrderDetailsGoodListAdater orderDetailsGoodListAdater = new OrderDetailsGoodListAdater(mContext, status, isGroup, new ItemOnClickListener<OrderBean.DetailVosBean>() {
            @Override
            public void onItemClick(int position, OrderBean.DetailVosBean mDetailVos) {
                mOrderButtonClick.onOrderRefundClick(position, mDetailVos);
            }
        });

        slv_orderlsit_goodslist.setAdapter(orderDetailsGoodListAdater);

        ArrayList<OrderBean.DetailVosBean> detailVos = data.getDetailVos();
        orderDetailsGoodListAdater.setListDatas(detailVos);


        TextView tvGoodCount = holder.getView(R.id.tv_goodsorder_totle);
        TextView tvGoodprice = holder.getView(R.id.tv_goodsorder_price);
        // For three detail entries the text reads "共 3 件商品", with the 3 in red and scaled 1.4
        // times.
        if (detailVos != null) {
            RxTextUtil.getBuilder(holder.getConvertView().getContext(), "共 ")
                    .append("" + detailVos.size()).setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.red)) //设置前景色
                    .setProportion(1.4f) //设置字体大小比例
                    .append(" 件商品")
                    .into(tvGoodCount);

        }
        // The amount's string form is split at its first dot. "128.5" renders as "￥", then "128"
        // enlarged 1.4 times, then ".5" at normal size.
        String actualAmount = data.getActualAmount() + "";//实付

        RxTextUtil.getBuilder(holder.getConvertView().getContext(), "￥")
                .append(actualAmount.substring(0, actualAmount.indexOf(".", 0))).setProportion(1.4f).append(actualAmount.substring(actualAmount.indexOf(".", 0), actualAmount.length()))
                .into(tvGoodprice);


        // The click reads mOrderDetailsClick when it happens and passes the order bound to this
        // row. If no listener is set, the click does nothing.
        orderDetails.setOnClickListener(new View.OnClickListener() {//订单详情点击事件
            @Override
            public void onClick(View v) {
                if (mOrderDetailsClick != null) mOrderDetailsClick.onItemClick(data);
            }
        });


    }

    /**
     * Maps order status to button visibility, label and click code. Both buttons are hidden first,
     * so a status not listed below, or a case whose condition fails, leaves them hidden. Codes
     * sent to onItemClick: 1 cancel order, 2 group-order details, 3 confirm receipt, 5 post a
     * comment, 7 view logistics.
     */
    private void setButtonStatus(final OrderBean data, TextView tvBtn1, TextView tvBtn2) {
        int orderStatus = data.getStatus();
        int shippingType = data.getShippingType();
        int isGroup = data.getIsGroup();
        long id = data.getId();
        tvBtn1.setVisibility(View.GONE);
        tvBtn2.setVisibility(View.GONE);
        switch (orderStatus) {
            case 1://待付款
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn1.setText("取消订单");
                tvBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderButtonClick.onItemClick(data, 1);
                    }
                });
                break;
            case 2://待发货
                // Status 2 shows the group-order details button only when isGroup is 1; other
                // orders in this status show no button.
                if (isGroup == 1) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("拼单详情");
                    tvBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOrderButtonClick.onItemClick(data, 2);
                        }
                    });
                }
                break;
            case 3://确认收货
                // Status 3 offers confirm receipt only when shippingType is 2. Status 4 shows the
                // same button with code 3 without that check, and adds a logistics button with
                // code 7.
                if (shippingType == 2) {
                    tvBtn1.setVisibility(View.VISIBLE);
                    tvBtn1.setText("确认收货");
                    tvBtn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOrderButtonClick.onItemClick(data, 3);
                        }
                    });
                }
                break;
            case 4:
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn1.setText("确认收货");
                tvBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderButtonClick.onItemClick(data, 3);
                    }
                });
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn2.setText("查看物流");
                tvBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderButtonClick.onItemClick(data, 7);
                    }
                });
                break;
            case 5://评论
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn1.setText("发表评论");
                tvBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderButtonClick.onItemClick(data, 5);
                    }
                });
                break;
            case 6:
                tvBtn1.setVisibility(View.VISIBLE);
                // Status 6 shows a completed label in the button slot. Setting a listener that
                // does nothing replaces any listener a reused view kept from an earlier bind.
                tvBtn1.setText("订单已完成");
                tvBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }

    /**
     * Rows bound earlier read the field at click time, so a listener set later still reaches them.
     */
    public void setOrderDetailsClick(OrderDetailsClick orderDetailsClick) {
        mOrderDetailsClick = orderDetailsClick;
    }

    /**
     * type carries the codes from setButtonStatus. onOrderRefundClick carries the nested goods row
     * position and that row's detail bean.
     */
    public interface OrderButtonClick {
        void onItemClick(OrderBean data, int type);

        void onOrderRefundClick(int position, OrderBean.DetailVosBean detailVos);
    }

    public interface OrderDetailsClick {
        void onItemClick(OrderBean data);
    }
}
