/*
 * Shows goods videos in a two-column staggered grid, loaded page by page through
 * DataControl.findPage. onCreateView binds the views, builds the adapter over the shared mDatas
 * list, wires the refresh and load-more listeners, then requests page 1 as a refresh. A
 * pull-to-refresh resets to page 1 and replaces the list, while load-more asks for the page after
 * mPage and appends it. Tapping a card's goods part opens the goods detail screen, and tapping its
 * video opens the video screen and reports a play.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itemlib.adapter.HaoHuoShiPingListAdater;
import com.example.itemlib.bean.HaoHuoShiPingBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.adapter.GoodsVideoAdapter;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.other.VideoActivity;

import java.util.ArrayList;

/**
 * 好货视频
 */

public class MainHaoHuoFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_video_list)
    RecyclerView rv_video_list;

    /**
     * Last page shown. It starts at 1, is reset to 1 on refresh and rises by one only after a
     * load-more returns items: with mPage 1, load-more requests page 2 and, once it has items,
     * mPage becomes 2.
     */
    private int mPage = 1;

    // 好货
    private HaoHuoShiPingListAdater mHaoHuoShiPingListAdater = null;
    /**
     * The adapter holds this list. A refresh swaps in the returned list, so the adapter's
     * mGoodsArray must be pointed at mDatas again after each load.
     */
    private ArrayList<HaoHuoShiPingBean> mDatas = null;

    private GoodsVideoAdapter goodsVideoAdapter = null;

    Activity mContext = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initVideoStaggered, because the adapter and the click handlers use this
        // context.
        mContext = this.getActivity();
        View view = inflater.inflate(R.layout.fragment_video_haohuo, null);
        ButterKnife.bind(this, view);

        initVideoStaggered();

        initListener();

        // The first load counts as a refresh, so a non-empty result replaces the list and
        // re-enables load-more.
        getRefreshData(this.mPage, true);

        return view;
    }

    private void initVideoStaggered() {
        mDatas = new ArrayList<HaoHuoShiPingBean>();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_video_list.setLayoutManager(staggeredGridLayoutManager);

        goodsVideoAdapter = new GoodsVideoAdapter(mContext, mDatas);
        goodsVideoAdapter.setmGoodsOnClickListener((position, item) -> {
            long id = item.getItem().getId();
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            // The id is sent as a String, built by concatenation from the long.
            intent.putExtra("id", "" + id);
            mContext.startActivity(intent);
        });
        goodsVideoAdapter.setmVideoOnClickListener((position, item) -> {
            Intent intent1 = new Intent(mContext, VideoActivity.class);
            intent1.putExtra("data", item);
            mContext.startActivity(intent1);
            // The play report is sent after the video screen is started, and its result is
            // ignored.
            setPlayNum(item.getVideoId());
        });
        rv_video_list.setAdapter(goodsVideoAdapter);
        rv_video_list.setItemAnimator(new DefaultItemAnimator());

        rv_video_list.addItemDecoration(new SpacesItemDecoration(10));
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getRefreshData(mPage, true);
                // The spinner is closed at once, without waiting for the request to return.
                refreshLayout.finishRefresh(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // the page counter only advances once the next page has loaded
                getRefreshData(mPage + 1, false);
                //刷新完成
                refreshLayout.finishLoadMore(1000);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
    }

    // 好货数据
    private void getRefreshData(int page, final boolean isRefresh) {
        DataControl.findPage("" + page, new ObjectHandler<ArrayList<HaoHuoShiPingBean>>() {
            @Override
            public void onSuccess(int statusCode, ArrayList<HaoHuoShiPingBean> beans) {
                // A null or empty result on refresh keeps the current list. On load-more it marks
                // the end of the data.
                if (beans != null && beans.size() > 0) {
                    if (isRefresh) {
                        mDatas = beans;
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                    } else {
                        if (beans.size() > 0) {
                            // Adds one whatever page was asked for, which matches because
                            // load-more always asks for mPage + 1.
                            mPage++;
                            mDatas.addAll(beans);
                        }
                    }
                    // Needed after a refresh, when mDatas is a new list object.
                    goodsVideoAdapter.mGoodsArray = mDatas;
                    goodsVideoAdapter.notifyDataSetChanged();
                } else {
                    if (!isRefresh) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailur(String responseString, Exception exception) {
                // Only a toast is shown and mPage is not changed, so the next load-more asks for
                // the same page again.
                Tools.toast(mContext, responseString);
            }
        });
    }

    /**
     * Reports one play of the given video. Success and failure both do nothing.
     */
    private void setPlayNum(long videoId) {
        RequestParams params = new RequestParams();
        params.put("videoId", videoId);
        DataControl.setPlayNum(params, new ObjectHandler<String>() {
            @Override
            public void onSuccess(int statusCode, String s) {
            }

            @Override
            public void onFailur(String responseString, Exception exception) {

            }
        });
    }
}
