/*
 * Shows a payment-method picker as a DialogFragment backed by an AlertDialog. newInstance stores
 * the total and storeId in the arguments, onCreate copies them into fields, and onCreateDialog
 * inflates the layout, shows the total and hides the rows that do not apply to the store. Tapping
 * one of the three method rows goes through selectItem, which moves the check icon and records
 * mIndex. Tapping the pay text passes mIndex to the SelectLocationDialogListener and dismisses.
 * setUserInfoBean must be called before the dialog is built to have any effect.
 */
package io.dcloud.H5B3E0512.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.View.MDProgressDialog;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

public class PayTypeDialogFragment extends DialogFragment implements View.OnClickListener {
    TextView tv_price_pre, tv_goodsdetails_price;
    SuperTextView stv_dialog_wxpay, stv_dialog_zfb, stv_dialog_yue;
    TextView tv_dialog_pay, tv_dialog_total;
    Context mContext;
    /**
     * Total shown in tv_goodsdetails_price; zero unless the arguments supply one.
     */
    double mTotle;
    MDProgressDialog mdProgressDialog;
    String storeId = "0";
    SelectLocationDialogListener mSelectLocationDialogListener;

    public static PayTypeDialogFragment newInstance(double totle, String storeId) {
        Bundle args = new Bundle();
        args.putDouble("totle", totle);
        args.putString("storeId", storeId);
        PayTypeDialogFragment fragment = new PayTypeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * When set before onCreateDialog runs, its wallet value is shown instead of the one from
     * MyInfoUtils.
     */
    private UserInfoBean userInfoBean;
    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
    public PayTypeDialogFragment() {
        mTotle = 0.00f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle args = getArguments();
        // Without arguments, the constructor's total and the default storeId "0" stay in place.
        if (args == null) {
            return;
        }
        mTotle = (double) args.getDouble("totle");
        storeId = args.getString("storeId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateDialog has already run at this point, so getDialog() is set. The inherited
        // onCreateView returns no view, so the content comes only from the AlertDialog's own view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mdProgressDialog = new MDProgressDialog(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_paytype, null);
        tv_price_pre = view.findViewById(R.id.tv_price_pre);
        tv_goodsdetails_price = view.findViewById(R.id.tv_goodsdetails_price);
        stv_dialog_wxpay = view.findViewById(R.id.stv_dialog_wxpay);
        stv_dialog_zfb = view.findViewById(R.id.stv_dialog_zfb);
        stv_dialog_yue = view.findViewById(R.id.stv_dialog_yue);
        tv_dialog_pay = view.findViewById(R.id.tv_dialog_pay);
        tv_dialog_total = view.findViewById(R.id.tv_dialog_total);
        stv_dialog_wxpay.setOnClickListener(this);
        stv_dialog_zfb.setOnClickListener(this);
        stv_dialog_yue.setOnClickListener(this);
        tv_dialog_pay.setOnClickListener(this);
        // For store "66" only the balance row stays visible, and an image replaces the price
        // prefix text. The balance label shows the wallet from the bean or, if none was set, from
        // MyInfoUtils. Any other store hides the balance row and keeps the other two.
        if (storeId.equals("66")) {
            tv_price_pre.setText("");
            tv_price_pre.setBackgroundResource(R.mipmap.golden_beans_20);
            stv_dialog_wxpay.setVisibility(View.GONE);
            stv_dialog_zfb.setVisibility(View.GONE);
            UserInfoBean data =getUserInfoBean();
            double  userWallet= 0.0;
            if (data==null) {
             userWallet = MyInfoUtils.getUserInfo(mContext).getUserWallet();
            }else {
                 userWallet = data.getUserWallet();
            }
            stv_dialog_yue.setLeftBottomString("可用余额" + userWallet + "京豆");
        } else {
            stv_dialog_yue.setVisibility(View.GONE);
        }
        // Concatenation prints the double in Java's default format, so a total of 12 shows as
        // "12.0" and 12.5 as "12.5".
        tv_goodsdetails_price.setText(mTotle + "");
        initView();
        builder.setView(view);
        return builder.create();
    }

    private void initView() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_dialog_wxpay:
                selectItem(0);
                break;
            case R.id.stv_dialog_zfb:
                selectItem(1);

                break;
            case R.id.stv_dialog_yue:
                selectItem(2);
                break;
            case R.id.tv_dialog_pay:
                // mIndex stays -1 until a row is tapped, so until then pay does nothing and the
                // dialog stays open.
                if (mIndex == -1) {
                    return;
                }
                if (mSelectLocationDialogListener != null) {
                    mSelectLocationDialogListener.onItemClickListener(mIndex);
                }
                dismiss();
                break;
        }

    }

    /**
     * Selected method: -1 for none, otherwise 0, 1 or 2 for the three rows in order; this is the
     * value handed to the listener.
     */
    int mIndex = -1;

    /**
     * All three icons are reset first so that only one row shows as checked. For example, tapping
     * the second row after the first calls selectItem(1), which clears the first row's icon and
     * checks the second.
     */
    private void selectItem(int index) {
        stv_dialog_wxpay.setRightIcon(R.mipmap.weixuanzhong);
        stv_dialog_zfb.setRightIcon(R.mipmap.weixuanzhong);
        stv_dialog_yue.setRightIcon(R.mipmap.weixuanzhong);
        switch (index) {
            case 0:
                stv_dialog_wxpay.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 1:
                stv_dialog_zfb.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 2:
                stv_dialog_yue.setRightIcon(R.mipmap.xuanzhong);
                break;
        }
        mIndex = index;
    }

    boolean yuyeselect = false;

    public interface SelectLocationDialogListener {
        void onItemClickListener(int select);
    }

    public SelectLocationDialogListener getmSelectLocationDialogListener() {
        return mSelectLocationDialogListener;
    }

    public void setmSelectLocationDialogListener(SelectLocationDialogListener mSelectLocationDialogListener) {
        this.mSelectLocationDialogListener = mSelectLocationDialogListener;
    }

}
