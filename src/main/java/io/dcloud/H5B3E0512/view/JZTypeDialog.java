/*
 * Bottom-anchored dialog for choosing a goods spec and a quantity. newInstance stores the
 * GoodsBean in the arguments; onCreate reads it back and, if it has no PostGuigeBean, creates one
 * with the first spec and selects the first sku of each category. onCreateView inflates
 * dialog_guige and calls initView, which builds a specNo-to-spec map, shows the spec, price,
 * picture and quantity, and wires up the sku list. A sku click rebuilds the spec key and swaps the
 * shown spec. The quantity methods keep SelectNumber within 1..200, and queding writes the
 * quantity back and passes the GoodsBean to the listener.
 */
package io.dcloud.H5B3E0512.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.bean.GoodsBean;
import com.example.itemlib.bean.PostGuigeBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.itemlib.view.GuigeAdapter;
import com.example.mylib.LibUtils.AsynImageUtil;

import io.dcloud.H5B3E0512.R;

import java.util.ArrayList;
import java.util.HashMap;

public class JZTypeDialog extends DialogFragment {

    private View view;
    Context mContext;
    RecyclerView rcry_jztype_type;
    GuigeAdapter mGuigeAdapter;
    TextView tv_goodsdetails_price, tv_guigepw_number,spec;
    ImageView spec_img;

    PostGuigeBean postGuigeBean;
    GoodsBean mGoodsBean;
    HashMap<String, GoodsBean.ItemSpecsBean> mHashMap;
    GoodsBean.ItemSpecsBean mItemSpecsBean;

