/*
 * Bottom-anchored dialog that lists after-sale reason strings in a RecyclerView; tapping a row
 * passes its position and text to the registered listener and then dismisses the dialog.
 * newInstance keeps the strings both in the field and in the arguments, so onCreate can restore
 * them after recreation. onCreateView caches the dialog, sets up the window and binds the views;
 * onStart styles the background and fills the list once. A second selection path, based on icons,
 * maps twelve SuperTextView ids through onClick and selectItem to an index.
 */
package io.dcloud.H5B3E0512.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.example.itemlib.intf.ItemOnClickListener;
import com.hys.utils.SizeUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.util.Arrays;
import java.util.List;

public class AfterSaleDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Reason strings shown as rows; they must be non-null by onStart, since initData wraps them
     * with Arrays.asList.
     */
    String[] items;
    Context mContext;
    /**
     * Index 0–11 of the SuperTextView last chosen through selectItem.
     */
    int mIndex;


    SaleChAdapter saleChAdapter;

    SuperTextView stv_zxjh;
    SuperTextView stv_hwbsjjq;
    SuperTextView stv_kdyzwsd;
    SuperTextView stv_kbg;
    SuperTextView stv_bxhh;
    SuperTextView stv_wsdh;
    SuperTextView stv_ysdh;
    SuperTextView stv_spsh;
    SuperTextView stv_fcj;
    SuperTextView stv_qsj;
    SuperTextView stv_zlwt;
    SuperTextView stv_spymmbf;
    RecyclerView lv_after_sale_ch;
    LinearLayout ll_after_sale_ch;

    /**
     * Group whose right icons selectItem resets to the unselected image before it marks one.
     */
    SuperTextView[] superTextViews;


    ItemOnClickListener<String> itemOnClickListener;

    /**
     * newInstance also stores items in the arguments Bundle, from which onCreate restores them.
     */
    public AfterSaleDialog(String[] items) {
        this.items = items;
    }

    /**
     * The framework needs this constructor to recreate the fragment; items then comes back from
     * the arguments in onCreate.
     */
    public AfterSaleDialog() {
    }


    public static AfterSaleDialog newInstance(String title, String... item) {
        AfterSaleDialog afterSaleDialog = new AfterSaleDialog(item);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", item);
        afterSaleDialog.setArguments(args);
        return afterSaleDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation while fields do not, so this restores items whenever the
        // "items" key exists.
        if (getArguments() != null && getArguments().containsKey("items")) {
            items = getArguments().getStringArray("items");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // dialog is the reference cached in onCreateView. Calling setLayout again here keeps full
        // width and replaces the MATCH_PARENT height set there with WRAP_CONTENT.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_fillet_10_top);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
            bitmapDrawable.setFilterBitmap(true);//设置位图应该被过滤
            bitmapDrawable.setAntiAlias(true);//设置抗锯齿标志
            bitmapDrawable.setDither(true);//设置是否使用抖动效果。
            // MIRROR tiling fills any window area larger than the bitmap with mirrored copies
            // rather than stretching it.
            bitmapDrawable.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);//设置平铺模式
            getDialog().getWindow().setBackgroundDrawable(bitmapDrawable);
        }
        // The adapter check makes initData run once per list view, so restarting the dialog does
        // not stack another divider or rebuild the adapter.
        if (lv_after_sale_ch.getAdapter() == null) {
            initData();
        }

    }

    private Dialog dialog;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // requestWindowFeature has to come before the dialog's content is set, and onCreateView
        // runs before that happens.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置宽度为屏宽、靠近屏幕底部。
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        view = inflater.inflate(R.layout.after_sale_choose, container, false);
        ButterKnife.bind(this, view);
        // mContext comes from the inflated view, so initData and the adapter use the dialog's
        // themed context.
        mContext = view.getContext();

        return view;
    }

    /**
     * Only makes matching views visible; a view whose left text matches no entry in s keeps its
     * current visibility. With s = {"A"}, only the SuperTextView labelled "A" is shown.
     */
    private void showView(String[] s, SuperTextView[] stvs) {
        SuperTextView stv;

        for (int i = 0; i < stvs.length; i++) {
            stv = stvs[i];
            String str = stv.getLeftString();

            Log.i("showView", str);
            for (String temp : s) {
                if (str.equals(temp)) {
                    Log.i("是否相等", "相等");
                    stv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

        if (tag.equals("afterSaleDialog")) {

        }
    }

    private void initData() {
        lv_after_sale_ch.setLayoutManager(new LinearLayoutManager(mContext));
        // 1 dp converted to pixels for the divider thickness, for example 3 px at density 3.
        int px = SizeUtils.dp2px(mContext, 1f);
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                px, mContext.getResources().getColor(R.color.white));
        lv_after_sale_ch.addItemDecoration(divider);
        lv_after_sale_ch.setItemAnimator(new DefaultItemAnimator());
        saleChAdapter = new SaleChAdapter(mContext, Arrays.asList(items));
        lv_after_sale_ch.setAdapter(saleChAdapter);

    }


    public void setItemOnClickListener(ItemOnClickListener<String> listener) {
        this.itemOnClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        // Each of the twelve SuperTextView ids maps to the index selectItem expects; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.stv_zxjh:
                selectItem(0);
                break;
            case R.id.stv_hwbsjjq:
                selectItem(1);
                break;
            case R.id.stv_kdyzwsd:
                selectItem(2);
                break;
            case R.id.stv_kbg:
                selectItem(3);
                break;
            case R.id.stv_bxhh:
                selectItem(4);
                break;
            case R.id.stv_wsdh:
                selectItem(5);
                break;
            case R.id.stv_ysdh:
                selectItem(6);
                break;
            case R.id.stv_spsh:
                selectItem(7);
                break;
            case R.id.stv_fcj:
                selectItem(8);
                break;
            case R.id.stv_qsj:
                selectItem(9);
                break;
            case R.id.stv_zlwt:
                selectItem(10);
                break;
            case R.id.stv_spymmbf:
                selectItem(11);
                break;
            default:
                break;
        }
    }


    /**
     * Resets every icon in superTextViews, marks the one for the index and stores the index. For
     * example, a tap on stv_kbg calls selectItem(3), which marks only stv_kbg and sets mIndex to
     * 3. The parameter shadows the field, hence this.mIndex.
     */
    private void selectItem(int mIndex) {
        for (SuperTextView stv : superTextViews) {
            stv.setRightIcon(R.mipmap.weixuanzhong);
        }
        switch (mIndex) {
            case 0:
                stv_zxjh.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 1:
                stv_hwbsjjq.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 2:
                stv_kdyzwsd.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 3:
                stv_kbg.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 4:
                stv_bxhh.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 5:
                stv_wsdh.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 6:
                stv_ysdh.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 7:
                stv_spsh.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 8:
                stv_fcj.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 9:
                stv_qsj.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 10:
                stv_zlwt.setRightIcon(R.mipmap.xuanzhong);
                break;
            case 11:
                stv_spymmbf.setRightIcon(R.mipmap.xuanzhong);
                break;
            default:
                break;
        }
        this.mIndex = mIndex;
    }


    /**
     * Declared as an inner (non-static) class so row clicks can reach the dialog's
     * itemOnClickListener and dismiss the dialog.
     */
    public class SaleChAdapter extends RecyclerView.Adapter<SaleChAdapter.ViewHolder> {
        private List<String> items;
        private Context context;

        public SaleChAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public SaleChAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//创建一个ViewHolder
            View view = LayoutInflater.from(context).inflate(R.layout.after_sale_item, parent, false);//inflate进来一个View

            return new ViewHolder(view);//将view放到ViewHolder中
        }

        @Override
        public void onBindViewHolder(SaleChAdapter.ViewHolder holder, final int position) {//布局view到列表上
            // The listener captures position at bind time and reads that same index from items
            // when the row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, but the dialog is dismissed on every row tap.
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onItemClick(position, items.get(position));
                    }

                    AfterSaleDialog.this.dismiss();
                }
            });

            holder.tv_after_sale_i.setText(items.get(position).toString());
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_after_sale_i;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife locates AfterSaleDialog$SaleChAdapter$ViewHolder_ViewBinding to fill
                // tv_after_sale_i from the row view.
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
