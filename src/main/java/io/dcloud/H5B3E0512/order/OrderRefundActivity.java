/*
 * Hosts two swipeable pages for one order item's refund: an apply page and a record page. onCreate
 * reads the serialized DetailVosBean from the "order" extra. initView builds both fragments from
 * it, puts them in a CTHYImagerAdapter on the ViewPager and links the TabLayout to the pager.
 */
package io.dcloud.H5B3E0512.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.CTHYImagerAdapter;
import com.example.itemlib.bean.OrderBean;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.order.fragment.OrderRefundApplyFragment;
import io.dcloud.H5B3E0512.order.fragment.OrderRefundRecordFragment;

import java.util.ArrayList;

public class OrderRefundActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager main_viewpager;
    OrderBean.DetailVosBean mOrderBean;


    CTHYImagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if(intent != null) {
            mOrderBean = (OrderBean.DetailVosBean) intent.getSerializableExtra("order");
        }
        initView();
    }

    private void initView() {
        // With no order in the intent, no tabs or pages are created and the screen stays empty.
        if(mOrderBean == null) {
            return;
        }


        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        ArrayList<Fragment> framentList = new ArrayList<>();

        OrderRefundApplyFragment applyFragment = OrderRefundApplyFragment.newInstance(mOrderBean);
        OrderRefundRecordFragment recordFragment = OrderRefundRecordFragment.newInstance(mOrderBean);

        framentList.add(applyFragment);
        framentList.add(recordFragment);

        mAdapter = new CTHYImagerAdapter(getSupportFragmentManager(),framentList);
        main_viewpager.setAdapter(mAdapter);

        // Titles are assigned after setupWithViewPager, which rebuilds the tab list from the pager
        // adapter; tab 0 is the apply page and tab 1 the record page, matching the order in
        // framentList.
        mTabLayout.setupWithViewPager(main_viewpager);
        mTabLayout.getTabAt(0).setText("申请退款");
        mTabLayout.getTabAt(1).setText("退款记录");

        mTabLayout.getTabAt(0).select();
    }
}
