/*
 * Shows a store's goods in a two-column staggered grid with four sort tabs: new, sales, price and
 * complex. A tab tap goes through changeIndexView, which highlights one tab, sets the query
 * values, resets pageNum to 1 and calls getData. Pull-down resets pageNum with the values
 * unchanged, and pull-up requests the next page. getData launches GetStoreGoodsTask, which
 * snapshots the page and requestGeneration when created, then fetches and parses off the UI
 * thread. onPostExecute merges the items into the list shared with the adapter, dropping replies
 * from before the latest page-1 request.
 */
package io.dcloud.H5B3E0512.dianpu.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

/**
 * @程式功能：店鋪商品
 */

public class StoreGoodsFragment extends Fragment implements OnRefreshLoadMoreListener, View.OnClickListener {

    private final static String TAG = "StoreGoodsFragment";

    protected Context mContext;
    protected View mView;

    private Integer pageNum = 1;
    /**
     * Counts page-1 requests. Each task keeps the value current when it was created, and
     * onPostExecute ignores a reply whose value no longer matches. Example: tapping sales
     * (generation 2) and then price (generation 3) before sales answers makes the sales reply,
     * carrying 2, be discarded.
     */
    private int requestGeneration = 0;
    private String keywords = "";
    private Long categoryId = 1L;
    private Integer storeId;
    private String isNew = "否";
    private String isSub = "否";
    private String option = "综合";
    /**
     * Flips on each tap of the price tab, so taps alternate ascending and descending order. The
     * other tabs do not reset it, so returning to price continues the alternation.
     */
    private Boolean up = false;//控制價格升還是價格降
    private RecommendedItemBeanAdapter goodsAdapter = null;

