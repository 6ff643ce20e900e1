package io.dcloud.H5B3E0512.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import io.dcloud.H5B3E0512.widget.LabelViewGroup;

/**
 * Tags in wrapping rows, each a TextView inflated from the item layout, in a text colour with a
 * rounded border of another colour. With selection on, a tap selects a tag (filled with the border
 * colour), at most maxSelect at a time.
 */
public class FlowView extends LabelViewGroup {
    private int mTextColor;
    private int mBorderColor;
    private int mMaxSelect;
    private boolean mUseSelected = true;

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowView setAttr(int textColorRes, int borderColorRes) {
        mTextColor = ContextCompat.getColor(getContext(), textColorRes);
        mBorderColor = ContextCompat.getColor(getContext(), borderColorRes);
        return this;
    }

    /** Shows the tags (none when tags is null); with selectFirst the first one starts selected. */
    public FlowView addViewCommon(String[] tags, int itemLayoutId, int maxSelect, boolean selectFirst) {
        removeAllViews();
        mMaxSelect = maxSelect;
        if (tags == null) {
            return this;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String tag : tags) {
            final TextView item = (TextView) inflater.inflate(itemLayoutId, this, false);
            item.setText(tag);
            item.setTextColor(mTextColor);
            item.setOnClickListener(v -> {
                if (mUseSelected) {
                    select(item, !item.isSelected());
                }
            });
            addView(item);
            select(item, selectFirst && getChildCount() == 1);
        }
        return this;
    }

    public void setUseSelected(boolean useSelected) {
        mUseSelected = useSelected;
    }

    private void select(TextView item, boolean selected) {
        if (selected && mMaxSelect == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                select((TextView) getChildAt(i), false);
            }
        } else if (selected && selectedCount() >= mMaxSelect) {
            return;
        }
        item.setSelected(selected);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(item.getTextSize());
        bg.setStroke((int) getResources().getDisplayMetrics().density, mBorderColor);
        bg.setColor(selected ? mBorderColor : 0);
        item.setBackground(bg);
    }

    private int selectedCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                count++;
            }
        }
        return count;
    }
}
