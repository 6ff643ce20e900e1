/*
 * Lists the group-buy goods of one store, with pull-to-refresh and paged loading, and opens
 * GoodsDetailsActivity for a tapped item. onCreate binds the views and wires the list and refresh
 * listeners. It then reads storeId from the intent and fetches page 1 only if an id is present.
 * initData asks for pages of 10 with isGroup set. Its success callback replaces the list on page
 * 1, appends on later pages, and switches between the list and the no-data view. The listeners and
 * the callbacks share mPage, which is rolled back when a later page fails.
 */
package io.dcloud.H5B3E0512.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.itemlib.adapter.GroupShopAdapter;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;

import java.util.ArrayList;

/**
 * 团购
 */
public class GroupShopActivity extends BaseActivity {

    @BindView(R.id.lv_groupshop_context)
    ListView lv_groupshop_context;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private GroupShopAdapter mAdater;
    /**
     * Items gathered across all loaded pages. It stays null until the first successful load.
     */
    private ArrayList<GoodsItemBean> mGoodsItemBeans;
    /**
     * 1-based number of the most recent page requested. Refresh resets it to 1, and load-more
     * raises it before calling initData.
     */
    private int mPage = 1;
    /**
     * -1 means no store id was supplied. initData returns early while it is still -1.
     */
    private long storeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_shop);
        ButterKnife.bind(this);
        initView();
        // initView runs first, so the adapter and listeners exist before any response can arrive.
        if (getIntentData()) {
            initData();
        }
    }

    /**
     * 获取启动数据
     */
    private boolean getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            Tools.toast(mContext, "没有获得店铺ID");
            return false;
        }
        // If the extra was stored as an int, getLongExtra finds no long and falls back to the int
        // value. If the extra is missing in both forms, the result is -1.
        storeId = intent.getLongExtra("storeId", intent.getIntExtra("storeId", -1));
        if (storeId == -1) {
            Tools.toast(mContext, "没有获得店铺ID");
            return false;
        }
        return true;
    }

    private void initView() {
        setTitle("团购");
        mAdater = new GroupShopAdapter(mContext);
        lv_groupshop_context.setAdapter(mAdater);
        lv_groupshop_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                // The item's id is passed to the detail screen as a string extra named id.
                intent.putExtra("id", "" + ((GoodsItemBean) mAdater.getItem(position)).getId());
                mContext.startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                initData();
                // Ends the refresh animation after a fixed 500 ms, whether or not the request has
                // returned yet. Load-more below does the same after 1000 ms.
                refreshlayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                initData();
                refreshlayout.finishLoadMore(1000);
            }
        });
        //设置自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
    }


    private void initData() {
        if (storeId == -1) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("storeId", storeId);//店铺id
        params.put("isGroup", "是");// isGroup	是否是团购	string		否
        params.put("page", mPage);
        params.put("pageSize", 10);
        DataControl.getItems(params, new ObjectHandler<ArrayList<GoodsItemBean>>() {
            @Override
            public void onFailur(String err, Exception e) {
                Tools.toast(mContext, err);
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
            }

            @Override
            public void onSuccess(int page, ArrayList<GoodsItemBean> object) {
                // For example, after pages 1 and 2 with 10 items each, the list holds 20. A
                // refresh then sets mPage to 1, and the fresh page replaces all 20.
                if (mPage == 1) {
                    mGoodsItemBeans = object;
                } else {
                    if (mGoodsItemBeans == null) {
                        // Covers the case where page 1 returned null but a later page succeeds.
                        mGoodsItemBeans = new ArrayList<GoodsItemBean>();
                    }
                    mGoodsItemBeans.addAll(object);
                }
                // An empty page 1 shows the no-data view. An empty later page leaves the gathered
                // list as it was.
                if (mGoodsItemBeans == null || mGoodsItemBeans.size() == 0) {
                    rl_nodata.setVisibility(View.VISIBLE);
                    lv_groupshop_context.setVisibility(View.GONE);
                } else {
                    rl_nodata.setVisibility(View.GONE);
                    lv_groupshop_context.setVisibility(View.VISIBLE);
                    mAdater.setListDatas(mGoodsItemBeans);
                }

            }
        });
    }

}
