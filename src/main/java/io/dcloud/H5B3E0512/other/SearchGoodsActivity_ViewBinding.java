/*
 * Connects SearchGoodsActivity to its layout. The constructor looks up each required view in
 * source and stores it in the activity's fields. It also hooks five clickable views to back(),
 * zonghe(), price(), newgoods() and config(). The one-argument form uses the window's decor view
 * as source, so the content view must already be set. unbind() clears those fields and listeners
 * and may run only once.
 */
package io.dcloud.H5B3E0512.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.dcloud.H5B3E0512.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(); its null state is how a second unbind() is detected.
     */
    private SearchGoodsActivity target;
    /**
     * Clicked views are kept so unbind() can detach their listeners.
     */
    private View backView;
    private View zongheView;
    private View priceView;
    private View newgoodsView;
    private View configView;

    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so layout mismatches surface at bind time.
        target.tv_searchgood_zonghe = Utils.findRequiredViewAsType(source, R.id.tv_searchgood_zonghe, "field 'tv_searchgood_zonghe'", TextView.class);
        target.tv_searchgood_price = Utils.findRequiredViewAsType(source, R.id.tv_searchgood_price, "field 'tv_searchgood_price'", TextView.class);
        target.tv_searchgood_newgoods = Utils.findRequiredViewAsType(source, R.id.tv_searchgood_newgoods, "field 'tv_searchgood_newgoods'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        target.ll_searchgood_top = Utils.findRequiredViewAsType(source, R.id.ll_searchgood_top, "field 'll_searchgood_top'", LinearLayout.class);
        target.et_searchgood_input = Utils.findRequiredViewAsType(source, R.id.et_searchgood_input, "field 'et_searchgood_input'", TextView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
        View view;
        // search_ll_back is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.search_ll_back, "field 'search_ll_back' and method 'back'");
        target.search_ll_back = Utils.castView(view, R.id.search_ll_back, "field 'search_ll_back'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a double tap cannot finish the screen or open a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Field and id names differ here: searchView comes from search_content and
        // recycler_view_cn from rv_search_goods.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchView'", SearchView.class);
        target.recycler_view_cn = Utils.findRequiredViewAsType(source, R.id.rv_search_goods, "field 'recycler_view_cn'", RecyclerView.class);
        // The three filter bars are click targets only and are not stored in the activity.
        view = Utils.findRequiredView(source, R.id.ll_searchgood_zonghe, "method 'zonghe'");
        zongheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zonghe();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_searchgood_price, "method 'price'");
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.price();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_searchgood_newgoods, "method 'newgoods'");
        newgoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.newgoods();
            }
        });
        // The confirm text runs config(), which searches with the current SearchView text.
        view = Utils.findRequiredView(source, R.id.tv_searchgood_config, "method 'config'");
        configView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.config();
            }
        });
    }

    @Override
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // A second call finds target already null and fails instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_searchgood_zonghe = null;
        target.tv_searchgood_price = null;
        target.tv_searchgood_newgoods = null;
        target.refreshLayout = null;
        target.rl_nodata = null;
        target.ll_searchgood_top = null;
        target.et_searchgood_input = null;
        target.bar = null;
        target.search_ll_back = null;
        target.searchView = null;
        target.recycler_view_cn = null;
        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        zongheView.setOnClickListener(null);
        zongheView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        newgoodsView.setOnClickListener(null);
        newgoodsView = null;
        configView.setOnClickListener(null);
        configView = null;
    }
}
