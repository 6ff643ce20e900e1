/*
 * Shows a paged list of comments for one item, filtered by a selected label and by whether a
 * checkbox is ticked. Five triggers funnel into refreshOrLoadMore: the first load, label
 * selection, checkbox change, pull-to-refresh and load-more. refreshOrLoadMore builds request
 * params from the shared fields mTag, mHasComment, mPage and itemId, then calls
 * DataControl.getItemComments. The callback either replaces or appends the adapter data, or
 * switches the LoadingLayout to an empty view. It also sets the refresh layout's no-more-data
 * state.
 */
package io.dcloud.H5B3E0512.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.example.itemlib.adapter.GoodsEvaluationRecyclviewadpter;
import com.example.itemlib.bean.GoodsEvaluationBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.hys.utils.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ezy.ui.layout.LoadingLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.widget.RecycleViewDivider;

import java.util.ArrayList;

public class GoodsEvaluationActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.labels)
    LabelsView labels;
    
    @BindView(R.id.rclv_goodsevaluation_context)
    RecyclerView rclv_goodsevaluation_context;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    
    @BindView(R.id.cb_goodevalustion_isevalustion)
    CheckBox cb_goodevalustion_isevalustion;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    
    /**
     * Text of the last selected label, sent as the tag param. It stays null until a label is
     * selected.
     */
    String mTag;
    /**
     * Replaced from the intent in onCreate. While it is empty, refreshOrLoadMore returns without
     * sending anything.
     */
    String itemId = "";
    /**
     * Recomputed from the checkbox before every request, so this initial value is never sent.
     */
    String mHasComment = "0";
    ArrayList<String> arrayList;
    GoodsEvaluationRecyclviewadpter mGoodsEvaluationRecyclviewadpter;
    /**
     * One-based page of the last request. A refresh resets it to 1, a load-more advances it before
     * sending, and a failed load-more steps it back.
     */
    private int mPage = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluation);
        ButterKnife.bind(this);
        // initView runs while itemId is still empty, so any refresh triggered while building the
        // views returns early. The first real request is the call below, after itemId is read.
        initView();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        itemId = getIntent().getStringExtra("itemId");
        refreshOrLoadMore(true);
    }
    
    private void initView() {
        
        LabelsView.LabelTextProvider<String> labelTextProvider =
                new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                };
        
        setTitle("评价");
        
        arrayList = new ArrayList<>();
        arrayList.add("全部");
        arrayList.add("物流快");
        arrayList.add("服务态度好");
        arrayList.add("价格优惠");
        arrayList.add("商品质量好");
        
        // position in the select listener indexes arrayList directly, so the labels shown and this
        // list must stay in the same order. The first label's text is sent as the tag just like
        // the others.
        labels.setLabels(arrayList, labelTextProvider);
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Deselection events are ignored, so mTag keeps the last selected label.
                if (!isSelect) {
                    return;
                }
                String tag = arrayList.get(position);
                mTag = tag;
                refreshOrLoadMore(true);
            }
        });
        
        mGoodsEvaluationRecyclviewadpter = new GoodsEvaluationRecyclviewadpter(mContext);
        rclv_goodsevaluation_context.setLayoutManager(new LinearLayoutManager(mContext));
        // 1dp divider height converted to pixels for the current screen density.
        int height = SizeUtils.dp2px(GoodsEvaluationActivity.this, 1.0F);
        RecycleViewDivider mRecycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                height, getResources().getColor(R.color.main_bg));
        rclv_goodsevaluation_context.addItemDecoration(mRecycleViewDivider);
        rclv_goodsevaluation_context.setAdapter(mGoodsEvaluationRecyclviewadpter);
        
        // Any checkbox change restarts from page 1 with the new hasComment value.
        cb_goodevalustion_isevalustion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshOrLoadMore(true);
            }
        });
    }
    
    /**
     * With isRefresh true it requests page 1 and replaces the list; with false it requests the
     * next page and appends. Example: after pages 1 and 2 are shown, a load-more sends page 3. If
     * that fails, mPage drops back to 2, so the next load-more asks for page 3 again.
     */
    private void refreshOrLoadMore(final boolean isRefresh) {
        if (Tools.isEmpty(itemId)) {
            return;
        }
        
        if (cb_goodevalustion_isevalustion.isChecked()) {
            mHasComment = "1";
        } else {
            mHasComment = "0";
        }
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        
        RequestParams params = new RequestParams();
        params.put("page", mPage);
        params.put("pageSize", 20);
        params.put("itemId", itemId);
        params.put("tag", mTag);
        params.put("hasComment", mHasComment);

        DataControl.getItemComments(params, new ObjectHandler<ArrayList<GoodsEvaluationBean>>() {
            @Override
            public void onFailur(final String msg, Exception e) {
                // A failed refresh shows the empty layout with the server message. A failed load-more
                // steps the page back and keeps the loaded list. Both show a toast.
                if (!isRefresh) {
                    mPage--;
                } else {
                    mLoadingLayout.setEmpty(R.layout.empty_layout)
                            .setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                                @Override
                                public void onInflate(View view) {
                                    ImageView empty_image = (ImageView) view.findViewById(R.id.empty_image);
                                    empty_image.setBackgroundResource(R.mipmap.collect);
                                    TextView empty_tv = (TextView) view.findViewById(R.id.empty_tv);
                                    empty_tv.setText(msg);
                                }
                            }).showEmpty();
                }
                Tools.toast(mContext, msg);
            }
            
            @Override
            public void onSuccess(int code, ArrayList<GoodsEvaluationBean> goodsEvaluationBeanArrayList) {
                // A null or empty list counts as no data. On refresh this shows the empty view
                // with its placeholder text; on load-more it ends paging.
                if (goodsEvaluationBeanArrayList != null && goodsEvaluationBeanArrayList.size() > 0) {
                    mLoadingLayout.showContent();
                    if (isRefresh)
                    {
                        mGoodsEvaluationRecyclviewadpter.setDataList(goodsEvaluationBeanArrayList);
                        // Clearing the no-more-data flag lets load-more run again after an earlier
                        // page came back empty.
                        mSmartRefreshLayout.setNoMoreData(false);
                    } else {
                        // setAllDataList is used for load-more so the new page is added to the
                        // list already shown, not swapped in.
                        mGoodsEvaluationRecyclviewadpter.setAllDataList(goodsEvaluationBeanArrayList);
                    }

                    
                } else {

                    if (isRefresh) {
                        mLoadingLayout.setEmpty(R.layout.empty_layout)
                                .setOnEmptyInflateListener(new LoadingLayout.OnInflateListener() {
                                    @Override
                                    public void onInflate(View view) {
                                        ImageView empty_image = (ImageView) view.findViewById(R.id.empty_image);
                                        empty_image.setBackgroundResource(R.mipmap.collect);
                                        TextView empty_tv = (TextView) view.findViewById(R.id.empty_tv);
                                        empty_tv.setText("暂无评论");
                                    }
                                }).showEmpty();
                    } else {
                        // mPage is not stepped back on this path. It stays on the empty page until
                        // the next refresh resets it to 1.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }

                    
                }
            }
        });
    }
    
    //上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // finishLoadMore is called right after the request is issued, not from the callback, so
        // the footer closes whatever the outcome.
        refreshOrLoadMore(false);
        refreshLayout.finishLoadMore(true);
    }
    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Like onLoadMore, the header is closed right away. The list is replaced only when the
        // callback's success branch runs.
        refreshOrLoadMore(true);
        refreshLayout.finishRefresh(true);
    }
}
