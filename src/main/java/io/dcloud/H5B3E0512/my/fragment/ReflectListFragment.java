/*
 * Shows the records returned by DataControl.getUserCashes for the signed-in user in a paged list
 * with pull-to-refresh and load-more. It reuses the commission list layout and its view ids and
 * adds a thin divider between rows. It follows the same paging flow: refreshOrLoadMore resets or
 * advances mPageNum and requests ten records. The callback then hands page 1 to setDataList and
 * later pages to setAllDataList. mPageNum is shared by refresh, load-more and the failure path,
 * and mUserInfoBean must be read before the first request.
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

import com.example.itemlib.adapter.MyReflectListRecyclviewadpter;
import com.example.itemlib.bean.ReflectListBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.hys.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

public class ReflectListFragment extends Fragment  implements OnRefreshLoadMoreListener {
    RecyclerView rclv_mycommission_context;
    RelativeLayout mRlNodata;
    SmartRefreshLayout mRefreshLayout;

    private UserInfoBean mUserInfoBean;
    /**
     * Page last requested, counted from 1. A failed load-more undoes its increment.
     */
    private int mPageNum = 1;

    public ReflectListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the same layout as the commission list, so the bound fields follow that
        // layout's ids.
        View view = inflater.inflate(R.layout.fragment_mycommission_context, container, false);
        ButterKnife.bind(this, view);

        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        initView();
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The initial load runs as a refresh: it asks for page 1, and an empty answer shows the
        // no-data view.
        refreshOrLoadMore(true);
        return view;
    }

    public static ReflectListFragment newInstance() {
        ReflectListFragment fragment = new ReflectListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    private MyReflectListRecyclviewadpter mMyReflectListRecyclviewadpter=null;
    private void initView() {
        mMyReflectListRecyclviewadpter = new MyReflectListRecyclviewadpter(getContext());
        rclv_mycommission_context.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider is built from 1dp converted by SizeUtils.dp2px and the main_bg colour, and
        // it is added before the adapter is set.
        int dp2px = SizeUtils.dp2px(getContext(),1.0F);
        RecycleViewDivider divider = new RecycleViewDivider(getContext(),LinearLayoutManager.HORIZONTAL,dp2px,getResources().getColor(R.color.main_bg));
        rclv_mycommission_context.addItemDecoration(divider);
        rclv_mycommission_context.setAdapter(mMyReflectListRecyclviewadpter);
    }

    /**
     * Example: a refresh sets page 1 and a load-more then asks for page 2. If that fails, mPageNum
     * returns to 1, so the next load-more asks for page 2 again.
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
        // Every request asks for ten records per page.
        params.put("pageSize", 10);

        DataControl.getUserCashes(params, new ObjectHandler<ReflectListBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                // A failed refresh shows the empty view. A failed load-more steps the page back so
                // it can be asked for again. Both show the message.
                if (isRefresh) {
                    mRlNodata.setVisibility(View.VISIBLE);
                } else {
                    mPageNum--;
                }
                Tools.toast(getContext(), message);
            }

            @Override
            public void onSuccess(int code, ReflectListBean obj) {
                // Only a non-empty page is shown. Page 1 replaces the list through setDataList,
                // and later pages go to setAllDataList.
                if (obj.getItems() != null && obj.getItems().size() > 0) {
                    mRlNodata.setVisibility(View.GONE);
                    if (isRefresh)
                        mMyReflectListRecyclviewadpter.setDataList(obj.getItems());
                    else
                        mMyReflectListRecyclviewadpter.setAllDataList(obj.getItems());
                } else {
                    // An empty first page clears the adapter and shows the no-data view. An empty
                    // later page tells the refresh layout there is nothing more to load.
                    if (isRefresh) {
                        mMyReflectListRecyclviewadpter.setClearData();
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
        // This runs once refreshOrLoadMore returns, not from its callbacks, so the footer closes
        // without waiting for them.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Undoes the no-more-data state that an empty load-more page may have set, so load-more is
        // offered again.
        mRefreshLayout.setNoMoreData(false);
        refreshOrLoadMore(true);
        refreshLayout.finishRefresh(true);
    }
}
