/*
 * Shows a paged list of the user's orders, filtered by the status passed in the fragment
 * arguments, and lets each row trigger an order action. onCreateView binds the views, registers
 * with EventBus, sets up the adapter and reads the status; onResume then loads page one.
 * Pull-to-refresh, load-more and an ORDER_REFRESH event all go through requestOrders, which tracks
 * the current page in mPageNum. Row buttons reach dealOrstatus, which asks for confirmation or
 * calls the order helpers, and after a successful cancel or receipt confirmation it posts
 * CORNER_MARK and reloads page one.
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

//待收货
public class OrderToBeReceivedListFragment extends Fragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.lv_orderlist_context)
    ListView lv_orderlist_context;
    @BindView(R.id.rl_nogoods)
    RelativeLayout rl_nogoods;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds the rows shown in lv_orderlist_context; requestOrders replaces or extends its data.
     */
    private MyOrderListAdater mMyOrderListAdater;
    private UserInfoBean mUserInfoBean = null;
    private int index;
    /**
     * Page last requested, counted from 1: every refresh resets it to 1, each load-more adds one,
     * and a failed load-more takes it back.
     */
    private int mPageNum = 1;
    /**
     * Sent as orderWaitStatus; stays empty if the fragment has no arguments or they have no status
     * key.
     */
    private String mStatus = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_orderlist_context, container, false);

        ButterKnife.bind(this, view);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // initView uses lv_orderlist_context, so it must come after ButterKnife.bind.
        initView();

        // The user and the status are both read here, before onResume issues the first request
        // that uses them.
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        Bundle args = getArguments();
        if (null != args) {
            mStatus = args.getString("status", "");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // The first callback handles order action buttons by type code; the refund callback opens
        // OrderRefundActivity with the clicked detail item as the order extra.
        mMyOrderListAdater = new MyOrderListAdater(getContext(), new MyOrderListAdater.OrderButtonClick() {
            @Override
            public void onItemClick(OrderBean orderBean, int Ortype) {
                dealOrstatus(orderBean, Ortype);
            }

            @Override
            public void onOrderRefundClick(int position, OrderBean.DetailVosBean detailVosBean) {
                Intent intent = new Intent(getContext(), OrderRefundActivity.class);
                intent.putExtra("order", detailVosBean);
                startActivity(intent);
            }
        });
        mMyOrderListAdater.setOrderDetailsClick(new MyOrderListAdater.OrderDetailsClick() {
            @Override
            public void onItemClick(OrderBean orderBean) {
                Intent intent = new Intent(getContext(), GoodsOrderDetailsActivity.class);
                intent.putExtra("id", orderBean.getId()+"");
                startActivity(intent);
            }
        });
        lv_orderlist_context.setAdapter(mMyOrderListAdater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one every time the fragment resumes, including when coming back from the
        // detail or refund screens, so the list shows changes made there.
        initData();
    }

    private void initData() {
        requestOrders(true);
    }

    /**
     * Maps an action code from the adapter to an order operation, keyed by the order id as text; a
     * code with no case, such as 6, does nothing.
     */
    private void dealOrstatus(OrderBean orderBean, int type) {
        String state = orderBean.getId() + "";
        switch (type) {
            //取消订单
            case 1:
                // Nothing is sent until the user confirms this dialog; on success a second dialog
                // waits to be acknowledged before the badge event and the reload run.
                Tools.msgbox(getContext(), "是否取消订单？", "", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        OrderEventTools.CancelOrder(state, new ObjectHandler<JSONObject>() {
                            @Override
                            public void onFailur(String msg, Exception e) {
                                Tools.toast(getContext(), msg);
                            }

                            @Override
                            public void onSuccess(int code, JSONObject object) {
                                Tools.msgbox(getContext(), "取消订单", "取消成功", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Posts true under CORNER_MARK for subscribers elsewhere,
                                        // then reloads page one so the list shows the order's new
                                        // status.
                                        EventBus.getDefault().post(true, "CORNER_MARK");
                                        initData();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            //拼团中
            case 2:
                OrderEventTools.GroupShopOrderDetail(getActivity(), state);
                break;
            //确认收货
            case 3:
            // Codes 3 and 4 share the same receipt-confirmation path.
            case 4:
                OrderEventTools.ConfirmGet(state, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String msg, Exception e) {
                        Tools.toast(getContext(), msg);
                    }

                    @Override
                    public void onSuccess(int code, JSONObject object) {
                        Tools.msgbox(getContext(), "确认收货", "已收货", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                EventBus.getDefault().post(true, "CORNER_MARK");
                                initData();
                            }
                        });
                    }
                });
                break;
            //待评论
            case 5:
                OrderEventTools.PingLu(getActivity(), orderBean);
                break;
            //物流查询
            case 7:
                // Opens a tracking page in the in-app web view, with the order's shipping number
                // added as a query value.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://m.kuaidi100.com/result.jsp?nu=" + orderBean.getShippingNo());
                startActivity(intent);
                break;
        }
    }

    /**
     * isRefresh chooses the page: true starts again at page 1, false asks for the next page, and
     * each page holds 10 orders. For example, a refresh followed by two load-mores requests pages
     * 1, 2 and 3.
     */
    private void requestOrders(boolean isRefresh) {
        if (isRefresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        RequestParams params = new RequestParams();
        params.put("orderWaitStatus", mStatus);
        params.put("userId", mUserInfoBean.getId() + "");
        params.put("pageNum", mPageNum);
        params.put("pageSize", 10);
        DataControl.getOrders(params, new ObjectHandler<ArrayList<OrderBean>>() {
            @Override
            public void onFailur(String msg, Exception e) {
                // Any failure, whether on refresh or on load-more, shows the empty panel with the
                // error message.
                rl_nogoods.setVisibility(View.VISIBLE);
                mEmptyTv.setText(msg);
                // Undoing the increment lets the next load-more ask for the same page again: if
                // page 3 fails, mPageNum goes back to 2 and the retry requests page 3.
                if (!isRefresh) {
                    mPageNum--;
                }
            }

            @Override
            public void onSuccess(int code, ArrayList<OrderBean> beans) {
                // A non-empty result hides the empty panel; a refresh passes it to setListDatas
                // and turns load-more back on, while a load-more passes it to setAllListDatas.
                if (null != beans && beans.size() > 0) {
                    rl_nogoods.setVisibility(View.GONE);
                    if (isRefresh) {
                        mMyOrderListAdater.setListDatas(beans);
                        mSmartRefreshLayout.setNoMoreData(false);
                    } else {
                        mMyOrderListAdater.setAllListDatas(beans);
                    }
                } else {
                    // An empty refresh clears the rows and shows the empty panel; an empty
                    // load-more means the last page has been passed, so load-more stays off until
                    // a refresh returns orders.
                    if (isRefresh) {
                        mMyOrderListAdater.clearDatas();
                        rl_nogoods.setVisibility(View.VISIBLE);
                    } else {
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
        // finishLoadMore runs as soon as the request is started, not when its result arrives, so
        // the loading indicator closes whatever the outcome.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestOrders(true);
        refreshLayout.finishRefresh(true);
    }

    /**
     * Called on the main thread for posts tagged ORDER_REFRESH; only a true value reloads page
     * one, and false is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ORDER_REFRESH")
    public void orderRefresh(Boolean data){
        if (data){
            requestOrders(true);
        }
    }
}
