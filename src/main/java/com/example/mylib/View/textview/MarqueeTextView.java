/*
 * A TextView that always reports itself as focused, so a marquee ellipsize set on it keeps
 * scrolling even while another view holds the real focus.
 */
package com.example.mylib.View.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 控制 TextView 是否可以滚动
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
