/*
 * A popup holds a wheel of strings and a confirm text; tapping confirm reports the chosen index
 * and string to a callback and always closes the popup. openKey, fixed at construction, decides
 * whether showP places it at the bottom, near the top or in the center. Showing it dims the host
 * Activity window and the dismiss listener restores it, so the context must be an Activity. The
 * wheel is sized to one eighth of the display height, and its items are supplied later through
 * addDatas.
 */
package com.example.mylib.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mylib.R;

import java.util.ArrayList;
import java.util.List;

public class SelectItemPopuwindow extends PopupWindow {

    private View view;
    private Context mcontext;

    private SelectItemPopuwindowCallBack selectItemPopuwindowCallBack;

    private WheelView wheelView;

    private TextView textEnd;
    private TextView title;

    /**
     * The empty list handed to the wheel at start. addDatas passes new items straight to the wheel
     * and does not touch this field.
     */
    private List<String> datas;

    /**
     * Stays null until the wheel's selection listener fires. The confirm handler uses this to tell
     * whether the user has scrolled.
     */
    private String selectStr = null;
    private int selectIndex = 0;

    /**
     * 0显示在底部,1显示到顶部,2显示在中间
     */
    private int openKey = 0;

    public SelectItemPopuwindow(Context context) {
        this.mcontext = context;
        init();
    }

    public SelectItemPopuwindow(Context context, int openKey) {
        this.mcontext = context;
        this.openKey = openKey;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mcontext).inflate(R.layout.popuwindow_selectitem_layout, null, false);
        setContentView(view);
        setOutsideTouchable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Dimming starts when showP shows the popup and is undone on dismiss; the
        // context must be an Activity.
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
        // Must follow findViewId, because the wheel reference is assigned there.
        initWheelView();
    }

    private void initWheelView() {
        datas = new ArrayList<>();
        wheelView.setOffset(1);
        wheelView.setItems(datas);
        initWheelViewListener();
    }

    private void initWheelViewListener() {
        //wheelView滚动事件的监听
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectStr = item;
                selectIndex = selectedIndex;
            }
        });
    }

    /**
     * 展示
     */
    public void showP() {
        if (!isShowing()) {
            // An openKey outside 0 to 2 falls to default and shows nothing.
            switch (openKey) {
                case 0:
                    //底部显示
                    showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
                case 1:
                    //距离顶部98
                    showAtLocation(view, Gravity.TOP, 0, 98);
                    break;
                case 2:
                    //弹框正中间
                    showAtLocation(view, Gravity.CENTER, 0, 0);
                    break;
                default:
                    break;
            }
            // Checked again so that the window is dimmed only when a popup is actually showing and
            // its dismissal can undo the dimming.
            if (isShowing()) {
                WindowManager.LayoutParams wmlp = ((Activity) mcontext).getWindow().getAttributes();
                wmlp.alpha = 0.2f;
                ((Activity) mcontext).getWindow().setAttributes(wmlp);
            }
        } else {
            dismiss();
        }
    }

    private void findViewId() {
        wheelView = (WheelView) getContentView().findViewById(R.id.popuwindow_selectitem_wheelview);
        textEnd = (TextView) getContentView().findViewById(R.id.popuwindow_selectitem_end);
        title = (TextView) getContentView().findViewById(R.id.popuwindow_selectitem_title);
        setViewHeight();
        setOnClick();
    }

    /**
     * 设置View的高度
     */
    private void setViewHeight() {
        // Casts the inflated view's context to Activity. On a display 1920 px tall, the wheel's
        // layout params get a height of 240 px.
        Display display = ((Activity) this.getContentView().getContext()).getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wheelView.getLayoutParams();
        //设置显示视图高度为手机高度的8分之一
        params.height = p.y / 8;
    }

    private void setOnClick() {
        textEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the wheel was never scrolled, selectStr is still null. The item is then read
                // from the wheel itself and paired with selectIndex, which is still its initial 0.
                if (selectStr != null) {
                    if (selectItemPopuwindowCallBack != null){
                        selectItemPopuwindowCallBack.clickEnd(selectIndex, selectStr);
                    }

                } else {
                    if (selectItemPopuwindowCallBack != null){
                        selectItemPopuwindowCallBack.clickEnd(selectIndex, wheelView.getSeletedItem());
                    }
                }
                // Dismisses whether or not a callback is set, unlike the date popup, which stays
                // open without one.
                dismiss();
            }
        });
    }

    /**
     * 添加滚轮数据
     */
    public void addDatas(List<String> datas){
        wheelView.addCleanDatas(datas);
    }

    public void setTitle(String title){
        this.title.setText(title);
    }

    public void setSelectItemPopuwindowCallBack(SelectItemPopuwindowCallBack selectItemPopuwindowCallBack) {
        this.selectItemPopuwindowCallBack = selectItemPopuwindowCallBack;
    }

    public interface SelectItemPopuwindowCallBack {
        public void clickEnd(int index, String str);
    }

}
