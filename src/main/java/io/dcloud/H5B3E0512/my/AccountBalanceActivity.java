/*
 * Shows the user's wallet balance and a paged list of wallet records, split into two tabs. When
 * the screen opens, the current user is loaded and the balance is fetched. After that, the first
 * page of the selected record type is requested. Switching tabs, pulling to refresh and loading
 * more all go through refreshOrLoadMore, which shares the page counter and the record type with
 * the tab listener. The user object must be loaded before any page request is made, because each
 * request reads the user id from it.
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

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.AccountBalanceRecyclviewadpter;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.bean.UserWalletBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

public class AccountBalanceActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    TextView tv_accountbalance_yue;
    RelativeLayout rl_nodata;
    TabLayout mTabLayout;
    RecyclerView rclv_accountbalance_list;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set in initData. refreshOrLoadMore reads its id on every request, so it must not be null by
     * then.
     */
    private   UserInfoBean mUserInfoBean        =      null;
    private   AccountBalanceRecyclviewadpter        mAccountBalanceRecyclviewadpter   =    null;
    /**
     * The next page to request, counted from 1. Refresh resets it and load-more advances it.
     */
    private   int     mPage           =             1;
    /**
     * This is the server value for tab 0. It matches the tab that is selected first, so the first
     * load in onCreate fetches the same list that the visible tab names.
     */
    private   String     mAccountType    =      "钱包收入";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);

        // initData has to run before the refreshOrLoadMore call below, because that call reads
        // mUserInfoBean.
        initView();
        initData();

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The tab listener is attached after the tabs are created, so no selection event fires at
        // startup, and this call makes the first load.
        refreshOrLoadMore(true,mAccountType);

    }

    private void initView() {

        setTitle("我的京豆");

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.getTabAt(0).setText("充值明细");
        mTabLayout.getTabAt(1).setText("支出明细");

        // Maps the tab position to the server's record type, clears the no-more-data flag so the
        // new list can page again, and reloads from page 1.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int  mTabStatus  =     tab.getPosition();
                switch (mTabStatus){
                    case 0:    mAccountType    =      "钱包收入";break;
                    case  1:     mAccountType    =    "钱包支出";break;
                }

                mRefreshLayout.setNoMoreData(false);
                refreshOrLoadMore(true,mAccountType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rclv_accountbalance_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Converts 1dp to pixels for the divider thickness. On a screen with density 3 this gives
        // 3px.
        int  three=  SizeUtils.dp2px(this,1);
        RecycleViewDivider itemDecoration = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,three, getResources().getColor(R.color.main_bg));
        rclv_accountbalance_list.addItemDecoration(itemDecoration);
        mAccountBalanceRecyclviewadpter = new AccountBalanceRecyclviewadpter(mContext);
         rclv_accountbalance_list.setAdapter(mAccountBalanceRecyclviewadpter);
    }


    private  void  initData(){

        mUserInfoBean   =    MyInfoUtils.getUserInfo(mContext);
        // The id is turned into a string by concatenation. The balance request runs on its own,
        // separate from the paged record list.
        DataControl.getUserWalletSum(""+mUserInfoBean.getId(), new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext,message);
            }

            @Override
            public void onSuccess(int rCode, JSONObject result) {
                // The balance is read from the "obj" object of the response. Concatenating the
                // double shows Java's default form, so 10 is shown as "10.0".
                double  userWallet   =     result.getJSONObject("obj").getDoubleValue("userWallet");
                tv_accountbalance_yue.setText(""+userWallet);
            }
        });
    }

    /**
     * Sets the page first, then sends userId, the record type, a page size of 10 and the page
     * number. For example, a refresh sends page 1, and two later load-mores send pages 2 and 3. If
     * the page 3 request fails, mPage goes back to 2, so the next load-more asks for page 3 again.
     */
    public  void refreshOrLoadMore(final boolean  isRefresh,String accountType){
        if(isRefresh){ //刷新
            mPage   =    1;
        }else{    //加载更多
            mPage++;
        }

        RequestParams params = new RequestParams();
        params.put("userId",mUserInfoBean.getId());
        params.put("userWalletTypeEnum",accountType);
        params.put("pageSize",10);
        params.put("page",mPage);

        DataControl.getUserWalletDetail(params, new ObjectHandler<UserWalletBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                // A failed refresh clears the list and shows the empty view. A failed load-more
                // keeps the current rows and steps the page back.
                if(isRefresh){
                    mAccountBalanceRecyclviewadpter.setClearData();
                    rl_nodata.setVisibility(View.VISIBLE);
                }else{
                    mPage--;
                }
            }

            @Override
            public void onSuccess(int rCode, UserWalletBean result) {

                // A page counts as having data only when its item list is non-null and non-empty.
                // A refresh replaces the adapter's rows, and a load-more appends to them.
                if(result.getItems()!=null && result.getItems().size()>0 ){
                    rl_nodata.setVisibility(View.GONE);

                   if(isRefresh){  //刷新
                       mAccountBalanceRecyclviewadpter.setDataList(result.getItems());
                   }else{
                       mAccountBalanceRecyclviewadpter.setAllDataList(result.getItems());
                   }
                }else{
                    if(isRefresh){
                        mAccountBalanceRecyclviewadpter.setClearData();
                        rl_nodata.setVisibility(View.VISIBLE);
                    }else{
                        // An empty load-more page leaves mPage at the page it asked for. Because
                        // the layout is marked as having no more data, further load-more gestures
                        // stop until a refresh or a tab change clears the flag.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        mRefreshLayout.setNoMoreData(true);
                    }

                }


            }
        });




    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false,mAccountType);
        // finishLoadMore is called as soon as the request is sent, so the footer stops before the
        // response arrives. Rows then appear when the callback runs.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag is cleared before reloading, so a list that had reached its end can page again
        // after a pull to refresh.
        mRefreshLayout.setNoMoreData(false);
        refreshOrLoadMore(true,mAccountType);
        refreshLayout.finishRefresh(true);
    }
}
