/*
 * Pages a fixed list of views in a ViewPager, optionally as an endless loop. With looping,
 * getCount reports Integer.MAX_VALUE and instantiateItem maps each page number onto the list by
 * modulo, so the same views serve many pages. An empty list gives zero pages.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;
    private boolean isCanLoop; //无限轮播用

    /**
     * 构造
     * @param mViewList 视图list
     * @param canLoop   是否无限轮播
     */
    public CustomViewPagerAdapter(List<View> mViewList, boolean canLoop) {
        this.mViewList = mViewList;
        this.isCanLoop = canLoop;
        // A null list becomes empty, which makes getCount return 0.
        if(mViewList == null){
            this.mViewList = new ArrayList<View>();
        }
    }

    /**
     * 构造
     * @param mViewList 视图list
     */
    public CustomViewPagerAdapter(List<View> mViewList) {
        // This constructor leaves isCanLoop false, so the page count equals the list size.
        this.mViewList = mViewList;
        if(mViewList == null){
            this.mViewList = new ArrayList<View>();
        }
    }


    @Override
    public int getCount() {
        return mViewList.isEmpty() ? 0 : (isCanLoop ? Integer.MAX_VALUE : mViewList.size());
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 views, page 7 shows view 7 % 3 = 1.
        position = position % mViewList.size();
        View childView = mViewList.get(position);
        // Detaching first lets a view already in this container be added again without the error
        // addView raises for a child that still has a parent.
        if (container.equals(childView.getParent())) {
            container.removeView(childView);
        }
        container.addView(childView);
        return childView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //视图留在容器中，由instantiateItem重新添加
    }
}
