/*
 * Shows a store's goods in a two-column staggered grid, paging through the store-goods endpoint
 * ten items at a time. onCreateView binds the views, attaches an adapter over
 * recommendedItemBeanList and starts the first request. Pull-up and pull-down move pageNum and
 * call getData, which launches GetStoreGoodsTask to fetch and parse off the UI thread. Its
 * onPostExecute then merges the items into the shared list and refreshes the adapter. pageNum is
 * the only paging state, and it is read again when each reply arrives.
 */
package io.dcloud.H5B3E0512.dianpu.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.RecommendedItemBeanAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @程式功能：店鋪首頁
 */

public class ShopHomeFragment extends Fragment  implements OnRefreshLoadMoreListener, View.OnClickListener {

    private final static String TAG = "StoreMenuFirstFragment";

    protected Context mContext;
    protected View mView;
    RecyclerView store_tab_goods_recycler_view;
    SmartRefreshLayout smart_refresh_layout;

    /**
     * Page to request: onLoadMore raises it before sending, and onPostExecute lowers it again when
     * a later page yields nothing.
     */
    private Integer pageNum = 1;
    private String keywords = "";
    /**
     * categoryId, isNew, isSub, keywords and option are never reassigned in this class, so every
     * request sends these defaults.
     */
    private Long categoryId = 1L;
    private Integer storeId;
    private String isNew = "否";
    private String isSub = "否";
    private String option = "综合";
    private RecommendedItemBeanAdapter goodsAdapter = null;

    private UserInfoBean mUserInfoBean;
    private Long userId;
    /**
     * Never reassigned: replies are cleared into or appended to this same object before
     * notifyDataSetChanged is called.
     */
    private List<RecommendedItemBean> recommendedItemBeanList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = inflater.inflate(R.layout.fragment_store_tab_home, container, false);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        userId = mUserInfoBean.getId();

