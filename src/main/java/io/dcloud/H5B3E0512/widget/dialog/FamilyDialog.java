/*
 * A centered confirm dialog with a message, an optional sub message and yes/no buttons, set up
 * through setters before it is shown. onCreate inflates the layout, copies whatever strings were
 * set into the views, and hooks the buttons to the stored listeners. Clicking a button only calls
 * its listener, so the listener must do any dismissing.
 */
package io.dcloud.H5B3E0512.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.dcloud.H5B3E0512.R;

public class FamilyDialog extends Dialog {

    private TextView yes;
    private TextView no;
    private TextView message;
    private TextView subMessage;

    private OnNoClickListener noOnClickListener;
    private OnYesOnClickListener yesOnClickListener;
    /**
     * The text fields are read once, in initData during onCreate. They must be set before the
     * dialog is first shown, because later changes do not reach the views.
     */
    private String yesStr;//确定按钮的显示内容
    private String noStr;//取消按钮的显示内容
    private String messageStr;//message
    private String subMessageStr;//subMessage


    public FamilyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_family);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);

        //初始化界面控件
        initView();
        //初始化界面控件的显示数据
        initData();
        //初始化界面控件的事件
        initEvent();
        //设置窗口居中
        windowDeploy();
    }

    private void initView() {
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        subMessage = (TextView) findViewById(R.id.sub_message);
        message = (TextView) findViewById(R.id.message);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //如果用户自定了message
        if (messageStr != null) {
            message.setText(messageStr);
        }
        //如果设置按钮的文字
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        if (subMessageStr != null) {
            subMessage.setText(subMessageStr);
            // The sub message view is made visible only when a sub message has been set.
            subMessage.setVisibility(View.VISIBLE);
        }
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or replaced even after the
                // dialog is shown.
                if (yesOnClickListener != null) {
                    yesOnClickListener.onYesClick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnClickListener != null) {
                    noOnClickListener.onNoClick();
                }
            }
        });

    }

    /**
     * 设置窗口居中
     */
    private void windowDeploy() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * 设置确定按钮的显示内容和监听
     *
     * @param str 确定按钮的显示内容 可以不设置
     * @param yesOnClickListener yesOnClickListener
     */
    public void setYesOnClickListener(String str, OnYesOnClickListener yesOnClickListener) {
        // A null str keeps any earlier text rather than clearing it. The listener is replaced even
        // when null, which makes the button do nothing.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnClickListener = yesOnClickListener;
    }

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str 取消按钮的显示内容 可以不设置
     * @param noOnClickListener noOnClickListener
     */
    public void setNoOnClickListener(String str, OnNoClickListener noOnClickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnClickListener = noOnClickListener;
    }

    public interface OnYesOnClickListener {
        void onYesClick();
    }

    public interface OnNoClickListener {
        void onNoClick();
    }

    public void setSubMessage (String subMessage) {
        this.subMessageStr = subMessage;
    }

    public void setMessage (String message) {
        this.messageStr = message;
    }
}
