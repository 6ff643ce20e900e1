/*
 * Lets the user pick an after-sales service type for one order item: refund only, return and
 * refund, or exchange. onCreate reads the store id and the serialized item, loads the logged-in
 * user, and shows the item's name, picture and spec. Tapping one of the three options records the
 * type in a Bundle and, if a user is present, runs CheckCanSubmit to ask the server whether a
 * request may be filed. Only a true answer opens ApplyAfterSaleServiceActivity with the type,
 * store id, user id and item.
 */
package io.dcloud.H5B3E0512.order;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.AfterSalesOrderDetailVo;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;

import java.text.MessageFormat;

public class SelectServiceTypeActivity extends BaseActivity {

    ImageView iv_item_picture;

    TextView tv_item_name;

    TextView tv_item_spec;

    LinearLayout ll_refund_m;
    LinearLayout ll_refund_all;
    LinearLayout ll_exchange;

    /**
     * Stays null when no "orderDetail" extra was passed, and initData then leaves the item views
     * unfilled.
     */
    private AfterSalesOrderDetailVo afterSalesOrderDetailVo = null;
    private UserInfoBean userInfo = null;

    //商店id
    int storeId;

    /**
     * Application context used to build the launch intent in CheckCanSubmit's onPostExecute.
     */
    private Context content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service_type);
        ButterKnife.bind(this);

        setTitle("选择服务类型");

        content = getApplicationContext();
        userInfo = MyInfoUtils.getUserInfo(mContext);

        Intent intent = getIntent();
        // Falls back to store id 1 when the caller supplies none.
        storeId = intent.getIntExtra("storeId", 1);
        afterSalesOrderDetailVo = (AfterSalesOrderDetailVo) intent.getSerializableExtra("orderDetail");

        initData();
    }

    private void initData() {

        if(afterSalesOrderDetailVo != null) {
            String name = afterSalesOrderDetailVo.getName();
            String picture = afterSalesOrderDetailVo.getPicture();
            String spec = afterSalesOrderDetailVo.getSpec();

            tv_item_name.setText(name);
            AsynImageUtil.display(picture,iv_item_picture);
            tv_item_spec.setText(spec);
        }
    }

    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // The chosen type travels in the bundle under "type" and is later merged into the launch
        // intent; a view id outside the three cases leaves the bundle without a type.
        switch (view.getId()) {
            case R.id.ll_refund_m:   //退款
                bundle.putString("type", "RefundMoney");
                break;
            case R.id.ll_refund_all:  //退货退款
                bundle.putString("type", "RefundAll");
                break;
            case R.id.ll_exchange:  //换货
                bundle.putString("type", "Exchange");
                break;
            default:
        }


        // Login is checked on the UI thread before any network call, so no request is sent without
        // a user.
        if(userInfo != null) {
                //数据有效性检查 是否能提交申请
                new CheckCanSubmit(bundle).execute("" + userInfo.getId(),
                        "" + afterSalesOrderDetailVo.getId());
            }else {
                Tools.toast(this,"请登录后再试！");
            }
    }

    /**
     * 申请售后的条件 （通过异步任务处理）
     */
    private class CheckCanSubmit extends AsyncTask<String, Void, Boolean> {
        /**
         * {0} and {1} are MessageFormat placeholders for the user id and the order-detail id. The
         * ids arrive as strings, so they are inserted as-is; for example "5" and "12" give
         * "?userId=5&orderDetailId=12" rather than locale-grouped numbers.
         */
        private String addressUrl=InterfaceConfig.checkCanSubmit+"?userId={0}&orderDetailId={1}";
        private Bundle bundle;

        public CheckCanSubmit(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is the user id and params[1] the order-detail id, in the order execute
            // passes them.
            String id = params[0];
            String orderDetailId = params[1];

            String urlIds = MessageFormat.format(addressUrl, id, orderDetailId);

            JSONObject result;
            // Any network or parse failure returns null, which onPostExecute treats the same as a
            // refusal.
            try {
                result = JSONObject.parseObject(HttpRequestUtil.postReq(new HttpReqData(urlIds)).content);
            } catch (Exception e) {
                return null;
            }
            if (result == null) {
                return null;
            }
            int status = result.getIntValue("status");
            // Only a 200 status is read. "obj" is re-serialized and parsed as a Boolean so the
            // server's true or false reaches onPostExecute, and any other status returns null.
            if (status == 200){
                Object obj = result.get("obj");
                String jsonStr = JSON.toJSONString(obj);
                Boolean boolea = JSONObject.parseObject(jsonStr, Boolean.class);
                return boolea;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Boolean.TRUE.equals treats both false and null (failed request or non-200 status) as
            // "cannot submit" and shows the under-review message.
            if (Boolean.TRUE.equals(aBoolean)){
                Intent intent = new Intent(content, ApplyAfterSaleServiceActivity.class);

                // The bundle from the click is extended rather than replaced, so the next screen
                // receives type, storeId, userId and orderDetail together.
                bundle.putInt("storeId", storeId);
                bundle.putLong("userId", userInfo.getId());
                bundle.putSerializable("orderDetail", afterSalesOrderDetailVo);

                intent.putExtras(bundle);
                startActivity(intent);
            }else {
               Tools.toast(SelectServiceTypeActivity.this, "正在审核中,请稍后再试！");
            }
        }
    }


}
