// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): a dialog at the bottom of the screen with cancel, title and confirm over a wheel of the options (shown by
// their toString()); confirming hands the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions mOptions;
    private List<T> mItems = new ArrayList<>();
    private Dialog mDialog;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    public void setPicker(List<T> items) {
        mItems = items != null ? items : new ArrayList<T>();
    }

    public void show() {
        if (mItems.isEmpty()) {
            return;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        android.content.Context context = mOptions.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = barText(mOptions.textContentCancel, mOptions.textSizeSubmitCancel, 0xff057dff);
        TextView title = barText(mOptions.textContentTitle, mOptions.textSizeTitle, 0xff000000);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(mOptions.textContentConfirm, mOptions.textSizeSubmitCancel, 0xff057dff);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(mItems.get(i));
        }
        // A platform NumberPicker takes the place of the library's own WheelView, so the wheel
        // looks and scrolls like the system picker.
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(mOptions.cyclic1);
        wheel.setValue(Math.max(0, Math.min(mOptions.option1, names.length - 1)));
        // NumberPicker.setTextSize exists only from API 29, so on older devices textSizeContent is
        // ignored here, unlike the library's wheel, which applies it on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mOptions.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOptions.optionsSelectListener != null) {
                    // With a single wheel, the second and third indices passed on are always 0.
                    mOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, submit);
                }
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    private TextView barText(String text, int sizeSp, int color) {
        TextView view = new TextView(mOptions.context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mOptions.context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }
}
