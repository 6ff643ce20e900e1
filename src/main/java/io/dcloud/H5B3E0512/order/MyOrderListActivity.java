/*
 * Lists orders in a ViewPager of five OrderListFragment pages, one for each string in orderStatus,
 * with five tab layouts above it. onCreate binds the views, then initView sets the tab click
 * listeners and builds the fragments, initFragment installs the adapter, and changeIndexView
 * selects the tab named by the "Tab" extra. Tab clicks and page swipes both pass through
 * changeIndexView. It marks one tab selected, bolds its label and moves the pager, so the tabs and
 * the page stay in step. initView must run before initFragment, because the adapter's count comes
 * from mFragment.
 */
package io.dcloud.H5B3E0512.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.OrderListFragmentAdapter;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Reads mFragment on every call, so its pages and count follow that list.
     */
    FragmentPagerAdapter fragmentPagerAdapter;
    // tab选择的控件
    LinearLayout ll_order_type_all;
    LinearLayout ll_order_type_pending_payment;
    LinearLayout ll_order_type_to_be_received;
    LinearLayout ll_order_type_success;
    LinearLayout ll_order_type_cancel;

    TextView tv_order_type_all;
    TextView tv_order_type_pending_payment;
    TextView tv_order_type_to_be_received;
    TextView tv_order_type_success;
    TextView tv_order_type_cancel;

    ViewPager main_viewpager;

    // 切换的fragment
    private FragmentManager fragmentManager;
    private OrderListFragmentAdapter mAdapter = null;
    /**
     * One page per status, in orderStatus order, so page i matches tab index i.
     */
    private List<Fragment> mFragment = new ArrayList<>();

    /**
     * The positions here are the tab indexes 0 to 4 used by changeIndexView and onClick. Each
     * string is passed to OrderListFragment.newInstance.
     */
    private String[] orderStatus = new String[]{"ALL", "PENDING_PAYMENT", "TO_BE_RECEIVED", "COMPLETED", "CANCELLED"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);
        // 绑定初始化
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initView();
        initFragment();
        // Called after initFragment because it calls setCurrentItem, which needs the adapter in
        // place. A missing extra gives 0, the "ALL" page.
        changeIndexView(getIntent().getIntExtra("Tab", 0));
        setTitle("我的订单");
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fragmentPagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int i) {
                return mFragment.get(i);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };

        main_viewpager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count (5). All five pages are kept once created, so switching
        // tabs does not recreate any of them.
        main_viewpager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        main_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                //页面滚动中
            }

            @Override
            public void onPageSelected(int position) {
                // The pager is already on this page, and ViewPager does not fire onPageSelected
                // again for its current item. So this call does not loop back here.
                changeIndexView(position);
                //页面切换后
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //滚动状态改变
            }
        });
    }

    /**
     * 切换索引
     */
    private void changeIndexView(int index) {
        // Every tab is reset first so that only the chosen one ends up selected and bold.
        ll_order_type_all.setSelected(false);
        ll_order_type_pending_payment.setSelected(false);
        ll_order_type_to_be_received.setSelected(false);
        ll_order_type_success.setSelected(false);
        ll_order_type_cancel.setSelected(false);

        tv_order_type_all.setTypeface(null, Typeface.NORMAL);
        tv_order_type_pending_payment.setTypeface(null, Typeface.NORMAL);
        tv_order_type_to_be_received.setTypeface(null, Typeface.NORMAL);
        tv_order_type_success.setTypeface(null, Typeface.NORMAL);
        tv_order_type_cancel.setTypeface(null, Typeface.NORMAL);
        // An index outside 0 to 4 leaves no tab selected and does not move the pager.
        switch (index) {
            case 0:
                ll_order_type_all.setSelected(true);
                tv_order_type_all.setTypeface(null, Typeface.BOLD);
                main_viewpager.setCurrentItem(0);
                break;
            case 1:
                ll_order_type_pending_payment.setSelected(true);
                tv_order_type_pending_payment.setTypeface(null, Typeface.BOLD);
                main_viewpager.setCurrentItem(1);
                break;
            case 2:
                ll_order_type_to_be_received.setSelected(true);
                tv_order_type_to_be_received.setTypeface(null, Typeface.BOLD);
                main_viewpager.setCurrentItem(2);
                break;
            case 3:
                ll_order_type_success.setSelected(true);
                tv_order_type_success.setTypeface(null, Typeface.BOLD);
                main_viewpager.setCurrentItem(3);
                break;
            case 4:
                ll_order_type_cancel.setSelected(true);
                tv_order_type_cancel.setTypeface(null, Typeface.BOLD);
                main_viewpager.setCurrentItem(4);
                break;
        }
    }

    // 标签选择
    @Override
    public void onClick(View v) {
        // Starts at 0, so a view id that no case matches selects the "ALL" tab.
        int index = 0;
        switch (v.getId()) {
            case R.id.ll_order_type_all:
                index = 0;
                break;
            case R.id.ll_order_type_pending_payment:
                index = 1;
                break;
            case R.id.ll_order_type_to_be_received:
                index = 2;
                break;
            case R.id.ll_order_type_success:
                index = 3;
                break;
            case R.id.ll_order_type_cancel:
                index = 4;
                break;
        }
        changeIndexView(index);

    }

    private void initView() {
        // 初始化切换按钮
        ll_order_type_all.setOnClickListener(this);
        ll_order_type_pending_payment.setOnClickListener(this);
        ll_order_type_to_be_received.setOnClickListener(this);
        ll_order_type_success.setOnClickListener(this);
        ll_order_type_cancel.setOnClickListener(this);

        // The fragments are built into a separate list, and mFragment is cleared before the copy.
        // A second call therefore replaces the pages instead of adding five more.
        LinkedList<Fragment> result = new LinkedList<>();
        for (int i = 0; i < orderStatus.length; i++) {
            result.add(OrderListFragment.newInstance(orderStatus[i]));
        }
        mFragment.clear();
        mFragment.addAll(result);
    }

    // 生成实例
    private OrderListFragment newInstance(int index) {
        OrderListFragment f = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        f.setArguments(b);
        return f;
    }

    /**
     * Returns a new Bundle that holds keyWord under "status".
     */
    private Bundle bindData(String keyWord)
    {
        Bundle b = new Bundle();
        b.putString("status",keyWord);
        return b;
    }
}
