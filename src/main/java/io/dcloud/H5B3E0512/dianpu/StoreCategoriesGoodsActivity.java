/*
 * Shows one store category's goods in a two-column staggered grid, loaded ten per page from the
 * store-goods endpoint. Intent extras give the store, category, title and sub-category flag.
 * Pull-to-refresh goes back to page one and load-more asks for the next page; each of them starts
 * a GetStoreGoodsTask. The task fetches and parses in the background, then on the UI thread
 * replaces or extends recommendedItemList and tells the adapter. pageNum and refreshCount are
 * shared with every task, and each task copies them when it is created so that late or stale
 * answers can be sorted out.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class StoreCategoriesGoodsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    TextView mTvTitle;

    RecommendedItemBeanAdapter recommendedItemBeanAdapter = null;
    // 当前在第几页
    private int pageNum = 1;
    // Counts refreshes so that results of requests sent before the latest refresh can be ignored.
    private int refreshCount = 0;
    /**
     * Filled in place by onPostExecute and never reassigned; the adapter is built with this list
     * and is told to redraw after each change.
     */
    List<RecommendedItemBean> recommendedItemList = new ArrayList<>();

    String categoryId = "";
    String storeId = "";
    String name = "";
    String isSub = "";
    Boolean hasData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_categories_goods);
        // Extras are read before setAdapter runs because the adapter takes storeId when it is
        // constructed.
        categoryId = getIntent().getStringExtra("itemCategoryId");
        storeId = getIntent().getStringExtra("storeId");
        name = getIntent().getStringExtra("name");
        isSub = getIntent().getStringExtra("isSub");
        ButterKnife.bind(this);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setAdapter();
        mTvTitle.setText(name);
    }

    private void setAdapter() {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StaggeredItemDecoration mItemDecoration = new StaggeredItemDecoration(20, 20);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recommendedItemBeanAdapter = new RecommendedItemBeanAdapter(recommendedItemList, storeId, mContext);
        mRecyclerView.setAdapter(recommendedItemBeanAdapter);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number advances before the request and is stepped back if that page returns
        // nothing. The load-more spinner stops at once, not when the task ends.
        pageNum++;
        getData();
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both fields change before getData so the new task captures page 1 and the new count,
        // while tasks started earlier still carry the old count.
        pageNum = 1;
        refreshCount++;
        getData();
        // As with load-more, the spinner is stopped right away; the list itself updates later in
        // onPostExecute.
        refreshLayout.finishRefresh(true);
    }

    private void getData() {
        // The eight arguments fill placeholders {0} to {7} of the task's URL in order: store,
        // category, isNew fixed to 否, isSub, empty keywords, option fixed to 综合, the current page,
        // and a page size of 10.
        new GetStoreGoodsTask().execute(storeId + "", categoryId + "", "否", isSub, "", "综合", pageNum + "", "10");
    }

    private class GetStoreGoodsTask extends AsyncTask<String, Void, List<RecommendedItemBean>> {
        private String addressUrl = InterfaceConfig.getStoreGoods + "?storeId={0}&categoryId={1}&isNew={2}&isSub={3}&keywords={4}&option={5}&pageNum={6}&pageSize={7}";
        /**
         * Field initializers run when getData constructs the task on the UI thread, so these keep
         * pageNum and refreshCount as they were for this request, not their later values.
         */
        private final int requestPage = pageNum;
        private final int requestRefreshCount = refreshCount;

        @Override
        protected List<RecommendedItemBean> doInBackground(String... params) {
            String sk_batchNo = params[0];
            String openPositionNum = params[1];
            String kstr_batchNo = params[2];
            String ksv_batchNo = params[3];
            String ksv_batch = params[4];
            String ksv_batc = params[5];
            String ksv_batchN = params[6];
            String ksv_batchNu = params[7];
            // MessageFormat places params[0] through params[7] into {0} through {7} of addressUrl.
            String url = MessageFormat.format(addressUrl, sk_batchNo, openPositionNum, kstr_batchNo, ksv_batchNo, ksv_batch, ksv_batc, ksv_batchN, ksv_batchNu);
            HttpReqData data = new HttpReqData(url);
            List<RecommendedItemBean> recommendedItemBeans = new ArrayList<>();
            HttpRespData respData = null;
            // A failed request yields an empty list, and a reply that cannot be parsed or lacks
            // status 200 yields null; onPostExecute treats both the same way, as an empty page.
            try {
                respData = HttpRequestUtil.getData(data);
            } catch (Exception e) {
                return recommendedItemBeans;
            }
            JSONObject json;
            try {
                json = JSONObject.parseObject(respData.content);
            } catch (Exception e) {
                return null;
            }
            if (json != null && json.getIntValue("status") == 200) {
                // obj is turned back into JSON text and then parsed as an array of
                // RecommendedItemBean.
                return JSON.parseArray(JSON.toJSONString(json.get("obj")), RecommendedItemBean.class);
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<RecommendedItemBean> result) {
            // Example: a load-more for page 3 is in flight with requestRefreshCount 1, and a
            // refresh raises refreshCount to 2, so when page 3 returns it is dropped instead of
            // being appended to the fresh page-1 list.
            if (requestRefreshCount != refreshCount) {
                return;
            }
            if (result != null && result.size() > 0) {
                // Page 1 replaces the list and turns load-more back on, while later pages append
                // to it.
                if (requestPage == 1) {
                    recommendedItemList.clear();
                    recommendedItemList.addAll(result);
                    mSmartRefreshLayout.setNoMoreData(false);
                } else {
                    recommendedItemList.addAll(result);
                }
                recommendedItemBeanAdapter.notifyDataSetChanged();
            } else {
                hasData = false;
                // Steps back only if no newer load-more has moved pageNum on. With pages 3 and 4
                // requested and page 3 returning empty while pageNum is 4, pageNum stays 4.
                if (requestPage > 1 && requestPage == pageNum) {
                    pageNum--;
                }
            }
        }
    }
}
