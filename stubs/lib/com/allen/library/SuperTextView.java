// Stand-in for SuperTextView 2.x (com.allen.library.SuperTextView): a row with a left text (and a line under it), a
// centre and a right text and a right icon. In layouts: app:sLeftTextString, app:sCenterTextString, app:sRightTextString, app:sRightIconRes.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final TextView mLeftText;
    private final TextView mLeftBottomText;
    private final TextView mCenterText;
    private final TextView mRightText;
    private final ImageView mRightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(48));

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        mLeftText = text(context);
        leftColumn.addView(mLeftText);
        mLeftBottomText = text(context);
        mLeftBottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLeftBottomText.setTextColor(0xff999999);
        mLeftBottomText.setVisibility(GONE);
        leftColumn.addView(mLeftBottomText);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(leftColumn, left);

        mCenterText = text(context);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mCenterText, center);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRightText = text(context);
        right.addView(mRightText);
        mRightIcon = new ImageView(context);
        LinearLayout.LayoutParams icon = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        icon.leftMargin = dp(5);
        right.addView(mRightIcon, icon);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        // Only these four attributes are read. The library's other attributes, such as text
        // colours and sizes, are ignored here.
        if (attrs != null) {
            mLeftText.setText(stringAttr(attrs, "sLeftTextString"));
            mCenterText.setText(stringAttr(attrs, "sCenterTextString"));
            mRightText.setText(stringAttr(attrs, "sRightTextString"));
            int iconRes = resourceAttr(attrs, "sRightIconRes");
            if (iconRes != 0) {
                mRightIcon.setImageResource(iconRes);
            }
        }
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xff333333);
        view.setSingleLine();
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The attribute is looked up by name in the app's package at run time. If no attribute is
     * declared under that name, this returns null, so the row gets no text or icon. The library
     * declares these attributes in its own resources.
     */
    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        return id == 0 ? null : getContext().obtainStyledAttributes(attrs, new int[]{id});
    }

    private CharSequence stringAttr(AttributeSet attrs, String name) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return null;
        }
        CharSequence value = a.getText(0);
        a.recycle();
        return value;
    }

    private int resourceAttr(AttributeSet attrs, String name) {
        TypedArray a = attr(attrs, name);
        if (a == null) {
            return 0;
        }
        int value = a.getResourceId(0, 0);
        a.recycle();
        return value;
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public String getLeftString() {
        return mLeftText.getText().toString();
    }

    /** A smaller second line under the left text. */
    public SuperTextView setLeftBottomString(CharSequence text) {
        mLeftBottomText.setText(text);
        mLeftBottomText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenterText.setText(text);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        mCenterText.setTextColor(color);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightText.setText(text);
        return this;
    }

    public String getRightString() {
        return mRightText.getText().toString();
    }

    public SuperTextView setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        return this;
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }
}
