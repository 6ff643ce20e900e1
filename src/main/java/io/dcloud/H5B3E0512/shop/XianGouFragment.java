/*
 * Shows a paged list of limited-time goods for one store and option index, fetched through
 * DataControl.getLimitItems ten items per page. onCreateView binds views, reads the index and
 * store id that newInstance put in the arguments, loads page 1 and starts a one-second handler
 * tick that redraws the list. Pull-to-refresh and load-more both call refreshOrLoadMore, which
 * shares mPage with the request callbacks: refresh resets it to 1, load-more advances it, and a
 * failed load-more steps it back. Tapping a row opens GoodsDetailsActivity with that item's id.
 * onDestroy removes pending handler messages so the tick stops.
 */
package io.dcloud.H5B3E0512.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.LimitTimeAdapter;
import com.example.itemlib.bean.GoodsItemBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.model.DataControl;

import java.util.ArrayList;

public class XianGouFragment extends Fragment implements OnRefreshLoadMoreListener {

    SmartRefreshLayout mSmartRefreshLayout;
    ListView lv_searchgoods_context;
    RelativeLayout rl_nodata;
    
    private LimitTimeAdapter mAdapter = null;
    /**
     * Stays -1 until onCreateView reads the arguments; getInt also falls back to -1 when "index"
     * is absent.
     */
    private int mIndex = -1;
    private String mStoreId = null;

    /**
     * 1-based page number of the last request sent.
     */
    private int mPage = 1;

    public static XianGouFragment newInstance(int index, String storeId) {
        XianGouFragment fragment = new XianGouFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        // The string concatenation turns a null store id into the text "null" rather than leaving
        // it null.
        b.putString("storeId", "" + storeId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_xiangou_context, container, false);
        ButterKnife.bind(this, v);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        Bundle b = getArguments();
        mIndex = b.getInt("index", -1);
        mStoreId = b.getString("storeId");

        mAdapter = new LimitTimeAdapter(getContext());
        lv_searchgoods_context.setAdapter(mAdapter);
        lv_searchgoods_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes the adapter directly; the list has no header rows.
                GoodsItemBean bean = (GoodsItemBean) mAdapter.getItem(i);
                goGoodsDetails("" + bean.getId());
            }
        });

        refreshOrLoadMore(true);
        // Starts the once-a-second redraw loop run by handler below.
        handler.sendEmptyMessageDelayed(1, 1000L);
        return v;
    }

    /**
     * Sets mPage before building the request: a refresh sends page 1, a load-more sends the next
     * page, e.g. after pages 1 and 2 it sends page 3.
     */
    private void refreshOrLoadMore(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        RequestParams params = new RequestParams();
        params.put("option", mIndex);
        params.put("storeId", mStoreId);
        params.put("page", mPage);
        params.put("pageSize", 10);
        DataControl.getLimitItems(params, new ObjectHandler<ArrayList<GoodsItemBean>>() {
            @Override
            public void onFailur(String error_msg, Exception error) {
                // A refresh failure empties the list and shows the no-data view. A load-more
                // failure keeps the list and steps the page back.
                if (!isRefresh) {
                    mPage--;
                    Tools.toast(getContext(), error_msg);
                    return;
                }
                mAdapter.clearDatas();
                rl_nodata.setVisibility(View.VISIBLE);
                lv_searchgoods_context.setVisibility(View.GONE);
                Tools.toast(getContext(), error_msg);
            }

            @Override
            public void onSuccess(int code, ArrayList<GoodsItemBean> object) {
                // A null list is treated the same as an empty one.
                if (object != null && object.size() > 0) {
                    rl_nodata.setVisibility(View.GONE);
                    lv_searchgoods_context.setVisibility(View.VISIBLE);

                    if (isRefresh) {
                        mAdapter.setListDatas(object);
                    } else {
                        mAdapter.setAllListDatas(object);
                    }
                } else {
                    if (isRefresh) {
                        mAdapter.clearDatas();
                        rl_nodata.setVisibility(View.VISIBLE);
                        lv_searchgoods_context.setVisibility(View.GONE);
                    } else {
                        // An empty load-more page leaves mPage advanced, e.g. page 3 returned
                        // empty keeps mPage at 3, and stops further load-more footers.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }


    public void goGoodsDetails(String goodsId) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        intent.putExtra("id", goodsId);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        refreshOrLoadMore(false);
        // Ends the footer animation at once, not when the response arrives.
        refreshlayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshOrLoadMore(true);
        // Likewise ends the refresh animation before the request completes.
        refreshlayout.finishRefresh(true);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructed the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // Drops any other pending tick first so only one chain of one-second messages
                // runs.
                handler.removeMessages(1);
                mAdapter.notifyDataSetChanged();//刷新时间
                handler.sendEmptyMessageDelayed(1, 1000L);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing null removes every pending message, ending the tick loop that would otherwise
        // keep re-posting itself.
        handler.removeCallbacksAndMessages(null);
    }
}
