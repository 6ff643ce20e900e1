/*
 * Shows a paged list of the user's orders, filtered by the "status" string from the fragment
 * arguments, and turns button taps on each order into actions: cancel, confirm receipt, open
 * details, refund, PingLu or shipping tracking. onCreateView binds the views, wires the adapter
 * callbacks and reads the user and the status. onResume, pull-to-refresh and the "ORDER_REFRESH"
 * event each reload page 1 through requestOrders, and load-more asks for the next page.
 * requestOrders and its callbacks share mPageNum as the page cursor. A successful cancel or
 * confirm posts "CORNER_MARK" and reloads the list.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.MyOrderListAdater;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.HttpCore.RequestParams;
import com.example.mylib.LibUtils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.GoodsOrderDetailsActivity;
import io.dcloud.H5B3E0512.order.OrderRefundActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.OrderEventTools;
import io.dcloud.H5B3E0512.web.WebViewActivity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreateView and unregisters in onDestroyView, so the ORDER_REFRESH
 * subscriber is live only while the view exists.
 */
public class OrderGroupingListFragment extends Fragment implements OnRefreshLoadMoreListener {

    /**
     * These four views are assigned by ButterKnife.bind in onCreateView and stay null until then.
     */
    @BindView(R.id.lv_orderlist_context)
    ListView lv_orderlist_context;
    /**
     * Panel shown when a refresh returns no orders or when any request fails.
     */
    @BindView(R.id.rl_nogoods)
    RelativeLayout rl_nogoods;

    /**
     * Receives the failure message from the order request.
     */
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyOrderListAdater mMyOrderListAdater;

    /**
     * Loaded in onCreateView; requestOrders reads its id, so no request may start before
     * onCreateView has run.
     */
    private UserInfoBean mUserInfoBean = null;
    /**
     * Page most recently requested: reset to 1 on refresh, raised before each load-more and
     * lowered again if that load-more fails. Example: pages 1 and 2 are shown and the load for
     * page 3 fails, so the cursor returns to 2 and the next load-more asks for 3 again.
     */
    private int mPageNum = 1;
    /**
     * Sent as orderWaitStatus; stays "" when there are no arguments or no "status" key.
     */
    private String mStatus = "";

    private int index;


