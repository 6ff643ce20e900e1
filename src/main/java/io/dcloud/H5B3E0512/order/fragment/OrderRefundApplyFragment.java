/*
 * Lets the user apply for a refund on one order detail item, which newInstance passes in the
 * arguments under "order". onCreateView binds the views, reads that item and the stored user info,
 * then asynchronously fetches the refund item and fills the summary views from it. Two choice
 * dialogs store refundType and reason in the shared mRequestParams. config checks those and the
 * typed phone and remark, adds amounts and ids, and submits through DataControl.refund. Nothing
 * can be submitted until the refund item has loaded.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.RefundItemBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.io.Serializable;

import org.simple.eventbus.EventBus;

public class OrderRefundApplyFragment extends Fragment {


    @BindView(R.id.tv_orderrefunapply_name)
    TextView tv_orderrefunapply_name;
    @BindView(R.id.tv_orderrefunapply_price)
    TextView tv_orderrefunapply_price;
    @BindView(R.id.tv_orderrefunapply_number)
    TextView tv_orderrefunapply_number;
    @BindView(R.id.tv_orderrefunapply_time)
    TextView tv_orderrefunapply_time;
    @BindView(R.id.stv_orderrefun_dealfuntion)
    SuperTextView stv_orderrefun_dealfuntion;//处理方式
    @BindView(R.id.stv_orderrefun_refundcase)
    SuperTextView stv_orderrefun_refundcase;//退款原因
    @BindView(R.id.stv_orderrefun_jine)
    SuperTextView stv_orderrefun_jine;//合计金额
    @BindView(R.id.et_orderrefun_phone)
    EditText et_orderrefun_phone;
    @BindView(R.id.et_orderrefund_info)
    EditText et_orderrefund_info;
    @BindView(R.id.tv_freight_price)
    TextView tv_freight_price;

    /**
     * Stays null when the fragment has no arguments; initData then skips the request, so
     * mRefundItemBean also stays null and config does nothing.
     */
    OrderBean.DetailVosBean mOrderBean;
    Activity mContext;
    UserInfoBean mUserInfoBean;
    /**
     * One instance per view creation that gathers values across dialog picks and the final submit;
     * a repeated submit overwrites the same keys rather than adding new ones.
     */
    RequestParams mRequestParams;

    /**
     * Assigned only in the success callback of getRefundItem, so config uses a null check on it to
     * wait for the load.
     */
    RefundItemBean mRefundItemBean;

    /**
     * Position matters: dealfuntion maps index 0 to refundType RefundMoney and index 1 to
     * RefundAll, so reordering these labels changes what is sent.
     */
    String[] dealfuntion = new String[]{"仅退款", "退货退款"};
    /**
     * Unlike the handling method, the chosen reason is sent to the server as this display text
     * itself.
     */
    String[] refundcase = new String[]{"实物与产品描述不符", "不想买了", "为按约定时间到货", "其他"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderrefundapply, container, false);
        // Views must be bound before initData can fill them, and mContext must be set before any
        // callback toasts with it.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        mRequestParams = new RequestParams();

        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable order = arguments.getSerializable("order");
            mOrderBean = (OrderBean.DetailVosBean) order;
        }
        // Read once here; config takes userId from it.
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);

        initData();
        return view;
    }

    private void initData() {
        if (mOrderBean == null) {
            return;
        }
        // The order item id is sent as its decimal string; the callbacks run after onCreateView
        // has returned.
        DataControl.getRefundItem(mOrderBean.getId() + "", new ObjectHandler<RefundItemBean>() {
            @Override
            public void onFailur(String msg, Exception error) {
                Tools.toast(mContext, msg);
            }

            @Override
            public void onSuccess(int statusCode, RefundItemBean resultObject) {
                mRefundItemBean = resultObject;
                setViewUp(mRefundItemBean);
            }
        });
    }

    /**
     * Each amount is shown as "￥" plus Java's double-to-string form, for example a price of 12
     * shows "￥12.0" and 12.5 shows "￥12.5".
     */
    private void setViewUp(RefundItemBean obj) {
        String name = obj.getName();
        tv_orderrefunapply_name.setText(name);

        double total = obj.getPrice();
        tv_orderrefunapply_price.setText("￥"+total);

        long orderNo = obj.getOrderNo();
        tv_orderrefunapply_number.setText(orderNo + "");

        double freight = obj.getFreight();
        tv_freight_price.setText("￥" + freight);

        long creationTime = obj.getCreationTime();
        String str = BasisTimesUtils.getStringTime(creationTime);
        tv_orderrefunapply_time.setText(str);

        // The same total that config later sends as amount, so the user sees the figure being
        // requested.
        double jine = obj.getTotalPrice();
        stv_orderrefun_jine.setCenterString("￥" + jine);

    }

    /**
     * Use this factory so onCreateView finds the item under the "order" key.
     */
    public static OrderRefundApplyFragment newInstance(OrderBean.DetailVosBean obj) {
        OrderRefundApplyFragment sampleListFragment = new OrderRefundApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", obj);
        sampleListFragment.setArguments(args);
        return sampleListFragment;
    }

    @OnClick(R.id.tv_orderrefund_config)
    public void config() {
        if (mRefundItemBean == null) {
            return;
        }
        // These two values are only present if the user has picked from both dialogs. Checks run
        // in order (handling method, reason, phone, remark). The first failure toasts and returns
        // with no request made.
        String refundType = mRequestParams.mStringParams.get("refundType");
        String reason = mRequestParams.mStringParams.get("reason");
        if (Tools.isEmpty(refundType)) {
            Tools.toast(mContext, "选择处理方式！");
            return;
        }
        if (Tools.isEmpty(reason)) {
            Tools.toast(mContext, "选择退款原因！");
            return;
        }
        String phoneNumber = et_orderrefun_phone.getText().toString();
        String remark = et_orderrefund_info.getText().toString();
        if (!Tools.isMobileNO(phoneNumber)) {
            Tools.toast(mContext, "请填写正确手机号码！");
            return;
        }
        if (Tools.isEmpty(remark)) {
            Tools.toast(mContext, "请填写备注！");
            return;
        }
        mRequestParams.put("phoneNumber", phoneNumber);
        mRequestParams.put("remark", remark);
        // Amount comes from the loaded refund item, not from user input, for example a total of 25
        // is sent as "25.0".
        mRequestParams.put("amount", mRefundItemBean.getTotalPrice() + "");
        long id = mUserInfoBean.getId();
        mRequestParams.put("userId", id + "");
        mRequestParams.put("orderId", mRefundItemBean.getOrderId() + "");
        long id1 = mRefundItemBean.getId();
        mRequestParams.put("orderDetailId", id1 + "");
        // itemStatus follows the handling method: RefundMoney sends UnGet, and anything else
        // (RefundAll) sends Get.
        if (TextUtils.equals("RefundMoney", refundType)) {
            mRequestParams.put("itemStatus", "UnGet");
        } else {
            mRequestParams.put("itemStatus", "Get");
        }
        mRequestParams.put("vouchers", "pingzheng");

        DataControl.refund(mRequestParams, new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String msg, Exception error) {
                Tools.toast(mContext, msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject resultObject) {
                // Only a body status of 200 shows the result dialog; other statuses show nothing
                // to the user.
                int status = resultObject.getIntValue("status");
                if (status == 200) {
                    JSONObject obj = resultObject.getJSONObject("obj");
                    String msg = obj.getString("msg");
                    Tools.msgbox(mContext, "退款", msg, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Setting RESULT_OK before finish lets the calling activity know a
                            // refund was filed.
                            mContext.setResult(Activity.RESULT_OK, new Intent());
                            mContext.finish();
                        }
                    });
                }
                // Posted on every success callback, whatever the body status, so order lists
                // refresh even when no dialog was shown.
                EventBus.getDefault().post(true, "ORDER_REFRESH");
            }
        });
    }

    @OnClick(R.id.stv_orderrefun_dealfuntion)
    public void dealfuntion() {
        // Picking an item updates the row label and stores the matching refundType code for
        // config.
        UITools.showAlertDialog(mContext, dealfuntion, "请选择处理方式", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int index) {
                String s = dealfuntion[index];
                stv_orderrefun_dealfuntion.setCenterString(s);
                switch (index) {
                    case 0:
                        mRequestParams.put("refundType", "RefundMoney");
                        break;
                    case 1:
                        mRequestParams.put("refundType", "RefundAll");
                        break;
                }
            }
        });
    }

    @OnClick(R.id.stv_orderrefun_refundcase)
    public void refundcase() {
        UITools.showAlertDialog(mContext, refundcase, "请选择处理方式", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int index) {
                String s = refundcase[index];
                stv_orderrefun_refundcase.setCenterString(s);
                mRequestParams.put("reason", s);
            }
        });
    }
}
