/*
 * Shows a one-column product list and reloads it on pull-to-refresh, load-more, search submit and
 * the three filter popups. The list starts with hot-sale goods, or with a filtered search when a
 * category is passed in the Intent. All requests share pageIndex, the idDefault switch and the
 * requestBody JSON object. The search box and popups write their filters into requestBody, then
 * getGoods() picks either the hot-sale GET or the searchGoods() POST. Results replace the
 * adapter's mGoodsArray on a refresh and are appended on load-more; rl_nodata shows for an empty
 * first page or a non-200 status.
 */
package io.dcloud.H5B3E0512.other;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.SearchGoodsAdapter;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.View.popuwindow.SelectListPopupWindow;
import com.example.mylib.View.popuwindow.bean.ListItemBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.index.adapter.GoodsStoreAdapter;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

//新品或综合 条件 搜索
public class SearchGoodsActivity  extends AppCompatActivity implements OnRefreshLoadMoreListener {

    TextView tv_searchgood_zonghe;
    TextView tv_searchgood_price;
    TextView tv_searchgood_newgoods;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rl_nodata;
    LinearLayout ll_searchgood_top;
    TextView et_searchgood_input;
    LinearLayout bar;
    LinearLayout search_ll_back;
    SearchView searchView;
    RecyclerView recycler_view_cn;