    public OrderGroupingListFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each view creation registers once.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_orderlist_context, container, false);
        // Must come before initView and setOnRefreshLoadMoreListener, which use the bound views.
        ButterKnife.bind(this, view);
        // This fragment handles both the refresh and the load-more gestures through onRefresh and
        // onLoadMore.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initView();
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());

        //获取传入的订单状态
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getString("status", "");
        }

        return view;
    }


    /**
     * Builds the adapter with its callbacks and attaches it to the list; it needs
     * lv_orderlist_context to be bound already.
     */
    private void initView() {
        mMyOrderListAdater = new MyOrderListAdater(getContext(), new MyOrderListAdater.OrderButtonClick() {
            @Override
            public void onItemClick(final OrderBean bean, int status) {
                dealOrstatus(bean, status);
            }

            @Override
            public void onOrderRefundClick(int orderType, OrderBean.DetailVosBean detailBean) {
                // Passes the tapped detail item to OrderRefundActivity under the extra "order".
                Intent intent = new Intent(getContext(), OrderRefundActivity.class);
                intent.putExtra("order",detailBean);
                startActivity(intent);
            }
        });
        mMyOrderListAdater.setOrderDetailsClick(new MyOrderListAdater.OrderDetailsClick() {
            @Override
            public void onItemClick(OrderBean bean) {
                // The order id is sent as a string extra "id".
                Intent intet = new Intent(getContext(), GoodsOrderDetailsActivity.class);
                intet.putExtra("id", "" + bean.getId());
                startActivity(intet);
            }
        });
        lv_orderlist_context.setAdapter(mMyOrderListAdater);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one, which comes after onCreateView
        // has set the user and the status.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops ORDER_REFRESH events from reaching the view while it is
        // being released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        requestOrders(true);
    }

    /**
     * The status code comes from the adapter's button. Codes with no case here, such as 4 or 6, do
     * nothing.
     */
    private void dealOrstatus(final OrderBean bean, int status) {
        final String orderId = "" + bean.getId();
        switch (status) {
            case 1://取消订单
                // The order is cancelled only after the user confirms this dialog. On success a
                // second dialog's button posts CORNER_MARK and reloads page 1; on failure the
                // message is shown as a toast.
                Tools.msgbox(getContext(), "是否取消订单？", "", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderEventTools.CancelOrder(orderId, new ObjectHandler<JSONObject>() {
                            @Override
                            public void onFailur(String msg, Exception error) {
                                Tools.toast(getContext(), msg);
                            }

                            @Override
                            public void onSuccess(int statusCode, JSONObject response) {
                                Tools.msgbox(getContext(), "取消订单", "取消成功", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(true, "CORNER_MARK");
                                        initData();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case 2://拼团详情
                OrderEventTools.GroupShopOrderDetail(getActivity(), orderId);
                break;
            case 3://确认收货
                // Unlike cancel, this sends the request at once, with no confirmation dialog.
                OrderEventTools.ConfirmGet(orderId, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception error) {
                        Tools.toast(getContext(), msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        Tools.msgbox(getContext(), "确认收货", "已收货", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(true, "CORNER_MARK");
                                initData();
                            }
                        });
                    }
                });
                break;
            case 5://去评价
                OrderEventTools.PingLu(getActivity(), bean);
                break;
            case 7://查看物流
                // Opens the tracking page in WebViewActivity, with the shipping number appended as
                // the query value, unencoded.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://m.kuaidi100.com/result.jsp?nu=" + bean.getShippingNo());
                startActivity(intent);
                break;
        }

    }

    /**
     * 根据类型来加载订单数据
     */
    private void requestOrders(final boolean isRefresh) {
        // A refresh resets the cursor, and a load-more advances it before the request, so the
        // number sent is the page being asked for.
        if (isRefresh){
            mPageNum = 1;
        }else{
            mPageNum++;
        }
        RequestParams params = new RequestParams();
        params.put("orderWaitStatus", mStatus);
        params.put("userId", "" + mUserInfoBean.getId());
        params.put("pageNum", mPageNum);
        // Pages hold 10 orders.
        params.put("pageSize", 10);
        DataControl.getOrders(params, new ObjectHandler<ArrayList<OrderBean>>() {
            @Override
            public void onFailur(String msg, Exception error) {
                //请求数据 无网络 或 服务器端
                rl_nogoods.setVisibility(View.VISIBLE);
                mEmptyTv.setText(msg);
                // Rolls back the load-more advance so a retry asks for the same page. A failed
                // refresh leaves the cursor at 1.
                if (!isRefresh) {
                    mPageNum--;
                }
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<OrderBean> response) {
                // If there are orders, a refresh passes them to setListDatas and turns load-more
                // back on, and a load-more passes them to setAllListDatas.
                if (response != null && response.size() > 0) {
                    rl_nogoods.setVisibility(View.GONE);
                    if (isRefresh){
                        mMyOrderListAdater.setListDatas(response);
                        mSmartRefreshLayout.setNoMoreData(false);
                    }else{
                        mMyOrderListAdater.setAllListDatas(response);
                    }

                } else {
                    // If there are none, a refresh clears the list and shows the empty panel, and
                    // a load-more marks the end of the data. In that case the cursor stays on the
                    // empty page.
                    if (isRefresh){
                        mMyOrderListAdater.clearDatas();
                        rl_nogoods.setVisibility(View.VISIBLE);
                    }else{
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                }

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestOrders(false);
        // This runs as soon as the request has started, so the loading indicator stops before the
        // data arrives.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestOrders(true);
        // As with load-more, the refresh indicator stops before the response arrives.
        refreshLayout.finishRefresh(true);
    }

    /**
     * 刷新页面
     */
    @Subscriber(tag = "ORDER_REFRESH", mode = ThreadMode.MAIN)
    public void orderRefresh(Boolean isRefresh) {
        // Only a true payload reloads page 1; false is ignored.
        if (isRefresh) {
            requestOrders(true);
        }
    }
}
