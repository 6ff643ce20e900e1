/*
 * Puts GoodsImageAdapter in a real RecyclerView with a three-column grid inside a bare activity
 * and lays the view out by hand. The test then checks the rows against the caller's list: which
 * rows hide the delete icon or the image, that a delete removes the item from the list the caller
 * passed in, and what the item click listener receives.
 */
package io.dcloud.H5B3E0512.adapter;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.H5B3E0512.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsImageAdapterTest {

    /**
     * A RecyclerView with no parent is never laid out by a window, so measure and layout are
     * called with a fixed 480 by 800 size. Idling the main looper runs any posted work.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int visibility(RecyclerView rv, int row, int id) {
        // row is a child index, which matches the adapter position only while all rows are on
        // screen, as they are here.
        return rv.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void rowsFollowTheCallersListAndClicksReportTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // Without an item animator, removed rows leave at once instead of staying for an
        // animation.
        rv.setItemAnimator(null);
        GoodsImageAdapter adapter = new GoodsImageAdapter(activity, R.layout.pure_image_layout, 2);
        rv.setAdapter(adapter);
        // The list must be mutable, because the adapter's delete removes from this very list.
        List<String> images = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "plus"));
        adapter.setData(images);
        layout(rv);

        // Three rows; the last one has no delete icon, and rows from imageSize on hide the image.
        assertEquals(3, rv.getChildCount());
        assertEquals(View.VISIBLE, visibility(rv, 0, R.id.delete_image));
        assertEquals(View.GONE, visibility(rv, 2, R.id.delete_image));
        assertEquals(View.VISIBLE, visibility(rv, 1, R.id.pure_image));
        assertEquals(View.GONE, visibility(rv, 2, R.id.pure_image));

        // Deleting the first row removes it from the caller's own list.
        rv.getChildAt(0).findViewById(R.id.delete_image).performClick();
        layout(rv);
        assertEquals(Arrays.asList("/sdcard/b.jpg", "plus"), images);
        assertEquals(2, rv.getChildCount());

        int[] clicked = {-1, -1};
        adapter.setOnItemClickListener((view, position) -> {
            clicked[0] = view.getId();
            clicked[1] = position;
        });
        // After the delete, child 1 is the former "plus" row. The listener gets the row's root
        // view id and position 1.
        rv.getChildAt(1).performClick();
        assertEquals(R.id.pure_image_layout, clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
