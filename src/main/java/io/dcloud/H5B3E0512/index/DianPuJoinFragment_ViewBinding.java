/*
 * Binds DianPuJoinFragment's form views: six text inputs, an image, a grid, three labels and six
 * clickable views. Each clickable view is first found as a plain View so a listener can be set on
 * it, then cast to its field type. It is also kept in a private field so unbind can detach its
 * listener later. Clicks go through DebouncingOnClickListener, which drops a click that arrives
 * before the previous one has been handled, and then call the fragment method named in the lookup
 * text. unbind nulls every field and listener and can run only once.
 */
package io.dcloud.H5B3E0512.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylib.View.gridView.ScrollViewGridView;

import io.dcloud.H5B3E0512.R;

public class DianPuJoinFragment_ViewBinding implements Unbinder {
  private DianPuJoinFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners; each is set
   * in the constructor next to the field it backs.
   */
  private View view2131297463;

  private View view2131297465;

  private View view2131297464;

  private View view2131296774;

  private View view2131297466;

  private View view2131297462;

  /**
   * source must hold every required id; the first missing or mistyped view throws, and no bindings
   * after it are made.
   */
  public DianPuJoinFragment_ViewBinding(final DianPuJoinFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a View, stored in its private field, then given its
    // listener.
    View view;
    target.et_dianujoin_name = Utils.findRequiredViewAsType(source, R.id.et_dianujoin_name, "field 'et_dianujoin_name'", EditText.class);
    target.et_dianujoin_phone = Utils.findRequiredViewAsType(source, R.id.et_dianujoin_phone, "field 'et_dianujoin_phone'", EditText.class);
    // The text names both the field and the click method, so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.tv_dianujoin_renzhengtype, "field 'tv_dianujoin_renzhengtype' and method 'renzhengtype'");
    target.tv_dianujoin_renzhengtype = Utils.castView(view, R.id.tv_dianujoin_renzhengtype, "field 'tv_dianujoin_renzhengtype'", TextView.class);
    view2131297463 = view;
    // target is a final parameter so that the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renzhengtype();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianujoin_yingyetype, "field 'tv_dianujoin_yingyetype' and method 'yingyetype'");
    target.tv_dianujoin_yingyetype = Utils.castView(view, R.id.tv_dianujoin_yingyetype, "field 'tv_dianujoin_yingyetype'", TextView.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yingyetype();
      }
    });
    target.et_dianujoin_address = Utils.findRequiredViewAsType(source, R.id.et_dianujoin_address, "field 'et_dianujoin_address'", EditText.class);
    target.et_dianujoin_jianjie = Utils.findRequiredViewAsType(source, R.id.et_dianujoin_jianjie, "field 'et_dianujoin_jianjie'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dianujoin_selectbank, "field 'tv_dianujoin_selectbank' and method 'selectbank'");
    target.tv_dianujoin_selectbank = Utils.castView(view, R.id.tv_dianujoin_selectbank, "field 'tv_dianujoin_selectbank'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectbank();
      }
    });
    target.et_dianujoin_cardname = Utils.findRequiredViewAsType(source, R.id.et_dianujoin_cardname, "field 'et_dianujoin_cardname'", EditText.class);
    target.et_dianujoin_cardcode = Utils.findRequiredViewAsType(source, R.id.et_dianujoin_cardcode, "field 'et_dianujoin_cardcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dianujoin_zujintype, "field 'tv_dianujoin_zujintype' and method 'zujintype'");
    target.tv_dianujoin_zujintype = Utils.castView(view, R.id.tv_dianujoin_zujintype, "field 'tv_dianujoin_zujintype'", TextView.class);
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zujintype();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dianujoin_addfengmian, "field 'iv_dianujoin_addfengmian' and method 'addfengmian'");
    target.iv_dianujoin_addfengmian = Utils.castView(view, R.id.iv_dianujoin_addfengmian, "field 'iv_dianujoin_addfengmian'", ImageView.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addfengmian();
      }
    });
    target.sgv_dianujoin_addzhengjian = Utils.findRequiredViewAsType(source, R.id.sgv_dianujoin_addzhengjian, "field 'sgv_dianujoin_addzhengjian'", ScrollViewGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_dianujoin_postdata, "field 'tv_dianujoin_postdata' and method 'postdata'");
    target.tv_dianujoin_postdata = Utils.castView(view, R.id.tv_dianujoin_postdata, "field 'tv_dianujoin_postdata'", TextView.class);
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postdata();
      }
    });
    // These three labels only display text: they get no listener, so unbind just nulls their
    // fields.
    target.shop_image_amount=Utils.findRequiredViewAsType(source,R.id.shop_image_amount,
        "field 'shop_image_amount'", TextView.class);
    target.IdCardTv=Utils.findRequiredViewAsType(source,R.id.id_card_tv,
        "field 'IdCardTv'", TextView.class);
    target.mExplainTv=Utils.findRequiredViewAsType(source,R.id.explain_tv,
        "field 'mExplainTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DianPuJoinFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_dianujoin_name = null;
    target.et_dianujoin_phone = null;
    target.tv_dianujoin_renzhengtype = null;
    target.tv_dianujoin_yingyetype = null;
    target.et_dianujoin_address = null;
    target.et_dianujoin_jianjie = null;
    target.tv_dianujoin_selectbank = null;
    target.et_dianujoin_cardname = null;
    target.et_dianujoin_cardcode = null;
    target.tv_dianujoin_zujintype = null;
    target.iv_dianujoin_addfengmian = null;
    target.sgv_dianujoin_addzhengjian = null;
    target.tv_dianujoin_postdata = null;
    target.shop_image_amount=null;
    target.IdCardTv=null;
    target.mExplainTv=null;

    // Removing the listeners stops the views from calling into the fragment; the view fields are
    // then nulled so the binding no longer holds the views.
    view2131297463.setOnClickListener(null);
    view2131297463 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
  }
}
