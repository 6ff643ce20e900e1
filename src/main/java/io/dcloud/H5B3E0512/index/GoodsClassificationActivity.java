/*
 * Shows a two-pane catalogue: on the left, the categories fetched for the store and category ids
 * passed in the intent; on the right, a paged list of goods for whichever category is selected.
 * initData fetches the categories, then setUp marks the first one chosen and loads page one of its
 * goods. Tapping a left entry swaps mStoreId and mItemCategoryId and reloads page one.
 * Pull-to-refresh and load-more both go through setRightViewData, which uses mPageNum as the
 * shared page cursor. Tapping a goods row opens its detail screen, and the search bar opens a
 * search screen.
 */
package io.dcloud.H5B3E0512.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.GoodsClassificationTypeAdater;
import com.example.itemlib.adapter.SearchGoodsAdapter;
import com.example.itemlib.bean.GoodsClassificationBean;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.other.SearchGoodsActivity;

import java.util.ArrayList;

public class GoodsClassificationActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    /**
     * These views are package-private and have no annotations because
     * GoodsClassificationActivity_ViewBinding assigns them when ButterKnife.bind runs in onCreate,
     * so they are null before that call.
     */
    ListView lv_goodclassification_items;
    ListView lv_goodclassification_goods;
    RelativeLayout rl_nodata;
    TextView mEmptyTv;
    SmartRefreshLayout mSmartRefreshLayout;


    GoodsClassificationTypeAdater mGoodsClassificationTypeAdater;
    SearchGoodsAdapter mGoodsClassificationRightAdapter;

    /**
     * Holds the categories from the last successful getItemCategories call and is null until it
     * returns. The left adapter is given this same list, so a click position indexes straight into
     * it.
     */
    ArrayList<GoodsClassificationBean> mData;
    /**
     * Filter for the goods request: it starts as the intent extra, then tracks the chosen
     * category's id, turned into a string, as mStoreId does for the store.
     */
    private String mItemCategoryId = null;
    private String mStoreId = null;
    /**
     * The 1-based page last requested for the right pane: a refresh resets it to 1 and a load-more
     * raises it by one.
     */
    private int mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_classification);
        // Must run before any view use below, because it fills the view fields;
        // setOnRefreshLoadMoreListener would otherwise be called on a null layout.
        ButterKnife.bind(this);
        mItemCategoryId = getIntent().getStringExtra("itemCategoryId");
        mStoreId = getIntent().getStringExtra("storeId");

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // initView creates both adapters before initData, whose callback hands data to them.
        initView();
        initData();
    }

    private void initView() {
        setTitle("商品分类");
        mGoodsClassificationTypeAdater = new GoodsClassificationTypeAdater(mContext);
        lv_goodclassification_items.setAdapter(mGoodsClassificationTypeAdater);
        lv_goodclassification_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only one category is marked chosen at a time: all are cleared, the tapped one is
                // set, then the list redraws.
                for (GoodsClassificationBean bean : mData) {
                    bean.setChoose(false);
                }
                mData.get(position).setChoose(true);
                mGoodsClassificationTypeAdater.notifyDataSetChanged();
                GoodsClassificationBean bean = mData.get(position);
                mStoreId = bean.getStoreId() + "";
                mItemCategoryId = bean.getId() + "";
                // Always a refresh, so switching category restarts at page one and replaces the
                // goods shown.
                setRightViewData(true);
            }
        });

        mGoodsClassificationRightAdapter = new SearchGoodsAdapter(mContext);
        lv_goodclassification_goods.setAdapter(mGoodsClassificationRightAdapter);
        lv_goodclassification_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsItemBean item = mGoodsClassificationRightAdapter.getItem(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The detail screen receives the goods id as a string extra under the key "id".
                intent.putExtra("id", item.getId() + "");
                mContext.startActivity(intent);
            }
        });

    }

    private void initData() {
        // With either id missing, no request is made and both panes stay as laid out.
        if (TextUtils.isEmpty(mItemCategoryId) || TextUtils.isEmpty(mStoreId)) return;
        DataControl.getItemCategories(mStoreId, mItemCategoryId, new ObjectHandler<ArrayList<GoodsClassificationBean>>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mContext, message);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<GoodsClassificationBean> goodsClassificationBeans) {
                // setUp reads mData, so the assignment has to come first.
                mData = goodsClassificationBeans;
                setUp();
            }
        });
    }


    private void setUp() {
        // With no categories, the left pane is hidden but goods are still loaded using the ids
        // from the intent.
        if (mData == null || mData.size() == 0) {
            lv_goodclassification_items.setVisibility(View.GONE);
            setRightViewData(true);
            return;
        }
        // The first category becomes the default selection. Its ids replace the intent ones, so
        // the right pane shows that category's goods.
        mData.get(0).setChoose(true);
        mGoodsClassificationTypeAdater.setListDatas(mData);
        GoodsClassificationBean bean = mData.get(0);
        mStoreId = bean.getStoreId() + "";
        mItemCategoryId = bean.getId() + "";
        setRightViewData(true);
    }

    private void setRightViewData(final boolean isRefresh) {
        RequestParams params = new RequestParams();
        if (isRefresh) {
            // Example: a refresh sends page 1, and two load-mores send 2, then 3. If the third
            // fails, onFailur returns mPageNum to 2, so the next load-more asks for 3 again.
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        params.put("itemCategoryId", mItemCategoryId);
        params.put("storeId", mStoreId);
        params.put("page", mPageNum);
        // The page size is fixed at 10. The callback only checks whether a page is empty, never
        // whether it is shorter than 10.
        params.put("pageSize", 10);

        DataControl.getItems(params, new ObjectHandler<ArrayList<GoodsItemBean>>() {
            @Override
            public void onFailur(String message, Exception e) {
                // A refresh failure clears the goods shown and puts the server message into the
                // empty view. A load-more failure keeps the list and steps the page back.
                if (!isRefresh) {
                    mPageNum--;
                    return;
                }
                mGoodsClassificationRightAdapter.clearDatas();
                rl_nodata.setVisibility(View.VISIBLE);
                mEmptyTv.setText(message);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<GoodsItemBean> goodsItemBeans) {
                if (goodsItemBeans != null && goodsItemBeans.size() > 0) {
                    rl_nodata.setVisibility(View.GONE);
                    if (isRefresh) {
                        mGoodsClassificationRightAdapter.setListDatas(goodsItemBeans);
                        // A refresh that returns items turns load-more back on after an earlier
                        // empty page switched it off.
                        mSmartRefreshLayout.setNoMoreData(false);
                    } else {
                        // Load-more appends to the rows already shown rather than replacing them.
                        mGoodsClassificationRightAdapter.setAllListDatas(goodsItemBeans);
                    }
                } else {
                    // An empty refresh clears the previous category's goods so they don't linger
                    // under the new one. An empty load-more instead marks the end of the list.
                    if (isRefresh) {
                        mGoodsClassificationRightAdapter.clearDatas();
                        rl_nodata.setVisibility(View.VISIBLE);
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    /**
     * Public because GoodsClassificationActivity_ViewBinding calls it from the search bar's click
     * listener.
     */
    public void starSearchActivity() {
        Intent intent = new Intent(mContext, SearchGoodsActivity.class);
        // storeId goes out here as an int extra, unlike the string ids this class uses elsewhere.
        intent.putExtra("storeId", 1);
        mContext.startActivity(intent);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        setRightViewData(false);
        // The load-more indicator closes as soon as the request is sent, not when its response
        // arrives.
        refreshlayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        setRightViewData(true);
        // Refresh also ends at once, and the list updates later from the request callback.
        refreshlayout.finishRefresh(true);
    }
}
