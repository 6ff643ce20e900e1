// Stand-in for youth banner 1.4.x: the next page grows from the background while the current one slides away.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        float scale = position < 0 ? 1f : Math.max(0.5f, 1f - Math.abs(position));
        page.setPivotX(width / 2);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(position < 0 ? 0 : -width * position * 0.75f);
    }
}
