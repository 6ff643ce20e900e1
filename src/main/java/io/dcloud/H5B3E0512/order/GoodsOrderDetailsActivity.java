/*
 * Shows a single order's details and the actions allowed for it. onCreate binds the views and
 * calls initData. initData fetches the order by the intent's "id" extra; on success it stores the
 * result in mOrderBean and calls setUpView, which rebuilds the goods adapter and fills the texts.
 * The order status decides which bottom buttons appear, and each button calls dealOrstatus with an
 * action type to cancel, confirm receipt, pay, or open the group, review or logistics screens.
 * Cancel and confirm both call initData again once their success dialog is dismissed, so the page
 * reloads from the server.
 */
package io.dcloud.H5B3E0512.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.itemlib.adapter.OrderDetailsGoodListAdater;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.listview.ScollListView;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.OrderEventTools;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class GoodsOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.tv_orderlist_btn1)
    TextView tv_orderlist_btn1;
    @BindView(R.id.tv_orderlist_btn2)
    TextView tv_orderlist_btn2;
    @BindView(R.id.iv_orderdetails_address_img)
    ImageView iv_orderdetails_address_img;
    @BindView(R.id.tv_orderdetails_status)
    TextView tv_orderdetails_status;
    @BindView(R.id.tv_orderdetails_address_name)
    TextView tv_orderdetails_address_name;
    @BindView(R.id.tv_orderdetails_address_phone)
    TextView tv_orderdetails_address_phone;
    @BindView(R.id.tv_orderdetails_address_shouhuodizhi)
    TextView tv_orderdetails_address_shouhuodizhi;
    @BindView(R.id.slv_orderdetails_goodslist)
    ScollListView slv_orderdetails_goodslist;
    @BindView(R.id.stv_orderdetails_totle)
    SuperTextView stv_orderdetails_totle;
    @BindView(R.id.tv_orderdetails_youhui)
    SuperTextView tv_orderdetails_youhui;
    @BindView(R.id.tv_orderdetails_yunfei)
    SuperTextView tv_orderdetails_yunfei;
    @BindView(R.id.tv_coupon)
    SuperTextView mCouponTv;
    @BindView(R.id.tv_orderdetails_ordernumber)
    TextView tv_orderdetails_ordernumber;
    @BindView(R.id.tv_orderdetails_createtime)
    TextView tv_orderdetails_createtime;
    @BindView(R.id.tv_orderdetails_liuyan)
    SuperTextView tv_orderdetails_liuyan;

    /**
     * Null until the first fetch succeeds; setUpView, lianxi and PayOrder return early while it is
     * null.
     */
    OrderBean mOrderBean;
    /**
     * Recreated by initView on every setUpView, because status and isGroup are fixed when the
     * adapter is constructed and can change after a reload.
     */
    OrderDetailsGoodListAdater mOrderDetailsGoodListAdater;
    /**
     * Replaced by a new instance each time setPayDialogView runs.
     */
    PayTypeDialogFragment mPayTypeDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_details);
        // Binding must come before initData, because the fetch callback writes into the bound
        // views.
        ButterKnife.bind(this);
        setTitle("订单详情");
        initData();
    }


    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A missing "id" extra gives null here, and that null is passed on as the order id. On
        // failure there is only a toast: mOrderBean keeps its previous value and the views are
        // left unchanged.
        DataControl.getOrderDetails(intent.getStringExtra("id"),new ObjectHandler<OrderBean>(){
            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(mContext, msg);
            }

            @Override
            public void onSuccess(int what, OrderBean data) {
                mOrderBean = data;
                setUpView();
            }
        });
    }

    private void setUpView() {
        if (mOrderBean == null) {
            return;
        }

        // Must run before setListDatas further down, because it creates the adapter that the list
        // data goes into.
        initView();

        tv_orderdetails_status.setText(mOrderBean.getStatusView());

        //运费
        double freight = mOrderBean.getFreight();
        // Java's double-to-string conversion is used here, so a freight of 10 shows as ￥10.0 and
        // 12.5 shows as ￥12.5.
        tv_orderdetails_yunfei.setRightString("￥" + freight);

        //优惠劵
        mCouponTv.setRightString("￥" + mOrderBean.getCouponAmount());

        String liuyan = mOrderBean.getMessage();
        // Both a null message and an empty message are displayed as "无".
        if (TextUtils.isEmpty(liuyan)) {
            liuyan = "无";
        }
        tv_orderdetails_liuyan.setLeftString("买家留言：" + liuyan);


        //订单实际总金额
        double actualAmount = mOrderBean.getActualAmount();
        stv_orderdetails_totle.setRightString("￥" + actualAmount);

        String receiver = mOrderBean.getReceiver();
        String receiverPhone = mOrderBean.getReceiverPhone();
        String receiverAddress = mOrderBean.getReceiverAddress();


        tv_orderdetails_address_name.setText("收货人：" + receiver);
        tv_orderdetails_address_phone.setText("联系电话：" + receiverPhone);
        tv_orderdetails_address_shouhuodizhi.setText("收货地址：" + receiverAddress);



        RxTextUtil.getBuilder(this, "订单编号：")
                .append(mOrderBean.getOrderNo()).setForegroundColor(ContextCompat.getColor(this, R.color.font_dark))
                .into(tv_orderdetails_ordernumber);

        // The raw long timestamp is formatted by BasisTimesUtils.getStringTime before it is
        // appended.
        long creationTime = mOrderBean.getCreationTime();
        RxTextUtil.getBuilder(this, "创建时间：")
                .append(BasisTimesUtils.getStringTime(creationTime)).setForegroundColor(ContextCompat.getColor(this, R.color.font_dark))
                .into(tv_orderdetails_createtime);

        ArrayList<OrderBean.DetailVosBean> detailVos = mOrderBean.getDetailVos();

        mOrderDetailsGoodListAdater.setListDatas(detailVos);

        // Runs last, once the order data is on screen, to choose the actions for this order.
        setButtonStatus(mOrderBean, tv_orderlist_btn1, tv_orderlist_btn2);
    }


    private void setButtonStatus(final OrderBean data, TextView btn1, TextView btn2) {
        int status = data.getStatus();
        data.getId();

        // Everything is hidden first, so a reload with a new status never leaves an old button
        // showing. A status outside 1 to 6 leaves the whole bar hidden.
        bottom_layout.setVisibility(View.GONE);
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);

        switch (status) {
            // Status 1 shows cancel (action 1) and pay (action 4). Each setOnClickListener call
            // replaces any listener left from an earlier load.
            case 1:
                bottom_layout.setVisibility(View.VISIBLE);

                btn1.setVisibility(View.VISIBLE);
                btn1.setText("取消订单");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealOrstatus(data, 1);
                    }
                });


                btn2.setVisibility(View.VISIBLE);
                btn2.setText("付款");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealOrstatus(data, 4);
                    }
                });
                break;
            case 2:
                //拼团状态
                if (data.getIsGroup() == 1) {
                    bottom_layout.setVisibility(View.VISIBLE);
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("拼单详情");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealOrstatus(data, 2);
                        }
                    });
                }
                break;
            case 3:
                // For status 3, confirm receipt (action 3) is offered only when the shipping type
                // is 2.
                if (data.getShippingType() == 2) {
                    bottom_layout.setVisibility(View.VISIBLE);

                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("确认收货");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dealOrstatus(data, 3);
                        }
                    });
                }
                break;
            // Status 4 offers confirm receipt (action 3) and logistics (action 7).
            case 4:
                bottom_layout.setVisibility(View.VISIBLE);

                btn1.setVisibility(View.VISIBLE);
                btn1.setText("确认收货");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealOrstatus(data, 3);
                    }
                });

                btn2.setVisibility(View.VISIBLE);
                btn2.setText("查看物流");
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealOrstatus(data, 7);
                    }
                });
                break;
            // Status 5 offers only the review action (action 5).
            case 5:
                bottom_layout.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("发表评论");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealOrstatus(data, 5);
                    }
                });

                break;
            case 6:
                // Status 6 shows a single button whose click listener does nothing.
                bottom_layout.setVisibility(View.VISIBLE);
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("订单已完成");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }

    private void initView() {
        // Both values are passed to the adapter at construction, which is why a status change
        // needs a new adapter.
        int status = mOrderBean.getStatus();
        int isGroup = mOrderBean.getIsGroup();

        mOrderDetailsGoodListAdater = new OrderDetailsGoodListAdater(mContext, status, isGroup, new ItemOnClickListener<OrderBean.DetailVosBean>() {
            @Override
            public void onItemClick(int position, OrderBean.DetailVosBean detailData) {
                // The tapped goods line is passed whole as the "order" extra to the refund screen.
                Intent intent = new Intent(mContext, OrderRefundActivity.class);
                intent.putExtra("order", detailData);
                mContext.startActivity(intent);
            }
        });

        slv_orderdetails_goodslist.setAdapter(mOrderDetailsGoodListAdater);
    }

    /*
    联系客服
     */
    @OnClick(R.id.iv_orderdetails_lianxi)
    public void lianxi() {
        // The support phone number comes from the first goods line only, so it requires
        // getDetailVos to have at least one entry.
        if (mOrderBean == null) {
            return;
        }
        String customerServicePhone = mOrderBean.getDetailVos().get(0).getCustomerServicePhone();
        Tools.callPhone(mContext, customerServicePhone);
    }


    /*
    订单操作按钮
     */
    private void dealOrstatus(OrderBean data, int type) {
        // String concatenation turns the id into the text form that the order tools expect.
        String orderId = data.getId() + "";
        switch (type) {
            case 1:
                // After the success dialog is confirmed, it posts true under the "CORNER_MARK" tag
                // for any subscribers to that tag, then reloads this order.
                OrderEventTools.CancelOrder(orderId, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(mContext, msg);
                    }

                    @Override
                    public void onSuccess(int what, JSONObject data) {
                        Tools.msgbox(mContext, "取消订单", "取消成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(true, "CORNER_MARK");
                                initData();
                            }
                        });
                    }
                });
                break;
            case 2:
                // Opens the group-buy details for this order id.
                OrderEventTools.GroupShopOrderDetail(mContext, orderId);
                break;
            case 3:
                //确认收货
                OrderEventTools.ConfirmGet(orderId, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(mContext, msg);
                    }

                    @Override
                    public void onSuccess(int what, JSONObject data) {
                        Tools.msgbox(mContext, "确认收货", "已收货", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(true, "CORNER_MARK");
                                initData();
                            }
                        });
                    }
                });
                break;
            case 4:
                //支付-付款
                if (mOrderBean.getPoints() > 0 && mOrderBean.getActualAmount() == 0) {
                    DataControl.pay(mOrderBean.getId() + "", mOrderBean.getMessage(), null, 5, new ObjectHandler<JSONObject>() {
                        @Override
                        public void onFailur(String msg, Exception e) {
                            dissmissProgressDialog();
                            Tools.toast(mContext, msg + "");
                        }

                        @Override
                        public void onSuccess(int what, JSONObject data) {
                            dissmissProgressDialog();
                            Intent intent = new Intent(mContext, GoodsOrderDetailsActivity.class);
                            intent.putExtra("id", mOrderBean.getId() + "");
                            mContext.startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    // Every other order goes through the receiver check and the pay-type dialog.
                    PayOrder();
                }
                break;
            case 5:
                //评价评论
                OrderEventTools.PingLu(mContext, data);
                break;
            case 7:
                // Opens the logistics view for this order id.
                OrderEventTools.kanWuLiu(mContext, orderId);
                break;

        }
    }


    /*
    支付
     */
    private void PayOrder() {
        if (mOrderBean == null) {
            return;
        }

        // An order without a receiver cannot be paid; the user is told to cancel it instead, and
        // no dialog opens.
        if (TextUtils.isEmpty(mOrderBean.getReceiver())) {
            Tools.msgbox(mContext, "该订单未设置收货地址，请取消订单");
            return;
        }

        // The store id is taken from the first goods line and given to the dialog together with
        // the actual amount.
        String storeId = mOrderBean.getDetailVos().get(0).getStoreId() + "";
        setPayDialogView(storeId);
    }

    /*
    支付选择框设置
     */
    private void setPayDialogView(String store_id) {
        //弹出支付框
        mPayTypeDialogFragment = PayTypeDialogFragment.newInstance(mOrderBean.getActualAmount(),store_id);
        mPayTypeDialogFragment.setmSelectLocationDialogListener(new PayTypeDialogFragment.SelectLocationDialogListener() {
            @Override
            public void onItemClickListener(int position) {
                // Dialog position 0 maps to pay type 5, position 1 to type 2 and position 2 to
                // type 4 (balance). Any other position stops before a request is sent.
                showProgressDialog();
                // -1 marks that the position did not match any row.
                int payType = -1;
                switch (position) {
                    case 0:
                        payType = 5;
                        break;
                    case 1:
                        payType = 2;
                        break;
                    case 2:
                        payType = 4;
                        break;
                }
                if (payType == -1) {
                    return;
                }


                // This path sends empty strings for the message and the third argument, unlike the
                // points path, which sends the order message and null.
                DataControl.pay("" + mOrderBean.getId(), "", "", payType, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception e) {
                        dissmissProgressDialog();
                        Tools.msgbox(mContext, msg);
                    }

                    @Override
                    public void onSuccess(int what, JSONObject data) {
                        dissmissProgressDialog();
                        EventBus.getDefault().post(true, "CORNER_MARK");
                        // StartPay receives the dialog position, not the mapped payType, together
                        // with the server response.
                        AppUtils.StartPay(position, mContext, data, true);
                    }
                });
            }
        });
        // The tag names this fragment in the support fragment manager.
        mPayTypeDialogFragment.show(getSupportFragmentManager(), "mPayTypeDialogFragment");
    }


}
