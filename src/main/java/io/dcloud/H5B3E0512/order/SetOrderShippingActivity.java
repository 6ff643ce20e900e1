/*
 * Edits the receiver name, phone and address of an existing order. onCreate takes the serialized
 * OrderBean from the "orderBean" extra, binds the views and fills the form, splitting the stored
 * address at "@" into area and street. The area text is chosen through an AddressDialog. Saving
 * posts the form with OkGo to setOrderShipping and, on status 200, returns RESULT_OK and closes
 * the screen.
 */
package io.dcloud.H5B3E0512.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.OrderBean;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.widget.dialog.AddressDialog;

public class SetOrderShippingActivity extends BaseActivity {

    Button save;
    EditText et_address_details_name;
    EditText et_address_details_phone;
    TextView tv_address_details_area;
    EditText et_address_details_address;





    /**
     * Set to the activity itself in onCreate and used for the messages shown from the OkGo
     * callback.
     */
    Context mContext;

    OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_order_shipping);

        Intent intent = getIntent();
        if(intent != null) {
            orderBean = (OrderBean) intent.getSerializableExtra("orderBean");
        }

        // Binding happens after reading the extra but before setAddressData, which writes into the
        // bound fields.
        ButterKnife.bind(this);
        mContext = this;


        setAddressData(orderBean);

    }

    private void setAddressData(OrderBean orderBean) {
        String receiver = orderBean.getReceiver();

        String receiverAddress = orderBean.getReceiverAddress();

        String receiverPhone = orderBean.getReceiverPhone();


        et_address_details_name.setText(receiver);
        et_address_details_phone.setText(receiverPhone);
        // The stored address is area and detail joined by "@". For example, "Area X @12 Road"
        // splits into "Area X " and "12 Road", and saving trims the area back to "Area X". An
        // address with no "@" or more than one leaves both fields empty.
        if (receiverAddress.indexOf("@") != -1){
            String[] split = receiverAddress.split("@");
            if (split.length == 2){
                et_address_details_address.setText(split[1]);
                tv_address_details_area.setText(split[0]);
            }

        }

    }

    public void saveAddressClick() {
        String address= et_address_details_address.getText().toString();
        String area = tv_address_details_area.getText().toString().trim();
        String name = et_address_details_name.getText().toString();
        String phone = et_address_details_phone.getText().toString();

        // receiverAddress is rebuilt as area + " @" + address, the same format setAddressData
        // splits on; shippingType is always sent as "Get".
        PostRequest<String> stringPostRequest = OkGo.<String>post(InterfaceConfig.setOrderShipping)
                .params("orderId", orderBean.getId())
                .params("receiver", name)
                .params("receiverPhone", phone)
                .params("receiverAddress", area+" @"+address)
                .params("shippingType", "Get");
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                Integer code = jsonObject.getInteger("status");
                // On success the screen closes with RESULT_OK and an empty intent, so the caller
                // is not given the new address; the message asks the user to refresh manually.
                if (code == 200){
                    Tools.toast(mContext, "修改成功！请手动刷新查看。");
                    setResult(RESULT_OK, new Intent());
                    finish();
                }else {
                    Tools.toast(mContext, "修改失败！");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Tools.toast(mContext, "网络错误！");
            }
        });
    }

    public void areaClick() {
        // AddressDialog receives the area TextView itself; saveAddressClick later reads whatever
        // text that view holds.
        AddressDialog dialog =AddressDialog.newInstance(tv_address_details_area);
        dialog.show(getSupportFragmentManager(), "layoutAddressDialog");

    }

}