    public static JZTypeDialog newInstance(GoodsBean mGoodsBean) {
        Bundle args = new Bundle();
        args.putSerializable("data",mGoodsBean);
        JZTypeDialog fragment = new JZTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Without arguments mGoodsBean stays null. newInstance always supplies them under the key
        // "data".
        if (getArguments()==null)return;

        mGoodsBean = (GoodsBean) getArguments().getSerializable("data");

        postGuigeBean = mGoodsBean.getPostGuigeBean();

        if (postGuigeBean==null){
            postGuigeBean = new PostGuigeBean();
            //1.设置默认规格
            GoodsBean.ItemSpecsBean mItemSpecsBean = mGoodsBean.getItemSpecs().get(0);
            postGuigeBean.setItemSpecsBean(mItemSpecsBean);

            //2规格默认选择
            ArrayList<GoodsBean.ItemSkuCategoriesBean> itemSkuCategories = mGoodsBean.getItemSkuCategories();
            // With no sku categories the method returns here, so the new PostGuigeBean is never
            // stored on mGoodsBean. initView then finds no PostGuigeBean and takes its else
            // branch.
            if (itemSkuCategories!=null&&itemSkuCategories.size()>0){}else return;
            for (GoodsBean.ItemSkuCategoriesBean mItemSkuCategoriesBean:itemSkuCategories) {
                ArrayList<GoodsBean.ItemSkuCategoriesBean.ItemSkusBean> itemSkus = mItemSkuCategoriesBean.getItemSkus();
                // Selecting the first sku of each category gives setUpView a complete key from the
                // start.
                if(itemSkus!=null&&itemSkus.size()>0){itemSkus.get(0).setSelect(true);}
            }
        }
        // Stores the bean back so that initView and queding read and update the same PostGuigeBean
        // instance.
        mGoodsBean.setPostGuigeBean(postGuigeBean);
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置宽度
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,  WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs on every start. The bitmap is mirrored on both axes, so one smaller than the window
        // is reflected rather than stretched.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_dialog_guige);
        BitmapDrawable mBitmapDrawable = new BitmapDrawable(mBitmap);
        mBitmapDrawable.setFilterBitmap(true);
        mBitmapDrawable.setAntiAlias(true);
        mBitmapDrawable.setDither(true);
        mBitmapDrawable.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
        getDialog().getWindow().setBackgroundDrawable(mBitmapDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestWindowFeature must run before any content is added to the window, which is why it
        // comes before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.BOTTOM;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(param);

        view = inflater.inflate(R.layout.dialog_guige, container, false);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        initView();
        return view;
    }

    /**
     * getGuiGe must fill mHashMap before any sku click reaches setUpView. On first open
     * mItemSpecsBean is still null, so setSpecsView takes the spec name from the bean passed in.
     */
    private void initView() {
        PostGuigeBean mPostGuigeBean = mGoodsBean.getPostGuigeBean();

        getGuiGe();

        if(mPostGuigeBean!=null){
            int goodsNum = mPostGuigeBean.getGoodsNum();
            setSpecsView(mPostGuigeBean.getItemSpecsBean());
            // Syncs the +/- counter with the stored quantity so the next step starts from the
            // value shown. In the else branch SelectNumber keeps its initial value of 1.
            SelectNumber = goodsNum;
            tv_guigepw_number.setText(""+goodsNum);
        }else {
            setSpecsView(mGoodsBean.getItemSpecs().get(0));
            tv_guigepw_number.setText("1");
        }

        mGuigeAdapter=new GuigeAdapter(mContext,mGoodsBean);
        mGuigeAdapter.setItemOnClickListener(new ItemOnClickListener<GoodsBean>() {
            @Override
            public void onItemClick(int position, GoodsBean mGoodsBean) {
                // The GoodsBean passed back by the adapter replaces this dialog's reference before
                // setUpView reads its sku selections.
                JZTypeDialog.this.mGoodsBean = mGoodsBean;
                setUpView();
            }
        });
        LinearLayoutManager mLinearLayoutManager=new LinearLayoutManager(mContext);
        rcry_jztype_type.setLayoutManager(mLinearLayoutManager);
        rcry_jztype_type.setAdapter(mGuigeAdapter);

        //数量只能输入1到200
        tv_guigepw_number.setFilters(new InputFilter[]{new InputFilterMinMax("1", "200")});
    }


    private void setUpView() {
        // Builds the key by joining the ids of the selected skus with "-" in category order. For
        // example, selected ids 3 and 7 give "3-7", which must equal some spec's specNo in
        // mHashMap.
        String specNo="";

        ArrayList<GoodsBean.ItemSkuCategoriesBean> mItemSkuCategories = this.mGoodsBean.getItemSkuCategories();
        for(GoodsBean.ItemSkuCategoriesBean mSkuCategoriesBean:mItemSkuCategories){
            ArrayList<GoodsBean.ItemSkuCategoriesBean.ItemSkusBean> mItemSkus = mSkuCategoriesBean.getItemSkus();
            if(mItemSkus!=null)
                for (GoodsBean.ItemSkuCategoriesBean.ItemSkusBean mItemSkusBean : mItemSkus) {
                    if (mItemSkusBean.isSelect()){
                        if(TextUtils.isEmpty(specNo)) specNo+=mItemSkusBean.getId();
                        else specNo+="-"+mItemSkusBean.getId();
                    }
                }
        }

        if(mHashMap!=null){
            GoodsBean.ItemSpecsBean  mSpecsBean = mHashMap.get(specNo);
            // A key with no matching spec leaves the shown spec and postGuigeBean unchanged.
            if(mSpecsBean!=null){
                mItemSpecsBean = mSpecsBean;
                setSpecsView(mItemSpecsBean);
                postGuigeBean.setItemSpecsBean(mItemSpecsBean);
            }
        }
    }

    public void closedismiss() {
        dismiss();
    }

    int SelectNumber=1;

    public void jiamhao() {
        // Decrements but clamps at 1, so the quantity shown never drops below 1.
        SelectNumber--;
        if (SelectNumber < 1) {
            SelectNumber = 1;
        }
        tv_guigepw_number.setText("" + SelectNumber);
    }

    public void jiahao() {
        if (SelectNumber<=0){SelectNumber=1;}//点-减到0时。点+增加1按钮。接着减的时候。要重新从1开始。而不是直接显示0
        // Increments only while below 200, which keeps the counter within the same 1..200 range as
        // the text filter.
        if (SelectNumber < 200) SelectNumber++;
        tv_guigepw_number.setText("" + SelectNumber);
    }

    public void queding() {

        //1.获取数量。
        int Num = Integer.parseInt(tv_guigepw_number.getText().toString());

        postGuigeBean.setGoodsNum(Num);
        mGoodsBean.setPostGuigeBean(postGuigeBean);

        // The listener is optional. Without one the quantity is still stored on mGoodsBean before
        // the dialog closes.
        if(itemOnClickListener!=null){
            itemOnClickListener.onItemClick(0,mGoodsBean);
        }
        dismiss();
    }

    public void setItemOnClickListener(ItemOnClickListener<GoodsBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    ItemOnClickListener<GoodsBean> itemOnClickListener;


    /**
     * 获取规格,以便于得到响应的规格bean
     */

    public void getGuiGe(){
        ArrayList<GoodsBean.ItemSpecsBean> ItemSpecs = mGoodsBean.getItemSpecs();
        // The map is built in a local variable and published at the end. A later spec with the
        // same specNo overwrites an earlier one.
        HashMap<String , GoodsBean.ItemSpecsBean>mHashMap = new HashMap<>();
        for (GoodsBean.ItemSpecsBean mItemSpecsBean:ItemSpecs) {
            mHashMap.put(mItemSpecsBean.getSpecNo(),mItemSpecsBean);
        }
        this.mHashMap = mHashMap;
    }

    public void setSpecsView(GoodsBean.ItemSpecsBean mSpecsBean){

        // Once a sku click has chosen a spec, the name comes from mItemSpecsBean, while the price
        // and picture always come from the argument. setUpView passes that same bean, so all three
        // agree.
        if(mItemSpecsBean!=null)
        {
            String mSpec = mItemSpecsBean.getSpec();
            spec.setText(mSpec);
        }
        else {
            String mSpec = mSpecsBean.getSpec();
            spec.setText(mSpec);
        }


        //价格
        tv_goodsdetails_price.setText(""+mSpecsBean.getPrice());
        AsynImageUtil.display(mSpecsBean.getPicture(),spec_img);
    }


    /**
     * 1.设定最小值和最大值
     */
    private class InputFilterMinMax implements InputFilter {
        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Checks the current text with the inserted text appended. For dest "20", typing
                // "1" gives 201 > 200 and is refused, while returning null keeps the insertion as
                // typed.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(int a, int b, int c) {
            // Accepts the bounds in either order: (1, 200) and (200, 1) both accept 1 through 200
            // inclusive.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }


}
