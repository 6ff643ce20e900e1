/*
 * Shows one order and lets the user act on it. initData reads the order passed in the intent,
 * refetches it by id, and then calls initView. initView fills the goods list, receiver, amounts,
 * times, pay type and status views, and wires three action buttons according to the order status.
 * Button clicks go through btClickService, which onCreate sets to this activity, so every action
 * runs in this class's BtClickService methods. Actions that change the order post "CORNER_MARK" on
 * EventBus and call initData again to reload, while delete finishes the activity. Results from the
 * address screen (request 100) and the refund screen (200) also reload.
 */
package io.dcloud.H5B3E0512.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.adapter.GoodsDetailAdapter;
import io.dcloud.H5B3E0512.order.model.OrderStatusEnum;
import io.dcloud.H5B3E0512.pay.PayTypeEnum;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.OrderEventTools;
import io.dcloud.H5B3E0512.utils.PhoneUtils;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;

import org.simple.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements GoodsDetailAdapter.OrderDetailAdapterInterface
        , BtClickService {

    @BindView(R.id.receiver_user)
    TextView receiver_user;
    @BindView(R.id.tv_receiver_address_detail)
    TextView tv_receiver_address_detail;
    @BindView(R.id.goods_detail_list)
    RecyclerView goods_detail_list;
    @BindView(R.id.order_detail_status)
    TextView order_detail_status;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.actually_paid)
    TextView actually_paid;
    @BindView(R.id.freight_amount)
    TextView freight_amount;
    @BindView(R.id.points_amount)
    TextView points_amount;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.shopping_no)
    TextView shopping_no;
    @BindView(R.id.creation_time)
    TextView creation_time;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.pay_type)
    TextView pay_type;
    @BindView(R.id.customer_service)
    TextView customer_service;
    @BindView(R.id.copy)
    TextView copy;

    /**
     * controlOne, controlTwo and controlThree are the order action buttons. initView sets their
     * text, visibility and click handler per status. A status case leaves any button it doesn't
     * touch in whatever state it already had.
     */
    @BindView(R.id.controlOne)
    TextView controlOne;
    @BindView(R.id.controlTwo)
    TextView controlTwo;
    @BindView(R.id.controlThree)
    TextView controlThree;
    @BindView(R.id.status_message)
    TextView status_message;

    /**
     * Every button lambda calls through this field, so it must be set before initView first runs;
     * onCreate sets it before initData.
     */
    private BtClickService btClickService;

    /**
     * Starts as the intent's Serializable copy and is replaced by the server copy when the refetch
     * returns status 200. Lambdas that pass orderInfo read the field at click time, so they see
     * the latest reload.
     */
    OrderBean orderInfo;
    OrderBean.DetailVosBean orderDetailInfo;

    /**
     * Read from the intent with a default of 1. The pay dialog takes its store id from the order's
     * first goods line instead.
     */
    int storeId;
    /**
     * Loaded once in onCreate; customer service uses its id.
     */
    UserInfoBean mUserInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // The decoration is added only here, not in initView, so repeated reloads don't stack
        // spacing on the list.
        goods_detail_list.addItemDecoration(new SpacesItemDecoration(1));
        // Must come before initData, because initView's click lambdas dereference btClickService.
        setBtClickService(this);
        mUserInfoBean = MyInfoUtils.getUserInfo(this);
        setTitle("订单详情");
        initData();
    }

    /**
     * Runs from initData's callback after a status-200 refetch and also after any other status, so
     * a failed refetch still renders the intent's copy. Each run replaces the adapter with a new
     * one built from the current orderInfo.
     */
    private void initView() {
        // A one-column vertical staggered grid behaves as a plain vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        goods_detail_list.setLayoutManager(mLayoutManager);
        GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(mContext, orderInfo.getDetailVos(), orderInfo.getStatus());
        goodsDetailAdapter.setOrderDetailAdapterInterface(this);
        goods_detail_list.setAdapter(goodsDetailAdapter);
        goods_detail_list.setItemAnimator(new DefaultItemAnimator());

        // A status code with no enum entry is treated as Cancel, which shows only the delete
        // button.
        OrderStatusEnum byCode = OrderStatusEnum.getByCode(orderInfo.getStatus());
        if (null == byCode) {
            byCode = OrderStatusEnum.Cancel;
        }
        // The id is captured as a string here, so the cancel, confirm and delete lambdas use this
        // snapshot rather than the field at click time.
        String orderId = orderInfo.getId() + "";
        switch (byCode) {
            // Cancelled orders hide the first two buttons and offer only delete on the third.
            case Cancel:
                controlOne.setVisibility(View.GONE);
                controlTwo.setVisibility(View.GONE);
                controlThree.setText("删除订单");
                controlThree.setOnClickListener(view -> {
                    btClickService.deletedOrder(orderId);
                });
                break;
            // Unpaid orders use all three buttons: cancel, change address and pay.
            case WaitPay:
                controlOne.setText("取消订单");
                controlOne.setOnClickListener(view -> btClickService.cancelOrder(orderId));
                controlTwo.setText("修改地址");
                controlTwo.setOnClickListener(view -> btClickService.changeAddress(orderInfo));
                controlThree.setText("付款");
                controlThree.setOnClickListener(view -> btClickService.payment(orderInfo));
                break;
            // Paid orders keep only the middle button, for address change.
            case Paid:
                controlOne.setVisibility(View.GONE);
                controlTwo.setText("修改地址");
                controlTwo.setOnClickListener(view -> btClickService.changeAddress(orderInfo));
                controlThree.setVisibility(View.GONE);
                break;
            // Shipped orders offer logistics tracking and receipt confirmation.
            case Sent:
                controlOne.setVisibility(View.GONE);
                controlTwo.setText("查看物流");
                controlTwo.setOnClickListener(view -> btClickService.viewLogistics(orderInfo.getShippingNo()));
                controlThree.setText("确认收货");
                controlThree.setOnClickListener(view -> btClickService.confirmReceipt(orderId));
                break;
            // This is the only case that sets controlOne visible explicitly; controlTwo's
            // visibility is left as it was.
            case Successed:
                controlThree.setVisibility(View.GONE);
                controlOne.setVisibility(View.VISIBLE);
                controlOne.setText("查看物流");
                controlOne.setOnClickListener(view -> btClickService.viewLogistics(orderInfo.getShippingNo()));
                controlTwo.setText("评价");
                controlTwo.setOnClickListener(view -> btClickService.evaluation(orderInfo));
                break;
        }

        if (null != orderInfo) {
            receiver_user.setText(orderInfo.getReceiver() + "   " + PhoneUtils.phoneEncrypt(orderInfo.getReceiverPhone()));
            tv_receiver_address_detail.setText("收货地址：" + orderInfo.getReceiverAddress());

            // Money is shown with a yen sign, grouping and two decimals. For example, 1234.5
            // becomes "￥1,234.50" in a locale that groups with commas.
            double allAmount = orderInfo.getAmount();
            total_amount.setText(String.format("￥%1$,.2f", allAmount));
            double paidAmount = orderInfo.getActualAmount();
            actually_paid.setText(String.format("￥%1$,.2f", paidAmount));
            double freight = orderInfo.getFreight();
            freight_amount.setText(String.format("￥%1$,.2f", freight));

            points_amount.setText(orderInfo.getPoints() + "");
            order_no.setText(orderInfo.getOrderNo());

            creation_time.setText(BasisTimesUtils.getStringTime(orderInfo.getCreationTime()));
            pay_time.setText(BasisTimesUtils.getStringTime(orderInfo.getPayTime()));
            // The raw pay type code is turned into a display name through the enum lookup.
            PayTypeEnum payTypeEnum = PayTypeEnum.getByCode(orderInfo.getPayType());
            pay_type.setText(payTypeEnum.getName());
            // getStatusInfo also sets statusMessage as a side effect, so it must run before
            // status_message is filled.
            String statusInfo = getStatusInfo(orderInfo.getStatus());
            order_detail_status.setText(statusInfo);
            status_message.setText(statusMessage);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Called from onCreate and again after each action. Every call resets orderInfo to the
        // intent's copy before refetching.
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // The extra defaults to 1 when absent.
        storeId = intent.getIntExtra("storeId", 1);
        orderInfo = (OrderBean) intent.getSerializableExtra("orderInfo");
        Long orderId = orderInfo.getId();
        // GET request with the order id. The response is JSON carrying an integer "status" and the
        // order under "obj".
        OkGo.<String>get(InterfaceConfig.GetOrder)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject parseObject = JSON.parseObject(response.body());
                        // Status 200 parses "obj" into a fresh OrderBean before building the
                        // views. Any other status builds from the intent copy and shows a failure
                        // toast.
                        if (parseObject.getInteger("status") == 200) {
                            String obj = parseObject.getString("obj");
                            orderInfo = JSONObject.parseObject(obj, OrderBean.class);
                            initView();
                        } else {
                            initView();
                            Tools.toast(mContext, "获取失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Tools.toast(mContext, "网络错误！");
                    }
                });
    }

    /**
     * Default message "暂无". getStatusInfo overwrites it only for recognised statuses, so a value
     * from an earlier reload stays when a later status matches no branch.
     */
    private String statusMessage = "暂无";

    /**
     * 设置订单状态
     *
     * @param status
     */
    private String getStatusInfo(int status) {
        // Maps the raw status to a label, an icon beside order_detail_status and statusMessage.
        // For example, status 3 gives "待收货" and "仓库出货中...", and 6 gives "已完成". An unmatched code
        // such as 0 returns "未提交" and leaves the icon and message untouched.
        String statusInfo = "未提交";
        if (status == -2) {
            statusInfo = "已退款";
            statusMessage = "该订单已退款";

            Drawable drawable = getDrawable(R.drawable.ic_refundm);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set first: a
            // square from (1,1) to (80,80).
            drawable.setBounds(1, 1, 80, 80);
            order_detail_status.setCompoundDrawables(drawable, null, null, null);
        }
        if (status == -1) {
            statusInfo = "已取消";
            statusMessage = "该订单已取消";

            Drawable drawable = getDrawable(R.drawable.ic_cancelled);
            drawable.setBounds(1, 1, 80, 80);
            order_detail_status.setCompoundDrawables(drawable, null, null, null);
        }
        if (status == 1) {
            statusInfo = "待付款";
            statusMessage = "该订单还未支付";

            Drawable drawable = getDrawable(R.drawable.ic_pendingpayment);
            drawable.setBounds(1, 1, 80, 80);
            order_detail_status.setCompoundDrawables(drawable, null, null, null);
        }
        if (status == 2 || status == 3 || status == 4) {
            statusInfo = "待收货";
            statusMessage = "仓库出货中...";

            Drawable drawable = getDrawable(R.drawable.ic_tobereceived);
            drawable.setBounds(1, 1, 80, 80);
            order_detail_status.setCompoundDrawables(drawable, null, null, null);
        }

        if (status == 5 || status == 6) {
            statusInfo = "已完成";
            statusMessage = "订单已完成感谢您的购买！";

            Drawable drawable = getDrawable(R.drawable.ic_completed);
            drawable.setBounds(1, 1, 80, 80);
            order_detail_status.setCompoundDrawables(drawable, null, null, null);
        }
        return statusInfo;
    }

    /**
     * Handles the copy and customer-service views by id. Copy puts the displayed order number on
     * the clipboard. Customer service opens the web page built from the kefu template with the
     * user id and "1".
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                copy(order_no.getText().toString());
                Tools.toast(mContext, "已复制到剪切板");
                break;
            case R.id.customer_service:
                long userId = mUserInfoBean.getId();
                Intent intent = CustomWebView.structure(mContext, String.format(WebRouter.kefu, userId + "", "1"));
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void goodsDetails(OrderBean.DetailVosBean item) {
        // The item id is passed as a string extra named "id".
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("id", item.getItemId() + "");
        mContext.startActivity(intent);
    }

    @Override
    public void requestRefund(OrderBean.DetailVosBean item) {
        // Request code 200 makes onActivityResult reload the order when the refund screen returns
        // data.
        Intent intent = new Intent(mContext, OrderRefundActivity.class);
        intent.putExtra("order", item);
        startActivityForResult(intent, 200);
    }

    PayTypeDialogFragment mPayTypeDialogFragment;

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with a null label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * Opens the pay type dialog with the order's actual amount and the given store id. A chosen
     * position is turned into a pay type and sent through DataControl.pay with empty extra fields.
     */
    private void setPayDialogView(String storeId, OrderBean orderInfo) {
        mPayTypeDialogFragment = PayTypeDialogFragment.newInstance(orderInfo.getActualAmount(), storeId);
        mPayTypeDialogFragment.setmSelectLocationDialogListener(new PayTypeDialogFragment.SelectLocationDialogListener() {
            @Override
            public void onItemClickListener(int position) {
                // The progress dialog appears as soon as an option is tapped and is dismissed in
                // either pay callback.
                showProgressDialog();
                int payType = -1;

                // Dialog position 0 sends payType 5, position 1 payType 2 and position 2 payType 4
                // (balance). Any other position returns before the request is made.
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
                DataControl.pay(orderInfo.getId() + "", "", "", payType, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String message, Exception e) {
                        dissmissProgressDialog();
                        Tools.msgbox(mContext, message);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject obj) {
                        dissmissProgressDialog();
                        // On success the badge refresh event is posted, and AppUtils.goPay
                        // receives the dialog position, not the mapped payType, along with the
                        // server response.
                        EventBus.getDefault().post(true, "CORNER_MARK");
                        AppUtils.goPay(position, mContext, obj, true);
                    }
                });
            }
        });
        mPayTypeDialogFragment.show(getSupportFragmentManager(), "mPayTypeDialogFragment");
    }

    @Override
    public void cancelOrder(String id) {
        // A confirmation dialog comes first, and the cancel request is sent only when the user
        // confirms.
        Tools.msgbox(mContext, "是否取消订单？", "", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                OkGo.<String>post(InterfaceConfig.cancelOrder)
                        .params("id", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                JSONObject parseObject = JSON.parseObject(response.body());
                                if (parseObject.getInteger("status") == 200) {
                                    // The reload and badge event wait until the user dismisses the
                                    // success dialog.
                                    Tools.msgbox(mContext, "取消订单", "取消成功", "确定", new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    EventBus.getDefault().post(true, "CORNER_MARK");
                                                    initData();
                                                }
                                            });
                                } else {
                                    Tools.toast(mContext, "取消失败！");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Tools.toast(mContext, "网络错误！");
                            }
                        });
            }
        });
    }

    /**
     * Skips the pay dialog only when points are positive and the actual amount is exactly 0. For
     * example, 500 points with amount 0 posts payType 5 directly, while 0 points with amount 0
     * goes to PayOrder.
     */
    @Override
    public void payment(OrderBean orderBean) {
        //如果积分可覆盖支付
        if (orderBean.getPoints() > 0 && orderBean.getActualAmount() == 0) {
            OkGo.<String>post(InterfaceConfig.payOrder)
                    .params("id", orderBean.getId())
                    .params("message", orderBean.getMessage())
                    .params("payType", 5)
                    .params("couponId", null)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            JSONObject parseObject = JSON.parseObject(response.body());
                            // On success the order is reloaded so the buttons match the new
                            // status.
                            if (parseObject.getInteger("status") == 200) {
                                dissmissProgressDialog();
                                initData();
                            } else {
                                Tools.toast(mContext, "失败！");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dissmissProgressDialog();
                            Tools.toast(mContext, response.message() + "");
                        }
                    });
        } else {
            PayOrder(orderBean);
        }
    }

    /**
     * Requires a non-empty receiver name; otherwise it shows a tip to cancel the order. The store
     * id comes from the first goods line, so the order needs at least one line.
     */
    private void PayOrder(OrderBean orderBean) {
        if (null == orderBean) {
            return;
        }

        String addressNotSetTips = "该订单未设置收货地址，请取消订单";
        String receiver = orderBean.getReceiver();
        if (TextUtils.isEmpty(receiver)) {
            Tools.msgbox(mContext, addressNotSetTips);
            return;
        }
        setPayDialogView(orderBean.getDetailVos().get(0).getStoreId() + "", orderBean);
    }

    @Override
    public void changeAddress(OrderBean orderBean) {
        // Request code 100 makes onActivityResult reload after the address screen returns data.
        Intent intent = new Intent(mContext, SetOrderShippingActivity.class);
        intent.putExtra("orderBean", orderBean);
        mContext.startActivityForResult(intent, 100);
    }

    @Override
    public void addToShoppingCart(OrderBean.DetailVosBean item) {
        //商品规格ID
        long itemSpecId = item.getItemSpecId();
        //商品数量
        int qty = item.getQty();
        //用户ID
        long userId = orderInfo.getUserId();

        OkGo.<String>post(InterfaceConfig.addShoppingCartItem)
                .params("itemSpecId", itemSpecId)
                .params("qty", qty)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject parseObject = JSON.parseObject(response.body());
                        if (parseObject.getInteger("status") == 200) {
                            Tools.toast(mContext, "成功加入购物车！");
                        } else {
                            Tools.toast(mContext, "加入失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Tools.toast(mContext, "网络错误！");
                    }
                });
    }

    @Override
    public void confirmReceipt(String id) {
        // Posts the order id to confirm receipt.
        OkGo.<String>post(InterfaceConfig.confirmGet)
                .params("orderId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject parseObject = JSON.parseObject(response.body());
                        if (parseObject.getInteger("status") == 200) {
                            // On success the reload waits for the user to dismiss the dialog. On a
                            // non-200 status the order is reloaded at once and a failure toast is
                            // shown.
                            Tools.msgbox(mContext, "确认收货", "已收货", "确定", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            EventBus.getDefault().post(true, "CORNER_MARK");
                                            initData();
                                        }
                                    });
                        } else {
                            initData();
                            Tools.toast(mContext, "收货失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Tools.toast(mContext, "网络错误！");
                    }
                });
    }

    @Override
    public void viewLogistics(String shippingNo) {
        // The logistics web page is built from a template with the order's user id and the
        // shipping number, under the title "物流详情".
        startActivity(CustomWebView.structure(mContext, String.format(WebRouter.logistics, orderInfo.getUserId(), shippingNo), "物流详情"));
    }

    @Override
    public void evaluation(OrderBean item) {
        // Evaluation is handed to OrderEventTools with the whole order.
        OrderEventTools.PingLu(mContext, item);
    }

    @Override
    public void deletedOrder(String encodedId) {
        // The id is formatted into the request URL itself, and no parameters are sent.
        OkGo.<String>post(String.format(InterfaceConfig.deletedOrder, encodedId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        /*
                         * 成功关闭界面返回
                         * */
                        JSONObject parseObject = JSON.parseObject(response.body());
                        if (parseObject.getInteger("status") == 200) {
                            Tools.msgbox(mContext, "删除订单", "成功删除", "确定", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            EventBus.getDefault().post(true, "CORNER_MARK");
                                            // After a delete there is no order to reload, so the
                                            // activity closes instead of calling initData.
                                            finish();
                                        }
                                    });
                        } else {
                            Tools.toast(mContext, "删除失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Tools.toast(mContext, "网络错误！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored. The result code is not checked, so any returned intent
        // from request 100 or 200 triggers a reload.
        if (data == null) {
            return;
        }
        if (requestCode == 100 || requestCode == 200) {
            initData();
        }
    }

    /**
     * Holds the handler the button lambdas call; onCreate passes this activity.
     */
    private void setBtClickService(BtClickService btClickService) {
        this.btClickService = btClickService;
    }
}
