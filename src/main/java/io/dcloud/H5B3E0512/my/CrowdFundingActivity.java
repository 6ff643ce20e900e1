/*
 * Shows the user's fundraising records in two tabs, each tied to its own server endpoint. When the
 * screen opens, the user is loaded and the tabs are built, and the first tab's list is requested
 * directly. After that, each tab selection sends a request to that tab's endpoint through
 * DataAllUserCrowd. setUpListData switches between the empty-state view and the adapter, depending
 * on whether datas has rows.
 */
package io.dcloud.H5B3E0512.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.MyCrowdFundingRecyclviewadpter;
import com.example.itemlib.bean.AllDianpuBean;
import com.example.itemlib.bean.ShouCangItemBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

public class CrowdFundingActivity extends BaseActivity {

     RecyclerView  rclv_crowdfunding_list;
     TabLayout mTabLayout;
     RelativeLayout rl_nodata;
     ArrayList<ShouCangItemBean> datas;
     MyCrowdFundingRecyclviewadpter    mMyCrowdFundingRecyclviewadpter;
     UserInfoBean mUserInfoBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_funding);
        ButterKnife.bind(this);
        // The user is loaded before initView, because initView's first request reads the user's
        // id.
        mUserInfoBean    =     MyInfoUtils.getUserInfo(mContext);
        initView();
    }

    private void initView() {

        setTitle("我的募捐");
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        mTabLayout.getTabAt(0).setText("我的一级团队");
        mTabLayout.getTabAt(1).setText("我的第二团队");

        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 uses the endpoint for crowdfunding the user launched, and position 1
                // uses the other crowdfunding endpoint.
                int  mTabStatus  =    tab.getPosition();
                switch (mTabStatus){
                    case  0:   DataAllUserCrowd(InterfaceConfig.getAllUserLaunchCrowdFunding);break;
                    case  1:   DataAllUserCrowd(InterfaceConfig.getAllUserCrowdFunding);  break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The first tab added is already selected, so select() here triggers only the empty
        // reselect callback. The explicit request on the next line is what loads the first list.
        mTabLayout.getTabAt(0).select();
        DataAllUserCrowd(InterfaceConfig.getAllUserLaunchCrowdFunding);
        rclv_crowdfunding_list.setLayoutManager(new LinearLayoutManager(mContext));
        mMyCrowdFundingRecyclviewadpter   =     new MyCrowdFundingRecyclviewadpter(mContext);
        rclv_crowdfunding_list.setAdapter(mMyCrowdFundingRecyclviewadpter);



    }
    /**
     * The type argument is an endpoint constant from InterfaceConfig, not a filter value, so each
     * tab hits a different server path for the same user id.
     */
    private  void DataAllUserCrowd(String type){

        DataControl.getAllUserCrowd(""+mUserInfoBean.getId(), type, new ObjectHandler<AllDianpuBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext,message);
            }

            @Override
            public void onSuccess(int rCode, AllDianpuBean result) {




            }
        });
    }

    private  void  setUpListData(){
        // A null list and an empty list are treated the same way: both show the empty-state view
        // and leave the adapter untouched.
        if(datas ==  null||datas.size()==0){
            rl_nodata.setVisibility(View.VISIBLE);
        }else{
            rl_nodata.setVisibility(View.GONE);
            mMyCrowdFundingRecyclviewadpter.setDataList(datas);
        }
    }
}
