/*
 * Shows one picture of an image preview. newInstance keeps the URL in the fragment's arguments,
 * which survive re-creation, and onCreateView inflates fragment_image and has Glide load that URL
 * into iv_imagesfragment_content.
 */
package io.dcloud.H5B3E0512;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

/**
 * One picture of the image preview.
 */
public class ImageFragment extends Fragment {

    ImageView iv_imagesfragment_content;

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);
        // getArguments is null for an instance not made through newInstance, and this line would
        // then throw.
        Glide.with(this).load(getArguments().getString("url")).into(iv_imagesfragment_content);
        return view;
    }
}
