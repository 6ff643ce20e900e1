/*
 * Binds the fragment's content image view from its root view when constructed, and clears that
 * reference on unbind so the fragment no longer holds the view.
 */
package io.dcloud.H5B3E0512;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageFragment_ViewBinding implements Unbinder {
    private ImageFragment target;

    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;
        target.iv_imagesfragment_content = Utils.findRequiredViewAsType(source, R.id.iv_imagesfragment_content, "field 'iv_imagesfragment_content'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_imagesfragment_content = null;
    }
}