    private List<RecommendedItemBean> recommendedItemBeanList = new ArrayList<>();
    SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView store_tab_goods_recycler_view;
    private LinearLayout ll_store_goods_new,
            ll_store_goods_sale,
            ll_store_goods_price,
            ll_store_goods_complex;
    private TextView tv_store_goods_new,
            tv_store_goods_sale,
            tv_store_goods_price,
            tv_store_goods_complex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.fragment_store_tab_goods, container, false);

        storeId = getArguments().getInt("storeId");
        initViews();
        setAdapter();
        // Selecting tab 0 also sends the first request. It must follow initViews, which finds the
        // tab views, and setAdapter, because a reply notifies goodsAdapter.
        changeIndexView(0);
        return mView;
    }


    /**
     * 绑定控件
     */
    private void initViews() {

        mSmartRefreshLayout = mView.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        store_tab_goods_recycler_view = mView.findViewById(R.id.store_tab_goods_recycler_view);

        ll_store_goods_new = mView.findViewById(R.id.ll_store_goods_new);
        ll_store_goods_sale = mView.findViewById(R.id.ll_store_goods_sale);
        ll_store_goods_price = mView.findViewById(R.id.ll_store_goods_price);
        ll_store_goods_complex = mView.findViewById(R.id.ll_store_goods_complex);

        tv_store_goods_new = mView.findViewById(R.id.tv_store_goods_new);
        tv_store_goods_sale = mView.findViewById(R.id.tv_store_goods_sale);
        tv_store_goods_price = mView.findViewById(R.id.tv_store_goods_price);
        tv_store_goods_complex = mView.findViewById(R.id.tv_store_goods_complex);
        ll_store_goods_new.setOnClickListener(this);
        ll_store_goods_sale.setOnClickListener(this);
        ll_store_goods_price.setOnClickListener(this);
        ll_store_goods_complex.setOnClickListener(this);

    }

    private void setAdapter() {
        //初始化Adapter
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        store_tab_goods_recycler_view.setLayoutManager(staggeredGridLayoutManager);
        //设置item之间的间隔
        StaggeredItemDecoration decoration = new StaggeredItemDecoration(20, 20);
        store_tab_goods_recycler_view.addItemDecoration(decoration);
        //更新数据的时候的动画，这里使用默认动画
        store_tab_goods_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // 创建Adapter，并指定数据集
        goodsAdapter = new RecommendedItemBeanAdapter(recommendedItemBeanList, storeId + "", mContext);
        // 设置Adapter
        store_tab_goods_recycler_view.setAdapter(goodsAdapter);
    }


    @Override//上拉加载
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageNum rises without bumping requestGeneration, so the reply is accepted into the
        // current list. finishLoadMore reports success at once, before the reply arrives.
        pageNum++;
        getData(isNew, isSub, keywords, option);
        refreshlayout.finishLoadMore(true);
    }

    @Override//下拉刷新
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 makes getData start a new generation, so any reply still pending is ignored and
        // the new one replaces the list.
        pageNum = 1;
        getData(isNew, isSub, keywords, option);
        refreshlayout.finishRefresh(true);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_store_goods_new:
                changeIndexView(0);
                break;
            case R.id.ll_store_goods_sale:
                changeIndexView(1);
                break;
            case R.id.ll_store_goods_price:
                changeIndexView(2);
                break;
            case R.id.ll_store_goods_complex:
                changeIndexView(3);
                break;
        }
    }



    /**
     * All four tabs are deselected first so only the chosen one ends up selected. Resetting
     * pageNum to 1 makes getData start a new generation, so the new sort replaces the list instead
     * of appending to it.
     */
    private void changeIndexView(int position) {
        ll_store_goods_new.setSelected(false);
        ll_store_goods_sale.setSelected(false);
        ll_store_goods_price.setSelected(false);
        ll_store_goods_complex.setSelected(false);
        pageNum = 1;
        switch (position) {
            case 0:
                ll_store_goods_new.setSelected(true);
                isNew = "是";
                isSub = "否";
                keywords = "";
                option = "价格升序";
                break;
            case 1:
                ll_store_goods_sale.setSelected(true);
                isNew = "否";
                isSub = "否";
                keywords = "";
                option = "销量从高到低";
                break;
            case 2:
                ll_store_goods_price.setSelected(true);
                // On the first price tap up is false, so 价格升序 is sent and up becomes true; the
                // next tap sends 价格倒序 and sets it back to false.
                if (!up) {
                    option = "价格升序";
                    up = true;
                } else {
                    option = "价格倒序";
                    up = false;
                }
                isNew = "否";
                isSub = "否";
                keywords = "";
                break;
            case 3:
                ll_store_goods_complex.setSelected(true);
                isNew = "否";
                isSub = "否";
                keywords = "";
                option = "综合";
                break;
        }
        getData(isNew, isSub, keywords, option);
    }


    /**
     * 排序获取数据
     */
    private void getData(String isNew, String isSub, String keywords, String option) {
        // Only a page-1 request starts a new generation; load-more pages keep the current one. The
        // parameters shadow the fields of the same names, and every caller passes those fields.
        // pageSize is fixed at 10.
        if (pageNum == 1) {
            requestGeneration++;
        }
        new GetStoreGoodsTask().execute(storeId + "", categoryId + "", isNew, isSub, keywords, option, pageNum + "", "10");
    }



    /**
     * 查询店铺商品
     */
    public class GetStoreGoodsTask extends AsyncTask<String, Void, List<RecommendedItemBean>> {
        private String addressUrl = InterfaceConfig.getStoreGoods + "?storeId={0}&categoryId={1}&isNew={2}&isSub={3}&keywords={4}&option={5}&pageNum={6}&pageSize={7}";
        /**
         * Field initializers run when getData constructs the task on the UI thread, so these hold
         * this request's generation and page even if pageNum changes before the reply arrives.
         */
        private final int generation = requestGeneration;
        private final int page = pageNum;

        @Override
        protected List<RecommendedItemBean> doInBackground(String... strings) {
            //strings[0]:storeId
            //strings[1]:categoryId
            //strings[2]:isNew描述 是 否
            //strings[3]:isSub描述 是 否
            //strings[4]:keywords 搜索
            //strings[5]:option描述 价格升序 价格倒序 销量从高到低
            //strings[6]:pageNum
            //strings[7]:pageSize
            String url = MessageFormat.format(addressUrl, strings[0], strings[1], strings[2], strings[3],
                    strings[4], strings[5], strings[6], strings[7]);
            Log.d(TAG, "请求URL: " + url);
            final HttpReqData reqData = new HttpReqData(url);
            // Shadows the field, so building the result never touches the list on screen.
            List<RecommendedItemBean> recommendedItemBeanList = new ArrayList<>();
            HttpRespData httpRespData;
            try {
                // 获取http数据
                httpRespData = HttpRequestUtil.getData(reqData);
            } catch (Exception e) {
                // A failed request returns an empty list, which on page 1 empties the shown items. A
                // non-200 status returns null. Either steps a load-more page back in onPostExecute.
                return recommendedItemBeanList;
            }
            //httpRespData.content就是返回过来的json串
            String returnJson = httpRespData.content;


            Log.d(TAG, "return json = " + returnJson);
            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(returnJson);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            // A missing status reads as 0 and yields null, like any non-200 code.
            int status = jsonObject.getIntValue("status");
            if (status == 200) {
                // obj is re-serialized and parsed as an array to get typed RecommendedItemBean
                // elements.
                recommendedItemBeanList = JSON.parseArray(JSON.toJSONString(jsonObject.get("obj")), RecommendedItemBean.class);
            } else {
                recommendedItemBeanList = null;
            }
            return recommendedItemBeanList;
        }


        @Override
        protected void onPostExecute(List<RecommendedItemBean> recommendedItemBeans) {
            // Runs on the UI thread. A reply from before the latest page-1 request is stale and
            // changes nothing, not even pageNum.
            if (generation != requestGeneration) {
                return;
            }
            // The list changes only for a non-null reply that is either page 1 or non-empty; an
            // empty later page adds nothing.
            if (recommendedItemBeans != null && (page == 1 || recommendedItemBeans.size() > 0)) {
                // Page 1, which follows a tab change or a refresh, replaces the whole list, empty or
                // not, and re-enables loading more. Any later page is appended.
                if (page == 1) {
                    recommendedItemBeanList.clear();
                    recommendedItemBeanList.addAll(recommendedItemBeans);
                    mSmartRefreshLayout.setNoMoreData(false);
                } else {
                    recommendedItemBeanList.addAll(recommendedItemBeans);
                }
                goodsAdapter.notifyDataSetChanged();
            } else if (page > 1 && page == pageNum) {
                // Steps back only if no newer pull-up has moved pageNum. Example: page 3 fails
                // while pageNum is 3, so it returns to 2; if pageNum is already 4, it stays. A
                // null page 1 leaves both the list and pageNum as they are.
                pageNum--;
            }
        }
    }


}
