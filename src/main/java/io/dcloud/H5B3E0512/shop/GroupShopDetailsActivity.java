/*
 * Shows one group-buy order: the item's picture, name and spec, the quantity, the group price, how
 * many people are still needed and a countdown to the end time, plus a horizontal strip of
 * participants. The order is fetched either by group order id, which shows the join button, or by
 * order id, which hides it. Each successful fetch fills the views through setUp. setUp pads the
 * participant list with empty entries for the missing people and starts a one-second Handler loop
 * that refreshes the countdown until onDestroy. Joining calls partinGroupBuy and opens
 * GoodsOrderConfigActivity with the order data that comes back.
 */
package io.dcloud.H5B3E0512.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.itemlib.adapter.GroupShopManListRecyclviewadpter;
import com.example.itemlib.bean.GroupShopOrderBean;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 团购详情
 */
public class GroupShopDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_groupshop_headimg)
    ImageView iv_groupshop_headimg;
    @BindView(R.id.tv_groupshop_title)
    TextView tv_groupshop_title;
    @BindView(R.id.tv_groupshop_number)
    TextView tv_groupshop_number;
    @BindView(R.id.tv_groupshop_price)
    TextView tv_groupshop_price;
    @BindView(R.id.tv_groupshop_mannumber)
    TextView tv_groupshop_mannumber;
    @BindView(R.id.tv_groupshop_time)
    TextView tv_groupshop_time;
    @BindView(R.id.rl_groupshop_manlist)
    RecyclerView rl_groupshop_manlist;
    @BindView(R.id.tv_groupshop_details_join)
    TextView tv_groupshop_details_join;
    /**
     * Set from the GroupOrdersId extra. When it is non-empty, the order is fetched by this id and
     * the join button can be shown.
     */
    String groupOrdersId = "";
    /**
     * Set from the orderId extra. When it is non-empty, the join button is hidden.
     */
    String orderId = "";
    GroupShopOrderBean mGroupShopOrderBean;
    UserInfoBean mUserInfoBean;
    GroupShopManListRecyclviewadpter mGroupShopManListRecyclviewadpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_shop_details);
        ButterKnife.bind(this);
        initView();
        Intent intent = getIntent();
        // Without an intent, nothing is fetched and mUserInfoBean stays unset.
        if (intent != null) {
            groupOrdersId = intent.getStringExtra("GroupOrdersId");
            orderId = intent.getStringExtra("orderId");
            mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
            ininData();
        }
    }

    private void initView() {
        rl_groupshop_manlist.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mGroupShopManListRecyclviewadpter = new GroupShopManListRecyclviewadpter(mContext);
        rl_groupshop_manlist.setAdapter(mGroupShopManListRecyclviewadpter);

    }

    private void ininData() {
        // If both ids are present, both requests run. The order-id check runs second, so the
        // button ends up hidden, and whichever response arrives last fills the views.
        if (!TextUtils.isEmpty(groupOrdersId)) {
            getGroupOrder(groupOrdersId);
            tv_groupshop_details_join.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(orderId)) {
            getGroupOrderByOrderId(orderId);
            tv_groupshop_details_join.setVisibility(View.GONE);
        }
    }

    public void getGroupOrder(String GroupOrdersId) {
        DataControl.getGroupOrder(GroupOrdersId, new ObjectHandler<GroupShopOrderBean>() {
            @Override
            public void onFailur(String err, Exception e) {
                Tools.toast(mContext, err);
            }

            @Override
            public void onSuccess(int page, GroupShopOrderBean object) {
                mGroupShopOrderBean = object;
                setUp();

            }
        });
    }

    public void getGroupOrderByOrderId(String orderId) {
        DataControl.getGroupOrderByOrderId(orderId, new ObjectHandler<GroupShopOrderBean>() {
            @Override
            public void onFailur(String err, Exception e) {
                Tools.toast(mContext, err);
            }

            @Override
            public void onSuccess(int page, GroupShopOrderBean object) {
                mGroupShopOrderBean = object;
                setUp();

            }
        });
    }

    private void setUp() {
        if (mGroupShopOrderBean == null) {
            return;
        }

        GroupShopOrderBean.GroupOrderItemSpecBean groupOrderItemSpec = mGroupShopOrderBean.getGroupOrderItemSpec();
        tv_groupshop_title.setText(groupOrderItemSpec.getName() + "   " + groupOrderItemSpec.getSpec());
        AsynImageUtil.display(groupOrderItemSpec.getPicture(), iv_groupshop_headimg);
        tv_groupshop_number.setText("数量：X" + mGroupShopOrderBean.getQty());
        tv_groupshop_price.setText("￥" + groupOrderItemSpec.getGroupPrice());
        setEndTimeView();
        ArrayList<GroupShopOrderBean.DetailsVosBean> detailsVos = mGroupShopOrderBean.getDetailsVos();
        // For example, a totalCount of 5 and a partinCount of 3 give diff 2. Two empty
        // DetailsVosBean entries are added as placeholders, and the text reads 还差2人拼成.
        int diff = mGroupShopOrderBean.getTotalCount() - mGroupShopOrderBean.getPartinCount();
        tv_groupshop_mannumber.setText("还差" + diff + "人拼成");
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                GroupShopOrderBean.DetailsVosBean detailsVosBean = new GroupShopOrderBean.DetailsVosBean();
                // Adds to the list held by mGroupShopOrderBean itself, so calling setUp again on
                // the same bean would add the placeholders a second time.
                detailsVos.add(detailsVosBean);
            }
            // Join is offered only while places are left and the screen was not opened by order
            // id.
            tv_groupshop_details_join.setVisibility(TextUtils.isEmpty(orderId) ? View.VISIBLE : View.GONE);
        } else {
            tv_groupshop_details_join.setVisibility(View.GONE);
        }
        mGroupShopManListRecyclviewadpter.setDataList(detailsVos);
        // Starts the countdown loop. handleMessage clears any queued messages before posting the
        // next one, so a second setUp call does not leave two loops running.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void setEndTimeView() {
        // Remaining milliseconds until the end time. Once the end time has passed, the value is
        // held at 0, so the display never shows a negative span.
        long time = mGroupShopOrderBean.getEndTime() - (new Date().getTime());

        time = time <= 0 ? 0 : time;
        String endtime = BasisTimesUtils.longTimeToDay(time);
        tv_groupshop_time.setText("剩余 " + endtime);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Drops any queued tick so that only one loop exists at a time.
                handler.removeCallbacksAndMessages(null);
                setEndTimeView();
                handler.sendEmptyMessageDelayed(1, 1000);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so the handler no longer updates views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_groupshop_details_join})
    public void join() {
        // The button does nothing until a fetch has succeeded.
        if (mGroupShopOrderBean == null) {
            return;
        }
        long userId = mUserInfoBean.getId();
        long id = mGroupShopOrderBean.getItemSpecId();
        int qty = mGroupShopOrderBean.getQty();
        // The user id, spec id and quantity are sent as strings. The quantity is the group order's
        // own qty.
        DataControl.partinGroupBuy(groupOrdersId, "" + userId, "" + id, "" + qty, new ObjectHandler<OrderConfigBean>() {
            @Override
            public void onFailur(String err, Exception e) {
                Tools.toast(mContext, err);
            }

            @Override
            public void onSuccess(int code, OrderConfigBean orderConfigBean) {
                Intent intent = new Intent(mContext, GoodsOrderConfigActivity.class);
                intent.putExtra("data", orderConfigBean);
                mContext.startActivity(intent);
            }
        });

    }

}
