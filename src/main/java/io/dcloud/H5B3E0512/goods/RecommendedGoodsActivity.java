/*
 * Shows a two-column staggered grid of items recommended for one item, loaded page by page from
 * the server with pull-to-refresh and load-more. Refresh and load-more both call
 * refreshOrLoadMore, which sets pageNum and starts a GetRecommendedItemsTask. The task fetches and
 * parses JSON off the main thread. In onPostExecute it replaces or extends recommendedItemList,
 * which the adapter shares. The activity and its tasks share pageNum and hasData: a failed
 * load-more rolls pageNum back, and an empty page clears hasData.
 */
package io.dcloud.H5B3E0512.goods;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylib.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.RecommendedItemBeanAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendedGoodsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    private static final String TAG = "RecommendedGoodsActivity";

    RecyclerView mRecyclerView;

    SmartRefreshLayout mSmartRefreshLayout;

    TextView mTvTitle;

    RecommendedItemBeanAdapter recommendedItemBeanAdapter = null;

    /**
     * Each refresh resets this to 1. A task compares the page it requested against this value to
     * decide whether to undo a load-more.
     */
    private int pageNum = 1; //当前第几页

    /**
     * The adapter is given this same list instance, so the list is changed in place and never
     * replaced.
     */
    List<RecommendedItemBean> recommendedItemList = new ArrayList<>();

    String itemId = "";
    String storeId = "";

    /**
     * Set false once a page comes back empty. After that, load-more stops at the no-more-data
     * state until a refresh.
     */
    Boolean hasData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_goods);
        // getStringExtra returns null when an extra is missing, and that null replaces the empty
        // defaults.
        itemId = getIntent().getStringExtra("itemId");
        storeId = getIntent().getStringExtra("storeId");

        // Must run after setContentView so the bound views exist, and before mSmartRefreshLayout,
        // mRecyclerView or mTvTitle are used.
        ButterKnife.bind(this);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setAdapter();
        mTvTitle.setText("相关推荐");

    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StaggeredItemDecoration mCardItemDecoration = new StaggeredItemDecoration(20, 20);
        mRecyclerView.addItemDecoration(mCardItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator()); //设置item添加和移除的动画
        // storeId has already been read from the intent, so the adapter gets the extra's value.
        recommendedItemBeanAdapter = new RecommendedItemBeanAdapter(recommendedItemList, storeId, mContext);
        mRecyclerView.setAdapter(recommendedItemBeanAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false);
        // The task runs asynchronously, so the footer is finished as soon as the request starts,
        // not when its data arrives.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    private void refreshOrLoadMore(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
            hasData = true;
        } else {
            pageNum++;
        }
        // After an empty page, load-more sends no more requests. A refresh sets hasData back to
        // true above, so a refresh always gets past this check.
        if (!hasData) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            mSmartRefreshLayout.setNoMoreData(true);
            return;
        }
        // Passes the item id, the page number as text and a page size of 10. For example, two
        // load-mores after a refresh request page 3.
        new GetRecommendedItemsTask().execute(itemId, pageNum + "", "10");
    }


    private class GetRecommendedItemsTask extends AsyncTask<String, Void, List<RecommendedItemBean>> {

        /**
         * The arguments are strings, so MessageFormat inserts them unchanged into {0} to {2} with
         * no number grouping. For example, the arguments (id, "2", "10") give
         * pageNum=2&pageSize=10.
         */
        private String addressUrl = InterfaceConfig.getRecommendedItemsByItemId + "?itemId={0}&pageNum={1}&pageSize={2}";

        private boolean firstPage;
        /**
         * Captured when the task is constructed, which is right after refreshOrLoadMore sets
         * pageNum. Later changes to pageNum do not alter it.
         */
        private final int requestPage = pageNum;

        @Override
        protected List<RecommendedItemBean> doInBackground(String... strings) {
            String itemId = strings[0];
            String pageNum = strings[1];
            String pageSize = strings[2];
            // Decided from the string argument, so only a request for page 1 replaces the list;
            // every other page appends to it.
            firstPage = "1".equals(pageNum);
            String address = MessageFormat.format(addressUrl, itemId, pageNum, pageSize);
            HttpReqData vo = new HttpReqData(address);
            HttpRespData data;
            List<RecommendedItemBean> list = new ArrayList<>();
            try {
                data = HttpRequestUtil.getData(vo);
            } catch (Exception e) {
                // A failed request returns no list; onPostExecute then steps a load-more page back.
                return null;
            }
            String returnJsonStr = data.content;
            Log.d(TAG, "return json = " + returnJsonStr);

            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(returnJsonStr);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            // With fastjson, getIntValue gives 0 when status is missing, so such a response also
            // takes the null branch.
            int backcode = jsonObject.getIntValue("status");
            if (backcode == 200) {
                String strJson = JSON.toJSONString(jsonObject.get("obj"));
                list = JSON.parseArray(strJson, RecommendedItemBean.class);
                return list;
            } else {
                return null;
            }
        }
        @Override
        protected void onPostExecute(List<RecommendedItemBean> dataList) {
            // a non-200 status yields no list
            if (dataList == null) {
                // Steps back only for a load-more page that is still the latest request. For
                // example, if page 3 fails while pageNum is still 3, pageNum becomes 2 and the
                // next load-more asks for page 3 again. A failed page 1, or a request that a
                // refresh has overtaken, leaves pageNum unchanged.
                if (requestPage > 1 && requestPage == pageNum) {
                    pageNum--;
                }
                return;
            }
            if (dataList.size() > 0) {
                // firstPage reflects the page this task requested.
                if (firstPage) {
                    recommendedItemList.clear();
                    recommendedItemList.addAll(dataList);
                    // Turns load-more back on after an earlier no-more-data state.
                    mSmartRefreshLayout.setNoMoreData(false);
                } else {
                    recommendedItemList.addAll(dataList);
                }
                // Notifies for the whole data set, because a first page replaces every row.
                recommendedItemBeanAdapter.notifyDataSetChanged();
            } else {
                // Only affects the next load-more; the list and the adapter are left as they are.
                hasData = false;
            }
        }

    }

}
