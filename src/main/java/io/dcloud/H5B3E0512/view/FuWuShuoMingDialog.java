/*
 * A bottom sheet dialog that shows the dialog_fuwu_shuoming layout at full width, with no title
 * bar.
 */
package io.dcloud.H5B3E0512.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import io.dcloud.H5B3E0512.R;

/**
 * 服务说明: the goods' service description, a sheet at the bottom.
 */
public class FuWuShuoMingDialog extends DialogFragment {

    public static FuWuShuoMingDialog newInstance() {
        return new FuWuShuoMingDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart, after the dialog is shown, because the window applies its
        // own layout during show and would replace a size set earlier.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added, so it must come before the view
        // is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_fuwu_shuoming, container, false);
        // Binds the views and click handlers of this fragment that carry ButterKnife annotations.
        ButterKnife.bind(this, view);
        return view;
    }

    void closedismiss() {
        dismiss();
    }
}
