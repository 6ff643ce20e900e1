/*
 * Shows the goods the current user has viewed, fetched once with DataControl.getFootprint for the
 * stored user id. A non-empty result fills a vertical list. An empty result or a failure switches
 * the LoadingLayout to an empty view with a message. Each row stores the goods id as the item
 * view's tag, and tapping a row reads that tag and opens GoodsDetailsActivity with it.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.bean.FootprintBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.SizeUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.base.BaseHolder;
import io.dcloud.H5B3E0512.adapter.base.RVItemClickListener;
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.util.ArrayList;

public class FootprintActivity extends BaseActivity implements RVItemClickListener {

    /**
     * These four views are filled in by FootprintActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate.
     */
    TextView mTitleTv;
    LoadingLayout mLoadingLayout;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private UserInfoBean mUserInfoBean = null;

    private RecycleViewSimpleAdapter mAdapter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        ButterKnife.bind(this);
        mTitleTv.setText("足迹");
        mUserInfoBean = MyInfoUtils.getUserInfo(this);
        // initData fires the request before setAdapter creates mAdapter; the success callback uses
        // mAdapter, so the adapter must exist by the time that callback runs.
        initData();
        setAdapter();
    }

    private void initData(){
        DataControl.getFootprint("" + mUserInfoBean.getId(), new ObjectHandler<ArrayList<FootprintBean>>() {
            @Override
            public void onFailur(String result, Exception e) {
                // The empty view shows the server's failure text, and the same text is also shown
                // in a toast.
                mLoadingLayout.setEmpty(R.layout.empty_layout).setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                    @Override
                    public void onInflate(View v) {
                        ((ImageView)v.findViewById(R.id.empty_image)).setBackgroundResource(R.mipmap.collect);
                        ((TextView)v.findViewById(R.id.empty_tv)).setText(result);
                    }
                }).showEmpty();
                Tools.toast(FootprintActivity.this, result);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<FootprintBean> object) {
                // Both a null list and an empty list end in the "no footprints" empty view instead
                // of the content view.
                if(object != null && object.size() > 0){
                    mLoadingLayout.showContent();
                    mAdapter.setData(object);
                }else {
                    mLoadingLayout.setEmpty(R.layout.empty_layout).setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                        @Override
                        public void onInflate(View v) {
                            ((ImageView)v.findViewById(R.id.empty_image)).setBackgroundResource(R.mipmap.collect);
                            ((TextView)v.findViewById(R.id.empty_tv)).setText("暂无你的足迹");
                        }
                    }).showEmpty();
                }
            }
        });
    }

    private void setAdapter(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int margin = SizeUtils.dp2px(this,1);
        // Draws a 1 dp line in the main background color between rows.
        RecycleViewDivider itemDecoration = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, margin, getResources().getColor(R.color.main_bg));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new RecycleViewSimpleAdapter<FootprintBean>(this,R.layout.goods_list_item) {
            @Override
            protected void bindData(BaseHolder holder, FootprintBean footprintBean) {
                // onItemClick reads this tag back to find which goods to open.
                holder.itemView.setTag(footprintBean.getId());
                holder.setImageURI(R.id.item_image,footprintBean.getPicture());
                holder.setText(R.id.goods_title,footprintBean.getName());

                FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flow_layout);

                // Rows are recycled, so the tags left from a previously bound item must be cleared
                // first, or the label views would pile up.
                flowLayout.removeAllViews();
                if(!TextUtils.isEmpty(footprintBean.getTags())){
                    // Splits on runs of whitespace; for example, "new  hot" gives the two labels
                    // "new" and "hot".
                    String[] tag = footprintBean.getTags().split("\\s+");
                    for (String str : tag){
                        View tagItemView = View.inflate(holder.itemView.getContext(), R.layout.label_layout, null);
                        TextView textView = (TextView) tagItemView.findViewById(R.id.label_name);
                        textView.setText(str);
                        flowLayout.addView(tagItemView);
                    }
                }
                // Splits the price at its first dot and draws the integer part 1.5 times larger; a
                // price of 12.5 gives "12.5", shown as ￥, then a larger "12", then ".5".
                String sPrice = "" + footprintBean.getPrice();
                RxTextUtil.getBuilder(holder.itemView.getContext(),"￥")
                        .append(sPrice.substring(0, sPrice.indexOf(".", 0)))
                        .setProportion(1.5f)
                        .append(sPrice.substring(sPrice.indexOf(".", 0), sPrice.length()))
                        .into((TextView) holder.getView(R.id.goods_price));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View parentView, int position) {
        // The tag set in bindData holds the goods id; it is converted to a string for the intent
        // extra.
        goGoodsDetails("" + parentView.getTag());
    }

    public void goGoodsDetails(String id){
        Intent it = new Intent(this, GoodsDetailsActivity.class);
        it.putExtra("id",id);
        startActivity(it);
    }
}
