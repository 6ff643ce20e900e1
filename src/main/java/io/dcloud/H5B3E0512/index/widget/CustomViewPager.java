/*
 * A ViewPager subclass with no added behaviour: its two constructors pass the context and the
 * optional XML attributes straight to ViewPager.
 */
package io.dcloud.H5B3E0512.index.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager {


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
