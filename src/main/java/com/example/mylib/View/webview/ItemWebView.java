/*
 * A WebView that hands touch events straight to WebView and keeps the latest vertical scroll
 * offset in a private field before WebView handles the scroll change.
 */
package com.example.mylib.View.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ItemWebView extends WebView {

    public float oldY;
    private float oldX;
    private int t;

    public ItemWebView(Context context) {
        super(context);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the new vertical scroll position in pixels, stored before super runs so the field
        // already holds it during WebView's own scroll handling.
        this.t = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
