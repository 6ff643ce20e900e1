/*
 * Shows a list of goods split into category tabs, with pull-to-refresh and load-more, under a
 * banner image fetched by the bannerId in the launching Intent. onCreate binds the views, then
 * initView wires the adapter and listeners before initData starts the banner and category
 * requests. When the categories arrive, a tab is added for each one and the first is selected.
 * Each tab selection stores that category's id in mGoodsId and reloads page one through
 * initGoodsData. Pull-to-refresh and load-more reuse initGoodsData, which keeps mPageNum across
 * calls so paging continues from the last loaded page.
 */
package io.dcloud.H5B3E0512.jiukuaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.adapter.JiuKuaiJiuAdapter;
import com.example.itemlib.bean.GoodsClassificationBean;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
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
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;

public class JiuKuaiJiuActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * View fields filled by JiuKuaiJiuActivity_ViewBinding when ButterKnife.bind runs; they are
     * null before that call.
     */
    TabLayout mTabLayout;
    SmartRefreshLayout mSmartRefreshLayout;
    ListView lv_jiujiu_list;
    ImageView jj_top_pic;
    RelativeLayout rl_nodata;


    private JiuKuaiJiuAdapter mGoodsAdapter = null;
    private UserInfoBean mUserInfoBean;
    /**
     * Banner id read from the launching Intent; null when the extra is absent.
     */
    private String         bannerId;

    /**
     * Categories behind the tabs, in tab order, so a tab position indexes straight into this list;
     * null until the category request succeeds.
     */
    private ArrayList<GoodsClassificationBean> mGoodsClassificationBeans = null;

    /**
     * 分类ID
     */
    private String mGoodsId = null;
    /**
     * 当前页面
     */
    private int    mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiu_kuai_jiu);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        // Views must be bound before the listener setup below and initView, since those fields are
        // null until this call.
        ButterKnife.bind(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setTitle("9.9专区");
        // initView registers the tab listener before initData can add tabs, so the first tab
        // selection reaches it.
        initView();
        initData();
    }

    private void initView() {
        mGoodsAdapter = new JiuKuaiJiuAdapter(mContext);
        lv_jiujiu_list.setAdapter(mGoodsAdapter);
        // A selection takes the category at the tab's position and always restarts paging at page
        // one for it.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                mGoodsId = mGoodsClassificationBeans.get(i).getId() + "";
                initGoodsData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        lv_jiujiu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's bean supplies the product id, converted to a string for the
                // detail screen.
                GoodsItemBean bean = (GoodsItemBean) mGoodsAdapter.getItem(position);
                goGoodsDetails(bean.getId() + "");
            }
        });
    }

    private void initData() {
        Intent i = getIntent();
        // Without an Intent, neither the banner nor the categories are requested, and the screen
        // stays empty.
        if (i == null) {
            return;
        }
        bannerId = i.getStringExtra("bannerId");
        getBannerById(bannerId);
        // Requests the category list with fixed arguments; a failure only shows the returned
        // message as a toast.
        DataControl.getItemCategories("1", "83", new ObjectHandler<ArrayList<GoodsClassificationBean>>() {
            @Override
            public void onFailur(String result, Exception e) {
                Tools.toast(mContext, result);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<GoodsClassificationBean> obj) {
                mGoodsClassificationBeans = obj;
                if (obj != null) {
                    for (GoodsClassificationBean bean : obj) {
                        String name = bean.getName();
                        TabLayout.Tab tab = mTabLayout.newTab();//创建选项卡
                        tab.setText(name);//选项卡名称
                        mTabLayout.addTab(tab);
                    }
                }
                // Selecting the first tab fires the tab listener, which loads that category's
                // first page; with no categories getTabAt(0) is null and no goods are loaded.
                TabLayout.Tab firstTab = mTabLayout.getTabAt(0);
                if (firstTab != null) {
                    firstTab.select();
                }
            }
        });
    }

    /**
     * 获取顶部横幅图片
     */
    private void getBannerById(String bannerId) {
        // The banner id is put into the endpoint template, and the JSON body is read for a status
        // field and an obj payload.
        OkGo.get(String.format(InterfaceConfig.getBannerById, bannerId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        Integer status = jsonObject.getInteger("status");
                        if (status == 200) {
                            Banners banners = JSONObject.parseObject(jsonObject.getString("obj"), Banners.class);
                            String picture = banners.getPicture();
                            RequestOptions options = new RequestOptions();
                            RequestManager with = Glide.with(jj_top_pic);
                            if ("GIF".equals(picture.substring(picture.lastIndexOf(".") + 1).toUpperCase())) {
                                with.asGif();
                            }
                            // The image already in the view serves as the placeholder, so it stays
                            // visible until the new picture has loaded.
                            with.load(picture)
                                    .apply(options
                                            .placeholder(jj_top_pic.getDrawable()))
                                    .into(jj_top_pic);
                            // commonId picks the click target: -1 does nothing, 0 opens the banner
                            // URL in a web view with the user's id appended, 1 opens the banner's
                            // store, and any other value is taken as a goods id, e.g. 57 opens
                            // goods details with id "57".
                            jj_top_pic.setOnClickListener(view -> {
                                Long commonId = banners.getCommonId();
                                if (commonId == -1L) {
                                    return;
                                }
                                if (commonId == 0) {
                                    long id = mUserInfoBean.getId();
                                    Intent intent = CustomWebView.structure(mContext
                                            , banners.getUrl() + "&userId=" + id);
                                    startActivity(intent);
                                } else if (commonId == 1) {
                                    Intent intent = new Intent(mContext, StoreActivity.class);
                                    intent.putExtra("storeId", banners.getStoreId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                                    intent.putExtra("id", commonId + "");
                                    startActivity(intent);
                                }

                            });
                        } else {
                            Tools.toast(mContext, "接口返回错误");
                        }
                    }
                });
    }

    /**
     * @param isRefresh 是否刷新
     */
    private void initGoodsData(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        // A refresh resets paging to page one and re-enables load-more, which an earlier empty
        // page may have turned off; otherwise the next page is requested.
        if (isRefresh) {
            mPageNum = 1;
            mSmartRefreshLayout.setNoMoreData(false);
        } else {
            mPageNum++;
        }
        params.put("page", mPageNum);
        // Each request asks for 10 goods of the category held in mGoodsId.
        params.put("pageSize", 10);
        params.put("itemCategoryId", mGoodsId);
        DataControl.getItems(params, new ObjectHandler<ArrayList<GoodsItemBean>>() {
            @Override
            public void onFailur(String result, Exception e) {
                // On a failed load-more the page counter is rolled back so the next attempt
                // retries the same page, e.g. a failure while loading page 3 leaves mPageNum at 2
                // and the next load-more asks for 3 again.
                if (!isRefresh && mPageNum > 1) {
                    mPageNum--;
                }
                Tools.toast(mContext, result);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<GoodsItemBean> obj) {
                // A null or empty result on refresh clears the list and shows the no-data view. On
                // load more, it stops any further load-more events.
                if (obj != null && obj.size() > 0) {
                    rl_nodata.setVisibility(View.GONE);
                    // Non-empty results hide the no-data view; a refresh passes them to
                    // setListDatas and load-more passes them to setAllListDatas.
                    if (isRefresh) {
                        mGoodsAdapter.setListDatas(obj);
                    } else {
                        mGoodsAdapter.setAllListDatas(obj);
                    }
                } else {
                    if (isRefresh) {
                        mGoodsAdapter.setListDatas(obj);
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                }
            }

        });
    }

    /**
     * 进入商品详情
     */
    public void goGoodsDetails(String productId) {
        // Starts the detail screen with the product id under the "id" extra, the same key the
        // banner click uses for goods.
        Intent in = new Intent(mContext, GoodsDetailsActivity.class);
        in.putExtra("id", productId);
        mContext.startActivity(in);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more indicator is finished right after the request is issued, not from the
        // request's callback.
        initGoodsData(false);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the current mGoodsId category from page one; the refresh indicator is finished
        // right after the request is issued, not from its callback.
        initGoodsData(true);
        refreshLayout.finishRefresh(true);
    }
}
