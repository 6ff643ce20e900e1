package io.dcloud.H5B3E0512.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Lays its children out left to right, starting a new row when the next one does not fit;
 * children keep their margins.
 */
public class LabelViewGroup extends FlowLayout {

    public LabelViewGroup(Context context) {
        super(context);
    }

    public LabelViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
