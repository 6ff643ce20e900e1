/*
 * Replaces the classic footer's label with a TextView from footer_view and sets its text from the
 * refresh state and from the finish result. Each constructor inflates the layout into this view
 * and keeps the footer_txt TextView, so onStateChanged and onFinish can write to it. The texts are
 * public static fields that are read at the moment each state arrives.
 */
package io.dcloud.H5B3E0512.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.H5B3E0512.R;

public class FooterView extends ClassicsFooter {
    /**
     * Every constructor sets this, and every text update below goes through it.
     */
    private TextView mTitleText;

    public FooterView(Context context) {
        super(context);
        mTitleText=(TextView) LayoutInflater.from(context).inflate(R.layout.footer_view,this).findViewById(R.id.footer_txt);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText=(TextView) LayoutInflater.from(context).inflate(R.layout.footer_view,this).findViewById(R.id.footer_txt);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTitleText=(TextView) LayoutInflater.from(context).inflate(R.layout.footer_view,this).findViewById(R.id.footer_txt);
    }

    /**
     * These are public and non-final, so other code may replace them. A new value shows the next
     * time a state change or finish writes the label.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_FINISH = "刷新成功";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {

        if(success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        // The superclass result is discarded. Returning 500 tells the layout to wait that many
        // milliseconds before the footer springs back.
        super.onFinish(layout, success);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the pulling, release and refreshing states set text. None and any other state leave
        // the current text as it is.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }
}
