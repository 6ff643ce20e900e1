/*
 * Shows the user's commission balance and avatar from the UserInfoBean that MyInfoUtils stores,
 * above two tabs that page through a ViewPager: commission details (MyCommissionFragment) and
 * withdrawal details (ReflectListFragment). ButterKnife injects the views in onCreate before
 * initView reads them. The withdraw action opens a web page through CustomWebView.
 */
package io.dcloud.H5B3E0512.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itemlib.adapter.CTHYImagerAdapter;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.base.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.my.fragment.MyCommissionFragment;
import io.dcloud.H5B3E0512.my.fragment.ReflectListFragment;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的佣金
 **/
public class MyCommissionActivity extends BaseActivity{

    /**
     * Read once in onCreate, then used directly by initView and quanbuyongjin, so a stored user
     * must exist when this screen opens.
     */
    private UserInfoBean mUserInfoBean;

    @BindView(R.id.main_viewpager)
    ViewPager main_viewpager;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    private CTHYImagerAdapter mAdapter;

    @BindView(R.id.tv_mycommission_yongjin)
    TextView tv_mycommission_yongjin;
    @BindView(R.id.hend_image)
    RoundedImageView mHendImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);

        ButterKnife.bind(this);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        initView();
    }

    private void initView() {
        setTitle("我的佣金");
        // The amount is appended to a full-width yen sign, so a commission of 12.5 shows as ￥12.5.
        tv_mycommission_yongjin.setText("￥"+mUserInfoBean.getCommision());

        AsynImageUtil.display(mUserInfoBean.getAvatar(),mHendImage);

        //设置tab
        mTabLayout.addTab(mTabLayout.newTab());
        // These placeholder tabs do not last, because setupWithViewPager removes all tabs and
        // creates one for each adapter page.
        mTabLayout.addTab(mTabLayout.newTab());

        // 设置 adapter
        List<Fragment> listFragments = new ArrayList<Fragment>();
        MyCommissionFragment mCommissionFragment = MyCommissionFragment.newInstance();
        ReflectListFragment mReflectListFragment = ReflectListFragment.newInstance();

        // List order fixes page order: index 0 is commission details and index 1 is withdrawals,
        // which matches the labels set below.
        listFragments.add(mCommissionFragment);
        listFragments.add(mReflectListFragment);


        mAdapter = new CTHYImagerAdapter(getSupportFragmentManager(), listFragments);
        main_viewpager.setAdapter(mAdapter);

        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(main_viewpager);

        //设置tab文字，须在TabLayout和ViewPager关联后设置
        mTabLayout.getTabAt(0).setText("佣金明细");
        mTabLayout.getTabAt(1).setText("提现明细");
        mTabLayout.getTabAt(0).select();

    }

    /**
     * 全部佣金提现
     */
    public void quanbuyongjin() {

        // WebRouter.withdraw is used as a format pattern and filled with the user id and the
        // literal "commission". The Intent built by CustomWebView.structure is then started from
        // mContext.
        Intent intent = CustomWebView.structure(mContext, String.format(WebRouter.withdraw,mUserInfoBean.getId(),"commission"));
        mContext.startActivity(intent);


    }
}
