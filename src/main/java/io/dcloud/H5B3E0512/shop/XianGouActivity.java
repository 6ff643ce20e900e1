/*
 * Shows three tabs, each a XianGouFragment for the same store id with option index 0, 1 or 2,
 * paged through a ViewPager. onCreate sets the layout and binds views with ButterKnife before
 * initView, which needs mTabLayout and main_viewpager to be non-null. The tab labels are set only
 * after the tabs are tied to the pager.
 */
package io.dcloud.H5B3E0512.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.CTHYImagerAdapter;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;

import java.util.ArrayList;

public class XianGouActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager main_viewpager;
    CTHYImagerAdapter mAdapter;
    /**
     * Store id used when the activity was started without a "storeId" extra.
     */
    long storeId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_gou);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns 1 when the extra is missing, so a missing extra leaves storeId
            // at 1.
            storeId = intent.getLongExtra("storeId", 1);
        }
        setTitle("限时抢购");

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The index becomes the fragment's "option" request parameter; the long store id is passed
        // as text, so 1 becomes "1".
        XianGouFragment fragment1 = XianGouFragment.newInstance(0,""+storeId);
        XianGouFragment fragment2 = XianGouFragment.newInstance(1,""+storeId);
        XianGouFragment fragment3 = XianGouFragment.newInstance(2,""+storeId);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);

        mAdapter = new CTHYImagerAdapter(getSupportFragmentManager(), fragments);

        main_viewpager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(main_viewpager);

        // setupWithViewPager rebuilds the tabs from the pager adapter, so labels set before it
        // would be lost; getTabAt(0..2) relies on the adapter holding three fragments.
        mTabLayout.getTabAt(0).setText("已开始");
        mTabLayout.getTabAt(1).setText("即将开始");
        mTabLayout.getTabAt(2).setText("明天推荐");
    }


}
