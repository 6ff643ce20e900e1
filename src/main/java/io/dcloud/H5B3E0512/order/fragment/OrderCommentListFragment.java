/*
 * Lists one user's orders, filtered by the "status" argument, in a list that pages on load-more
 * and reloads on pull-to-refresh. Each order's buttons lead to cancel, confirm-receipt, review,
 * group-order, refund, detail or shipment-tracking actions. onCreateView binds views, wires the
 * adapter callbacks and reads the user and status, and onResume makes the first request. Resume,
 * refresh, load-more, the ORDER_REFRESH event and the dialogs after a successful cancel or confirm
 * all call requestOrders, which shares mPageNum between them. Event bus registration lasts from
 * view creation until onDestroyView.
 */
package io.dcloud.H5B3E0512.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class OrderCommentListFragment extends Fragment implements OnRefreshLoadMoreListener {
    /**
     * Loaded in onCreateView and read by every request for the user id, so onCreateView must run
     * before the first request in onResume.
     */
    private UserInfoBean mUserInfoBean = null;
    private MyOrderListAdater mMyOrderListAdater;
    @BindView(R.id.lv_orderlist_context)
    ListView lv_orderlist_context;//订单列表
    @BindView(R.id.rl_nogoods)
    RelativeLayout rl_nogoods;//无数据显示

    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    /**
     * 1-based page last asked for. Refresh sets it to 1 and load-more adds one, and a failed
     * load-more takes that one back.
     */
    private int mPageNum = 1;
    private int index;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Passed as orderWaitStatus. It defaults to empty when there are no arguments or no "status"
     * key.
     */
    private String mStatus = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is undone in onDestroyView, so event handling is limited to the time the
        // bound views exist.
        EventBus.getDefault().register(this);
        View v = inflater.inflate(R.layout.fragment_orderlist_context, container, false);
        // Must precede the listener setup and initView, which both read the bound fields.
        ButterKnife.bind(this, v);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initView();
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getString("status", "");
        }
        return v;
    }

    private void initView() {
        // Order buttons report a position code that dealOrstatus acts on. Refund clicks open the
        // refund screen with the chosen order detail item.
        mMyOrderListAdater = new MyOrderListAdater(getContext(), new MyOrderListAdater.OrderButtonClick() {
            @Override
            public void onItemClick(OrderBean orderBean, int position) {
                dealOrstatus(orderBean, position);
            }

            @Override
            public void onOrderRefundClick(int position, OrderBean.DetailVosBean odb) {
                Intent intent = new Intent(getContext(), OrderRefundActivity.class);
                intent.putExtra("order", odb);
                startActivity(intent);
            }
        });
        // A tap on the order opens its detail screen with the id as a string extra.
        mMyOrderListAdater.setOrderDetailsClick(new MyOrderListAdater.OrderDetailsClick() {
            @Override
            public void onItemClick(OrderBean orderBean) {
                Intent intent = new Intent(getContext(), GoodsOrderDetailsActivity.class);
                intent.putExtra("id", orderBean.getId() + "");
                startActivity(intent);
            }
        });
        lv_orderlist_context.setAdapter(mMyOrderListAdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, so changes made in the screens opened from this list
        // show up on return.
        initData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        requestOrders(true);
    }

    /**
     * 订单状态处理
     */
    private void dealOrstatus(OrderBean orderBean, int position) {
        // Code 1 asks before cancelling, 2 opens the group order detail, 3 confirms receipt
        // without asking, 5 starts the review flow, and 7 opens a web page built from the shipping
        // number. Any other value is ignored.
        switch (position) {
            case 1://取消订单
                String orderId = orderBean.getId() + "";
                // Nothing is sent unless the confirm button is pressed. The id string is built
                // first so the inner callbacks can capture it.
                Tools.msgbox(getContext(), "是否取消订单？", "", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderEventTools.CancelOrder(orderId, new ObjectHandler<JSONObject>() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject returnValue) {
                                Tools.msgbox(getContext(), "取消订单", "取消成功", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // After the success dialog is closed, true goes out on the
                                        // CORNER_MARK tag and page 1 is fetched again.
                                        EventBus.getDefault().post(true, "CORNER_MARK");
                                        initData();
                                    }
                                });
                            }

                            @Override
                            public void onFailur(String msg, Exception e) {
                                // Failure only shows the server message as a toast. The rows stay
                                // unchanged.
                                Tools.toast(getContext(), msg);
                            }
                        });

                    }
                });
                break;
            case 2://拼团订单详情
                OrderEventTools.GroupShopOrderDetail(getActivity(), orderBean.getId() + "");
                break;
            case 3://确认收货
                String oid = orderBean.getId() + "";
                // Receipt is confirmed straight away; the dialog only reports success.
                OrderEventTools.ConfirmGet(oid, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject returnValue) {
                        Tools.msgbox(getContext(), "确认收货", "已收货", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(true, "CORNER_MARK");
                                initData();
                            }
                        });
                    }

                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(getContext(), msg);

                    }
                });
                break;
            case 5://评价
                OrderEventTools.PingLu(getActivity(), orderBean);
                break;
            case 7://查看物流信息

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // The page address is the fixed query string followed by the shipping number.
                intent.putExtra("url", "https://m.kuaidi100.com/result.jsp?nu=" + orderBean.getShippingNo());
                startActivity(intent);
                break;
        }
    }


    /**
     * Requests 10 orders per page for this user and status. A refresh asks for page 1 and replaces
     * the rows, and load-more asks for the following page and appends it. Example: from page 2,
     * load-more asks for page 3. If it fails, mPageNum returns to 2, so the next load-more retries
     * page 3.
     */
    private void requestOrders(final boolean isRefresh) {
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        RequestParams param = new RequestParams();
        param.put("orderWaitStatus", mStatus);
        param.put("userId", mUserInfoBean.getId() + "");
        param.put("pageNum", mPageNum);
        param.put("pageSize", 10);
        DataControl.getOrders(param, new ObjectHandler<ArrayList<OrderBean>>() {
            @Override
            public void onFailur(String msg, Exception e) {
                // The page is rolled back before the UI changes. The mPageNum > 1 guard keeps it
                // from going below 1.
                if (!isRefresh && mPageNum > 1) {
                    mPageNum--;
                }
                // Any failure shows the empty panel with the server message as its text.
                rl_nogoods.setVisibility(View.VISIBLE);
                mEmptyTv.setText(msg);
            }

            @Override
            public void onSuccess(int statusCode, ArrayList<OrderBean> returnValue) {
                if (returnValue != null && returnValue.size() > 0) {
                    rl_nogoods.setVisibility(View.GONE);
                    if (isRefresh) {

                        mMyOrderListAdater.setListDatas(returnValue);
                        // Rows from a refresh replace the list and allow load-more again after an
                        // earlier end of data.
                        mSmartRefreshLayout.setNoMoreData(false);
                    } else {
                        // Appends the next page to the rows already shown.
                        mMyOrderListAdater.setAllListDatas(returnValue);
                    }
                } else {
                    if (isRefresh) {
                        // A first page that is null or empty clears the rows and shows the empty
                        // panel.
                        mMyOrderListAdater.clearDatas();
                        rl_nogoods.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page ends paging until the next refresh resets the
                        // no-more-data flag.
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The indicator is closed once the next-page request has been started.
        requestOrders(false);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 1 and closes the refresh indicator once the request has been started.
        requestOrders(true);
        refreshLayout.finishRefresh(true);
    }

    /**
     * A true value posted on the ORDER_REFRESH tag refetches page 1 on the main thread; false does
     * nothing.
     */
    @Subscriber(tag = "ORDER_REFRESH", mode = ThreadMode.MAIN)
    public void orderRefresh(Boolean isRefresh) {
        if (isRefresh) {
            requestOrders(true);
        }


    }
}
