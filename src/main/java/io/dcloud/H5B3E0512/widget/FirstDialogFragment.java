/*
 * A dialog showing a BulletFrameVo picture passed in through the arguments. Tapping the picture
 * opens the notice's url in WebViewActivity when it has one, and then dismisses the dialog; the
 * close button only dismisses it.
 */
package io.dcloud.H5B3E0512.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.example.mylib.LibUtils.AsynImageUtil;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.BulletFrameVo;
import io.dcloud.H5B3E0512.web.WebViewActivity;

/**
 * The start-up notice: its picture; a tap opens its page, if it has one; the close button dismisses.
 */
public class FirstDialogFragment extends DialogFragment {

    /**
     * BulletFrameVo goes through the arguments Bundle as a Serializable, so the fragment can be
     * recreated with the same notice.
     */
    public static FirstDialogFragment newInstance(BulletFrameVo bulletFrameVo) {
        FirstDialogFragment fragment = new FirstDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bulletFrame", bulletFrameVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the view is added to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_first, container, false);
        // Arguments exist only when the fragment was built through newInstance; with no arguments,
        // this line throws.
        final BulletFrameVo bulletFrameVo = (BulletFrameVo) getArguments().getSerializable("bulletFrame");
        ImageView image = view.findViewById(R.id.first_dialog_image);
        AsynImageUtil.display(bulletFrameVo.getImage(), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url skips the page, but dismiss below runs either way.
                if (!TextUtils.isEmpty(bulletFrameVo.getUrl())) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    // The address is passed under the "url" extra key.
                    intent.putExtra("url", bulletFrameVo.getUrl());
                    startActivity(intent);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.first_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
