package com.example.mylib.LibUtils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.R;

/**
 * Loads pictures (http URLs or local paths) into image views with Glide, with a placeholder and an
 * error picture.
 */
public class AsynImageUtil {
    private static final RequestOptions OPTIONS = new RequestOptions()
            .placeholder(R.drawable.mylib_image_loading)
            .error(R.drawable.mylib_image_error);

    public static void display(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(OPTIONS).into(imageView);
    }

    /**
     * model is a URL or a drawable resource id.
     */
    public static void displayGif(Object model, ImageView imageView) {
        Glide.with(imageView.getContext()).asGif().load(model).apply(OPTIONS).into(imageView);
    }
}
