/*
 * Shows one store's goods in a single-column list that can be refreshed and paged, under a banner
 * image whose tap opens a web page, a store or a goods detail. onCreate binds the views and sets
 * up the list and the refresh layout, then reads the store and banner from the intent and fires
 * both network requests. Refresh and load-more go through refreshOrLoadMore, which moves the
 * shared pageIndex before getGoodsVosByStoreId posts the page request. The response callbacks then
 * replace or extend the adapter's list and set the "no more data" state.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.adapter.GoodsStoreAdapter;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsStoreActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    RecyclerView rv_goods_stagger_list;
    RelativeLayout no_data_for_category;
    ImageView iv_top_picture;
    SmartRefreshLayout smart_refresh_layout;
    GoodsStoreAdapter goodsStaggeredAdapter;
    /**
     * Starting list given to the adapter; after a refresh the adapter's mGoodsArray is set to the
     * parsed page instead, so this field is not read again here.
     */
    List<GoodsVo> goodsArrayList = new ArrayList<GoodsVo>();
    /**
     * 1-based page number shared by refresh, load-more and the response callbacks; a failed
     * load-more puts it back.
     */
    private int pageIndex = 1;
    UserInfoBean mUserInfoBean;
    /**
     * Store whose goods are listed; it is formatted into the request URL and set from the
     * "storeId" extra, which defaults to 1 when absent.
     */
    private Integer storeId;
    private String bannerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_store);
        // The user's id is needed later when a banner with commonId 0 builds its web URL.
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);

        // Binding must come before the init calls below, because they use the bound view fields,
        // which stay null until then.
        ButterKnife.bind(this);
        initGoodsStaggered();
        initSmartRefreshLayout();
        // Runs last because it starts requests whose callbacks use the adapter and the refresh
        // layout set up above.
        getIntentData();
    }

    /**
     * 初始化刷新
     */
    private void initSmartRefreshLayout() {
        smart_refresh_layout.setEnableScrollContentWhenLoaded(true);//加载完成时滚动列表显示新的内容
        smart_refresh_layout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据后Footer跟随内容
        smart_refresh_layout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.refreshOrLoadMore(false);
        // The footer is finished as soon as the request is sent, not when the page arrives; the
        // callback decides later whether there is more data.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshOrLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    /**
     * Refresh goes back to page 1 and clears the no-more-data flag so paging can resume; load-more
     * moves to the next page first, e.g. 2 → 3, and a failed request brings it back to 2.
     */
    private void refreshOrLoadMore(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
            this.smart_refresh_layout.setNoMoreData(false);
        } else {
            pageIndex++;
        }
        this.getGoodsVosByStoreId(isRefresh);
    }

    /**
     * 根据店铺id查询所有商品
     *
     * @param isRefresh
     */
    private void getGoodsVosByStoreId(boolean isRefresh) {
        JSONObject body = new JSONObject();
        // The body asks for page pageIndex with a fixed page size of 10.
        body.put("pageNum", pageIndex);
        body.put("pageSize", 10);
        OkGo.<String>post(String.format(InterfaceConfig.getGoodsVosByStoreId, this.storeId))
                .upJson(body.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // Only status 200 changes the list; any other status leaves it as it was.
                        if (json.getInteger("status") == 200) {
                            List<GoodsVo> goodsVos = JSONObject.parseArray(json.getString("obj"), GoodsVo.class);
                            // On a refresh the "no data" view is shown only when page 1 is empty,
                            // and the adapter's list is replaced; a load-more appends to the
                            // existing list.
                            if (isRefresh) {
                                if (goodsVos.size() == 0) {
                                    no_data_for_category.setVisibility(View.VISIBLE);
                                } else {
                                    no_data_for_category.setVisibility(View.GONE);
                                }
                                goodsStaggeredAdapter.mGoodsArray = goodsVos;
                            } else {
                                goodsStaggeredAdapter.mGoodsArray.addAll(goodsVos);
                            }
                            goodsStaggeredAdapter.notifyDataSetChanged();
                            // An empty page, first or later, ends paging until the next refresh
                            // clears the flag.
                            if (goodsVos.size() == 0) {
                                smart_refresh_layout.finishLoadMoreWithNoMoreData();
                                smart_refresh_layout.setNoMoreData(true);
                            }
                        } else if (!isRefresh) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failure gets the same rollback as a non-200 status, again only
                        // for load-more.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, nothing is loaded and the title stays unset.
        if (intent == null) {
            return;
        }
        this.storeId = intent.getIntExtra("storeId", 1);
        String titleName = intent.getStringExtra("titleName");
        this.setTitle(titleName);
        this.bannerId = intent.getStringExtra("bannerId");
        // The banner and page 1 are requested at the same time; page 1 is loaded directly with
        // pageIndex still at its initial 1.
        this.getBannerById(bannerId);
        this.getGoodsVosByStoreId(true);
    }

    private void getBannerById(String bannerId) {
        OkGo.<String>get(String.format(InterfaceConfig.getBannerById, bannerId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getInteger("status") == 200) {
                            Banners banners = JSONObject.parseObject(json.getString("obj"), Banners.class);
                            String picture = banners.getPicture();
                            RequestOptions options = new RequestOptions();
                            RequestManager rm = Glide.with(iv_top_picture);
                            //判断是不是动图展示
                            String imgPostfix = picture.substring(picture.lastIndexOf(".") + 1).toUpperCase();
                            if ("GIF".equals(imgPostfix)) {
                                rm.asGif();
                            }
                            // The current drawable serves as placeholder, so the previous picture
                            // stays visible until the new one loads.
                            rm.load(picture).apply(options.placeholder(iv_top_picture.getDrawable())).into(iv_top_picture);
                            iv_top_picture.setOnClickListener(v -> {
                                Long commonId = banners.getCommonId();
                                // commonId -1 makes the banner do nothing; 0 opens its URL with
                                // "&userId=<id>" appended; 1 opens the banner's store; any other
                                // value opens the goods detail page with commonId as the goods id.
                                if(commonId!=-1){
                                    if (commonId==0) {
                                        long userId = mUserInfoBean.getId();
                                        Intent intent = CustomWebView.structure(mContext, banners.getUrl() + "&userId=" + userId);
                                        startActivity(intent);
                                    } else if (commonId==1) {
                                        Intent intent = new Intent(mContext, StoreActivity.class);
                                        intent.putExtra("storeId", banners.getStoreId());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                                        intent.putExtra("id", banners.getCommonId() + "");
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            Tools.toast(mContext, "接口返回错误");
                        }
                    }
                });
    }

    private void initGoodsStaggered() {
        goodsArrayList = new ArrayList<>();
        // One span with orientation 1 (vertical) gives a single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, 1);
        rv_goods_stagger_list.setLayoutManager(staggeredGridLayoutManager);
        goodsStaggeredAdapter = new GoodsStoreAdapter(this, goodsArrayList);
        //添加点击/长按事件监听
        goodsStaggeredAdapter.setOnItemClickListener(goodsStaggeredAdapter);
        goodsStaggeredAdapter.setOnItemLongClickListener(goodsStaggeredAdapter);
        rv_goods_stagger_list.setAdapter(goodsStaggeredAdapter);
        rv_goods_stagger_list.setItemAnimator(new DefaultItemAnimator());
        //设置item之间的间隔
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        rv_goods_stagger_list.addItemDecoration(decoration);
    }
}
