package com.example.mylib.View.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel of the wheelcity listeners. Nothing in the app builds one yet.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
