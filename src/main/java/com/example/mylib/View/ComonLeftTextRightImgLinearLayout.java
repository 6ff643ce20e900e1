/*
 * A row widget inflates a layout holding an optional left icon, a title, a right-hand text and a
 * right image, then fills them from the CustomTitleView XML attributes. A missing title or icon
 * hides that view. There are two separate click routes. setMyOnClickListener attaches a listener
 * to the inner row. setStartActivityArgument stores a target Activity class and bundle, and puts a
 * click listener on this outer view that calls startActivity. Getters hand out the child views for
 * further changes by callers.
 */
package com.example.mylib.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mylib.R;

public class ComonLeftTextRightImgLinearLayout extends LinearLayout {

    Context mContext;
    View view_view;
    ImageView iv_img;
    TextView tv_text;
    ImageView iv_right;
    LinearLayout item_ll;
    /**
     * Kept only so getMyOnClickListener can return it; the listener that actually receives taps is
     * the one set on the inner row.
     */
    View.OnClickListener myOnClickListener;

    TextView item_tv_dwitemview_righttext;

    public OnClickListener getMyOnClickListener() {
        return myOnClickListener;
    }

    public void setMyOnClickListener(OnClickListener mOnClickListener) {
        myOnClickListener = mOnClickListener;
        // The listener goes on the inflated inner row, not on this layout, so it is independent of
        // the listener that setStartActivityArgument installs on the outer view.
        item_ll.setOnClickListener(myOnClickListener);
    }

    public ComonLeftTextRightImgLinearLayout(Context context) {
        super(context);
        initView(context,null,0);
    }

    public ComonLeftTextRightImgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0);
    }

    public ComonLeftTextRightImgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr){
        // Inflating with this as root attaches the layout's children directly here, which is why
        // the findViewById lookups that follow can find them.
        LayoutInflater.from(context).inflate(R.layout.ll_lefttextrightimg,this);
        item_ll = (LinearLayout) findViewById(R.id.view_dwfll_ll);
        iv_img = (ImageView) findViewById(R.id.item_iv_dwitemview_img);
        tv_text = (TextView) findViewById(R.id.item_iv_dwitemview_text);
        iv_right = (ImageView) findViewById(R.id.item_iv_dwitemview_right);
        item_tv_dwitemview_righttext = (TextView) findViewById(R.id.item_tv_dwitemview_righttext);

        // 自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CustomTitleView, defStyleAttr, 0);

        // Missing attributes come back as 0 or null. A color of 0 is then treated as unset, so a
        // fully transparent color cannot be applied through this attribute.
        int titleColor = typedArray.getColor(
                R.styleable.CustomTitleView_titleColor, 0);

        String titleText = typedArray
                .getString(R.styleable.CustomTitleView_titleText);
        String rightText = typedArray.getString(R.styleable.CustomTitleView_rightText);

        int iconResId = typedArray.getResourceId(
                R.styleable.CustomTitleView_iconSrc, 0);
        int arrowResId = typedArray.getResourceId(
                R.styleable.CustomTitleView_rightSrc, 0);

        if (titleColor != 0) {
            tv_text.setTextColor(titleColor);
        }
        // An absent or empty title hides the text view entirely instead of leaving a blank gap.
        if (titleText != null && !"".equals(titleText)) {
            tv_text.setText(titleText);
        } else {
            tv_text.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightText)){
            item_tv_dwitemview_righttext.setText(rightText);
        }

        // A missing icon hides the left image. A missing arrow, by contrast, leaves whatever image
        // the layout already defines.
        if (iconResId != 0) {
            iv_img.setImageResource(iconResId);
        } else {
            iv_img.setVisibility(View.GONE);
        }
        if (arrowResId != 0) {
            iv_right.setImageResource(arrowResId);
        }

        // Recycling returns the TypedArray to the system pool, so it must come after the last
        // attribute read.
        typedArray.recycle();
    }

    /**
     * 点击跳转的目标Activity
     */
    private Class NextActivity;
    //本页面Activity
    private Activity currActivity;
    //传给下一个页面的数据
    private Bundle startData;

    /**
     * This launches only after setStartActivityArgument has stored a non-null target class;
     * otherwise it returns without doing anything. The explicit Intent is built from the
     * arguments, and extras are added only when the bundle is non-null.
     */
    public void startActivity(Activity mCurrActivity, Class mNextActivity,Bundle mBundle) {
        if (NextActivity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mCurrActivity, mNextActivity);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        mCurrActivity.startActivity(intent);
    }

    public void setStartActivityArgument(Activity mCurrActivity, Class mNextActivity, Bundle mBundle){
        currActivity = mCurrActivity;
        NextActivity = mNextActivity;
        startData = mBundle;

        // Each call replaces this view's previous click listener. The handler reads the fields at
        // tap time, so it always uses the most recently stored activity, class and bundle.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(currActivity, NextActivity, startData);
            }
        });
    }

    public View getView_view() {
        return view_view;
    }

    /**
     * These setters replace only the stored reference; the inflated child views stay in the layout
     * unchanged.
     */
    public void setView_view(View view_view) {
        this.view_view = view_view;
    }

    public ImageView getIv_img() {
        return iv_img;
    }

    public void setIv_img(ImageView iv_img) {
        this.iv_img = iv_img;
    }

    public TextView getTv_text() {
        return tv_text;
    }

    public void setTv_text(TextView tv_text) {
        this.tv_text = tv_text;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public void setIv_right(ImageView iv_right) {
        this.iv_right = iv_right;
    }

    public void setRightText(String str){
        if (item_tv_dwitemview_righttext != null){
            item_tv_dwitemview_righttext.setText(str);
        }
    }

    /**
     * Returns an empty string rather than null when the right text view was not found.
     */
    public String getRightText(){
        if (item_tv_dwitemview_righttext != null){
            return item_tv_dwitemview_righttext.getText().toString();
        }
        return "";
    }

}
