/*
 * Shows the orders for one status as a paged list with pull-to-refresh and load-more, and carries
 * out the order actions the list's adapter reports. requestOrders posts a page number and a page
 * size of 10 to an address built from the user id and the status. The reply either replaces the
 * adapter's data or is appended to it. Cancelling, confirming receipt or deleting an order shows a
 * dialog on success, and tapping its button posts a CORNER_MARK event and reloads page 1.
 * onCreateView sets the context and user info that later calls depend on. It also registers with
 * EventBus, so that an ORDER_REFRESH event reloads the list until onDestroyView unregisters it.
 */
package io.dcloud.H5B3E0512.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.adapter.MyOrderListAdater;
import com.example.itemlib.bean.OrderBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.MDProgressDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.adapter.OrderAdapter;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.OrderEventTools;
import io.dcloud.H5B3E0512.view.PayTypeDialogFragment;
import io.dcloud.H5B3E0512.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OrderListFragment extends Fragment implements OnRefreshLoadMoreListener, OrderAdapter.OrderAdapterInterface {
    @BindView(R.id.my_orders_list)
    RecyclerView my_orders_list;
    @BindView(R.id.rl_nogoods)
    RelativeLayout rl_nogoods;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.lv_orderlist_context)
    ListView lv_orderlist_context;

    TextView mEmptyTv;
    private int index;

    private Context mContext;
    /**
     * Read in onCreateView; supplies the user id for the orders address, cart requests and the
     * logistics page, so those calls need the view to have been created.
     */
    private UserInfoBean mUserInfoBean = null;
    private OrderAdapter orderAdapter;
    /**
     * The same list instance is given to the adapter in initView.
     */
    ArrayList<OrderBean> mGoodsArray;
    PayTypeDialogFragment mPayTypeDialogFragment;
    /**
     * One-based page last requested: refresh sets it to 1, load-more adds 1, and a failed
     * load-more takes the 1 back off.
     */
    private int mPageNum = 1;
    private MyOrderListAdater mMyOrderListAdater;
    /**
     * Empty until onCreateView reads the arguments; if arguments exist but hold no "status" key it
     * becomes "ALL".
     */
    private String mStatus = "";
    private MDProgressDialog wattingDialog;

    /**
     * Stores the status in the fragment arguments, which Android keeps when it recreates the
     * fragment, rather than in a field.
     */
    public static OrderListFragment newInstance(String status) {
        OrderListFragment userTickerFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        userTickerFragment.setArguments(bundle);
        return userTickerFragment;
    }

    //显示dialog
    public void showProgressDialog() {
        // Created lazily from mContext, so it can only be called after onCreateView has set that
        // field.
        if (wattingDialog == null) {
            wattingDialog = new MDProgressDialog(mContext);
        }
        if (!wattingDialog.isShowing()) {
            // isShowing is checked on the calling thread, but show is posted to the UI thread so
            // the method can be called from a network callback; getActivity must not be null at
            // that point.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wattingDialog.show();
                }
            });
        }
    }

    //隐藏dialog
    public void dissmissProgressDialog() {
        // Mirrors showProgressDialog: the dismiss only runs if a dialog was created and is showing
        // at the time of the call.
        if (wattingDialog != null && wattingDialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    wattingDialog.dismiss();
                }
            });
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // registration.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_orderlist_context, container, false);
        ButterKnife.bind(this, view);
        // Cached because the network callbacks below use mContext for toasts, dialogs and intents.
        mContext = getContext();
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        initView();
        // Loaded before initData because the first request puts this user's id into its address.
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        Bundle bundle = getArguments();
        if (null != bundle) {
            mStatus = bundle.getString("status", "ALL");
        }
        // Loads page 1 as soon as the view exists.
        initData();
        return view;
    }

    private void initView() {
        // A staggered grid with one vertical column lays items out as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mGoodsArray = new ArrayList<>();
        orderAdapter = new OrderAdapter(getContext(), mGoodsArray, 0);
        // Adapter button taps come back to this fragment through the OrderAdapterInterface methods
        // below.
        orderAdapter.setOrderAdapterInterface(this);
        my_orders_list.setAdapter(orderAdapter);
        my_orders_list.setLayoutManager(layoutManager);
        my_orders_list.setItemAnimator(new DefaultItemAnimator());
        // Values are in dp: 8 left, 8 right, 0 bottom and 8 top, so consecutive cards are
        // separated only by the 8 dp top offset.
        my_orders_list.addItemDecoration(new OrderSpace(8, 8, 0, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Opens the payment dialog with the order's actual amount and the given store id, then pays
     * with the type picked. On a reply it hides the progress dialog, and on success it posts
     * CORNER_MARK and hands the reply to AppUtils.goPay.
     */
    private void setPayDialogView(final String s, final OrderBean orderInfo) {
        mPayTypeDialogFragment = PayTypeDialogFragment.newInstance(orderInfo.getActualAmount(), s);
        mPayTypeDialogFragment.setmSelectLocationDialogListener(new PayTypeDialogFragment.SelectLocationDialogListener() {
            @Override
            public void onItemClickListener(final int position) {
                showProgressDialog();
                // Dialog position 0 sends pay type 5, position 1 pay type 2 and position 2 pay
                // type 4 (balance). Any other position returns before a request is made.
                int payrole = -1;
                switch (position) {
                    case 0:
                        payrole = 5;
                        break;
                    case 1:
                        payrole = 2;
                        break;
                    case 2:
                        payrole = 4;
                        break;
                }
                if (payrole == -1) return;
                // The order id is sent as a string, and the two empty strings fill the remaining
                // text parameters of DataControl.pay.
                DataControl.pay("" + orderInfo.getId(), "", "", payrole, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String prompt, Exception ex) {
                        dissmissProgressDialog();
                        Tools.msgbox(mContext, prompt);
                    }

                    @Override
                    public void onSuccess(int status, JSONObject object) {
                        dissmissProgressDialog();
                        EventBus.getDefault().post(true, "CORNER_MARK");
                        // Passes the dialog position, not the mapped pay type, to goPay; for
                        // example, position 2 sends pay type 4 to the server but 2 to goPay.
                        AppUtils.goPay(position, getActivity(), object, true);
                    }
                });
            }
        });
        mPayTypeDialogFragment.show(getFragmentManager(), "mPayTypeDialogFragment");
    }

    /**
     * Sends the cancel request only after the user confirms. On a 200 status a second dialog
     * appears, and the list reloads only when its button is tapped.
     */
    @Override
    public void cancelOrder(final String id) {
        Tools.msgbox(getContext(), "是否取消订单？", "", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                OkGo.<String>post(InterfaceConfig.cancelOrder).params("id", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                // Only status 200 counts as success; any other value takes the
                                // failure branch.
                                if (jsonObject.getInteger("status") == 200) {
                                    Tools.msgbox(mContext, "取消订单", "取消成功", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            EventBus.getDefault().post(true, "CORNER_MARK");
                                            initData();
                                        }
                                    });
                                } else {
                                    Tools.toast(getContext(), "取消失败！");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Tools.toast(getContext(), "网络错误！");
                            }
                        });
            }
        });
    }

    /**
     * An order with points above zero and an actual amount of 0 is settled with points alone: for
     * example, 300 points and amount 0 posts payOrder directly with pay type 5 and no dialog. 300
     * points with any non-zero amount goes through PayOrder and the payment dialog instead.
     */
    @Override
    public void payment(final OrderBean orderInfo) {
        if (orderInfo.getPoints() > 0 && orderInfo.getActualAmount() == 0) {
            OkGo.<String>post(InterfaceConfig.payOrder)
                    .params("id", orderInfo.getId())
                    .params("message", orderInfo.getMessage())
                    .params("payType", 5)
                    .params("couponId", null)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject.getInteger("status") == 200) {
                                dissmissProgressDialog();
                                // On success opens the order detail screen with the id as a string
                                // and reloads page 1 in the background.
                                Intent intent = new Intent(mContext, GoodsOrderDetailsActivity.class);
                                intent.putExtra("id", "" + orderInfo.getId());
                                mContext.startActivity(intent);
                                requestOrders(true);
                            } else {
                                Tools.toast(getContext(), "收货失败！");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            dissmissProgressDialog();
                            Tools.toast(mContext, response.message() + "");
                        }
                    });
        } else {
            PayOrder(orderInfo);
        }
    }

    /**
     * A null order does nothing. An order with an empty receiver gets a message instead of the
     * payment dialog. Otherwise the store id of the first detail line is passed to the dialog.
     */
    private void PayOrder(OrderBean orderInfo) {
        if (orderInfo == null) return;
        if (TextUtils.isEmpty(orderInfo.getReceiver())) {
            Tools.msgbox(mContext, "该订单未设置收货地址，请取消订单");
        } else {
            setPayDialogView("" + orderInfo.getDetailVos().get(0).getStoreId(), orderInfo);
        }
    }

    /**
     * Passes the whole OrderBean as the "orderBean" extra; putExtra accepts it only because the
     * bean is Serializable or Parcelable.
     */
    @Override
    public void changeAddress(OrderBean orderInfo) {
        Intent intent = new Intent(mContext, SetOrderShippingActivity.class);
        intent.putExtra("orderBean", orderInfo);
        mContext.startActivity(intent);
    }

    /**
     * Sends one separate add-to-cart request per detail line, using that line's spec id and
     * quantity. An order with three lines therefore produces three requests and three toasts, in
     * whatever order the replies arrive.
     */
    @Override
    public void addToShoppingCart(OrderBean orderInfo) {
        for (OrderBean.DetailVosBean detailVosBean : orderInfo.getDetailVos()) {
            final long itemSpecId = detailVosBean.getItemSpecId();
            final int qty = detailVosBean.getQty();
            final long userId = mUserInfoBean.getId();
            OkGo.<String>post(InterfaceConfig.addShoppingCartItem)
                    .params("itemSpecId", itemSpecId)
                    .params("qty", qty)
                    .params("userId", userId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject.getInteger("status") == 200) {
                                Tools.toast(getContext(), "成功加入购物车！");
                            } else {
                                Tools.toast(getContext(), "加入失败！");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Tools.toast(getContext(), "网络错误！");
                        }
                    });
        }
    }

    /**
     * Confirms receipt of the given order id; as with cancelling, the list reloads and CORNER_MARK
     * is posted only after the success dialog's button is tapped.
     */
    @Override
    public void confirmReceipt(String orderId) {
        OkGo.<String>post(InterfaceConfig.confirmGet)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            Tools.msgbox(getContext(), "确认收货", "已收货", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(true, "CORNER_MARK");
                                    initData();
                                }
                            });
                        } else {
                            Tools.toast(getContext(), "收货失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Tools.toast(getContext(), "网络错误！");
                    }
                });
    }

    @Override
    public void viewLogistics(String shippingNo) {

        // The logistics address template is filled with the user id first and the shipping number
        // second.
        startActivity(CustomWebView.structure(mContext, String.format(WebRouter.logistics, mUserInfoBean.getId(), shippingNo), "物流详情"));
    }

    @Override
    public void evaluation(OrderBean ib) {
        OrderEventTools.PingLu(getActivity(), ib);
    }

    /**
     * Posts to the delete-order address filled with the order id, without a confirmation dialog;
     * on a 200 status it shows a success dialog whose button reloads page 1.
     */
    @Override
    public void purchaseAtThisTime(String orderId) {
        OkGo.<String>post(String.format(InterfaceConfig.deletedOrder, orderId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            Tools.msgbox(mContext, "删除订单", "成功删除", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(true, "CORNER_MARK");
                                    initData();
                                }
                            });
                        } else {
                            Tools.toast(mContext, "删除失败！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Tools.toast(mContext, "网络错误！");
                    }
                });
    }

    /**
     * Every reload path goes through here and always starts again from page 1.
     */
    private void initData() {
        requestOrders(true);
    }

    /**
     * 按钮操作
     */
    private void dealOrstatus(OrderBean ob, int type) {
        final String orderid = "" + ob.getId();
        switch (type) {
            case 1:
                Tools.msgbox(getContext(), "是否取消订单？", "", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //调用取消接口
                        OrderEventTools.CancelOrder(orderid, new ObjectHandler<JSONObject>() {
                            @Override
                            public void onFailur(String prompt, Exception ex) {
                                Tools.toast(getContext(), prompt);
                            }

                            @Override
                            public void onSuccess(int status, JSONObject object) {
                                Tools.msgbox(getContext(), "取消订单", "取消成功", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventBus.getDefault().post(true, "CORNER_MARK");
                                        //刷新
                                        initData();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case 2:
                //调转页面
                OrderEventTools.GroupShopOrderDetail(getActivity(), orderid);

                break;
            case 3:
                //确认收货
                OrderEventTools.ConfirmGet(orderid, new ObjectHandler<JSONObject>() {
                    @Override
                    public void onFailur(String prompt, Exception ex) {
                        Tools.toast(getContext(), prompt);
                    }

                    @Override
                    public void onSuccess(int status, JSONObject object) {
                        Tools.msgbox(getContext(), "确认收货", "已收货", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(true, "CORNER_MARK");
                                //刷新
                                initData();
                            }
                        });
                    }
                });
                break;
            case 5:
                //评论
                OrderEventTools.PingLu(getActivity(), ob);
                break;
            case 7:
                //查看物流
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://m.kuaidi100.com/result.jsp?nu=" + ob.getShippingNo());
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends pageNum and pageSize in a JSON body to the orders address formatted with the user id
     * and mStatus. For example, after a refresh mPageNum is 1; a load-more raises it to 2, and a
     * network error brings it back to 1 so the next load-more asks for page 2 again.
     */
    private void requestOrders(final boolean isRefresh) {
        // Load-more raises mPageNum before the request goes out, and a failed request lowers it
        // again.
        if (isRefresh) mPageNum = 1;
        else mPageNum += 1;
        JSONObject jb = new JSONObject();
        jb.put("pageNum", mPageNum);
        jb.put("pageSize", 10);
        // The cast gives access to upJson, which sends the JSON string as the request body.
        PostRequest postRequest = (PostRequest) OkGo.<String>post(String.format(InterfaceConfig.getOrdersNEW, "" + mUserInfoBean.getId(), mStatus)).upJson(jb.toJSONString());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // A non-200 reply shows a message, and the list and empty view stay as they
                // were.
                if (jsonObject.getInteger("status") != 200) {
                    if (!isRefresh) mPageNum -= 1;
                    Tools.toast(mContext, "加载失败！");
                    return;
                }
                // The orders come from the "obj" field of the reply, parsed into OrderBean
                // objects.
                List<OrderBean> mListData = JSONObject.parseArray(jsonObject.getString("obj"), OrderBean.class);
                if (mListData != null && mListData.size() > 0) {
                    rl_nogoods.setVisibility(View.GONE);
                    // A refresh replaces the adapter's data and re-enables load-more. A load-more
                    // appends to the existing rows.
                    if (isRefresh) {
                        orderAdapter.setListData(mListData);
                        mSmartRefreshLayout.setNoMoreData(false);
                    } else {
                        orderAdapter.setAllListData(mListData);
                    }
                } else {
                    // An empty refresh clears the adapter and shows the empty view. An empty
                    // load-more only marks the list as having no more data, and mPageNum keeps the
                    // number of that empty page.
                    if (isRefresh) {
                        orderAdapter.clearData();
                        rl_nogoods.setVisibility(View.VISIBLE);
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        mSmartRefreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isRefresh) mPageNum -= 1;
                Tools.toast(mContext, "网络错误！");
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestOrders(false);
        refreshLayout.finishLoadMore(true);/*传入false表示加载失败*/
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestOrders(true);
        refreshLayout.finishRefresh(true);/*传入false表示刷新失败*/
    }


    /**
     * Runs on the main thread for events tagged ORDER_REFRESH; only a true payload reloads page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ORDER_REFRESH")
    public void orderRefresh(Boolean isRefresh) {
        if (isRefresh) requestOrders(true);
    }

    /**
     * Inner class that uses the fragment's getContext, so it must be built while the fragment is
     * attached. It converts the dp values to pixels once, in the constructor.
     */
    class OrderSpace extends RecyclerView.ItemDecoration {
        private final int leftSpace, rightSpace, bottomSpace, topSpace;

        public OrderSpace(int leftSpace, int rightSpace, int bottomSpace, int topSpace) {
            this.leftSpace = Tools.dip2px(getContext(), leftSpace);
            this.rightSpace = Tools.dip2px(getContext(), rightSpace);
            this.bottomSpace = Tools.dip2px(getContext(), bottomSpace);
            this.topSpace = Tools.dip2px(getContext(), topSpace);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = leftSpace;
            outRect.right = rightSpace;
            outRect.bottom = bottomSpace;
            outRect.top = topSpace;
        }
    }
}
