/*
 * Binds the shipping form's save button and its name, phone, area and address views into
 * SetOrderShippingActivity, and wires two taps: the save button calls saveAddressClick and the
 * area text calls areaClick. All five ids are required, and the one-argument constructor searches
 * the decor view, so setContentView must have run. The two views that get listeners are also kept
 * in private fields so unbind can detach the listeners after nulling the activity's fields.
 */
package io.dcloud.H5B3E0512.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H5B3E0512.R;

public class SetOrderShippingActivity_ViewBinding implements Unbinder {
    private SetOrderShippingActivity target;

    private View view2131296363;
    private View view2131297422;

    public SetOrderShippingActivity_ViewBinding(SetOrderShippingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetOrderShippingActivity_ViewBinding(final SetOrderShippingActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.bt_order_address_save, "field 'save' and method 'saveAddressClick'");
        target.save = Utils.castView(view, R.id.bt_order_address_save, "field 'save'", Button.class);
        view2131296363 = view;
        // Debounced, so a repeat tap on save that arrives before the previous one is handled does
        // not send a second request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveAddressClick();
            }
        });
        target.et_address_details_name = Utils.findRequiredViewAsType(source, R.id.et_address_details_name, "field 'et_address_details_name'", EditText.class);
        target.et_address_details_phone = Utils.findRequiredViewAsType(source, R.id.et_address_details_phone, "field 'et_address_details_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_address_details_area, "field 'tv_address_details_area' and method 'areaClick'");
        target.tv_address_details_area = Utils.castView(view, R.id.tv_address_details_area, "field 'tv_address_details_area'", TextView.class);
        view2131297422 = view;
        // The area view is a TextView made tappable only through this listener, which opens the
        // area picker through areaClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.areaClick();
            }
        });
        target.et_address_details_address = Utils.findRequiredViewAsType(source, R.id.et_address_details_address, "field 'et_address_details_address'", EditText.class);
    }

    @Override
    public void unbind() {
        SetOrderShippingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.save = null;
        target.et_address_details_name = null;
        target.et_address_details_phone = null;
        target.tv_address_details_area = null;
        target.et_address_details_address = null;

        // The null-target check above already stops a second unbind, so these saved views are
        // still set when listeners are removed here.
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131297422.setOnClickListener(null);
        view2131297422 = null;
    }
}
