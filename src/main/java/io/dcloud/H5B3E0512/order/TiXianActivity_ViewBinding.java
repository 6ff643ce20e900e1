/*
 * Wires TiXianActivity's views and clicks to its layout. It finds the selector row, the amount
 * field and the balance label by id and assigns them to the activity's fields. Taps on the
 * selector row go to selectbalana, and taps on the confirm button go to config. Both listeners are
 * debounced, so repeated taps in quick succession collapse into one call. unbind clears the fields
 * and listeners and may be called only once.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H5B3E0512.R;

public class TiXianActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private TiXianActivity target;

    /**
     * Both views are kept only so unbind can detach their listeners.
     */
    private View stvSelectbalanaView;
    private View configButtonView;

    public TiXianActivity_ViewBinding(TiXianActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        stvSelectbalanaView = Utils.findRequiredView(source, R.id.stv_tixian_selectbalana, "field 'stv_tixian_selectbalana' and method 'selectbalana'");
        target.stv_tixian_selectbalana = Utils.castView(stvSelectbalanaView, R.id.stv_tixian_selectbalana, "field 'stv_tixian_selectbalana'", SuperTextView.class);
        stvSelectbalanaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectbalana();
            }
        });
        target.et_tixian_jine = Utils.findRequiredViewAsType(source, R.id.et_tixian_jine, "field 'et_tixian_jine'", EditText.class);
        target.tv_tixian_danqianjine = Utils.findRequiredViewAsType(source, R.id.tv_tixian_danqianjine, "field 'tv_tixian_danqianjine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tixian_config, "method 'config'");
        configButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.config();
            }
        });
    }

    @Override
    public void unbind() {
        TiXianActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stv_tixian_selectbalana = null;
        target.et_tixian_jine = null;
        target.tv_tixian_danqianjine = null;

        stvSelectbalanaView.setOnClickListener(null);
        stvSelectbalanaView = null;
        configButtonView.setOnClickListener(null);
        configButtonView = null;
    }
}
