/*
 * Order confirmation screen that takes an OrderConfigBean from the intent and shows its goods,
 * amounts and receiver. It lets the user choose a coupon, opt into a red packet deduction, change
 * the shipping address and then pay. payAmount is the shared running total: setUp seeds it with
 * the actual amount minus the first coupon, checkUseRedPacket subtracts or adds back
 * redEnvelopeEnable, youhuiclick rebuilds it, and setPayDialogView hands it to the pay-type
 * dialog. The store-info task and the red packet query run asynchronously and update the views
 * when they return. Leaving through the header back button cancels the order on the server.
 */
package io.dcloud.H5B3E0512.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.itemlib.bean.AddressBean;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.StoreInfoBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;
import com.example.mylib.View.listview.ScollListView;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.GoodsListAdater;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.WxPayAppOrderResult;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.my.CommonAddressActivity;
import io.dcloud.H5B3E0512.order.model.OrderRedPackOption;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;
import io.dcloud.H5B3E0512.widget.dialog.ShowDialog;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 产品下单确认页面
 */
public class GoodsOrderConfigActivity extends BaseActivity {

    @BindView(R.id.tv_configorder_totleprice)
    TextView tv_configorder_totleprice;      //实际支付价格
    @BindView(R.id.slv_orderconfig_goods)
    ScollListView slv_orderconfig_goods;
    @BindView(R.id.tv_orderconfig_youhui)
    SuperTextView tv_orderconfig_youhui;     //是否有减免金额
    @BindView(R.id.tv_recipients)
    TextView mRecipientsTv;    //  收件人
    @BindView(R.id.tv_phone)
    TextView mPhoneTv;    //  联系方式
    @BindView(R.id.tv_address)
    TextView mAddressTv;    //  收件人地址
    @BindView(R.id.et_orderconfig_message)
    EditText et_orderconfig_message;      //备注
    @BindView(R.id.tv_goods_amount)
    TextView goods_amount;  // 商品金额
    @BindView(R.id.tv_freight)
    TextView goods_freight; // 运费
    @BindView(R.id.tv_points)
    TextView points;
    @BindView(R.id.tv_price_pre)
    TextView tv_price_pre;
    @BindView(R.id.tv_jingdou)
    TextView jingdou;
    @BindView(R.id.tv_red_packet)
    TextView tv_red_packet;
    @BindView(R.id.tv_red_packet_info)
    TextView tv_red_packet_info;
    @BindView(R.id.tv_red_packet_check)
    CheckBox tv_red_packet_check;

    /**
     * Created in initView. It receives the order details first from setUp and again, with store
     * name and icon added, from GetStoreInfoBeanTask.
     */
    GoodsListAdater mGoodsListAdater;
    /**
     * Read from the "data" extra and replaced by the server's response after an address change.
     * Only setUp and the back-button dialog check it for null; the other handlers use it directly.
     */
    OrderConfigBean mOrderBean;

    PayTypeDialogFragment mPayTypeDialogFragment;

    String storeIcon;
    String storeName;

    /**
     * Labels for the coupon dialog: index 0 is the no-coupon row and index i maps to coupons.get(i
     * - 1). It stays empty when the order has no coupons, which makes youhuiclick show a toast
     * instead of the dialog.
     */
    String[] GoodsYouHuiJuanArray = {};
    /**
     * Sent as couponId when paying; an empty string means no coupon is applied.
     */
    String YouHuiQuanId = "";

    BigDecimal redEnvelopeBalance = new BigDecimal(0);
    /**
     * Total shown on screen and passed to the pay dialog. Example: actual amount 100, first coupon
     * 10, red packet 20 checked gives 100 - 10 - 20 = 70.
     */
    private double payAmount = 0;
    /**
     * Taken from the "storeId" extra and stays "0" when the extra is absent or empty. setUp
     * compares it with "66" to decide which view shows the goods amount.
     */
    String storeId = "0";

    /**
     * Null until setUp or the store task loads it. The null check in setUp keeps a later setUp
     * call from pushing the list to the adapter again.
     */
    ArrayList<OrderConfigBean.OrderDetailsBean> orderDetails = null;
    /**
     * Deduction amount returned by the red packet query. It is subtracted from payAmount while the
     * checkbox is checked and sent as redPacketAmount.
     */
    BigDecimal redEnvelopeEnable = new BigDecimal(0); // 金豆最大可用
    boolean chooseRedPacket = false;

    /**
     * Row preselected in the coupon dialog: 1 when setUp applies the first coupon, otherwise 0
     * until the user picks a row.
     */
    private int mAlertIndex = 0;

