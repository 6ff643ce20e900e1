/*
 * A ScrollView claims a touch stream only when the gesture is mainly vertical, leaving horizontal
 * drags to its children.
 */
package com.example.mylib.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollViewWeb extends ScrollView {

    private GestureDetector mGestureDetector;

    View.OnTouchListener mGestureListener;

    public MyScrollViewWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception needs both the ScrollView's own check and the detector to agree, and
        // onScroll returns true only for vertical movement. A drag of 10 px sideways and 4 px down
        // gives false, so the child keeps the events.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
