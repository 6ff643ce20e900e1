/*
 * Edits an existing delivery address or creates a new one. onCreate reads an AddressBean from the
 * "data" extra and fills the form through setUp, or starts with an empty bean. The save button
 * checks the inputs in turn and sends them through DataControl.addCommomAddress, then finishes on
 * success. The header's right-hand text asks for confirmation, deletes the address with
 * DataControl.removeUserAddress, and then opens CommonAddressActivity. The checkbox listener keeps
 * isDefault in step with the box, including when setUp checks it.
 */
package io.dcloud.H5B3E0512.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.example.itemlib.bean.AddressBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.umeng.socialize.utils.ContextUtil;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.my.CommonAddressActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.dialog.AddressDialog;

import java.util.ArrayList;

public class MyAddressDetailsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so the fields are null until that call returns.
     */
    EditText et_address_details_name;
    EditText et_address_details_phone;
    TextView tv_address_details_area;
    EditText et_address_details_address;
    SuperTextView stv_address_save;
    CheckBox cb_set_default_address;

    /**
     * Sent as the isDefault parameter, "1" or "0". Only the checkbox changes it, which setUp
     * sets from a loaded address.
     */
    private String isDefault = "0";
    /**
     * Read once in onCreate and used by the delete handler. The save handler reads the user info
     * again when it runs.
     */
    UserInfoBean userInfo;
    /**
     * onCreate swaps a missing extra for a new AddressBean, so the delete and save handlers can
     * call getId on it.
     */
    AddressBean mAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_details);
        // 绑定初始化
        ButterKnife.bind(this);
        userInfo = MyInfoUtils.getUserInfo(mContext);
        Intent intent = getIntent();
        if (null != intent) {
            mAddressBean = (AddressBean) intent.getSerializableExtra("data");
        }
        setTitle("编辑收货地址");
        setHeadRightViewTest("删除");
        // Listeners are attached before setUp runs. When setUp checks the box, the listener fires
        // and isDefault becomes "1" to match the loaded address.
        initListener();
        if (null != mAddressBean)
            setUp();
        else
            mAddressBean = new AddressBean();
    }

    private void initListener() {
        cb_set_default_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
        // 删除地址
        getHeadRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read when the click happens and captured as finals for the dialog
                // callback. They are sent as decimal strings built with + "".
                final long uid = userInfo.getId();
                final long aid = mAddressBean.getId();
                Tools.msgbox2(mContext, "删除", "是否删除地址", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataControl.removeUserAddress(uid + "", aid + "", new ObjectHandler<ArrayList<AddressBean>>() {
                            @Override
                            public void onFailur(String error, Exception ex) {
                                Tools.toast(mContext, error);
                            }

                            @Override
                            public void onSuccess(int reload, ArrayList<AddressBean> result) {
                                // On success this opens the address list but does not finish this
                                // screen.
                                Intent intent = new Intent(ContextUtil.getContext(), CommonAddressActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
        stv_address_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user info is read again at save time rather than taken from the userInfo
                // field.
                UserInfoBean userInfoBean = MyInfoUtils.getUserInfo(mContext);
                String areaValue = tv_address_details_area.getText().toString();
                // The checks run in order: area, then name and detail, then phone. The first one
                // that fails shows a toast and returns, so nothing is sent.
                if (TextUtils.isEmpty(areaValue)) {
                    Tools.toast(mContext, "请选择位置信息");
                    return;
                }
                String name = et_address_details_name.getText().toString();
                String phone = et_address_details_phone.getText().toString();
                String address = et_address_details_address.getText().toString();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
                    Tools.toast(mContext, "请填写完整信息！");
                    return;
                }
                if (!Tools.isMobileNO(phone)) {
                    Tools.toast(mContext, "请填写正确的手机号！");
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("userId", userInfoBean.getId() + "");
                params.put("receiver", name);
                params.put("receiverPhone", phone);
                // Stored as area + " @" + detail, so area "A" and detail "B" give "A @B". setUp
                // splits on "@" and trims, which gives back "A" and "B".
                params.put("receiverAddress", areaValue + " @" + address);
                // The value is "1" or "0", taken from the checkbox's latest state.
                params.put("isDefault", isDefault);

                // The id is sent whenever a bean is present, and that includes the empty bean
                // onCreate makes for a new address.
                if (null != mAddressBean) {
                    params.put("id", mAddressBean.getId() + "");
                }
                DataControl.addCommomAddress(params, new ObjectHandler<ArrayList<AddressBean>>() {
                    @Override
                    public void onFailur(String error, Exception ex) {
                        Tools.toast(mContext, error);
                    }

                    @Override
                    public void onSuccess(int reload, ArrayList<AddressBean> result) {
                        Tools.toast(mContext, "保存成功！！");
                        // The screen closes only on success. On failure the form stays open with
                        // the server's error shown in a toast.
                        MyAddressDetailsActivity.this.finish();
                    }
                });
            }
        });

    }

    private void setUp() {
        et_address_details_name.setText(mAddressBean.getReceiver());
        et_address_details_phone.setText(mAddressBean.getReceiverPhone());
        cb_set_default_address.setChecked(mAddressBean.getIsDefault() == 1);
        String address = mAddressBean.getReceiverAddress();
        if (address.indexOf("@") != -1) {
            String arg[] = address.split("@");
            if (arg.length == 2) {
                et_address_details_address.setText(arg[1]);
                tv_address_details_area.setText(arg[0].trim());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Its result must carry an AddressBean under "data", which
        // replaces the current bean and refills the form.
        if (data != null) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("data");
            switch (requestCode) {
                case 1:
                    mAddressBean = addressBean;
                    setUp();
                    break;
            }
        }
    }

    /**
     * Called by the binding when the area text is clicked. The dialog is handed the area TextView
     * itself, and save later reads that view's text.
     */
    public void areaClick() {
        AddressDialog addressDialog = AddressDialog.newInstance(tv_address_details_area);
        addressDialog.show(getSupportFragmentManager(), "layoutAddressDialog");
    }
}
