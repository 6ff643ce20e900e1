/*
 * Shows a paged list of the user's orders, filtered by the "status" string from the fragment
 * arguments, and turns button taps on each order into actions: cancel, confirm receipt, open
 * details, refund, PingLu or shipping tracking. onCreateView binds the views, wires the adapter
 * callbacks and reads the user and the status. onResume, pull-to-refresh and the "ORDER_REFRESH"
 * event reload page 1 through requestOrders, and load-more fetches the next page using the shared
 * cursor mPageNum. Status codes 3 and 4 both lead to confirm receipt, and a successful cancel or
 * confirm posts "CORNER_MARK" and reloads.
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
 * EventBus registration runs from onCreateView to onDestroyView, which bounds when orderRefresh
 * can be called.
 */
public class OrderPendingListFragment extends Fragment implements OnRefreshLoadMoreListener {
    /**
     * These four views are filled by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.lv_orderlist_context)
    ListView lv_orderlist_context;
    /**
     * Empty-or-error panel: shown on a failed request or on a refresh with no orders.
     */
    @BindView(R.id.rl_nogoods)
    RelativeLayout rl_nogoods;

    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyOrderListAdater mMyOrderListAdater;

    /**
     * Set in onCreateView; requestOrders dereferences it, so requests rely on onCreateView having
     * run.
     */
    private UserInfoBean mUserInfoBean = null;
    /**
     * Page cursor: 1 after a refresh, raised before a load-more and lowered if that load-more
     * fails. Example: with page 2 shown, a failed load of page 3 restores 2, so the next attempt
     * asks for 3 again.
     */
    private int mPageNum = 1;
    /**
     * Sent as orderWaitStatus; stays "" without arguments or without a "status" key.
     */
    private String mStatus = "";


    private int index;


    public OrderPendingListFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_orderlist_context, container, false);
        // Must precede initView and the listener setup, which both touch the bound views.
        ButterKnife.bind(this, view);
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
     * Wires the adapter's callbacks and sets it on the list, so it needs the list view bound
     * first.
     */
    private void initView() {
        mMyOrderListAdater = new MyOrderListAdater(getContext(), new MyOrderListAdater.OrderButtonClick() {
            @Override
            public void onItemClick(final OrderBean bean, int status) {
                dealOrstatus(bean, status);
            }

            @Override
            public void onOrderRefundClick(int orderType, OrderBean.DetailVosBean detailBean) {
                // The refund screen gets the tapped detail item under "order".
                Intent intent = new Intent(getContext(), OrderRefundActivity.class);
                intent.putExtra("order",detailBean);
                startActivity(intent);
            }
        });
        mMyOrderListAdater.setOrderDetailsClick(new MyOrderListAdater.OrderDetailsClick() {
            @Override
            public void onItemClick(OrderBean bean) {
                // The order id is passed as a string extra "id".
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
        // Reloads page 1 on every resume, after onCreateView has set the user and the status.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first keeps ORDER_REFRESH events away while the view is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        requestOrders(true);
    }

    /**
     * Status codes come from the adapter buttons; codes without a case, such as 6, are ignored.
     */
    private void dealOrstatus(final OrderBean bean, int status) {
        final String orderId = "" + bean.getId();
        switch (status) {
            case 1://取消订单
                // Cancels only after the user confirms. On success a second dialog's button posts
                // CORNER_MARK and reloads page 1; on failure the message is toasted.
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
            // Code 4 falls through to 3, so both run the confirm-receipt request, with no
            // confirmation dialog.
            case 4:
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
                // The shipping number is appended unencoded as the tracking page's query value and
                // shown in WebViewActivity.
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
        // The number sent is always the page being asked for, because the cursor changes before
        // the request is built.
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
                if (!isRefresh) {
                    mPageNum--;
                }
                rl_nogoods.setVisibility(View.VISIBLE);
                mEmptyTv.setText(msg);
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
                    // a load-more marks the end of the data without rolling back the cursor.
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
        // Runs right after the asynchronous request has started, so the indicator stops before the
        // data arrives.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestOrders(true);
        // The refresh indicator likewise stops before the response arrives.
        refreshLayout.finishRefresh(true);
    }

    /**
     * 刷新页面
     */
    @Subscriber(tag = "ORDER_REFRESH", mode = ThreadMode.MAIN)
    public void orderRefresh(Boolean isRefresh) {
        // Only a true payload triggers a page-1 reload.
        if (isRefresh) {
            requestOrders(true);
        }
    }
}
