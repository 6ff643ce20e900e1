/*
 * Wires SplashActivity's ad image and skip label from a root view and routes their clicks to
 * imgclick and close. The one-argument constructor uses the window's decor view as the root, so
 * setContentView must already have run. Clicks go through debouncing listeners, which drop repeat
 * clicks that arrive too quickly. unbind clears the activity's view fields and both listeners, and
 * throws if it is called twice.
 */
package io.dcloud.H5B3E0512;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;
    private View ivSplashMainView;
    private View tvSplashCloseView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_splash_main, "field 'mAdvertisingImage' and method 'imgclick'");
        target.mAdvertisingImage = Utils.castView(view, R.id.iv_splash_main, "field 'mAdvertisingImage'", ImageView.class);
        // Kept so that unbind can detach this click listener later.
        this.ivSplashMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgclick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_splash_close, "field 'tv_splash_close' and method 'close'");
        target.tv_splash_close = Utils.castView(view2, R.id.tv_splash_close, "field 'tv_splash_close'", TextView.class);
        this.tvSplashCloseView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mAdvertisingImage = null;
        target.tv_splash_close = null;
        // The listeners capture target, so they are removed along with the view fields.
        this.ivSplashMainView.setOnClickListener(null);
        this.ivSplashMainView = null;
        this.tvSplashCloseView.setOnClickListener(null);
        this.tvSplashCloseView = null;
    }
}
