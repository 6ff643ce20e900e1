/*
 * Shows the shipment tracking history for one order. onCreate binds the views, and initView
 * attaches a LogisticsAdater to the list before initData asks for data, so the callback can hand
 * rows straight to the adapter. initData reads the order id from the "id" extra and passes it to
 * DataControl.getOrderLogistics. It then parses the returned shippingLog JSON string into a
 * LogisticsResult, shows the carrier name and gives the entry list to the adapter.
 */
package io.dcloud.H5B3E0512.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.LogisticsAdater;
import com.example.itemlib.bean.LogisticsResult;
import com.example.itemlib.bean.OrderLogisticsBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;

import java.util.ArrayList;

public class OrderLogisticsActivity extends BaseActivity {
    ListView lv_orderLogistics_logistics;

    TextView tv_orderlogistics_name;



    LogisticsAdater mLogisticsAdater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics);
        ButterKnife.bind(this);

        // initView must run first because the success callback in initData writes into
        // mLogisticsAdater, which initView creates.
        initView();
        initData();
    }

    private void initView() {
          mLogisticsAdater =new LogisticsAdater(mContext);
         lv_orderLogistics_logistics.setAdapter(mLogisticsAdater);
    }

    private void initData() {
        Intent intent =getIntent();
        if (intent ==null){
            return;
        }
        String mOrderId = intent.getStringExtra("id");
        // Without an order id no request is made and the screen stays empty.
        if (Tools.isEmpty(mOrderId)){
            return;
        }
        DataControl.getOrderLogistics(mOrderId, new ObjectHandler<OrderLogisticsBean>() {
            @Override
            public void onFailur(String code, Exception e) {
                Tools.toast(mContext,code);
            }

            @Override
            public void onSuccess(int ok, OrderLogisticsBean data) {
                String shippingLog = data.getShippingLog();
                // An order with no shipping log leaves the name and list blank rather than parsing
                // an empty string.
                if(Tools.isEmpty(shippingLog)) {
                    return;
                }

                // shippingLog is a JSON document held as a string inside the response, so it is
                // parsed a second time; its result object carries expName and the list of tracking
                // entries.
                LogisticsResult logisticsResult = JSONObject.parseObject(shippingLog, LogisticsResult.class);
                LogisticsResult.ResultBean result = logisticsResult.getResult();
                String expName = result.getExpName();

                tv_orderlogistics_name.setText(expName);
                ArrayList<LogisticsResult.ResultBean.ListBean> listDatas = result.getList();
                mLogisticsAdater.setListDatas(listDatas);

            }
        });

    }

}
