/*
 * Binds one product row of an order's detail list: image, name, spec with quantity, a price shown
 * either as points or in yuan, the freight, and a refund button. The order status and group flag
 * are fixed at construction and apply to every row. The refund area shows only when the status is
 * 2 and isGroup is 0. A tap on the button goes to the ItemOnClickListener with the row's position
 * and bean, unless that item's isRefund is 1.
 */
package com.example.itemlib.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.itemlib.R;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.baseadapter.BaseCommAdapter;
import com.example.mylib.baseadapter.ViewHolder;

/**
 * 类说明：订单详情，订单商品适配器
 */
public class OrderDetailsGoodListAdater extends BaseCommAdapter<OrderBean.DetailVosBean> {

    //订单状态
    int mOrderStatus = 0;
    //是否拼团订单
    int isGroup = 0;
    /**
     * The two ints are read on every bindView call and have no setters, so different values need a
     * new adapter; the listener stored here is the same field the setter below replaces.
     */
    public OrderDetailsGoodListAdater(Context context,int orderStatus,int isGroup, ItemOnClickListener<OrderBean.DetailVosBean> itemOnClickListener) {
        super(context);
        this.mOrderStatus =orderStatus;
        this.isGroup =isGroup;
        mItemOnClickListener = itemOnClickListener;
    }
    @Override
    public int getLVItemViewLayoutID() {
        return R.layout.item_order_goodsorder;//获取本类的布局
    }
    ItemOnClickListener<OrderBean.DetailVosBean> mItemOnClickListener;//内部回调接口实例
    @Override
    public void bindView(final int position, final OrderBean.DetailVosBean data, ViewHolder holder) {//获取所有控件
        ImageView iv_goodsorder_headimg = holder.getView(R.id.iv_goodsorder_headimg);
        TextView tv_goodsorder_title = holder.getView(R.id.tv_goodsorder_title);
        TextView tv_goodsorder_guige = holder.getView(R.id.tv_goodsorder_guige);
        TextView tv_goodsorder_jiage = holder.getView(R.id.tv_goodsorder_jiage);
        TextView freight_tv = holder.getView(R.id.freight_tv);
        TextView iv_goodsorder_anniu = holder.getView(R.id.iv_goodsorder_anniu);
        RelativeLayout mrl_ordergood_anniu = holder.getView(R.id.rl_ordergood_anniu);
        AsynImageUtil.display(data.getPicture(),iv_goodsorder_headimg);//加载商品图片
        tv_goodsorder_title.setText(data.getName()+"");//商品名
        tv_goodsorder_guige.setText(data.getSpec()+"    X"+data.getQty());//商品数量，规格
        // Only points-only items (points above 0 and price exactly 0) show the points count at 1.4
        // proportion. Any other item falls through to the yuan price, including one that has both
        // a price and points.
        if (data.getPoints()>0&&data.getPrice()==0){
            RxTextUtil.getBuilder(holder.getConvertView().getContext(),"所需积分 ")
                    .setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.font_dark))
                    .append(data.getPoints()+"").setProportion(1.4f)
                    .into(tv_goodsorder_jiage);
        }else {
            // The price text is split at its first dot so the whole part alone gets the 1.4
            // proportion: a text of "12.5" renders as ￥, then "12" enlarged, then ".5" at normal
            // size.
            String s1=(data.getPrice()+"");
            RxTextUtil.getBuilder(holder.getConvertView().getContext(),"￥")
                    .append(s1.substring(0,s1.indexOf(".",0))).setProportion(1.4f)
                    .append(s1.substring(s1.indexOf(".",0),s1.length()))
                    .into(tv_goodsorder_jiage);
        }
        // Freight uses the same dot split after a dark "运费：" label, so "8.0" shows as 运费：￥, "8"
        // enlarged, then ".0".
        String s2=(data.getFreight()+"");
        RxTextUtil.getBuilder(holder.getConvertView().getContext(),"运费：")
                .setForegroundColor(ContextCompat.getColor(holder.getConvertView().getContext(), R.color.font_dark))
                .append("￥").append(s2.substring(0,s2.indexOf(".",0))).setProportion(1.4f)
                .append(s2.substring(s2.indexOf(".",0),s2.length()))
                .into(freight_tv);
        //退款
        if(mOrderStatus==2&&isGroup==0){//订单状态为2，并且非拼团订单
            // Rows are recycled, so visibility is set on both branches; without the GONE branch, a
            // reused view could keep a previous row's refund button.
            mrl_ordergood_anniu.setVisibility(View.VISIBLE);
            // An isRefund of 1 marks the item as already refunded. It gets the gray button, and
            // the click handler below ignores taps on it.
            if (data.getIsRefund()==1){
                iv_goodsorder_anniu.setText("已退款");
                iv_goodsorder_anniu.setBackgroundResource(R.drawable.btn_gray_c3);//已退款
            }else {
                iv_goodsorder_anniu.setText("退款");
                iv_goodsorder_anniu.setBackgroundResource(R.drawable.btn_red_c3); //退款
            }
        }else {
            mrl_ordergood_anniu.setVisibility(View.GONE);
        }
        // The listener is attached on every bind, even when the area is GONE. It captures this
        // row's position and bean and replaces any listener left by an earlier row that used this
        // view.
        iv_goodsorder_anniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items not yet refunded forward the tap, so the callback never receives a
                // refunded item from this button.
                if (data.getIsRefund()!=1){//不等1时（退款）
                    mItemOnClickListener.onItemClick(position, data);//内部回调
                }
            }
        });
    }
    public ItemOnClickListener getmItemOnClickListener() {
        return mItemOnClickListener;
    }

    /**
     * Takes a raw ItemOnClickListener and replaces the one given to the constructor for all later
     * taps.
     */
    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.mItemOnClickListener = itemOnClickListener;
    }
}
