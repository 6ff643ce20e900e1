/*
 * Screen for adding a bank card: it loads the bank list from the server, builds an options picker
 * over it, and submits the entered holder name, card number and chosen bank. ButterKnife binds the
 * views and routes clicks on the bank row to selectbank and on the confirm button to config. The
 * picker exists only after the bank request succeeds. mSelect and mItems carry the picked bank
 * from the picker callback to config.
 */
package io.dcloud.H5B3E0512.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.itemlib.bean.BanksBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

public class AddNewBankCarActivity extends BaseActivity {

    UserInfoBean mUserInfo;
    SuperTextView stv_addnewbank_selectbank;
    EditText et_addnewbank_name;
    EditText et_addnewbank_cardnumber;
    /**
     * 银行选择器
     */
    private OptionsPickerView pickerView;
    ArrayList<BanksBean.ItemsBean> mItems;
    /**
     * Index into mItems of the picked bank; -1 means no choice yet, and config stops without a
     * message in that state.
     */
    int mSelect = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_bank_car);
        ButterKnife.bind(this);
        // Read before any request is made, because config sends its id as the userId parameter.
        mUserInfo = MyInfoUtils.getUserInfo(mContext);
        initData();
        setTitle("绑定银行卡");
    }
    public void selectbank(){
        // 银行列表加载失败时选择器尚未创建
        if (pickerView == null) {
            return;
        }
        pickerView.show();
    }

    private void initData() {
        showProgressDialog();
        // A progress dialog covers the request; both outcomes dismiss it, and only success creates
        // the picker.
        DataControl.getBanks(new ObjectHandler<BanksBean>() {
            @Override
            public void onFailur(String desc, Exception e) {
                dissmissProgressDialog();
                Tools.toast(mContext,desc);
            }

            @Override
            public void onSuccess(int rCode, BanksBean bean) {
                dissmissProgressDialog();
                mItems = bean.getItems();
                setPickerView();
            }
        });
    }
    private void setPickerView(){
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the wheel position, which equals the index into mItems because
                // setPicker was given that same list.
                String tx = mItems.get(options1).getBankName();
                mSelect = options1;
                stv_addnewbank_selectbank.setRightString(tx);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("银行选择")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(16)//滚轮文字大小
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(false)//点击外部是否dismiss
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
        // Only one wheel is filled, so option2 and options3 in the callback carry nothing used
        // here.
        pickerView.setPicker(mItems);
    }

    public void config(){

        String cardname = et_addnewbank_name.getText().toString();
        String cardnumber = et_addnewbank_cardnumber.getText().toString();
        if(TextUtils.isEmpty(cardname) || TextUtils.isEmpty(cardnumber)){
            Tools.toast(mContext,"名字或号码不能为空！");
            return;
        }
        // The picker callback writes the bank name into this text, so an empty value means no bank
        // was shown as chosen.
        if(TextUtils.isEmpty(stv_addnewbank_selectbank.getRightString())){
            Tools.toast(mContext,"银行不能为空！");
            return;
        }
        if(mSelect==-1){
            return;
        }
        // Bank code and name both come from the same list entry, e.g. mSelect 2 sends the code and
        // name of the third bank.
        BanksBean.ItemsBean ib = mItems.get(mSelect);
        RequestParams pm = new RequestParams();
        pm.put("userId",""+mUserInfo.getId());
        pm.put("cardName",cardname);
        pm.put("cardNumber",cardnumber);
        pm.put("bankCode",ib.getBankCode());
        pm.put("bankName",ib.getBankName());
        showProgressDialog();
        DataControl.saveUserCard(pm, new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String desc, Exception e) {
                dissmissProgressDialog();
                Tools.toast(mContext,desc);
            }

            @Override
            public void onSuccess(int rCode, JSONObject obj) {
                Tools.toast(mContext,"新增成功！");
                finish();
            }
        });
    }
}
