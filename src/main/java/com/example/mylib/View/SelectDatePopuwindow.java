/*
 * A centered popup holds a DatePicker and, when its confirm text is tapped, passes the chosen date
 * as a string to a callback and closes. Showing it dims the host window and dismissing it restores
 * the window, so the context passed in must be an Activity. By default the string has year, month
 * and day; after setDateModle it has year and month only. showP toggles, showing the popup when
 * hidden and dismissing it when visible.
 */
package com.example.mylib.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mylib.R;

public class SelectDatePopuwindow extends PopupWindow {

    private Context mcontext;
    private View view;

    private DatePicker datePicker;
    private TextView entButton;
    private TextView title;

    private SelectDatePopuwindowCallBack selectDatePopuwindowCallBack;

    //默认选择日期
    private int showKey=3;

    public SelectDatePopuwindow(Context context) {
        this.mcontext = context;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mcontext).inflate(R.layout.popuwindow_selectdate_layout, null, false);
        setContentView(view);
        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        //显示阴影
        setBackgroundDrawable(new ColorDrawable(0));
        // The host window is dimmed to 0.2 alpha when showP shows the popup. The dismiss listener
        // restores it to 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams wmlp = ((Activity) mcontext).getWindow().getAttributes();
                wmlp.alpha = 1f;
                ((Activity) mcontext).getWindow().setAttributes(wmlp);
            }
        });

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        findViewId();
    }

    /**
     * 展示
     */
    public void showP() {
        if (!isShowing()) {
            showAtLocation(view, Gravity.CENTER, 0, 0);
            WindowManager.LayoutParams wmlp = ((Activity) mcontext).getWindow().getAttributes();
            wmlp.alpha = 0.2f;
            ((Activity) mcontext).getWindow().setAttributes(wmlp);
        } else {
            dismiss();
        }
    }

    /**
     * This runs from init after the content view is set, so the lookups find the inflated children
     * and the confirm listener is attached exactly once.
     */
    private void findViewId() {
        datePicker = (DatePicker) getContentView().findViewById(R.id.popuwindow_selectdate_layout_datepicker);
        entButton = (TextView) getContentView().findViewById(R.id.popuwindow_selectdate_layout_end);
        title = (TextView) getContentView().findViewById(R.id.popuwindow_selectdate_layout_title);
        setOnClick();
    }

    public void setTitle(String str){
        title.setText(str);
    }

    /**
     * 显示模式：隐藏日期选择器中的某一项，并只返回年-月
     *
     * @param modle 要隐藏的项在选择器中的下标
     */
    public void setDateModle(int modle) {
        // Reaches two levels into the picker's child views and hides the child at the given index,
        // so that index must exist in the nested group. The switch to year-month output lasts for
        // the life of this popup.
        if (datePicker != null){
            ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
            ViewGroup secondView = (ViewGroup) rootView.getChildAt(0);
            //隐藏指定项
            secondView.getChildAt(modle).setVisibility(View.GONE);
            showKey = 2;
        }
    }

    private void setOnClick() {
        entButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so a picker value of 0 becomes 1 here.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                if (showKey == 2) {
                    // Without a callback the tap neither reports a value nor dismisses, so the
                    // popup stays open.
                    if (selectDatePopuwindowCallBack != null){
                        selectDatePopuwindowCallBack.backData(year + "-" + getTwoString(month));
                        dismiss();
                    }
                } else if (showKey == 3) {
                    if (selectDatePopuwindowCallBack != null){
                        selectDatePopuwindowCallBack.backData(year + "-" + getTwoString(month) + "-" + getTwoString(day));
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * 处理时间必须2位数
     */
    private String getTwoString(int s){
        // Pads single digits with a leading zero: 7 becomes "07", while 12 stays "12".
        if (s < 10){
            return "0" + s;
        }else {
            return "" + s;
        }
    }

    public void setSelectDatePopuwindowCallBack(SelectDatePopuwindowCallBack selectDatePopuwindowCallBack) {
        this.selectDatePopuwindowCallBack = selectDatePopuwindowCallBack;
    }

    public interface SelectDatePopuwindowCallBack {
        public void backData(String str);
    }

}
