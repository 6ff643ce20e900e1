/*
 * An activity base that installs a shared layout with a header bar (back button, title and right
 * button) and a ViewFlipper content area, and routes subclasses' setContentView calls into that
 * area. Subclasses must call super.onCreate before using any header setter or setContentView,
 * because onCreate looks up every view those methods touch. The back button finishes the activity.
 * Its label comes from the "backtext" extra, which myStartActivity and mystartActivityForResult
 * fill with the current title for the next screen. The class also offers a progress dialog, toasts
 * and a list dialog, and it hides the soft keyboard on touches that reach the activity.
 */
package com.example.mylib.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.example.mylib.LibUtils.Tools;
import com.example.mylib.R;
import com.example.mylib.View.MDProgressDialog;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Set to this in onCreate and used as the Context for toasts, the list dialog and intents
     * built here.
     */
    protected BaseActivity mContext;
    protected LinearLayout mBtnLeft;
    public LinearLayout mBtnRight;
    protected RelativeLayout mHeadLayout;
    protected TextView mTitle;
    private ViewFlipper mContentView;
    private MDProgressDialog wattingDialog;
    private TextView base_tabline;

    TextView baseactivity_back_tv;
    ImageView baseactivity_back_iv;
    TextView baseactivity_right_tv;
    ImageView baseactivity_right_iv;

    /**
     * Receives the index, within the items array, of the entry tapped in showAlertDialog.
     */
    public interface CallBackOfSelectAlertDialogItem {
        void onSelectItem(int item);
    }

    private Drawable mBtnBackDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be super.setContentView, because this class's own overrides add views into
        // mContentView, which is still null at this point.
        super.setContentView(R.layout.layout_base);

        // Volume keys control the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.mContext = this;

        mContentView = (ViewFlipper) super.findViewById(R.id.layout_container);
        mHeadLayout = (RelativeLayout) super.findViewById(R.id.layout_head);

        mBtnLeft = (LinearLayout) super.findViewById(R.id.baseactivity_back);
        baseactivity_back_iv = (ImageView) super.findViewById(R.id.baseactivity_back_iv);
        baseactivity_back_tv = (TextView) super.findViewById(R.id.baseactivity_back_tv);
        mBtnRight = (LinearLayout) super.findViewById(R.id.baseactivity_right);

        baseactivity_right_iv = (ImageView) super.findViewById(R.id.baseactivity_right_iv);
        baseactivity_right_tv = (TextView) super.findViewById(R.id.baseactivity_right_tv);
        mTitle = (TextView) super.findViewById(R.id.tv_title);

        base_tabline = (TextView) super.findViewById(R.id.base_tabline);

        mBtnBackDrawable = getResources()
                .getDrawable(R.mipmap.comm_back);
        mBtnBackDrawable.setBounds(0, 0, mBtnBackDrawable.getMinimumWidth(),
                mBtnBackDrawable.getMinimumHeight());


        // The dialog is created up front because dissmissProgressDialog calls isShowing on it
        // without a null check.
        wattingDialog = new MDProgressDialog(this);

        // Reads the "backtext" extra that myStartActivity puts in. When it is null or empty, the
        // layout's default back button stays unchanged.
        setBackButtonText(getIntent().getStringExtra("backtext"));
        initBaseActivityListener();
        networkListener();
        //适应刘海
        int statusBarHeight = Tools.getStatusBarHeight(mContext);
        // Tools sets the header's margin from the status bar height so the header clears the
        // status bar or notch.
        Tools.setViewMargin(mHeadLayout, 0, 0, statusBarHeight, 0);
    }

    private void networkListener() {
    }

    private void initBaseActivityListener() {
        //返回事件
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Each call adds another child to the ViewFlipper rather than replacing the current one, and a
     * ViewFlipper shows only its displayed child (the first by default). The view fills the
     * container with weight 1.
     */
    @Override
    public void setContentView(View view) {
        int width = LinearLayout.LayoutParams.FILL_PARENT;
        int height = LinearLayout.LayoutParams.FILL_PARENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, 1);
        mContentView.addView(view, params);
    }

    @Override
    public void setContentView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent drops the XML root's layout params, so the fill-parent
        // params from setContentView(View) apply instead.
        View view = inflater.inflate(layoutResId, null);
        this.setContentView(view);
    }

    public void onHeadRightButtonClick(View v) {

    }

    /**
     * runOnUiThread runs the show at once on the main thread and posts it otherwise, so this can
     * be called from worker threads.
     */
    public void showProgressDialog() {

        if (wattingDialog == null) {
            wattingDialog = new MDProgressDialog(this);
        }
        if (!wattingDialog.isShowing()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    wattingDialog.show();
                }
            });
        }
    }

    /**
     * It only acts if the dialog is showing when called; the dismiss itself runs on the UI thread.
     */
    public void dissmissProgressDialog() {

        if (wattingDialog.isShowing()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    wattingDialog.dismiss();
                }
            });
        }
    }

    public void setHeadVisibility(int visibility) {
        mHeadLayout.setVisibility(visibility);
    }

    /**
     * Also forces the header visible, so this undoes an earlier setHeadVisibility(GONE).
     */
    public void setHeadBackgroundColor(int color) {
        mHeadLayout.setVisibility(View.VISIBLE);
        mHeadLayout.setBackgroundColor(color);
    }

    public void setHeadLeftButtonVisibility(int visibility) {
        mBtnLeft.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public String getHeadTitle() {
        return mTitle.getText().toString();
    }

    public void onHeadLeftButtonClick(View view) {
        finish();
    }

    public LinearLayout getHeadLeftButton() {
        return mBtnLeft;
    }

    /**
     * Only replaces the field. The finish listener set in initBaseActivityListener stays on the
     * old view, and the new view is not placed in the header by this method.
     */
    public void setHeadLeftButton(LinearLayout leftButton) {
        this.mBtnLeft = leftButton;
    }


    public ImageView getHeadRightImage() {
        return baseactivity_right_iv;
    }

    public TextView getHeadRightTextView()

    {
        return baseactivity_right_tv;
    }

    public void setHeadRightViewHintStatus(int hintStatus) {
        // Any value other than the three View visibility constants is ignored.
        if (hintStatus == View.VISIBLE || hintStatus == View.INVISIBLE || hintStatus == View.GONE) {
            mBtnRight.setVisibility(hintStatus);
        }
    }


    /**
     * Hides the text but does not make the image visible, so an image hidden by
     * setHeadRightViewTestAndColor stays hidden.
     */
    public void setHeadRightViewImg(int resID) {
        baseactivity_right_iv.setImageResource(resID);
        baseactivity_right_tv.setVisibility(View.GONE);
    }

    public void setViewSibleBaseactivity_right_tv(boolean isSible) {
        if (isSible) {
            baseactivity_right_tv.setVisibility(View.VISIBLE);
        } else {
            baseactivity_right_tv.setVisibility(View.GONE);
        }
    }

    public void setHeadRightViewTest(String rightBtnText) {
        // Right-button text defaults to white.
        setHeadRightViewTestAndColor(rightBtnText, getResources().getColor(R.color.white));
    }

    /**
     * Hides the image and sets the text but leaves the text view's visibility as it was. After
     * setHeadRightViewImg, call setViewSibleBaseactivity_right_tv(true) to show the text again.
     */
    public void setHeadRightViewTestAndColor(String rightBtnText, int color) {
        baseactivity_right_iv.setVisibility(View.GONE);
        baseactivity_right_tv.setText(rightBtnText);
        baseactivity_right_tv.setTextColor(color);
    }

    public void setHeadRightViewTestBackground(Drawable d) {
        baseactivity_right_tv.setBackgroundDrawable(d);
    }

    public void setHeadRightViewTestBackground(int color) {
        baseactivity_right_tv.setBackgroundColor(color);
    }

    public void setHeadRightViewClichListener(View.OnClickListener listerer) {

        mBtnRight.setOnClickListener(listerer);
    }

    //"取消" "(图标)"
    public void setBackButtonText(String rightBtnText) {
        // Null or empty keeps the layout's defaults. For example, "取消" hides the back icon and
        // shows blue text, while any other label, such as a previous screen's title, shows the
        // icon with black text.
        if (TextUtils.isEmpty(rightBtnText)) {
            return;
        }
        if ("取消".equals(rightBtnText)) {
            baseactivity_back_iv.setVisibility(View.GONE);
            baseactivity_back_tv.setTextColor(getResources().getColor(R.color.bule));
            baseactivity_back_tv.setText("取消");
        } else {
            baseactivity_back_iv.setVisibility(View.VISIBLE);
            baseactivity_back_tv.setTextColor(getResources().getColor(R.color.black));
            baseactivity_back_tv.setText(rightBtnText);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The activity only gets touches that no view consumed. While a view holds focus, such a
        // touch is spent hiding the keyboard, and the result of hideSoftInputFromWindow is
        // returned instead of the default handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);

    }

    public void showToastL(String str) {
        // Uses LENGTH_SHORT, the same duration as showToastS.
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    public void showToastS(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    public void showAlertDialog(String[] items, String title, final CallBackOfSelectAlertDialogItem lister) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle(title);
        // which is the tapped index into items, and a null listener is allowed. AlertDialog list
        // items dismiss the dialog when tapped.
        alertBuilder.setItems(items,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (lister != null) {
                            lister.onSelectItem(which);
                        }
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

    public void setTabVisble(boolean isVisible) {
        // The header and the tab line under it are shown or hidden together.
        if (isVisible) {
            mHeadLayout.setVisibility(View.VISIBLE);
            base_tabline.setVisibility(View.VISIBLE);
        } else {
            mHeadLayout.setVisibility(View.GONE);
            base_tabline.setVisibility(View.GONE);
        }
    }

    //在startActivity的时候自动把当前Activity的title作为下一个Activity的backTitle参数传入
    public void myStartActivity(Intent intent) {
        // The current title is stored under "backtext", which the next BaseActivity's onCreate
        // passes to setBackButtonText. putExtras merges it into the intent's existing extras and
        // overwrites any earlier "backtext".
        String title = getHeadTitle();
        Bundle bd = new Bundle();
        bd.putString("backtext", title);
        intent.putExtras(bd);
        super.startActivity(intent);
    }

    public void myStartActivity(Class cl, Bundle bd) {
        // Unlike the other start helpers, this one adds no "backtext", so the next screen keeps
        // its default back button unless bd carries that key.
        Intent intent = new Intent(mContext, cl);
        intent.putExtras(bd);
        super.startActivity(intent);
    }

    public void mystartActivityForResult(Intent intent, int requestCode) {
        // Does the same as myStartActivity(Intent), and the result is delivered to
        // onActivityResult under requestCode.
        String title = getHeadTitle();
        Bundle bd = new Bundle();
        bd.putString("backtext", title);
        intent.putExtras(bd);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
