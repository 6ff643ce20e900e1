/*
 * Shows a bottom-anchored dialog that shares one link to WeChat or WeChat Moments. newInstance
 * stores the url, title, description and thumb strings as fragment arguments. onViewClicked maps
 * the tapped button to a platform, and share builds a UMWeb from those arguments and hands it to
 * ShareAction. The dialog closes after every click.
 */
package io.dcloud.H5B3E0512.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import butterknife.ButterKnife;
import io.dcloud.H5B3E0512.R;

/**
 * Shares a link (arguments url, title, description, thumb) to WeChat or WeChat Moments.
 */
public class ShareDialogFragment extends DialogFragment {

    /**
     * Arguments set with setArguments are restored when the framework recreates the fragment, so
     * the link survives recreation.
     */
    public static ShareDialogFragment newInstance(String url, String title, String description, String thumb) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("thumb", thumb);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set; that is why it
        // is done here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
        // The dialog is dismissed after every click, including ids that match no case.
        dismiss();
    }

    private void share(SHARE_MEDIA media) {
        Bundle bundle = getArguments();
        // getArguments is only filled by newInstance, so a fragment built any other way has no
        // bundle here.
        UMWeb web = new UMWeb(bundle.getString("url"));
        web.setTitle(bundle.getString("title"));
        web.setThumb(new UMImage(getActivity(), bundle.getString("thumb")));
        web.setDescription(bundle.getString("description"));
        new ShareAction(getActivity()).withMedia(web).setPlatform(media).share();
    }
}
