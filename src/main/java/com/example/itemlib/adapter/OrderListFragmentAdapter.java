package com.example.itemlib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The order list's pager over its status fragments.
 */
public class OrderListFragmentAdapter extends CTHYImagerAdapter {

    public OrderListFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
