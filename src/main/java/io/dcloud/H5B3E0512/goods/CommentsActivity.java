/*
 * Shows a product's comments in a pull-to-refresh list, loaded ten at a time from the server.
 * onCreate binds the views, sets up the refresh layout and a single-column staggered list, then
 * reads goodsId from the intent and requests page one. Pull-down and pull-up both go through
 * refreshOrLoadMore, which moves pageIndex and calls getComments. The callback of getComments
 * fills the tag flow view, the comment count and the praise text, then replaces or appends the
 * adapter's items. pageIndex is the state these paths share, and a failed load-more request rolls
 * it back.
 */
package io.dcloud.H5B3E0512.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.GoodsCommentsVo;
import io.dcloud.H5B3E0512.bean.UserCommentsVo;
import io.dcloud.H5B3E0512.goods.adapter.CommentsStaggeredAdapter;
import io.dcloud.H5B3E0512.index.widget.RecyclerExtras;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.view.FlowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 **/
public class CommentsActivity extends BaseActivity implements RecyclerExtras.OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.srl_comments_stagger)
    SmartRefreshLayout srl_comments_stagger;
    @BindView(R.id.rv_comments_stagger_list)
    RecyclerView rv_comments_stagger_list;  //list
    @BindView(R.id.no_data_for_comments)
    RelativeLayout no_data_for_comments;    //无数据
    @BindView(R.id.comments_praise)
    TextView comments_praise;               //好评率
    @BindView(R.id.comments_sum)
    TextView comments_sum;                  //评论数汇总
    @BindView(R.id.comments_province)
    FlowView comments_province;             //评论选项

    /**
     * Defaults to 0 when the intent carries no goodsId extra; it is formatted into the request
     * URL.
     */
    private Long goodsId;                   //商品id
    /**
     * The 1-based page sent as pageNum. Refresh resets it to 1, load-more advances it before the
     * request, and a failed load-more undoes that step.
     */
    private int pageIndex = 1;              //当前页码
    CommentsStaggeredAdapter commentsStaggeredAdapter;
    /**
     * An empty list handed to the adapter at setup. After a refresh the adapter holds the response
     * list instead, so this field stops tracking what is shown.
     */
    List<UserCommentsVo> commentsVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // Binding must come first, because both init methods below use the injected view fields.
        ButterKnife.bind(this);
        initSmartRefreshLayout();
        initCommentsStaggered();
        // Runs last so the adapter exists before the request callback writes into it.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = this.getIntent();
        // Without an intent, no title is set and nothing is requested.
        if (intent == null) return;
        this.goodsId = intent.getLongExtra("goodsId", 0);
        setTitle("评论");
        // The first load counts as a refresh, so an empty first page shows the no-data view.
        this.getComments(true);
    }

    private void initSmartRefreshLayout() {
        srl_comments_stagger.setEnableScrollContentWhenLoaded(true); //是否在加载完成时滚动列表显示新的内容
        srl_comments_stagger.setEnableFooterFollowWhenNoMoreData(true);
        // This activity handles both pull-down and pull-up through onRefresh and onLoadMore.
        srl_comments_stagger.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 初始化评论瀑布流
     **/
    private void initCommentsStaggered() {
        commentsVoList = new ArrayList<>();
        // A span count of 1 gives a single vertical column.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_comments_stagger_list.setLayoutManager(layoutManager);
        commentsStaggeredAdapter = new CommentsStaggeredAdapter(this, commentsVoList);
        rv_comments_stagger_list.setAdapter(commentsStaggeredAdapter);
        rv_comments_stagger_list.setItemAnimator(new DefaultItemAnimator());  //默认动画
        rv_comments_stagger_list.addItemDecoration(new SpacesItemDecoration(8));
    }

    /**
     * item点击监听
     **/
    @Override
    public void onItemClick(View itemView, int position) {
    }

    /**
     * 上拉加载更多
     **/
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        this.refreshOrLoadMore(false);
        // Signals completion right away; the request started in refreshOrLoadMore is asynchronous
        // and its result arrives later.
        refreshlayout.finishLoadMore(true);
    }

    /**
     * 下拉刷新
     **/
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.refreshOrLoadMore(true);
        refreshlayout.finishRefresh(true);
    }

    /**
     * 刷新或加载更多
     * @param isRefresh 是否刷新
     **/
    private void refreshOrLoadMore(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
            // Clears a no-more-data state left by an earlier empty load-more page, so pulling up
            // works again.
            srl_comments_stagger.setNoMoreData(false);
        } else {
            // Example: after page 1 is shown, the first pull-up requests page 2.
            pageIndex += 1;
        }
        this.getComments(isRefresh);
    }

    /**
     * 获取商品评论
     **/
    private void getComments(final boolean isRefresh) {
        JSONObject param = new JSONObject();
        param.put("pageNum", this.pageIndex);
        param.put("pageSize", 10);
        // The URL comes from the format string InterfaceConfig.getComments with goodsId filled in;
        // the paging values go in the JSON body.
        PostRequest postRequest = OkGo.post(String.format(InterfaceConfig.getComments, goodsId)).upJson(param.toJSONString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Status is read from the response body, not the HTTP code; any value other than
                // 200 is handled as a failure below.
                int statusCode = jsonObject.getInteger("status");
                if (statusCode == 200) { //200表示成功
                    GoodsCommentsVo goodsCommentsVo = JSONObject.parseObject(jsonObject.getString("obj"), GoodsCommentsVo.class);
                    // A missing obj ends handling and leaves the list and labels unchanged.
                    if (goodsCommentsVo == null) {
                        return;
                    }
                    //评论选项
                    String[] provinceArr = null;
                    List<String> tags = goodsCommentsVo.getTags();
                    // Null tags leave the flow view as it was, while an empty tag list passes a
                    // null array to addViewCommon.
                    if (tags != null) {
                        if (tags.size() > 0) {
                            provinceArr = new String[tags.size()];
                            for (int i = 0; i < tags.size(); i++) {
                                provinceArr[i] = tags.get(i);
                            }
                        }
                        comments_province
                                .setAttr(R.color.color8dBlack, R.color.colorb3Gray)
                                .addViewCommon(provinceArr, R.layout.textview_flow_province, 1, false)
                                .setUseSelected(false);
                    }
                    //评论数
                    Integer commentsSum = goodsCommentsVo.getCommentsSum();
                    String praiseOf = goodsCommentsVo.getPraiseOf();
                    // Example: a sum of 25 shows as "25+".
                    comments_sum.setText(commentsSum + "+");
                    comments_praise.setText("商品好评度 " + praiseOf);
                    //评论内容列表
                    List<UserCommentsVo> userCommentsVoList = goodsCommentsVo.getUserCommentsVoList();
                    // An empty first page shows the no-data view; an empty later page ends
                    // load-more. Either leaves the current items unchanged.
                    if (userCommentsVoList.size() > 0) {
                        if (isRefresh) {
                            no_data_for_comments.setVisibility(View.GONE);
                            // Replaces the adapter's list with the first page, dropping any
                            // earlier items.
                            commentsStaggeredAdapter.commentsVoList = userCommentsVoList;
                        } else {
                            // Appends the new page after the items already shown.
                            commentsStaggeredAdapter.commentsVoList.addAll(userCommentsVoList);
                        }
                        commentsStaggeredAdapter.notifyDataSetChanged();
                    } else if (isRefresh) {
                        no_data_for_comments.setVisibility(View.VISIBLE);
                    } else {
                        srl_comments_stagger.setNoMoreData(true);
                    }
                } else if (!isRefresh) {
                    // A failed load-more steps the page back so it is asked for again.
                    pageIndex -= 1;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or parse errors roll back a load-more page step, as a non-200 status
                // does; a refresh keeps pageIndex at 1.
                if (!isRefresh) pageIndex -= 1;
            }
        });
    }
}
