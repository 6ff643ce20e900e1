/*
 * Shows the signed-in user's commission records in a paged list with pull-to-refresh and
 * load-more. onCreateView binds the views, reads the user info, wires up the adapter and starts a
 * first refresh. After that, the refresh layout's callbacks call refreshOrLoadMore, which moves
 * mPageNum and asks DataControl.getUserCommisions for ten records. The response callback passes
 * page 1 to the adapter's setDataList and later pages to setAllDataList, and it toggles the
 * no-data view. mPageNum is the state shared by all these paths, and mUserInfoBean must be set
 * before any request because every request reads its id.
 */
package io.dcloud.H5B3E0512.my.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.MyCommissionRecyclviewadpter;
import com.example.itemlib.bean.ComissionBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

public class MyCommissionFragment extends Fragment implements OnRefreshLoadMoreListener {
    RecyclerView rclv_mycommission_context;
    RelativeLayout mRlNodata;
    SmartRefreshLayout mRefreshLayout;
    private UserInfoBean mUserInfoBean;
    /**
     * Page last requested, counted from 1. Each refresh resets it to 1, each load-more raises it
     * by one, and a failed load-more lowers it again.
     */
    private int mPageNum = 1;

    public MyCommissionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mycommission_context, container, false);
        // Binding must come first because initView uses the bound RecyclerView and the listener is
        // set on the bound refresh layout.
        ButterKnife.bind(this, view);

        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        initView();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load runs as a refresh, so it asks for page 1 and an empty answer shows the
        // no-data view.
        refreshOrLoadMore(true);
        return view;
    }

    public static MyCommissionFragment newInstance() {
        MyCommissionFragment fragment = new MyCommissionFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private ArrayList<ComissionBean.ItemsBean> arrayList = null;
    private MyCommissionRecyclviewadpter mMyCommissionRecyclviewadpter = null;

    private void initView() {
        arrayList = new ArrayList<ComissionBean.ItemsBean>();
        mMyCommissionRecyclviewadpter = new MyCommissionRecyclviewadpter(getContext());
        rclv_mycommission_context.setLayoutManager(new LinearLayoutManager(getContext()));
        rclv_mycommission_context.setAdapter(mMyCommissionRecyclviewadpter);
    }

    /**
     * Example: after a refresh (page 1), two load-mores ask for pages 2 and 3. If page 3 fails,
     * mPageNum drops back to 2, so the next load-more asks for page 3 again.
     */
    private void refreshOrLoadMore(final boolean isRefresh) {
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }

        RequestParams params = new RequestParams();
        params.put("userId", mUserInfoBean.getId());
        params.put("pageNum", mPageNum);
        // Every request asks for a fixed page size of 10 records.
        params.put("pageSize", 10);

        DataControl.getUserCommisions(params, new ObjectHandler<ComissionBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                // A refresh failure shows the empty view; a load-more failure steps the page back so
                // the same page is requested again. Both show the server message.
                if (isRefresh) {
                    mRlNodata.setVisibility(View.VISIBLE);
                } else {
                    mPageNum--;
                }
                Tools.toast(getContext(), message);
            }

            @Override
            public void onSuccess(int code, ComissionBean obj) {
                // Only a non-empty page changes the list. A refresh hands it to setDataList and a
                // load-more hands it to setAllDataList.
                if (obj.getItems() != null && obj.getItems().size() > 0) {
                    mRlNodata.setVisibility(View.GONE);
                    if (isRefresh)
                        mMyCommissionRecyclviewadpter.setDataList(obj.getItems());
                    else
                        mMyCommissionRecyclviewadpter.setAllDataList(obj.getItems());
                } else {
                    // An empty first page clears the list and shows the no-data view. An empty
                    // later page marks the end, so the layout stops offering load-more until
                    // onRefresh clears that flag.
                    if (isRefresh) {
                        mMyCommissionRecyclviewadpter.setDataList(new ArrayList<ComissionBean.ItemsBean>());
                        mRlNodata.setVisibility(View.VISIBLE);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false);
        // This runs as soon as refreshOrLoadMore returns, not from its callbacks, so the footer
        // closes without waiting for the response.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data flag that an empty load-more page may have set, so load-more
        // works again after this refresh.
        mRefreshLayout.setNoMoreData(false);
        refreshOrLoadMore(true);
        refreshLayout.finishRefresh(true);
    }
}
