/*
 * Shows one tab per Banners item. Each tab gets its button name, a selector drawable under the
 * text, and an equal share of width. The tab at indexId is marked selected, and all others are
 * unselected. A tap hands the tab position to RecyclerTabAdapterInterface, which must be set
 * before any tab is tapped, because the call is not null-checked. The caller sets width and
 * indexId and must rebind for a change of selection to show.
 */
package io.dcloud.H5B3E0512.index.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.utils.RoundedCornersTransform;

import java.util.ArrayList;

/**
 * RecyclerView_Adapter类继承
 */

public class RecyclerTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RecyclerCombineAdapter" ;

    private Context mContext;
    //数据源
    public ArrayList<Banners> mGoodsArray;

    /**
     * Total width in pixels to split among the tabs. It stays 0 until the caller sets it.
     */
    public int width;
    /**
     * Position of the selected tab. Its default of 0 selects the first tab.
     */
    public int indexId ;

    public  ArrayList<Banners> getmGoodsArray() {
        return mGoodsArray;
    }


    public RecyclerTabAdapter(Context ctx, ArrayList<Banners> goodsArray)
    {
        this.mContext =ctx;
        this.mGoodsArray =goodsArray;
    }



    /**
     * 数据条数
     */
    @Override
    public int getItemCount() {
        return mGoodsArray.size();
    }


    /**
     * 根据数据源创建ViewHolder(被绑定的实体类)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab,parent,false);
        return new ItemHolder(view);
    }

    /**
     设置值（被绑定的实体类）
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder)holder;
        Banners RecommendedItemBean = mGoodsArray.get(position);
        Integer  bannerId =  RecommendedItemBean.getId();

        int corRadii = Tools.dip2px(mContext,8);
        Drawable drawable;

        drawable = mContext.getDrawable(R.drawable.category_tab_selector);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set first: a 59
        // by 10 pixel area offset 6 px down.
        drawable.setBounds(1,6, 60,16);
        itemHolder.tv_tab.setCompoundDrawables(null,null,null, drawable);

        if (position == indexId) {

            // setSelected reaches child views too, so the tab text and its selector drawable can
            // switch state along with the tab.
            itemHolder.ll_tab.setSelected(true);
        }else {
            itemHolder.ll_tab.setSelected(false);

        }

        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransform(corRadii, corRadii,0,0));


        String tabName = RecommendedItemBean.getButtonName();
        itemHolder.tv_tab.setText(tabName);

       ViewGroup.LayoutParams  layoutParams= itemHolder.ll_tab.getLayoutParams();
       int itemHeight = Tools.dip2px(mContext,50);






        //设置宽度
            int rvCombinWidth = width;
            int tabCount = getItemCount();
            // Integer share of the width: 1080 px over 4 tabs gives 270 each, and any remainder is
            // dropped. A count of 0 never binds, so this never divides by zero.
            layoutParams.width =rvCombinWidth / tabCount;
        itemHolder.ll_tab.setLayoutParams(layoutParams);



        itemHolder.ll_tab.setOnClickListener(v -> {
            // Reports the position captured at this bind. The interface must already be set.
            recyclerTabAdapterInterface.clickTabOne(position);
        });

    }

    private RecyclerTabAdapterInterface recyclerTabAdapterInterface;

    public void setRecyclerTabAdapterInterface(RecyclerTabAdapterInterface recyclerTabAdapterInterface) {
        this.recyclerTabAdapterInterface = recyclerTabAdapterInterface;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface RecyclerTabAdapterInterface {
        void clickTabOne(int position);
    }




    /*
    定义ItemView
     */
    public static class ItemHolder extends RecyclerView.ViewHolder{
        public LinearLayout ll_tab ;
        public TextView tv_tab;

        public ItemHolder(View view){
            super(view);
            ll_tab = view.findViewById(R.id.ll_tab);
            tv_tab = view.findViewById(R.id.tv_tab);

        }
    }




}
