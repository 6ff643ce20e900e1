/*
 * Shows a list of FragmentTab pages in a pager and lets the whole list be replaced at runtime.
 * setFragments removes the old fragments from the shared FragmentManager and then notifies the
 * pager. Because getItemPosition reports every item as gone, the pager drops each page and calls
 * getItem again, so the new list is shown.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;

import io.dcloud.H5B3E0512.index.widget.FragmentTab;

import java.util.List;

public class BottomViewPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private List<FragmentTab> mFragmentList;


    public BottomViewPagerAdapter(FragmentManager fm, List<FragmentTab> mFragmentList) {
        super(fm);
        this.fm = fm;
        this.mFragmentList = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("zrg", "instantiateItem: 当前位置position=" + position);
        return super.instantiateItem(container, position);
    }

    public void setFragments(List<FragmentTab> fragments) {
        if (this.mFragmentList != null) {
            // The old fragments must leave the manager first, because FragmentPagerAdapter
            // otherwise finds the earlier fragment stored under the same position tag and
            // reattaches it instead of calling getItem.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.mFragmentList) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal now, so it is finished before notifyDataSetChanged rebuilds the
            // pages.
            fm.executePendingTransactions();
        }

        this.mFragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        //在实际应用中，如果知道需要更新的Item的Position,则只需要返回Position的值即可
        return POSITION_NONE;
    }
}
