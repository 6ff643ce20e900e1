/*
 * A bottom-sheet dialog listing the goods linked to a live room. onCreateView sizes the sheet once
 * layout finishes, builds a single-column list backed by BringGoodsAdapter, and fetches the goods
 * for the room number in the fragment arguments. The response replaces the adapter's list and is
 * kept in goodsVos. clickTabOne indexes goodsVos by adapter position to open the goods detail
 * page, or the login page when no user is signed in.
 */
package io.dcloud.H5B3E0512.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.GlmLiveInterface;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.live.activities.PlayerActivity;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.dialog.adapter.BringGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class BringGoodsDialog extends DialogFragment implements BringGoodsAdapter.BringGoodsAdapterInterface {
    Context mContext;

    BringGoodsAdapter bringGoodsAdapter;
    /**
     * The empty list the adapter starts with, until the request's result replaces it.
     */
    ArrayList<GoodsVo> goodsVoArrayList;
    RecyclerView rv_setting;

    TextView tvBeauty;
    TextView tvFaceShape;
    TextView tvFilter;
    LinearLayout llBeauty;
    LinearLayout llFaceShape;
    LinearLayout llFilter;

    String accountNumber;//直播间号

    PlayerActivity liveActivity;

    /**
     * Set only by a successful request. clickTabOne relies on it being the same list the adapter
     * shows.
     */
    List<GoodsVo> goodsVos;

    /**
     * accountNumber is the live room number and is substituted into the goods request URL. It goes
     * in the arguments too, which a dialog the framework makes again (e.g. on a rotation) reads.
     */
    public BringGoodsDialog(String accountNumber, PlayerActivity liveActivity){
        this.liveActivity=liveActivity;
        this.accountNumber=accountNumber;
        Bundle arguments = new Bundle();
        arguments.putString("accountNumber", accountNumber);
        setArguments(arguments);
    }

    /**
     * Used when the framework recreates the fragment. accountNumber is then read back from the
     * arguments in onCreateView, while liveActivity stays null.
     */
    public BringGoodsDialog() {
    }
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fillet_10_top));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                //设置底部还是中间还是其他位置
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.bring_goods_dialog_layout, container, true);

        mContext=view.getContext();
        //获取屏幕宽、高用
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int statusBarHeight = Tools.getStatusBarHeight(mContext);  //状态栏
        final int statusAndHomeBarHeight = dm.heightPixels - statusBarHeight;//屏幕高度-状态栏、虚拟按键的屏幕高度；虚拟按键的高度没抓到；
         view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当布局显示完成之后回调
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first. Otherwise the setLayoutParams call below,
                // which triggers another layout, would run it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int gTabHeight= Tools.dip2px(mContext,55);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Subtracts the status bar a second time, plus a 55dp tab height. Example: a
                // 2000px screen, a 60px status bar and 55dp at 3x density (165px) give 1940 - (60
                // + 165) = 1715px.
                lp.height = statusAndHomeBarHeight-(statusBarHeight+gTabHeight);
                view.setLayoutParams(lp);
            }
        });


        rv_setting=view.findViewById(R.id.rv_setting);
        // Reads the field from the arguments so a recreated dialog, built with the no-argument
        // constructor, still has the room number.
        accountNumber=getArguments().getString("accountNumber");

        // Must run before the request, because the response handler uses bringGoodsAdapter.
        initRecyclerStaggered();
        getBringGoodsVo();

        return view;
    }
    public void closeDismiss() {
        dismiss();
    }
    /**设置属性列表**/
    private void initRecyclerStaggered(){
        goodsVoArrayList=new ArrayList<>();
        StaggeredGridLayoutManager layoutManager;
        //单列纵向显示，类似于ListView
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_setting.setLayoutManager(layoutManager);
        bringGoodsAdapter=new BringGoodsAdapter(getContext(),goodsVoArrayList);
        bringGoodsAdapter.setBringGoodsAdapterInterfaceInterface(this);
        rv_setting.setAdapter(bringGoodsAdapter);
        rv_setting.setItemAnimator(new DefaultItemAnimator());

        rv_setting.addItemDecoration(new SpacesItemDecoration(8));
    }

    private void getBringGoodsVo(){
        // The room number is put into the URL template with String.format.
        OkGo.<String>get(String.format(GlmLiveInterface.getBringGoods,accountNumber)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject=JSON.parseObject(response.body());
                // Only code 200 updates the list. Any other code shows the data field as a toast.
                if(jsonObject.getInteger("code")==200){
                    String data=jsonObject.getString("data");
                    goodsVos= JSON.parseArray(data,GoodsVo.class);
                    // The adapter's list is swapped rather than filled, so goodsVoArrayList is no
                    // longer what the adapter shows. A full refresh follows.
                    bringGoodsAdapter.mGoodsArray=(ArrayList<GoodsVo>) goodsVos;
                    bringGoodsAdapter.notifyDataSetChanged();
                }else{
                    String msg=jsonObject.getString("data");
                    Tools.toast(mContext,msg);
                }
            }
        });
    }

    @Override
    public void clickTabOne(int position) {
        GoodsVo goodsVo=goodsVos.get(position);
        UserInfoBean userInfoBean=MyInfoUtils.getUserInfo(mContext);
        if(userInfoBean==null||userInfoBean.getId()==0){
            Intent into=new Intent(mContext, PWSLoginActivity.class);
            mContext.startActivity(into);
        }else {
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            String json = JSONObject.toJSONString(goodsVo);
            intent.putExtra("goods", json);
            mContext.startActivity(intent);
        }
    }
}
