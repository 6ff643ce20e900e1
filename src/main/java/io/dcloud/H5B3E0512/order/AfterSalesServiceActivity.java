/*
 * Shows the user's after-sales orders in a paged list with pull-to-refresh and load-more. Each
 * page is fetched by an AsyncTask driven by the shared pageNum field: refresh resets it to 1,
 * load-more increments it, and each task captures the page it was started for. The background step
 * builds the query URL, requests it and parses the returned array. The main-thread step replaces
 * or extends afterSalesOrderVos, updates the no-more-data flag and the empty placeholder, and
 * refreshes the adapter, which holds the same list.
 */
package io.dcloud.H5B3E0512.order;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.AfterSalesOrderAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.AfterSalesOrderVo;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AfterSalesServiceActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private Context mContext = null;
    private UserInfoBean userInfo = null;

    /**
     * Page the next request will ask for; it starts at 1, and a failed load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    private List<AfterSalesOrderVo> afterSalesOrderVos = new ArrayList<>();
    private AfterSalesOrderAdapter afterSalesOrderAdapter;

    SmartRefreshLayout after_sales_smart_refresh_layout;

    RecyclerView lv_after_sales_order_list;

    RelativeLayout rl_null_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales_service);
        mContext = getBaseContext();
        ButterKnife.bind(this);
        after_sales_smart_refresh_layout.setOnRefreshLoadMoreListener(this);
        userInfo = MyInfoUtils.getUserInfo(mContext);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // The task's onPostExecute runs on the main thread after onCreate returns, so initAdapter
        // below has created the adapter before the result reaches it.
        getAfterOrderData();//加载数据
        initAdapter();
    }



    /*
     * 获取售后的订单
     * */
    private void getAfterOrderData() {
        // Page size is fixed at 10; the values go to doInBackground as strings in the order
        // userId, page, size.
        new GetAfterSalesOrderVo().execute(userInfo.getId() + "", pageNum + "", "10");
    }
    private void initAdapter() {
        lv_after_sales_order_list.setLayoutManager(new LinearLayoutManager(this));
        int dp1 = SizeUtils.dp2px(this, 1);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this,LinearLayoutManager.VERTICAL,dp1,getResources().getColor(R.color.main_bg));
        lv_after_sales_order_list.addItemDecoration(recycleViewDivider);
        lv_after_sales_order_list.setItemAnimator(new DefaultItemAnimator());
        afterSalesOrderAdapter = new AfterSalesOrderAdapter(mContext, afterSalesOrderVos);
        lv_after_sales_order_list.setAdapter(afterSalesOrderAdapter);
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incrementing before the task starts lets the new task capture the next page as its
        // requestPage.
        pageNum++;
        getAfterOrderData();//加载数据
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the task replace the list instead of appending to it.
        pageNum = 1;
        getAfterOrderData();//加载数据
        refreshLayout.finishRefresh(true);
    }


    /*
     * 网络获取售后订单
     * */
    private class GetAfterSalesOrderVo extends AsyncTask<String, Void, List<AfterSalesOrderVo>> {

        private String addressUrl = InterfaceConfig.getAfterSalesOrder + "?userId={0}&pageNum={1}&pageSize={2}";

        /**
         * Page number this task was started for.
         */
        private final int requestPage = AfterSalesServiceActivity.this.pageNum;

        @Override
        protected List<AfterSalesOrderVo> doInBackground(String... strings) {
            String userId = strings[0];
            // This local shadows the activity field of the same name only inside this method.
            // onPostExecute reads requestPage.
            String pageNum = strings[1];
            String pageSize = strings[2];

            // The arguments are strings, so they are inserted as written, e.g. 7, 2, 10 gives
            // userId=7&pageNum=2&pageSize=10.
            String url = MessageFormat.format(addressUrl, userId, pageNum, pageSize);
            HttpReqData httpReqData = new HttpReqData(url);

            List<AfterSalesOrderVo> analyticalJson = new ArrayList<>();
            HttpRespData data;
            try {
                data = HttpRequestUtil.getData(httpReqData);
            } catch (Exception e) {
                // A network failure yields null, which onPostExecute reports as a failure.
                return null;
            }
            String json = data.content;

            Log.d("GetAfterSalesOrderVo","return json = "+json);

            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(json);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            // Only status 200 yields a list; the obj value is serialized back to text and parsed
            // as an array of orders.
            int status = jsonObject.getIntValue("status");
            if (status == 200) {

                List<AfterSalesOrderVo> afterSalesOrderVoList = JSON.parseArray(JSON.toJSONString(jsonObject.get("obj")), AfterSalesOrderVo.class);
                return afterSalesOrderVoList;

            }
            return null;
        }


        @Override
        protected void onPostExecute(List<AfterSalesOrderVo> afterSalesOrderVoList) {
            super.onPostExecute(afterSalesOrderVoList);

            // 非200状态时结果为null
            if (afterSalesOrderVoList == null) {
                // Undo the increment only for a failed load-more whose page is still current. For
                // example, pageNum went from 1 to 2 and page 2 failed, so pageNum returns to 1 and
                // the next load-more asks for page 2 again. After an intervening refresh pageNum
                // is 1 and is kept.
                if (requestPage > 1 && pageNum == requestPage) {
                    pageNum--;
                }
                Toast.makeText(AfterSalesServiceActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            if (requestPage == 1) {//说明是 刷新,刚进到该页面也是 刷新
                afterSalesOrderVos.clear();
                afterSalesOrderVos.addAll(afterSalesOrderVoList);
                after_sales_smart_refresh_layout.setNoMoreData(false);//设置成有更多数据
            } else {
                afterSalesOrderVos.addAll(afterSalesOrderVoList);
            }
            // An empty page marks the end, so the layout stops offering load-more until the next
            // successful refresh clears the flag.
            if (afterSalesOrderVoList.isEmpty()) {
                after_sales_smart_refresh_layout.setNoMoreData(true);
            }
            // The placeholder depends on the whole list, so an empty later page does not hide
            // earlier orders.
            rl_null_list.setVisibility(afterSalesOrderVos.isEmpty() ? View.VISIBLE : View.GONE);
            Log.d("GetAfterSalesOrderVo","getAfterSalesOrderVos.size()="+afterSalesOrderVos.size());
            afterSalesOrderAdapter.notifyDataSetChanged();


        }
    }



}
