/*
 * Builds FamilyDialog confirmations and passes their button presses to an OnBottomClickListener.
 * show takes its message per call and uses fixed button labels. showZ uses the message, sub
 * message and labels stored in the fields. In both, each button calls the listener if there is one
 * and then dismisses the dialog.
 */
package io.dcloud.H5B3E0512.widget.dialog;

import android.content.Context;

public class ShowDialog {
    private String message="确定要退出?";
    private String subMessage="退出";
    private String cancel="关闭";
    private String confirm="确认";

    private FamilyDialog customDialog;

    public ShowDialog(){
    }

    /**
     * message and subMessage are taken as given, even when null. A null cancel or confirm keeps
     * its default label.
     */
    public ShowDialog(String message,String subMessage,String cancel,String confirm){
        this.message=message;
        this.subMessage=subMessage;
        if(cancel!=null){this.cancel=cancel;}
        if(confirm!=null){this.confirm=confirm;}
    }

    /**
     * 显示带指定提示语的确认对话框
     */
    public void show(Context context,String message,OnBottomClickListener mOnBottomClickListener) {
        FamilyDialog dialog = new FamilyDialog(context);
        // Each call makes a new dialog and replaces the reference to the previous one.
        customDialog = dialog;
        customDialog.setMessage(message);
        customDialog.setYesOnClickListener("确定", () -> {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.positive();
            }
            dialog.dismiss();
        });
        customDialog.setNoOnClickListener("取消", () -> {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.negative();
            }
            dialog.dismiss();
        });

        customDialog.show();
    }

    public void showZ(Context context,OnBottomClickListener mOnBottomClickListener) {
        FamilyDialog dialog = new FamilyDialog(context);
        customDialog = dialog;
        customDialog.setMessage(message);
        // A null sub message leaves the sub line as the layout defines it.
        if(subMessage != null){
            customDialog.setSubMessage(subMessage);
        }
        customDialog.setYesOnClickListener(confirm, () -> {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.positive();
            }
            dialog.dismiss();
        });
        customDialog.setNoOnClickListener(cancel, () -> {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.negative();
            }
            dialog.dismiss();
        });

        customDialog.show();
    }

    public interface OnBottomClickListener {
        //肯定按钮被点击了
        void positive();
        //否定按钮被点击了
        void negative();
    }
}