    double actualAmount = 0;
    UserInfoBean userInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_config);
        ButterKnife.bind(this);
        initView();
        getData();

        // 对返回标题的点击
        getHeadLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the positive button cancels the order on the server. The activity finishes
                // only after the cancel succeeds; on failure it stays open and shows the message
                // in a toast.
                Tools.msgbox(mContext, "取消订单", "是否确认离开", "离开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Without an order there is nothing to cancel, so the click does nothing.
                        if (mOrderBean == null) {
                            return;
                        }
                        long id = mOrderBean.getId();
                        showProgressDialog();
                        DataControl.cancelOrder(id + "", new ObjectHandler<JSONObject>(){
                            @Override
                            public void onFailur(String failureMsg, Exception ex) {
                                dissmissProgressDialog();
                                Tools.toast(mContext, failureMsg);
                            }

                            @Override
                            public void onSuccess(int statusCode, JSONObject result) {
                                dissmissProgressDialog();
                                finish();
                            }
                        });
                    }
                });

            }
        });
    }

    private void initView() {
        setTitle("下单");
        mGoodsListAdater = new GoodsListAdater(mContext);
        slv_orderconfig_goods.setAdapter(mGoodsListAdater);
    }

    private void getData() {

        // The user info feeds the red packet query URL and the pay dialog.
        userInfoBean = MyInfoUtils.getUserInfo(mContext);
        Intent intent = getIntent();
        mOrderBean = (OrderConfigBean) intent.getSerializableExtra("data");
        // Store info is fetched only when a non-empty storeId extra is present.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("storeId"))) {
            storeId = getIntent().getStringExtra("storeId");

            new GetStoreInfoBeanTask().execute("" + storeId);
        }

        setUp();

        // 查询是否可用红包
        getUserRedPacketVo(mOrderBean.getActualAmount());
    }

    /**
     * Fills the amount, receiver and coupon views from mOrderBean and sets the initial payAmount.
     * It returns without touching the views when no order was passed.
     */
    private void setUp() {
        if (mOrderBean == null) {
            return;
        }
        if (orderDetails == null) {
            orderDetails = mOrderBean.getOrderDetails();
            mGoodsListAdater.setListDatas(orderDetails);
        }

        payAmount = mOrderBean.getActualAmount();
        tv_configorder_totleprice.setText(mOrderBean.getActualAmount() + "");
        // For store "66", the goods amount goes into the jingdou view, and the price prefix loses
        // its text and gets an icon background. Every other store shows the amount in
        // goods_amount.
        if (storeId.equals("66")) {
            jingdou.setText("" + mOrderBean.getAmount());
            tv_price_pre.setText("");
            tv_price_pre.setBackgroundResource(R.mipmap.golden_beans_20);
        } else {
            goods_amount.setText("" + mOrderBean.getAmount());
        }

        goods_freight.setText("" + mOrderBean.getFreight());
        points.setText("" + mOrderBean.getPoints());

        String receiver = mOrderBean.getReceiver();
        String receiverAddress = mOrderBean.getReceiverAddress();
        String receiverPhone = mOrderBean.getReceiverPhone();

        mRecipientsTv.setText(receiver + "");
        mPhoneTv.setText(receiverPhone);
        // '@' characters are stripped from the address before it is displayed.
        mAddressTv.setText(AppUtils.deleteCharString(receiverAddress, '@'));

        ArrayList<OrderConfigBean.CouponsBean> coupons = mOrderBean.getCoupons();
        if (coupons != null && coupons.size() != 0) {
            tv_orderconfig_youhui.setRightString("选择优惠劵");
            // The array is one longer than the coupon list so that index 0 can hold the no-coupon
            // row. Example: one coupon with condition 100 and amount 10 gives ["不使用优惠券",
            // "满100.0减10.0"], since the doubles are concatenated as text.
            GoodsYouHuiJuanArray = new String[coupons.size() + 1];

            GoodsYouHuiJuanArray[0] = "不使用优惠券";
            for (int i = 1; i < GoodsYouHuiJuanArray.length; i++) {
                OrderConfigBean.CouponsBean couponsBean = coupons.get(i-1);
                double amount = couponsBean.getAmount();       // 减免金额
                double condition = couponsBean.getCondition();     // 使用门槛金额
                GoodsYouHuiJuanArray[i] = "满" + condition + "减" + amount;
            }

            // The first coupon is applied by default. For example, an actual amount of 59.9 with a
            // 5 coupon shows 54.9 after Tools.formatMoney, and mAlertIndex 1 opens the dialog on
            // that row.
            double amount = mOrderBean.getCoupons().get(0).getAmount();
            tv_orderconfig_youhui.setRightString("减免 -" + amount);//给出默认值，即第一个优惠券的默认值
            YouHuiQuanId = mOrderBean.getCoupons().get(0).getId() + "";               // 优惠券的ID
            payAmount = mOrderBean.getActualAmount() - amount;
            tv_configorder_totleprice.setText(Tools.formatMoney(payAmount));
            mAlertIndex = 1;        // 提交默认值
        } else {
            tv_orderconfig_youhui.setRightString("没有可用的优惠劵");
        }
    }

    /**
     * Sends the chosen receiver to the server for this order, with the fixed type "2". On success
     * the whole mOrderBean is replaced by the response, but only the three receiver views are
     * refreshed; payAmount and the coupon labels are left as they were.
     */
    private void setAddressData(AddressBean addressBean) {

        String receiver = addressBean.getReceiver();
        String receiverAddress = addressBean.getReceiverAddress();
        String receiverPhone = addressBean.getReceiverPhone();

        long id = mOrderBean.getId();

        showProgressDialog();
        DataControl.setOrderShipping(id + "", "2", receiver, receiverPhone, receiverAddress, new ObjectHandler<OrderConfigBean>() {
            @Override
            public void onFailur(String failureMsg, Exception ex) {
                dissmissProgressDialog();
                Tools.toast(mContext, ex.toString());
            }

            @Override
            public void onSuccess(int statusCode, OrderConfigBean result) {
                dissmissProgressDialog();
                Tools.toast(mContext, "设置成功！");
                mOrderBean = result;
                String receiver = mOrderBean.getReceiver();
                String receiverAddress = mOrderBean.getReceiverAddress();
                String receiverPhone = mOrderBean.getReceiverPhone();
                mRecipientsTv.setText(receiver);
                mPhoneTv.setText(receiverPhone);
                mAddressTv.setText(AppUtils.deleteCharString(receiverAddress, '@'));
            }
        });

    }

    /**
     * @description 查询订单可用红包
     */
    private void getUserRedPacketVo(double actualAmount) {
        // The user id is inserted into the URL template with String.format, and the amount goes as
        // a query parameter. Only a response with status 200 changes the checkbox visibility, the
        // red packet text and redEnvelopeEnable.
        OkGo.<String>get(String.format(InterfaceConfig.getOrderRedPackOption, userInfoBean.getId() + ""))
                .params("amount", actualAmount)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            OrderRedPackOption orderRedPackOption = JSONObject.parseObject(jsonObject.getString("obj"), OrderRedPackOption.class);
                            Boolean enable = orderRedPackOption.getEnable();
                            String message = orderRedPackOption.getMessage();
                            redEnvelopeEnable = orderRedPackOption.getRedEnvelopeEnable();
                            if (enable) {  // 如果可以使用红包  允许选择是否使用红包
                                tv_red_packet_check.setVisibility(View.VISIBLE);
                            } else {
                                tv_red_packet_check.setVisibility(View.GONE);
                            }
                            tv_red_packet.setText(message);
                        }
                    }
                });
    }

    /**
     * Adjusts the current payAmount step by step instead of rebuilding it from the order. Checking
     * subtracts redEnvelopeEnable and unchecking adds it back, so calls must alternate with the
     * checkbox state. Example: 70 with a deduction of 20 becomes 50 when checked and 70 again when
     * unchecked.
     */
    public void checkUseRedPacket(boolean isChecked) {

        if (isChecked) {
            chooseRedPacket = true;
            // 更新价钱 减去金豆
            BigDecimal subtract = (new BigDecimal(payAmount)).subtract(redEnvelopeEnable);
            payAmount = subtract.doubleValue();
            String s = Tools.formatMoney(subtract.doubleValue());
            tv_configorder_totleprice.setText(s);
        } else {
            chooseRedPacket = false;
            // 更新价钱
            BigDecimal add = (new BigDecimal(payAmount)).add(redEnvelopeEnable);
            payAmount = add.doubleValue();
            String s = Tools.formatMoney(add.doubleValue());
            tv_configorder_totleprice.setText(s);
        }
    }

    /**
     * Shows the fixed red packet rules text; both button callbacks do nothing.
     */
    public void alertRedPacketInfo() {
        new ShowDialog("商品价格大于20可用，最大为商品价格的50%，使用额度为10的倍数。", "", "取消", "确定").showZ(mContext, new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
            }

            @Override
            public void negative() { }
        });
    }

    /**
     * @Despciption 优惠劵
     */
    public void youhuiclick() {
        // The array is empty only when setUp found no coupons on the order.
        if (GoodsYouHuiJuanArray.length > 0) {
            UITools.showListAlertDialog(mContext, mAlertIndex, GoodsYouHuiJuanArray, "请选择优惠券", new UITools.CallBackOfSelectAlertDialogItem() {
                @Override
                public void onSelectItem(int position) {
                    mAlertIndex = position;
                    if (position == 0) {
                        tv_orderconfig_youhui.setRightString("选择优惠劵");
                        YouHuiQuanId = "";
                        // Both branches rebuild payAmount from getActualAmount() and reapply a
                        // checked red packet.
                        payAmount = mOrderBean.getActualAmount() - (chooseRedPacket ? redEnvelopeEnable.doubleValue() : 0);
                        tv_configorder_totleprice.setText(Tools.formatMoney(payAmount));
                    } else {
                        // The row position is shifted by one because row 0 is the no-coupon
                        // choice.
                        OrderConfigBean.CouponsBean couponsBeans = mOrderBean.getCoupons().get(position - 1);
                        double amount = couponsBeans.getAmount();
                        tv_orderconfig_youhui.setRightString("减免 -" + amount);
                        YouHuiQuanId = couponsBeans.getId() + "";
                        payAmount = mOrderBean.getActualAmount() - amount - (chooseRedPacket ? redEnvelopeEnable.doubleValue() : 0);
                        String s = Tools.formatMoney(payAmount);
                        tv_configorder_totleprice.setText(s);
                    }
                }
            });
        } else {
            Tools.toast(this, "暂无可以优惠劵");
        }
    }

    /**
     * @Despciption 支付
     */
    public void zhifu() {
        // A receiver name is required before any payment path runs.
        if (TextUtils.isEmpty(mOrderBean.getReceiver())) {
            Tools.toast(mContext, "请选择收货地址！");
            return;
        }

        // An order with points and an actual amount of exactly 0 is paid at once with type 5 and a
        // null coupon id, with no pay dialog. On success the order details screen opens with the
        // order id and this screen finishes.
        if (mOrderBean.getPoints() > 0 && mOrderBean.getActualAmount() == 0) {
            // 支付方式为 积分支付 跳过弹窗 直接下单
            String s = et_orderconfig_message.getText().toString();
            DataControl.pay(mOrderBean.getId() + "", s, null, 5, new ObjectHandler<JSONObject>(){
                @Override
                public void onFailur(String failureMsg, Exception ex) {
                    dissmissProgressDialog();
                    Tools.toast(mContext, failureMsg+"");
                }

                @Override
                public void onSuccess(int statusCode, JSONObject result) {
                    dissmissProgressDialog();

                    Intent intent = new Intent(mContext, GoodsOrderDetailsActivity.class);
                    intent.putExtra("id", mOrderBean.getId() + "");
                    mContext.startActivity(intent);
                    finish();
                }
            });
            return;
        }
        // Every other order goes through the pay-type dialog.
        setPayDialogView();
    }

    /**
     * @description 弹窗
     */
    private void setPayDialogView() {
        // The dialog is built with payAmount, which already includes the coupon and red packet
        // deductions, along with storeId.
        actualAmount = mOrderBean.getActualAmount();
        mPayTypeDialogFragment = PayTypeDialogFragment.newInstance(payAmount, storeId);
        mPayTypeDialogFragment.setUserInfoBean(userInfoBean);
        mPayTypeDialogFragment.setmSelectLocationDialogListener(new PayTypeDialogFragment.SelectLocationDialogListener() {
            @Override
            public void onItemClickListener(int index) { // 微信支付 支付宝 积分支付
                showProgressDialog();
                // Dialog index to server pay type: 0 becomes 5, 1 becomes 2, 2 becomes 4. Any
                // other index returns before a request is sent.
                int finalPayType = -1; // 5 微信支付 2 支付宝支付 4 积分
                switch (index){
                    case 0:
                        finalPayType = 5;
                        break;
                    case 1:
                        finalPayType = 2;
                        break;
                    case 2:
                        finalPayType = 4;
                        break;
                }
                if (finalPayType == -1) return;

                long id = mOrderBean.getId();
                String s = et_orderconfig_message.getText().toString();
                // The request body carries the order id, the remark text, the pay type as a
                // string, the coupon id (empty for none) and the red packet amount (0 unless the
                // checkbox is checked).
                JSONObject param = new JSONObject();
                param.put("orderId", id);
                param.put("message", s);
                param.put("payType", finalPayType+"");
                param.put("couponId", YouHuiQuanId);
                param.put("redPacketAmount", chooseRedPacket?redEnvelopeEnable.doubleValue():0);
                // The inner callback needs an effectively final copy, because finalPayType is
                // reassigned in the switch.
                int finalPayType1 = finalPayType;

                OkGo.<String>post(InterfaceConfig.pay)
                        .upJson(param.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                // A status other than 200 only dismisses the progress dialog, with
                                // no message to the user.
                                int statusCode = jsonObject.getInteger("status");
                                dissmissProgressDialog();
                                if (statusCode == 200) {
                                    String obj = jsonObject.getString("obj");
                                    // The "obj" payload goes to the AppUtils helper that matches
                                    // the pay type. Type 4 and any other type go to walletPay.
                                    if (finalPayType1 == 5) {//5 wx
                                        WxPayAppOrderResult wxPayAppOrderResult = JSONObject.parseObject(obj, WxPayAppOrderResult.class);
                                        AppUtils.WxPay(mContext, wxPayAppOrderResult, true);
                                    } else if (finalPayType1 == 2) {//2 zhifubao
                                        AppUtils.aliPay(obj, mContext,true);
                                    } else {// 非微信或支付宝支付
                                        AppUtils.walletPay(mContext);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                dissmissProgressDialog();
                                Tools.toast(mContext, "支付请求失败，请稍后重试");
                            }
                        });
            }
        });
        mPayTypeDialogFragment.show(getSupportFragmentManager(), "mPayTypeDialogFragment");
    }

    /**
     * Sends pay type 2 with the current coupon id through DataControl.pay; both callbacks are
     * empty.
     */
    private void JiFenPay() {
        long id = mOrderBean.getId();
        String s = et_orderconfig_message.getText().toString();

        DataControl.pay(id + "", s, YouHuiQuanId, 2, new ObjectHandler<JSONObject>(){
            @Override
            public void onFailur(String failureMsg, Exception ex) {

            }

            @Override
            public void onSuccess(int statusCode, JSONObject result) {

            }
        });
    }

    /**
     * @description 地址点击
     */
    public void addressClick() {
        // Opens the address list with status 1 and request code 100; the chosen address comes back
        // through onActivityResult.
        Intent intent = new Intent(mContext, CommonAddressActivity.class);
        intent.putExtra("status", 1);
        mContext.startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, is ignored, and only request code 100
        // triggers an address update.
        if (data == null) {
            return;
        }
        AddressBean addressBean = (AddressBean) data.getSerializableExtra("data");
        switch (requestCode) {
            case 100:
                setAddressData(addressBean);
                break;
        }
    }

    /**
     * Loads store details by id on a background thread and returns null on a request error, a
     * parse error or a non-200 status. On the main thread, a non-null result puts the store name
     * and icon on the first order detail row.
     */
    private class GetStoreInfoBeanTask extends AsyncTask<String, Void, StoreInfoBean> {
        private String addressUrl = InterfaceConfig.getStoreInfo + "?storeId={0}";

        @Override
        protected StoreInfoBean doInBackground(String... params) {
            String storeId = params[0];
            // MessageFormat replaces {0} in the URL with the store id.
            String url = MessageFormat.format(addressUrl, storeId);
            HttpReqData data = new HttpReqData(url);
            HttpRespData httpRespData = null;
            StoreInfoBean storeInfoBean = null;
            try {
                httpRespData = HttpRequestUtil.getData(data);
            } catch (Exception e) {
                return storeInfoBean;
            }
            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(httpRespData.content);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject != null && jsonObject.getIntValue("status") == 200) {
                // The "obj" value is serialized back to JSON text and then parsed into
                // StoreInfoBean.
                storeInfoBean = JSON.parseObject(JSON.toJSONString(jsonObject.get("obj")), StoreInfoBean.class);
            }
            return storeInfoBean;
        }

        @Override
        protected void onPostExecute(StoreInfoBean storeInfoBean) {
            if (storeInfoBean != null) {
                storeName = storeInfoBean.getName();
                storeIcon = storeInfoBean.getPicture();
                // The list is reloaded from the current mOrderBean, and only the first detail row
                // gets the store name and icon before the list is pushed to the adapter again.
                orderDetails = mOrderBean.getOrderDetails();
                OrderConfigBean.OrderDetailsBean orderConfigBean = orderDetails.get(0);
                orderConfigBean.setStoreIcon(storeIcon);
                orderConfigBean.setStoreName(storeName);

                mGoodsListAdater.setListDatas(orderDetails);
            }
        }
    }
}
