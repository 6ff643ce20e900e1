/*
 * Lists the logged-in user's team members at two levels, one per tab, with pull-to-refresh and
 * paged loading. getSpreadUsers is the single path to data. It records the tab position and maps
 * it to a level string. It then resets or advances mPage and asks DataControl for that page; the
 * callback either replaces or appends the adapter's list. Refresh, load-more and tab selection all
 * call it and share the mPage and mPosition state. onCreate loads the first page of tab 0.
 */
package io.dcloud.H5B3E0512.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.MyTeamRecyclviewadpter;
import com.example.itemlib.bean.TeamBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.util.ArrayList;

public class MyTeamActivity extends BaseActivity {
    TabLayout mTabLayout;
    /**
     * Read once in onCreate; its id is sent with every request.
     */
    private UserInfoBean mUserInfoBean = null;
    TextView tv_myteam_title;
    RecyclerView rclv_myteam_list;
    RelativeLayout rl_nodata;
    SmartRefreshLayout refreshLayout;
    private MyTeamRecyclviewadpter mAccountBalanceRecyclviewadpter = null;
    /**
     * 1-based number of the most recently requested page. It is reset to 1 on refresh and advanced
     * by one on each load-more.
     */
    private int mPage = 1;
    /**
     * Tab of the last request, so refresh and load-more keep asking for the same level.
     */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        initView();
        initListener();
        // The first tab added is already selected, so this reaches the empty onTabReselected. The
        // explicit call on the next line is what loads page 1.
        mTabLayout.getTabAt(0).select();
        getSpreadUsers(true, 0);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh reloads page 1 for the tab that is currently shown.
                getSpreadUsers(true, mPosition);
                refreshlayout.finishRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the page after mPage for the same tab.
                getSpreadUsers(false, mPosition);
                refreshlayout.finishLoadMore(true);
            }
        });
        refreshLayout.setEnableAutoLoadMore(true);
    }

    private void initView() {
        this.setTitle("我的团队");
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.getTabAt(0).setText("我的一级团队");
        mTabLayout.getTabAt(1).setText("我的第二团队");
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // getSpreadUsers also resets mPage to 1 when isup is true.
                mPage = 1;
                getSpreadUsers(true, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rclv_myteam_list.setLayoutManager(new LinearLayoutManager(mContext));
        int dividerHeight = SizeUtils.dp2px(this, 1);
        RecycleViewDivider deDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, dividerHeight, getResources().getColor(R.color.main_bg));
        rclv_myteam_list.addItemDecoration(deDivider);
        mAccountBalanceRecyclviewadpter = new MyTeamRecyclviewadpter(mContext);
        rclv_myteam_list.setAdapter(mAccountBalanceRecyclviewadpter);
    }

    /**
     * isup true starts over at page 1 and clears the no-more-data flag; false requests the next
     * page. Example: after a refresh mPage is 1, and two load-mores request pages 2 and 3.
     * Switching tabs starts again at 1. Position 0 sends "Source", 1 sends "Grand", and any other
     * position sends an empty level.
     */
    public void getSpreadUsers(boolean isup, int position) {
        mPosition = position;
        String level = "";
        if (position == 0) {
            level = "Source";     //一级
        } else if (position == 1) {
            level = "Grand";    //二级
        }
        if (isup) {
            mPage = 1;
            refreshLayout.setNoMoreData(false);
        } else {
            mPage = mPage + 1;
        }
        // mPage is read here, after the reset or increment above; the user id is sent as a string.
        DataControl.getSpreadUsers(mUserInfoBean.getId() + "",
                level,
                mPage, new ObjectHandler<TeamBean>() {
                    @Override
                    public void onFailur(String failureMsg, Exception e) {
                        Tools.toast(mContext, failureMsg);
                    }

                    @Override
                    public void onSuccess(int statusCode, TeamBean teamsBean) {
                        // The level shown is position plus one, so tab 0 reads as level 1. The
                        // total comes from the response.
                        tv_myteam_title.setText("当前有" + (position + 1) + "级团队用户" + teamsBean.getTotalCount() + "人");
                        ArrayList<TeamBean.ItemsBean> items = teamsBean.getItems();
                        // A non-empty page replaces the list on refresh (setDataList) and is
                        // appended on load-more (setAllDataList).
                        if (items != null && items.size() > 0) {
                            rl_nodata.setVisibility(View.GONE);
                            if (isup) {
                                mAccountBalanceRecyclviewadpter.setDataList(items);
                            } else {
                                mAccountBalanceRecyclviewadpter.setAllDataList(items);
                            }
                        } else {
                            // An empty refresh clears the list and shows the no-data view. An
                            // empty load-more switches the footer to no-more-data, which stays
                            // until the next refresh calls setNoMoreData(false).
                            if (isup) {
                                mAccountBalanceRecyclviewadpter.setClearData();
                                rl_nodata.setVisibility(View.VISIBLE);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    }
                });
    }

}
