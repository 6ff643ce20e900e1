/*
 * Shows the pictures from the "imageUrls" extra in a ViewPager, one ImageFragment per address, and
 * opens at the "position" extra.
 */
package io.dcloud.H5B3E0512.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.ImageFragment;
import io.dcloud.H5B3E0512.R;

/**
 * Pages through the pictures of the "imageUrls" extra, starting at "position".
 */
public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        final String[] imageUrls = getIntent().getStringArrayExtra("imageUrls");
        // A missing array gives a count of 0 and an empty pager, so getItem is never called with
        // null.
        final int count = imageUrls == null ? 0 : imageUrls.length;
        ViewPager viewPager = findViewById(R.id.image_view_pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager asks only for positions below getCount, so the index stays inside the
                // array.
                return ImageFragment.newInstance(imageUrls[position]);
            }

            @Override
            public int getCount() {
                return count;
            }
        });
        // ViewPager clamps the index to the page range, so a position past the end shows the last
        // picture. A missing position opens the first one.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
