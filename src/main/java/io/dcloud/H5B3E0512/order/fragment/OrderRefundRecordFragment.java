/*
 * Shows the refund record for one order detail item passed in the arguments under "order". Data
 * loads only when the view exists and the fragment is visible, whichever of onCreateView or
 * setUserVisibleHint comes last. Each load refreshes the user info and fetches the refund info.
 * setUpView then picks a layout by its status: a no-data message for 0, the record with a cancel
 * button for 1, and closed or agreed texts for 2, 3 and -1. The cancel button sends the refund id
 * and user id to cancelRefund and finishes the activity from the confirmation dialog.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.RefundInfo;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.io.Serializable;

public class OrderRefundRecordFragment extends Fragment {

    @BindView(R.id.ll_orderrefundrecord_jilu)
    LinearLayout ll_orderrefundrecord_jilu;
    @BindView(R.id.tv_orderrefundrecord_nodata)
    TextView tv_orderrefundrecord_nodata;

    @BindView(R.id.tv_orderrefund_status)
    TextView tv_orderrefund_status;
    @BindView(R.id.tv_orderrefund_btn)
    TextView tv_orderrefund_btn;

    @BindView(R.id.tv_orderrefund_1)
    TextView tv_orderrefund_1;
    @BindView(R.id.tv_orderrefund_2)
    TextView tv_orderrefund_2;
    @BindView(R.id.tv_orderrefund_3)
    TextView tv_orderrefund_3;

    @BindView(R.id.tv_orderrefund_no)
    SuperTextView tv_orderrefund_no;
    @BindView(R.id.tv_orderrefund_time)
    SuperTextView tv_orderrefund_time;
    @BindView(R.id.tv_orderrefund_case)
    SuperTextView tv_orderrefund_case;
    @BindView(R.id.tv_orderrefund_dealresult)
    SuperTextView tv_orderrefund_dealresult;
    @BindView(R.id.tv_orderrefund_price)
    SuperTextView tv_orderrefund_price;

    Activity mContext;
    UserInfoBean mUserInfoBean;
    /**
     * Stays null without arguments, and then initData makes no request.
     */
    OrderBean.DetailVosBean mDetailVosBean;

    /**
     * Assigned only on a successful load; setUpView and cexiao both return early while it is null.
     */
    RefundInfo mRefundInfo;

    /**
     * Set true only after views are bound and mContext is assigned, so setUserVisibleHint never
     * touches them earlier.
     */
    boolean isCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderrefundrecord, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable order = arguments.getSerializable("order");
            mDetailVosBean = (OrderBean.DetailVosBean) order;
        }
        isCreate = true;
        // getUserVisibleHint is true by default, so a fragment shown outside a pager loads here;
        // in a pager only the visible page loads.
        if (getUserVisibleHint()) {
            mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
            initData();
        }
        return view;
    }

    /**
     * Data reloads on every switch to visible once the view exists. If the fragment becomes
     * visible before its view is created, onCreateView loads the data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
            initData();
        }
    }

    private void initData() {
        if (mDetailVosBean == null) {
            return;
        }
        DataControl.getRefundInfo(mDetailVosBean.getId() + "", new ObjectHandler<RefundInfo>() {
            @Override
            public void onFailur(String msg, Exception error) {
                Tools.toast(mContext, msg);
            }

            @Override
            public void onSuccess(int statusCode, RefundInfo resultObject) {
                resultObject.getId();
                Tools.toast(mContext, "");
                // Stored before setUpView because setInfoData and cexiao read the field, not a
                // parameter.
                mRefundInfo = resultObject;
                setUpView();
            }
        });
    }

    private void setUpView() {
        if (mRefundInfo == null) {
            return;
        }
        // A status outside 0, 1, 2, 3 and -1 changes no views, leaving whatever the layout or an
        // earlier load set.
        int status = mRefundInfo.getStatus();
        switch (status) {
            case 0:
                weiyijiao();
                break;
            case 1: // 未审核
                daishenghe();
                break;
            case 2: // 已驳回
                bohui();
                break;
            case 3: // 已同意
                tongyi();
                break;
            case -1: // 已撤销
                cancel();
                break;
        }
    }

    /**
     * Status 0 hides the record block entirely and fills no info rows.
     */
    public void weiyijiao() {
        ll_orderrefundrecord_jilu.setVisibility(View.GONE);
        tv_orderrefundrecord_nodata.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the closed branches, this one leaves the status text and the three message lines
     * unchanged.
     */
    public void daishenghe() {
        ll_orderrefundrecord_jilu.setVisibility(View.VISIBLE);
        tv_orderrefundrecord_nodata.setVisibility(View.GONE);
        // Only this branch shows the cancel button. The closed-refund branches hide it.
        tv_orderrefund_btn.setVisibility(View.VISIBLE);
        setInfoData();
    }

    public void cancel() {
        ll_orderrefundrecord_jilu.setVisibility(View.VISIBLE);
        tv_orderrefundrecord_nodata.setVisibility(View.GONE);
        tv_orderrefund_status.setText("退款关闭");
        tv_orderrefund_1.setText("退款关闭:买家主动撤销退款，退款关闭");
        tv_orderrefund_btn.setVisibility(View.GONE);
        // The time shown for a closed refund is its creation time, the same value the info rows
        // show.
        long creationTime = mRefundInfo.getCreationTime();
        String stringTime = BasisTimesUtils.getStringTime(creationTime);
        tv_orderrefund_2.setText("结束时间：" + stringTime);
        tv_orderrefund_3.setText("您已经主动撤销退款申请,如问题仍未解决,您可以重新发起申请");

        setInfoData();
    }

    public void bohui() {
        ll_orderrefundrecord_jilu.setVisibility(View.VISIBLE);
        tv_orderrefundrecord_nodata.setVisibility(View.GONE);
        tv_orderrefund_status.setText("退款关闭");
        tv_orderrefund_1.setText("退款关闭:申请原因被驳回，退款关闭");
        tv_orderrefund_btn.setVisibility(View.GONE);
        long creationTime = mRefundInfo.getCreationTime();
        String stringTime = BasisTimesUtils.getStringTime(creationTime);
        tv_orderrefund_2.setText("状态时间：" + stringTime);
        tv_orderrefund_3.setText("您退款申请被驳回,如问题仍未解决,您可以重新发起申请");
        setInfoData();
    }

    public void tongyi() {
        ll_orderrefundrecord_jilu.setVisibility(View.VISIBLE);
        tv_orderrefundrecord_nodata.setVisibility(View.GONE);
        tv_orderrefund_status.setText("同意退款");
        tv_orderrefund_1.setText("退款状态:已同意");
        tv_orderrefund_btn.setVisibility(View.GONE);
        long creationTime = mRefundInfo.getCreationTime();
        String stringTime = BasisTimesUtils.getStringTime(creationTime);
        tv_orderrefund_2.setText("状态时间：" + stringTime);
        tv_orderrefund_3.setText("您退款申请审核已通过!");
        setInfoData();
    }

    /**
     * Fills the five info rows shared by statuses 1, 2, 3 and -1. It relies on setUpView having
     * already checked mRefundInfo for null. The price is shown as a bare double, for example 30
     * shows "30.0", without the currency sign used on the apply screen.
     */
    private void setInfoData() {
        long id = mRefundInfo.getId();
        long creationTime = mRefundInfo.getCreationTime();
        String reason = mRefundInfo.getReason();
        String typeView = mRefundInfo.getTypeView();
        double price = mRefundInfo.getPrice();
        String time = BasisTimesUtils.getStringTime(creationTime);

        tv_orderrefund_no.setRightString(id + "");
        tv_orderrefund_time.setRightString(time);
        tv_orderrefund_case.setRightString(reason + "");
        tv_orderrefund_dealresult.setRightString(typeView + "");
        tv_orderrefund_price.setRightString(price + "");
    }

    /**
     * Use this factory so onCreateView finds the item under the "order" key.
     */
    public static OrderRefundRecordFragment newInstance(OrderBean.DetailVosBean obj) {
        OrderRefundRecordFragment sampleListFragment = new OrderRefundRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", obj);
        sampleListFragment.setArguments(args);
        return sampleListFragment;
    }

    @OnClick(R.id.tv_orderrefund_btn)
    public void cexiao() {
        if (mRefundInfo == null) {
            return;
        }
        long id = mRefundInfo.getId();
        // mUserInfoBean is assigned on every path that calls initData, so it was set before
        // mRefundInfo could become non-null.
        long id1 = mUserInfoBean.getId();
        DataControl.cancelRefund(id + "", id1 + "", new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String msg, Exception error) {
                Tools.toast(mContext, msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject resultObject) {

                // Any success callback shows this dialog; its button finishes the activity without
                // setting a result, unlike the apply screen.
                Tools.msgbox(mContext, "", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.finish();
                    }
                });
            }
        });
    }
}
