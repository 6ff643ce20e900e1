/*
 * Shows one store's goods categories, with top-level categories in the left list and the right
 * side filled by the selected one. initData fetches the categories for the storeId extra, and
 * setUp selects the first one. setRightViewData(int) then picks between two panels. A category
 * with sub-categories fills a grid inside the nested scroll view. A category without them switches
 * to the refreshable goods list and pages items through setRightViewData(boolean). mData,
 * mSelectData, mStoreId, mItemCategoryId and mPageNum are shared across these callbacks. Views
 * must be bound and adapters created before the fetch returns, which is why onCreate runs in that
 * order.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.AllClassificationRightAdapter;
import com.example.itemlib.adapter.GoodsClassificationTypeAdater;
import com.example.itemlib.adapter.SearchGoodsAdapter;
import com.example.itemlib.bean.GoodsClassificationBean;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.gridView.ScrollViewGridView;
import com.example.mylib.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.other.SearchGoodsActivity;

import java.util.ArrayList;

public class AllClassificationActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    ImageView iv_allclassification_goodsbanner;//分类图
    ListView lv_allclassification_items;//左侧类别
    ScrollViewGridView gv_allclassification_goods;//右侧商品类别
    /**
     * Shown only in goods-list mode, when a refresh fails or returns no items. It is hidden again
     * whenever the sub-category grid is shown.
     */
    RelativeLayout rl_nodata;//无数据图层
    SmartRefreshLayout mSmartRefreshLayout;
    ListView lv_goodclassification_goods;
    /**
     * mNestedScrollView holds the sub-category grid, and setRightViewData(int) always makes one of
     * it and mSmartRefreshLayout visible and the other gone.
     */
    NestedScrollView mNestedScrollView;

    GoodsClassificationTypeAdater mGoodsClassificationTypeAdater;
    AllClassificationRightAdapter mAllClassificationRightAdapter;
    private SearchGoodsAdapter mGoodsClassificationRightAdapter;

    ArrayList<GoodsClassificationBean> mData;//分类数据

    /**
     * This is a 1-based page index sent as "page". A refresh resets it to 1, and a load-more
     * raises it before the request goes out.
     */
    private int mPageNum = 1;
    /**
     * These are set, as decimal strings, only when a category without sub-categories is selected,
     * and they are sent with every goods request. mStoreId stays null until then, so the search
     * click does nothing before that point.
     */
    private String mItemCategoryId = null;

    private String mStoreId = null;
    /**
     * This is the top-level category currently selected. Grid clicks read its sub-categories by
     * position.
     */
    GoodsClassificationBean mSelectData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allclassification);
        // Fills the view fields through AllClassificationActivity_ViewBinding, which initView
        // needs before it can attach adapters.
        ButterKnife.bind(this);
        initView();
        // This runs after initView because the response handler calls setUp, and setUp uses the
        // adapters created there.
        initData();
    }

    private void initView() {
        setTitle("商品分类");
        mGoodsClassificationTypeAdater = new GoodsClassificationTypeAdater(mContext);
        lv_allclassification_items.setAdapter(mGoodsClassificationTypeAdater);
        lv_allclassification_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears every flag so that only the tapped row stays marked as chosen.
                for (GoodsClassificationBean bean : mData) {
                    bean.setChoose(false);
                }
                mData.get(position).setChoose(true);
                mGoodsClassificationTypeAdater.notifyDataSetChanged();
                setRightViewData(position);
            }
        });

        mAllClassificationRightAdapter = new AllClassificationRightAdapter(mContext);
        gv_allclassification_goods.setAdapter(mAllClassificationRightAdapter);
        gv_allclassification_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mSelectData == null){
                    return;
                }
                // The grid position matches the index in this list, because the grid adapter was
                // given exactly this list in setRightViewData(int).
                GoodsClassificationBean.SubItemCategoriesBean bean = mSelectData.getSubItemCategories().get(position);
                long storeId = bean.getStoreId();
                long itemCategoryId = bean.getId();
                Intent intent = new Intent(mContext, SearchGoodsActivity.class);
                // Both ids are put as long extras.
                intent.putExtra("itemCategoryId", itemCategoryId);
                intent.putExtra("storeId", storeId);
                mContext.startActivity(intent);
            }
        });
        mGoodsClassificationRightAdapter = new SearchGoodsAdapter(mContext);
        lv_goodclassification_goods.setAdapter(mGoodsClassificationRightAdapter);
        lv_goodclassification_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsItemBean item = (GoodsItemBean) mGoodsClassificationRightAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The goods id is passed as a String, for example 57 becomes "57".
                intent.putExtra("id", ""+item.getId());
                mContext.startActivity(intent);
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        // If the extra is missing or empty, the method returns without a request and the screen
        // stays empty.
        String storeId = "";
        if(intent != null){
            storeId = intent.getStringExtra("storeId");
        }
        if(TextUtils.isEmpty(storeId)){
            return;
        }
        DataControl.getItemCategories(storeId,"", new ObjectHandler<ArrayList<GoodsClassificationBean>>() {
            @Override
            public void onFailur(String err, Exception e) {

                Tools.toast(mContext, err);
            }

            @Override
            public void onSuccess(int successCode, ArrayList<GoodsClassificationBean> result) {
                // Replaces the whole category list. setUp ignores a null or empty result.
                mData = result;
                setUp();
            }
        });
    }

    private void setUp() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        // Preselects the first category so that the right side has content without a tap.
        mData.get(0).setChoose(true);
        mGoodsClassificationTypeAdater.setListDatas(mData);
        setRightViewData(0);

    }

    /**
     * Takes an index into mData, which the caller must keep in range. It records the selection,
     * shows its banner and chooses which right-hand panel to show.
     */
    private void setRightViewData(int position) {

        if(mData == null || mData.size() == 0){
            return;
        }
        GoodsClassificationBean bean = mData.get(position);
        mSelectData = bean;
        AsynImageUtil.display(bean.getShowPicture(),iv_allclassification_goodsbanner);
        ArrayList<GoodsClassificationBean.SubItemCategoriesBean> subItemCategories = bean.getSubItemCategories();

        if(subItemCategories == null || subItemCategories.size() == 0){
            // Registers this activity for refresh and load-more, and only leaf categories get
            // paging. Selecting another leaf sets the same listener again.
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
            //显示下面的商品
            mNestedScrollView.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);

            // Converts the long ids to strings for the request, for example store 12 and category
            // 345 become "12" and "345".
            mStoreId = ""+bean.getStoreId();
            mItemCategoryId = ""+bean.getId();
            // Passing true starts the goods list from page 1 and replaces any items left from an
            // earlier leaf.
            setRightViewData(true);

        }else{
            mSmartRefreshLayout.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
            // The goods list is not cleared here. It is only hidden behind the grid.
            mAllClassificationRightAdapter.setListDatas(subItemCategories);
        }

    }


    /**
     * When ishResh is true it loads page 1 and replaces the list. When it is false it loads the
     * next page and appends to the list.
     */
    private void setRightViewData(boolean ishResh) {
        RequestParams params = new RequestParams();
        if (ishResh) {
            mPageNum = 1;
        } else {
            // Incremented before the request. A failed load-more steps it back.
            mPageNum++;
        }
        params.put("itemCategoryId", mItemCategoryId);
        params.put("storeId", mStoreId);
        params.put("page", mPageNum);
        // The page size is fixed at 10, so page 3 asks for items 21 to 30.
        params.put("pageSize", 10);
        DataControl.getItems(params, new ObjectHandler<ArrayList<GoodsItemBean>>() {

            @Override
            public void onFailur(String err, Exception e) {
                // A refresh failure empties the list and shows the no-data layer. A load-more
                // failure keeps the list and steps the page back.
                if (!ishResh) {
                    mPageNum--;
                    return;
                }
                mGoodsClassificationRightAdapter.clearDatas();
                rl_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int successCode, ArrayList<GoodsItemBean> result) {

                // Any non-empty page hides the no-data layer, whether it came from a refresh or a
                // load-more.
                if (result != null && result.size() > 0) {
                    rl_nodata.setVisibility(View.GONE);
                    if (ishResh) {
                        mGoodsClassificationRightAdapter.setListDatas(result);
                        // Re-enables load-more after an earlier load-more had found the end.
                        mSmartRefreshLayout.setNoMoreData(false);
                    } else {
                        mGoodsClassificationRightAdapter.setAllListDatas(result);
                    }
                } else {
                    if (ishResh) {
                        mGoodsClassificationRightAdapter.clearDatas();
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        // An empty load-more page marks the end, so the footer stops loading until
                        // the next successful non-empty refresh resets it. mPageNum keeps the
                        // number of the empty page.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }

                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        setRightViewData(false);
        // Closes the footer right after the request is issued, before its response arrives.
        refreshlayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        setRightViewData(true);
        refreshlayout.finishRefresh(true);
    }

    /**
     * Bound to the search row by the view binding. It opens search scoped to the current store,
     * and parseLong succeeds because mStoreId is only ever set from a long.
     */
    public void onViewClicked() {
        if(!TextUtils.isEmpty(mStoreId)){
            Intent intent = new Intent(mContext, SearchGoodsActivity.class);
            intent.putExtra("storeId",Long.parseLong(mStoreId));
            startActivity(intent);
        }

    }
}
