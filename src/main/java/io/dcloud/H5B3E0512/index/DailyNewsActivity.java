/*
 * Shows a two-column staggered grid of goods loaded page by page from the daily-new-items
 * endpoint, with a banner image above it fetched by the id passed in the launching intent.
 * onCreate binds the views, makes this activity the refresh and load-more listener, builds the
 * adapter over showVoArrayList and requests page 1. Pull-to-refresh resets dailyNewItemsPageNum to
 * 1 and load-more increments it before getDataList posts that page. The network callback changes
 * the shared list in place and tells the adapter to redraw, so the adapter must exist before any
 * response arrives. Tapping the banner opens a web page, a store or a goods detail screen, chosen
 * by the banner's commonId.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.GoodsAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推荐
 */
public class DailyNewsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Filled in by ButterKnife.bind through DailyNewsActivity_ViewBinding; they stay null until
     * bind runs in onCreate.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    TextView mTvTitle;
    ImageView iv_top_picture;

    /**
     * Page being requested: starts at 1, is reset to 1 by refresh, is incremented by load-more,
     * and is stepped back when a load-more request fails.
     */
    private int dailyNewItemsPageNum = 1;
    private GoodsAdapter goodsAdapter = null;
    /**
     * Backing list shared with goodsAdapter; the callbacks change it in place, so it is final and
     * never replaced.
     */
    private final ArrayList<GoodsVo> showVoArrayList = new ArrayList<>();
    UserInfoBean mUserInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_channel);
        // Read once here; the banner click uses its id as the userId for web links.
        mUserInfoBean= MyInfoUtils.getUserInfo(mContext);

        // Must come before the listener and adapter setup below, because both use the bound views.
        ButterKnife.bind(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setAdapter();
        setTitle("新品上市");
        // Initial load of page 1, passed as false like a load-more rather than a refresh.
        getDataList(false);

        Intent intent=getIntent();
        if (intent==null)return;
        String bannerId=intent.getStringExtra("bannerId");
        getBannerById(bannerId);
    }

    /**
     * Fetches one banner. On status 200 it shows the picture and installs the click routing; any
     * other status only shows a toast.
     */
    private void getBannerById(String bannerId){
        OkGo.<String>get(String.format(InterfaceConfig.getBannerById,bannerId)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject obj= JSON.parseObject(response.body());
                int status=obj.getInteger("status");
                if (status==200){
                    Banners mbanners=JSONObject.parseObject(obj.getString("obj"),Banners.class);
                    String url=mbanners.getPicture();
                    RequestOptions options = new RequestOptions();
                    RequestManager manager = Glide.with(iv_top_picture);
                    // The text after the last dot decides GIF mode, e.g. "a/b.gif" gives "GIF"; a
                    // URL with no dot gives lastIndexOf -1, so the whole URL is compared.
                    if ("GIF".equals(url.substring(url.lastIndexOf(".")+1).toUpperCase())) {
                        manager.asGif();
                    }
                    // The drawable already in the view is used as the placeholder, so the view
                    // keeps its image while the new one loads.
                    manager.load(url).apply(options
                            .placeholder(iv_top_picture.getDrawable()))
                            .into(iv_top_picture);
                    iv_top_picture.setOnClickListener(v -> {
                        // commonId: -1 no action, 0 web page, 1 store, otherwise goods id
                        Long id=mbanners.getCommonId();
                        if(id==-1)return;
                        else if (id==0){
                            long userId=mUserInfoBean.getId();
                            // userId is joined with "&", so the banner URL must already carry a
                            // query; e.g. "x?a=1" and user 42 give "x?a=1&userId=42".
                            Intent intent= CustomWebView.structure(mContext, mbanners.getUrl()+"&userId="+userId);
                            startActivity(intent);
                        }else if (id==1){
                            Intent intent=new Intent(mContext,StoreActivity.class);
                            intent.putExtra("storeId",mbanners.getStoreId());
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            // The goods id goes as a string extra, e.g. commonId 57 becomes "57".
                            intent.putExtra("id", mbanners.getCommonId() + "");
                            startActivity(intent);
                        }
                    });
                }else {
                    Tools.toast(mContext,"接口返回错误");
                }
            }
        });
    }

    /**
     * Two vertical columns with 20 and 20 spacing; the adapter wraps showVoArrayList directly, so
     * later list changes only need a notify.
     */
    private void setAdapter() {
        // 设置布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        StaggeredItemDecoration itemDecoration = new StaggeredItemDecoration(20, 20);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        goodsAdapter = new GoodsAdapter(showVoArrayList, mContext);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    /**
     * 获取最新上市商品列表
     */
    private void getDataList(boolean refreshOrLoadMore) {
        JSONObject object = new JSONObject();
        // Captured at send time so both callbacks can compare the page they asked for with the
        // current page after later refreshes or load-mores.
        final int pageNum = dailyNewItemsPageNum;
        object.put("pageNum", pageNum);
        object.put("pageSize", 10);
        OkGo.<String>post(InterfaceConfig.getDailyNewItems).upJson(object.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response for a page beyond the current one is dropped, e.g. a page 3 reply
                // that arrives after a refresh has reset the counter to 1.
                if (pageNum > dailyNewItemsPageNum) return;
                JSONObject obj = JSON.parseObject(response.body());
                String status = obj.getInteger("status").toString();
                if (status.equals("200")) {
                    List<GoodsVo> list = JSONObject.parseArray(obj.getString("obj"), GoodsVo.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces the whole list and re-enables load-more; later pages
                        // append.
                        if (dailyNewItemsPageNum == 1) {
                            showVoArrayList.clear();
                            showVoArrayList.addAll(list);
                            mSmartRefreshLayout.setNoMoreData(false);
                        } else {
                            showVoArrayList.addAll(list);
                        }
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page from load-more marks the end of the data; an empty
                        // page 1 leaves the shown list unchanged.
                        if (dailyNewItemsPageNum > 1 && !refreshOrLoadMore) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undo the increment only for a failed load-more that is still the latest request;
                // e.g. page 3 failing while the counter is 3 sets it back to 2, so the next
                // load-more asks for page 3 again.
                if (!refreshOrLoadMore && pageNum > 1 && pageNum == dailyNewItemsPageNum) {
                    dailyNewItemsPageNum--;
                }
            }
        });
    }

    /**
     * Moves the page counter, then requests that page; isNew is passed on so getDataList can tell
     * a refresh from a load-more.
     */
    private void refreshOrLoadMore(boolean isNew) {
        if (isNew) {
            dailyNewItemsPageNum = 1;
        } else {
            dailyNewItemsPageNum++;
        }
        getDataList(isNew);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false);
        // The footer is closed right away, before the response arrives; the no-more-data state is
        // set later by the callback.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadMore(true);
        refreshLayout.finishRefresh(true);
    }
}