    /**
     * Backs recycler_view_cn; the network callbacks swap its mGoodsArray on refresh and extend it
     * on load-more.
     */
    GoodsStoreAdapter goodsStaggeredAdapter;
    private SearchGoodsAdapter mSearchGoodsAdapter;
    private ArrayList<GoodsItemBean> mGoodsItemBeans;
    private int mPage = 1;
    /**
     * Read from the Intent in onCreate; a missing extra leaves -1, and the long extra is narrowed
     * to int.
     */
    private Integer storeId = -1;
    private long itemCategoryId = -1;
    private SelectListPopupWindow mZhongHePopupWindow, mPricePopupWindow, mNewPopupWindow;
    protected SearchGoodsActivity mContext;
    /**
     * Handed to the adapter at construction; later refreshes assign a new list to the adapter's
     * mGoodsArray instead of filling this one.
     */
    List<GoodsVo> goodsArrayList = new ArrayList<>();
    /**
     * 1-based page sent as pageNum by both request paths. Load-more advances it before sending,
     * and the callbacks step it back when that page fails so the next pull asks again: on page 2 a
     * load-more sends 3, and an error returns it to 2.
     */
    private int pageIndex = 1;
    /**
     * True means lists come from the hot-sale GET. Only a sub-category extra, the search submit and
     * config() set it to false, and nothing here sets it back, so every later refresh, page or
     * filter change goes through searchGoods().
     */
    private Boolean idDefault = true;
    private RequestParams requestParams;
    /**
     * Filters for the search POST, kept across calls so each popup's choice adds to the others;
     * pageNum and pageSize are rewritten on every searchGoods() call.
     */
    JSONObject requestBody = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //初始隐藏软键盘，弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        initSmartRefreshLayout();
        initRecyclerViewCn();
        initView();
        itemCategoryId = getIntent().getLongExtra("itemCategoryId", -1);
        storeId = (int) getIntent().getLongExtra("storeId", -1);
        // -1 is the getLongExtra default, so only a passed category switches the first load to the
        // search POST.
        if (itemCategoryId != -1) {
            // A sub-category is searched; without one the first load is hot sale.
            requestBody.put("itemCategoryId", itemCategoryId);
            requestBody.put("storeId", storeId);
            idDefault = false;
        }
        // The first load runs in refresh mode, so page 1 replaces whatever the adapter holds.
        getGoods(true);
    }

    private void initSmartRefreshLayout() {
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        //是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        //设置smartrefreshlayout监听接口
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    private void initRecyclerViewCn() {
        // A staggered grid with a single span acts as a vertical one-column list.
        recycler_view_cn.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        goodsStaggeredAdapter = new GoodsStoreAdapter(mContext, goodsArrayList);
        // The adapter is its own click and long-click listener, so item taps are handled inside
        // GoodsStoreAdapter.
        goodsStaggeredAdapter.setOnItemClickListener(goodsStaggeredAdapter);
        goodsStaggeredAdapter.setOnItemLongClickListener(goodsStaggeredAdapter);
        recycler_view_cn.setAdapter(goodsStaggeredAdapter);
        recycler_view_cn.setItemAnimator(new DefaultItemAnimator());
        recycler_view_cn.addItemDecoration(new SpacesItemDecoration(5));
    }

    /**
     * Fetches page 1 of hot sale with page size 10 and assigns it to the store adapter's list,
     * ignoring pageIndex and requestBody.
     */
    private void getRx() {
        OkGo.<String>get(InterfaceConfig.getHotSale)
                .params("pageNum", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            //实体类解析
                            String obj = jsonObject.getString("obj");
                            List<GoodsVo> goodsVos = JSONObject.parseArray(obj, GoodsVo.class);
                            goodsStaggeredAdapter.mGoodsArray = goodsVos;
                            mSearchGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshOrLoadMore(false);
        // The footer is closed as soon as the request is sent, before the callback runs.
        refreshlayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshOrLoadMore(true);
        refreshlayout.finishRefresh(true);
    }

    //刷新 或 加载更多
    private void refreshOrLoadMore(boolean isRefresh) {
        // A refresh restarts at page 1 and clears an earlier no-more-data state so the footer can
        // load again; load-more moves one page on, for example from 2 to 3.
        if (isRefresh) {
            pageIndex = 1;
            refreshLayout.setNoMoreData(false);
        } else {
            pageIndex++;
        }
        // isRefresh travels on to the callback, which uses it to choose between replacing and
        // appending.
        getGoods(isRefresh);
    }

    //获取商品列表数据
    private void getGoods(boolean isRefresh) {
        // Hot-sale GET; it sends only the page, so filters held in requestBody have no effect on
        // this path.
        if (idDefault) {
            OkGo.<String>get(InterfaceConfig.getHotSale)
                    .params("pageNum", pageIndex)
                    .params("pageSize", 10)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject.getInteger("status") == 200) {
                                //实体类解析
                                String obj = jsonObject.getString("obj");
                                List<GoodsVo> goodsVos = JSONObject.parseArray(obj, GoodsVo.class);
                                // Only a refresh sets the empty view, so an empty later page
                                // leaves the items already shown.
                                if (isRefresh){
                                    if (goodsVos.size()==0){
                                        rl_nodata.setVisibility(View.VISIBLE);
                                    }else{
                                        rl_nodata.setVisibility(View.GONE);
                                    }
                                    goodsStaggeredAdapter.mGoodsArray=goodsVos;
                                }else{
                                    goodsStaggeredAdapter.mGoodsArray.addAll(goodsVos);
                                }
                                goodsStaggeredAdapter.notifyDataSetChanged();
                                // An empty page in either mode marks the end: the footer shows no
                                // more data, and load-more stays blocked until a refresh calls
                                // setNoMoreData(false).
                                if (goodsVos.size()==0){
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                // A failed load-more gives back the page it claimed; a failed
                                // refresh is already at page 1.
                                if (!isRefresh) {
                                    pageIndex--;
                                }
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network or parse failures roll the page back the same way but leave
                            // rl_nodata as it was.
                            if (!isRefresh) {
                                pageIndex--;
                            }
                        }
                    });
        } else {
            searchGoods(isRefresh);
        }
    }

    private void initView() {
        //设置综合 分类 等的搜索筛选
        //点击搜索框时展开输入
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the collapsed SearchView opens its text field, not just the
                // icon.
                searchView.setIconified(false);
            }
        });
        //为该view设置监听器
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //当搜索框的文字发生改变时回调
            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's own handling; nothing is searched
                // until submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.setQuery(query, false);
                searchView.clearFocus();
                // 判断字符串不为空
                if (!TextUtils.isEmpty(query)) {
                    requestBody.put("keywords", query);
                } else {
                    requestBody.remove("keywords");
                }
                idDefault = false;
                // Goes straight to searchGoods(); idDefault is now false, so later refreshes and
                // pages stay on search too.
                searchGoods(true);
                return true;
            }
        });


        // The position of each sort row is the value sent as option, so reordering these rows
        // changes what the server receives.
        ArrayList<ListItemBean> arrayList = new ArrayList<>();
        arrayList.add(new ListItemBean("综合", "综合"));
        arrayList.add(new ListItemBean("价格升序", "价格升序"));
        arrayList.add(new ListItemBean("价格倒序", "价格倒序"));
        arrayList.add(new ListItemBean("销量从高到低", "销量从高到低"));
        mZhongHePopupWindow = new SelectListPopupWindow(mContext, arrayList, new SelectListPopupWindow.SelectListPopupWindowOnItemClickListener() {
            @Override
            public void onItemClick(ListItemBean item, int index) {
                // For example, picking 价格升序 sends option 1.
                requestBody.put("option", index);
                tv_searchgood_zonghe.setTextColor(ContextCompat.getColor(mContext, R.color.theme_green));
                tv_searchgood_zonghe.setText(item.getTitle());
                // Restarts at page 1; while idDefault is still true this reloads hot sale, and the
                // option only takes effect once a search runs.
                getGoods(true);
            }
        });

        ArrayList<ListItemBean> arrayList2 = new ArrayList<>();
        // Each row carries a title plus minimum and maximum price strings; an empty string marks
        // an open end of the range.
        arrayList2.add(new ListItemBean("不限", "0", ""));
        arrayList2.add(new ListItemBean("50元以下", "0", "50"));
        arrayList2.add(new ListItemBean("50-100元", "50", "100"));
        arrayList2.add(new ListItemBean("100-200元", "100", "200"));
        arrayList2.add(new ListItemBean("200-500元", "200", "500"));
        arrayList2.add(new ListItemBean("500-1000元", "500", "1000"));
        arrayList2.add(new ListItemBean("1000以上", "1000", ""));
        mPricePopupWindow = new SelectListPopupWindow(mContext, arrayList2, new SelectListPopupWindow.SelectListPopupWindowOnItemClickListener() {
            @Override
            public void onItemClick(ListItemBean item, int index) {
                //底部浮层选中项回调
                if (index == 0) {
                    tv_searchgood_price.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark));
                    requestBody.put("minPrice", null);
                    requestBody.put("maxPrice", null);
                } else {
                    tv_searchgood_price.setTextColor(ContextCompat.getColor(mContext, R.color.theme_green));
                    requestBody.put("minPrice", item.getMinPrice());
                    requestBody.put("maxPrice", item.getMaxPrice());
                }
                tv_searchgood_price.setText(item.getTitle());
                getGoods(true);
            }
        });

        ArrayList<ListItemBean> arrayListNew = new ArrayList<>();
        // isNew holds 是, 否 or empty for 不限; the callback maps these to true, false or null.
        arrayListNew.add(new ListItemBean("不限").setIsNew(""));
        arrayListNew.add(new ListItemBean("是新品").setIsNew("是"));
        arrayListNew.add(new ListItemBean("不是新品").setIsNew("否"));
        mNewPopupWindow = new SelectListPopupWindow(mContext, arrayListNew, new SelectListPopupWindow.SelectListPopupWindowOnItemClickListener() {
            @Override
            public void onItemClick(ListItemBean item, int index) {
                //底部浮层选中项回调
                if (item.getIsNew().equals("是")) {
                    requestBody.put("isNew", true);
                } else {
                    // "不限" (isNew "") leaves the filter out, as "不限" does for the price.
                    requestBody.put("isNew", item.getIsNew().isEmpty() ? null : false);
                }
                // Colour follows the row index: the first row is neutral, any real choice is
                // highlighted.
                if (index == 0) {
                    tv_searchgood_newgoods.setTextColor(ContextCompat.getColor(mContext, R.color.font_dark));
                } else {
                    tv_searchgood_newgoods.setTextColor(ContextCompat.getColor(mContext, R.color.theme_green));
                }
                tv_searchgood_newgoods.setText(item.getTitle());
                getGoods(true);
            }
        });
    }

    /**
     * Each filter popup drops down from the ll_searchgood_top bar.
     */
    public void zonghe() {
        mZhongHePopupWindow.show(ll_searchgood_top);
    }

    public void back() {
        finish();
    }

    public void price() {
        mPricePopupWindow.show(ll_searchgood_top);
    }

    public void newgoods() {
        mNewPopupWindow.show(ll_searchgood_top);
    }

    /**
     * Does the same as a search submit but reads the SearchView text itself, trimmed, so a blank
     * field clears keywords.
     */
    public void config() {
        // 点击确认搜索
        searchView.clearFocus();
        // 取输入框里的搜索文字
        String string = searchView.getQuery().toString().trim();
        // 判断字符串不为空
        if (!TextUtils.isEmpty(string)) {
            requestBody.put("keywords", string);
        } else {
            requestBody.remove("keywords");
        }
        idDefault = false;
        searchGoods(true);
    }


    //查询商品
    private void searchGoods(Boolean isRefresh) {

        // Search can be started from the search box without refreshOrLoadMore(), so the page reset
        // is repeated here.
        if (isRefresh) {
            pageIndex=1;
            refreshLayout.setNoMoreData(false);
        }
        // Paging is written into the shared body each time; after two load-mores from a refresh
        // the body carries pageNum 3.
        requestBody.put("pageNum", pageIndex);
        requestBody.put("pageSize", 10);
        // The whole requestBody is posted, including filters left by the popups and the category
        // and store from the Intent.
        OkGo.<String>post(InterfaceConfig.goodsSearch)
                .upJson(requestBody.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Handling matches the hot-sale callback in getGoods(): replace or append,
                        // an empty page ends paging, and a failure rolls back pageIndex.
                        if (jsonObject.getInteger("status") == 200) {
                            String obj = jsonObject.getString("obj");
                            List<GoodsVo> goodsVos = JSONObject.parseArray(obj, GoodsVo.class);
                            if (isRefresh){
                                if (goodsVos.size()==0){
                                    rl_nodata.setVisibility(View.VISIBLE);
                                }else{
                                    rl_nodata.setVisibility(View.GONE);
                                }
                                goodsStaggeredAdapter.mGoodsArray=goodsVos;
                            }else{
                                goodsStaggeredAdapter.mGoodsArray.addAll(goodsVos);
                            }
                            goodsStaggeredAdapter.notifyDataSetChanged();
                            if (goodsVos.size()==0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                refreshLayout.setNoMoreData(true);
                            }
                        } else {
                            if (!isRefresh) {
                                pageIndex--;
                            }
                            rl_nodata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });
    }

}
