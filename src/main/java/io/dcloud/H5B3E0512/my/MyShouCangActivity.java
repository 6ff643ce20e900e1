/*
 * Shows the user's favorites as two swipeable pages, labelled as goods and stores, each backed by
 * a fragment. initView puts MyUserFavoritesFragment at index 0 and MyStoreFavoriteFragment at
 * index 1 in a CTHYImagerAdapter, then links the TabLayout to the ViewPager. The intent's "Tab"
 * extra picks the starting page and defaults to 0.
 */
package io.dcloud.H5B3E0512.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.CTHYImagerAdapter;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.my.fragment.MyStoreFavoriteFragment;
import io.dcloud.H5B3E0512.my.fragment.MyUserFavoritesFragment;

import java.util.ArrayList;

public class MyShouCangActivity extends BaseActivity {
    TabLayout mTabLayout;
    ViewPager main_viewpager;
    CTHYImagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shou_cang);
        ButterKnife.bind(this);
        initView();
        setTitle("收藏");
    }

    private void initView() {
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        ArrayList<Fragment> mFragments = new ArrayList<>();
        Fragment sfragment = MyUserFavoritesFragment.newInstance();
        Fragment fragment = MyStoreFavoriteFragment.newInstance();
        mFragments.add(sfragment);
        mFragments.add(fragment);
        mAdapter = new CTHYImagerAdapter(getSupportFragmentManager(), mFragments);
        main_viewpager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter and replaces the two added above,
        // so the labels must be set after this call.
        mTabLayout.setupWithViewPager(main_viewpager);
        mTabLayout.getTabAt(0).setText("商品");
        mTabLayout.getTabAt(1).setText("店铺");
        // ViewPager clamps an out-of-range "Tab" value to the nearest page, 0 or 1.
        main_viewpager.setCurrentItem(getIntent().getIntExtra("Tab",0));
    }
}
