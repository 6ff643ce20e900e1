/*
 * Lets the user pick one of their saved bank cards and submit a typed amount through
 * DataControl.cash, while showing the value of getCommision from the cached user info. onCreate
 * loads mUserInfo before setUp reads it. Each onResume fetches the card list again and rebuilds
 * mSelectMyBankDialog, so cards added in AddNewBankCarActivity appear when the user comes back.
 * Picking a card in the dialog sets mSelectBean, which config requires before it sends anything. A
 * reply with status 200 shows the server's info text, and its button closes the screen.
 */
package io.dcloud.H5B3E0512.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.itemlib.bean.BanksCardBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.view.SelectMyBankDialog;

import java.util.ArrayList;

public class TiXianActivity extends BaseActivity {

    SuperTextView stv_tixian_selectbalana;

    EditText et_tixian_jine;

    TextView tv_tixian_danqianjine;

    /**
     * Null until the first card list arrives; selectbalana does nothing while it is null.
     */
    SelectMyBankDialog mSelectMyBankDialog;

    /**
     * Card list from the latest getUserCards reply, shared with the dialog; onItemClick indexes
     * into it by the tapped position.
     */
    ArrayList<BanksCardBean.ItemsBean> mItems;

    /**
     * The card last tapped in the dialog; null until the user taps one, and config refuses to send
     * while it is null.
     */
    BanksCardBean.ItemsBean mSelectBean;

    UserInfoBean mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        // Must be set before setUp and initData, both of which dereference it without a null
        // check.
        mUserInfo= MyInfoUtils.getUserInfo(mContext);
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void setUp() {
        tv_tixian_danqianjine.setText("当前金额为"+mUserInfo.getCommision()+"元");
    }
    private void initData() {
        // The user id is sent as a string; on success the reply's list replaces mItems and a fresh
        // dialog is built around it.
        DataControl.getUserCards(mUserInfo.getId()+"",new ObjectHandler<BanksCardBean>(){

            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(mContext,msg);
            }

            @Override
            public void onSuccess(int code, BanksCardBean msg) {
                mItems = msg.getItems();
                setDialog();
            }


        });

    }

    private void setDialog() {
        // Every successful fetch creates a new dialog instance that replaces the previous one.
        mSelectMyBankDialog = SelectMyBankDialog.newInstance(mItems);
        mSelectMyBankDialog.setmSelectMyBankDialogAddBank(new SelectMyBankDialog.SelectMyBankDialogAddBank() {
            @Override
            public void addBankCard() {
                Intent intent = new Intent(mContext, AddNewBankCarActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void onItemClick(int i) {
                // Clears every check flag first so exactly one card is marked, e.g. tapping index
                // 2 after index 0 unchecks 0 and checks 2.
                for (BanksCardBean.ItemsBean itemsBean : mItems)
                {
                    itemsBean.setChecked(false);
                }
                mItems.get(i).setChecked(true);
                mSelectBean = mItems.get(i);

                // The selector row shows the bank name and the card number joined by a single
                // space.
                stv_tixian_selectbalana.setRightString(mSelectBean.getBankName()+" "+mSelectBean.getCardNumber());
                mSelectMyBankDialog.dismiss();
            }
        });
    }

    public void selectbalana() {

        // Taps that come before the first card list has loaded are ignored.
        if (mSelectMyBankDialog == null) {
            return;
        }
        mSelectMyBankDialog.show(getSupportFragmentManager(), "mSelectMyBankDialog");
    }

    public void config() {
        String amount = et_tixian_jine.getText().toString();
        // A missing card is reported with a toast, but an empty amount returns with no message;
        // the amount text is sent as typed, without numeric parsing.
        if(mSelectBean==null)
        {
            Tools.toast(mContext,"请选择到账银行！");
            return;
        }
        if(TextUtils.isEmpty(amount))
        {
            return;
        }
        long userId = mUserInfo.getId();
        String cardNumber = mSelectBean.getCardNumber();
        String bankCode = mSelectBean.getBankCode();
        mSelectBean.getBankName();
        String cardNickName = mSelectBean.getCardName();
        // Reaching onSuccess only means the request completed; the body's own status field is
        // checked below.
        DataControl.cash(userId+"",cardNickName,cardNumber,bankCode,amount,"Commision",new ObjectHandler<JSONObject>(){
            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(mContext,msg);
            }

            @Override
            public void onSuccess(int code, JSONObject msg) {
                int status = msg.getIntValue("status");
                // Only status 200 is handled; any other status ends the callback with no change on
                // screen.
                if(status ==200)
                {
                    JSONObject obj = msg.getJSONObject("obj");
                    // The dialog's message is obj.info from the reply, and its button finishes the
                    // activity.
                    Tools.msgbox(mContext, "提现", obj.getString("info"), "返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }

        });
    }
}
