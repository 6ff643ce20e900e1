/*
 * Shows the goods of one category in a two-column staggered grid, paged by POST requests with
 * pull-to-refresh and load-more. The category id from the intent is appended to the request URL,
 * and the page number and page size travel in a JSON body. onCreate builds the grid and the
 * refresh listener, then getIntentData loads page one. After that, refreshOrLoadMore moves
 * pageIndex and calls getGoodsByCategoryId, whose callback replaces or extends the adapter's list.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.index.adapter.GoodsStaggeredAdapter;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

//分类下的商品列表
public class GoodsStaggerActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    RecyclerView rv_goods_stagger_list;
    SmartRefreshLayout smart_refresh_layout;
    RelativeLayout no_data_for_category;

    /**
     * Set from the categoryId extra, which defaults to 0 when absent, and concatenated onto the
     * request URL.
     */
    private Long categoryId;

    List<GoodsVo> goodsArrayList = new ArrayList<>();
    GoodsStaggeredAdapter goodsStaggeredAdapter;

    /**
     * The 1-based page sent as pageNum. A refresh resets it to 1, and a load-more raises it before
     * the request and lowers it on failure.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_stagger);
        // Binding fills the view fields that the next two calls use.
        ButterKnife.bind(this);
        initGoodsStaggered();//初始化商品列表
        initSmartRefreshLayout();//初始化刷新与加载更多
        // Page one loads only after the adapter exists, because the callback writes into it.
        getIntentData();
    }

    /**
     * 初始化刷新与加载更多
     */
    private void initSmartRefreshLayout() {
        smart_refresh_layout.setEnableScrollContentWhenLoaded(true);//加载完成后滚动内容
        smart_refresh_layout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时Footer跟随内容

        // 下拉刷新与上拉加载更多
        smart_refresh_layout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshOrLoadMore(false);
        // The footer closes right away, and the data arrives later in the callback.
        refreshlayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshOrLoadMore(true);
        refreshlayout.finishRefresh(true);
    }

    /**
     * 刷新，加载更多
     *
     * @param refresh true表示刷新、false表示加载更多
     */
    private void refreshOrLoadMore(boolean refresh) {
        if (refresh) {
            pageIndex = 1;
            // A refresh turns load-more back on after an earlier empty page switched it off.
            smart_refresh_layout.setNoMoreData(false);
        } else
            pageIndex++;

        getGoodsByCategoryId(refresh);
    }

    /**
     * 根据分类id，返回该分类下的商品
     */
    private void getGoodsByCategoryId(boolean refresh) {
        JSONObject data_param = new JSONObject();
        data_param.put("pageNum", pageIndex);
        data_param.put("pageSize", 10);

        // Example: for categoryId 7, the string 7 is appended to the base path, and the body
        // carries pageNum 1 and pageSize 10 on the first load.
        PostRequest<String> aboveRequest = OkGo.<String>post(InterfaceConfig.getGoodsByCategoryId + categoryId)
                .upJson(data_param.toJSONString());
        aboveRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // The value is unboxed into an int, so the body must be JSON with a status field.
                int status = jsonObject.getInteger("status");
                // Only status 200 touches the grid. Any other status leaves the items as they are
                // and steps a load-more page index back.
                if (status == 200) {
                    List<GoodsVo> goods = JSONObject.parseArray(jsonObject.getString("obj"), GoodsVo.class);
                    if (refresh) {
                        // On refresh, the empty view tracks whether page one has any goods.
                        if (goods.size() == 0) {
                            no_data_for_category.setVisibility(View.VISIBLE);
                        } else {
                            no_data_for_category.setVisibility(View.GONE);
                        }
                        // A refresh replaces the adapter's list with the parsed page, while a
                        // load-more appends to it.
                        goodsStaggeredAdapter.mGoodsArray = goods;
                    } else {
                        goodsStaggeredAdapter.mGoodsArray.addAll(goods);
                    }

                    goodsStaggeredAdapter.notifyDataSetChanged();
                    // Any empty page ends load-more with the no-more-data footer. Example: pages
                    // of 10 and 4 show 14 items, and a further empty page then marks the end.
                    if (goods.size() == 0) {
                        // 提示没有更多数据
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                        smart_refresh_layout.setNoMoreData(true);
                    }
                } else if (!refresh) {
                    pageIndex--;
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (!refresh) {
                    // A failed load-more steps back to the last page that loaded, so retrying asks
                    // for the same page.
                    pageIndex--;
                }
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, categoryId stays unset and no first page is requested.
        if (intent == null) return;
        categoryId = intent.getLongExtra("categoryId", 0L);
        setTitle(intent.getStringExtra("categoryName"));

        // Called directly, so it relies on pageIndex still being its initial 1.
        getGoodsByCategoryId(true);
    }
    /**
     * 初始化商品瀑布流列表
     */
    private void initGoodsStaggered() {
        goodsArrayList = new ArrayList<>();
        // Two spans give a two-column staggered grid.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        rv_goods_stagger_list.setLayoutManager(mLayoutManager);
        goodsStaggeredAdapter = new GoodsStaggeredAdapter(this, goodsArrayList);
        // The adapter listens for its own item clicks and long clicks.
        goodsStaggeredAdapter.setOnItemClickListener(goodsStaggeredAdapter);
        goodsStaggeredAdapter.setOnItemLongClickListener(goodsStaggeredAdapter);
        rv_goods_stagger_list.setAdapter(goodsStaggeredAdapter);
        //设置item动画
        rv_goods_stagger_list.setItemAnimator(new DefaultItemAnimator());
        //使用自定义的分割线
        rv_goods_stagger_list.addItemDecoration(new SpacesItemDecoration(8));
    }

}