        // getInt gives 0 when the bundle lacks storeId. setAdapter needs the view found by
        // initViews, and getData must follow setAdapter because the reply notifies goodsAdapter.
        storeId =  getArguments().getInt("storeId");
        initViews();
        setAdapter();
        getData();
        return  mView;
    }

    /**
     * 绑定控件
     */
    private void initViews() {
        smart_refresh_layout=(SmartRefreshLayout)mView.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshLoadMoreListener(this);
        store_tab_goods_recycler_view = mView.findViewById(R.id.store_home_tab_goods_recycler_view);
    }

    private void setAdapter() {
        //初始化Adapter
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置布局管理器
        store_tab_goods_recycler_view.setLayoutManager(staggeredGridLayoutManager);
        //设置item之间的间隔
        StaggeredItemDecoration decoration = new StaggeredItemDecoration(20,20);
        store_tab_goods_recycler_view.addItemDecoration(decoration);
        //更新数据的时候的动画，这里使用默认动画
        store_tab_goods_recycler_view.setItemAnimator(new DefaultItemAnimator());
        // 创建Adapter，并指定数据集
        goodsAdapter = new RecommendedItemBeanAdapter(recommendedItemBeanList,storeId+"",mContext);
        // 设置Adapter
        store_tab_goods_recycler_view.setAdapter(goodsAdapter);
    }




    @Override
    public void onClick(View v) {}




    /**
     * 查询店铺商品
     */
    public class GetStoreGoodsTask extends AsyncTask<String, Void, List<RecommendedItemBean>> {
        /**
         * MessageFormat fills {0} to {7} from the task's arguments in order. getData passes every
         * value as a String, so numbers appear as plain digits; an Integer storeId of 1234 passed
         * directly would be formatted with the locale's grouping separator, such as 1,234.
         */
        private String addressUrl = InterfaceConfig.getStoreGoods+"?storeId={0}&categoryId={1}&isNew={2}&isSub={3}&keywords={4}&option={5}&pageNum={6}&pageSize={7}";
        @Override
        protected List<RecommendedItemBean> doInBackground(String... strings) {
            //strings[0]:storeId
            //strings[1]:categoryId
            //strings[2]:isNew描述 是 否
            //strings[3]:isSub描述 是 否
            //strings[4]:keywords 搜索
            //strings[5]:option描述 价格升序 价格倒序 销量从高到低
            //strings[6]:pageNum
            //strings[7]:pageSize
            String url = MessageFormat.format(addressUrl, strings[0], strings[1], strings[2], strings[3],
                    strings[4], strings[5], strings[6], strings[7]);
            Log.d(TAG, "请求URL: "+url);
            final HttpReqData reqData = new HttpReqData(url);
            // Shadows the field of the same name, so the background thread never touches the list
            // on screen.
            List<RecommendedItemBean> recommendedItemBeanList = new ArrayList<>();
            HttpRespData httpRespData;
            try {
                // 获取http数据
                httpRespData = HttpRequestUtil.getData(reqData);
            } catch (Exception e) {
                Log.e(TAG, "请求失败", e);
                // A failed request returns an empty list and a non-200 status returns null.
                // onPostExecute keeps the shown items for both and steps a load-more's page back.
                return recommendedItemBeanList;
            }
            try {
                //httpRespData.content就是返回过来的json串
                String returnJson = httpRespData.content;


                Log.d(TAG, "return json = " + returnJson);
                // A null parse result and a parse exception both end in a null result.
                JSONObject jsonObject = JSONObject.parseObject(returnJson);
                if (jsonObject == null) {
                    return null;
                }
                // getIntValue yields 0 for a missing status, which takes the null branch.
                int status = jsonObject.getIntValue("status");
                if (status == 200) {
                    // obj is re-serialized and parsed as an array to get typed RecommendedItemBean
                    // elements.
                    recommendedItemBeanList = JSON.parseArray(JSON.toJSONString(jsonObject.get("obj")), RecommendedItemBean.class);
                }else {
                    recommendedItemBeanList=null;
                }
                return recommendedItemBeanList;
            } catch (Exception e) {
                Log.e(TAG, "解析失败", e);
                return null;
            }
        }


        @Override
        protected void onPostExecute(List<RecommendedItemBean> recommendedItemBeans) {
            // Runs on the UI thread and reads the current pageNum, not the page the request
            // carried. A non-empty page 1 replaces the list and clears the layout's no-more-data
            // state; any other non-empty page is appended.
            if (recommendedItemBeans != null && recommendedItemBeans.size() > 0) {
                if (pageNum == 1) {
                    recommendedItemBeanList.clear();
                    recommendedItemBeanList.addAll(recommendedItemBeans);
                    smart_refresh_layout.setNoMoreData(false);
                } else {
                    recommendedItemBeanList.addAll(recommendedItemBeans);
                }
                goodsAdapter.notifyDataSetChanged();
                smart_refresh_layout.finishLoadMore(true);
            } else {
                // Example: pull-up moves pageNum from 2 to 3 and page 3 comes back empty, so
                // pageNum returns to 2 and the next pull-up asks for page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                smart_refresh_layout.finishLoadMore(false);
            }
        }
    }




    /**
     * Arguments follow the positional order doInBackground reads, with a fixed page size of 10;
     * each call starts a separate task.
     */
    private void getData() {
        //strings[0]:storeId
        //strings[1]:categoryId
        //strings[2]:isNew描述 是 否
        //strings[3]:isSub描述 是 否
        //strings[4]:keywords 搜索
        //strings[5]:option描述 价格升序 价格倒序 销量从高到低
        //strings[6]:pageNum
        //strings[7]:pageSize
        new GetStoreGoodsTask().execute(storeId + "", categoryId + "", isNew, isSub, keywords, option, pageNum + "", "10");
    }


    @Override//上拉加载
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageNum++;
        getData();
    }

    @Override//下拉刷新
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset to 1 so the reply replaces the list. finishRefresh runs right after the task is
        // launched, so the header closes without waiting for the reply.
        pageNum=1;
        getData();
        refreshlayout.finishRefresh(true);
    }

}
