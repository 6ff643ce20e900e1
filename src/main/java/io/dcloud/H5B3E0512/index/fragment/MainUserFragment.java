/*
 * Builds the account page as a fragment with a fading title bar, profile figures, order shortcuts
 * with count badges, a banner of shipped orders, and grids of tools and services. Each time the
 * page becomes visible after its view exists, it sends OkGo GET requests keyed by the current
 * user's id. It parses each JSON reply with fastjson and fills the matching views only when the
 * reply's status is 200. The shared mUserInfoBean supplies that id to every request and every
 * link. EventBus messages tagged REFRESH and CORNER_MARK reload parts of the data, and clicks open
 * activities or web-view intents built from WebRouter templates.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.StoreDetailsBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.hys.utils.ScreenUtils;
import com.hys.utils.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.nex3z.flowlayout.FlowLayout;
import com.youth.banner.Transformer;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.MyServiceAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.bean.Favorites;
import io.dcloud.H5B3E0512.bean.OrderStatusCount;
import com.example.itemlib.bean.MyUserInfoBean.OrdersBean;
import io.dcloud.H5B3E0512.bean.UserVo;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.AllDianPuActivity;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.index.FeedbackActivity;
import io.dcloud.H5B3E0512.index.FootprintActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.my.AccountBalanceActivity;
import io.dcloud.H5B3E0512.my.CommonAddressActivity;
import io.dcloud.H5B3E0512.my.MerchantSettledActivity;
import io.dcloud.H5B3E0512.my.MyCommissionActivity;
import io.dcloud.H5B3E0512.my.MyInfoActivity;
import io.dcloud.H5B3E0512.my.MyShareActivity;
import io.dcloud.H5B3E0512.my.MyShouCangActivity;
import io.dcloud.H5B3E0512.my.MyTeamActivity;
import io.dcloud.H5B3E0512.my.SettingActivity;
import io.dcloud.H5B3E0512.order.AfterSalesServiceActivity;
import io.dcloud.H5B3E0512.order.MyOrderListActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的
 */

public class MainUserFragment extends Fragment {


    /**
     * ButterKnife fills these view fields in onCreateView, so they are null until the view is
     * inflated and bound there.
     */
    @BindView(R.id.setting_image)
    TextView setting_image;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.user_head_image)
    RoundedImageView mUserHeadImage;
    @BindView(R.id.headBg)
    ImageView mheadBg;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.vip_image)
    ImageView mVipImage;
    @BindView(R.id.vip_level)
    TextView mVipLevel;
    @BindView(R.id.integral_tv)
    TextView mIntegralTv;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.attention_tv)
    TextView mAttentionTv;
    @BindView(R.id.footprint_tv)
    TextView mFootprintTv;
    @BindView(R.id.discount_coupon_tv)
    TextView mDiscountCouponTv;
    @BindView(R.id.order_flowLayout)
    FlowLayout mOrderFlowLayout;
    @BindView(R.id.order_banner)
    Banner mOrderBanner;
    @BindView(R.id.order_banner_card)
    CardView mOrderBannerCard;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_dhhl)
    TextView tv_dhhl;
    @BindView(R.id.tv_mrqd)
    TextView tv_mrqd;
    @BindView(R.id.tv_fxewm)
    TextView tv_fxewm;
    @BindView(R.id.tools_flowLayout)
    FlowLayout mToolsFlowLayout;
    /**
     * Holds the logged-in user; its id is formatted into every request URL and web link. It is
     * loaded in onCreateView and reloaded by the REFRESH subscriber.
     */
    private UserInfoBean mUserInfoBean = null;
    /**
     * Set to true in onCreateView and never cleared. It stops setUserVisibleHint from touching
     * unbound views or a null mUserInfoBean when visibility changes before the view has been
     * created.
     */
    private boolean isCreate = false;
    private String mServicePhone = null;

    /**
     * Reloads the profile, favourites, shipping banner and order badges every time the page turns
     * visible, not only the first time.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //视图已创建且对用户可见时刷新数据
        if (isVisibleToUser && isCreate) {
            initData();
            getOrderStatusCount();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bar starts almost transparent, with background alpha 1 of 255 and the title and
        // settings text at alpha 0. mutate() gives this view its own drawable state, so the alpha
        // change does not reach other views that share the same background resource.
        mTitleLayout.getBackground().mutate().setAlpha(1);
        mTitle.setAlpha(0);
        setting_image.setAlpha(0);

        mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll offsets fall into three bands: at or above the top the bar stays almost
                // hidden, between 1 and 399 px it fades in proportionally, and from 400 px on it
                // is fully opaque.
                if (scrollY <= 0) {
                    mTitleLayout.getBackground().mutate().setAlpha(1);
                    mTitle.setAlpha(0);
                    setting_image.setAlpha(0);
                } else if (scrollY > 0 && scrollY < 400) {
                    // Maps 0–400 px onto 0–255. For example, scrollY 200 gives 200*255 = 51000,
                    // and 51000 / 400f = 127.5, truncated to 127. The text views then get 127/255,
                    // about 0.5.
                    int alpha = (int) (scrollY * 255 / 400f);
                    mTitleLayout.getBackground().mutate().setAlpha(alpha);
                    mTitle.setAlpha(alpha / 255f);
                    setting_image.setAlpha(alpha / 255f);

                    // If the bar was GONE, it is shown again together with its title and settings
                    // text as soon as any fade-in alpha applies.
                    if (mTitleLayout.getVisibility() == View.GONE) {
                        mTitleLayout.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.VISIBLE);
                        setting_image.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Past 400 px the values are pinned at full opacity instead of running beyond
                    // 255.
                    mTitleLayout.getBackground().mutate().setAlpha(255);
                    mTitle.setAlpha(1);
                    setting_image.setAlpha(1);
                    if (mTitleLayout.getVisibility() == View.GONE) {
                        mTitleLayout.setVisibility(View.VISIBLE);
                        mTitle.setVisibility(View.VISIBLE);
                        setting_image.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView, so a recreated view
        // registers again and no stale view receives events.
        EventBus.getDefault().register(this);

        // Inflating with a null parent means layout attributes on the layout's root are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.fragment_usernew, null);
        ButterKnife.bind(this, view);
        // The user must be loaded before isCreate becomes true, because setUserVisibleHint reads
        // mUserInfoBean's id as soon as that flag is set.
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        isCreate = true;
        // The tool grid and the service list are static and built once per view, while the order
        // grid and banner wait for network data.
        fillToolsView();
        initServiceRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Fires three independent requests. The profile, favourite counts and shipping-order banner
     * are each filled by their own callback in whatever order the replies arrive.
     */
    private void initData() {
        OkGo.<String>get(String.format(InterfaceConfig.getUser, mUserInfoBean.getId() + ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            UserVo mUserVo = JSONObject.parseObject(jsonObject.getString("obj"), UserVo.class);
                            String backPicture = mUserVo.getBackPicture();
                            String avatar = mUserVo.getAvatar();
                            String userName = mUserVo.getUserName();
                            String logo = mUserVo.getLogo();
                            String vipLevel = mUserVo.getVipLevel();
                            Integer points = mUserVo.getPoints();
                            // Empty profile fields leave the current image or text in place rather
                            // than clearing it, so an earlier value stays on screen.
                            if (!TextUtils.isEmpty(backPicture)) {
                                AsynImageUtil.display(backPicture, mheadBg);
                            }
                            if (!TextUtils.isEmpty(avatar)) {
                                AsynImageUtil.display(avatar, mUserHeadImage);
                            }
                            if (!TextUtils.isEmpty(userName)) {
                                mUserName.setText(userName);
                            }
                            if (!TextUtils.isEmpty(logo)) {
                                AsynImageUtil.display(logo, mVipImage);
                            }
                            if (!TextUtils.isEmpty(vipLevel)) {
                                mVipLevel.setText(vipLevel);
                            }
                            // The points line is always rewritten, whether or not the other
                            // profile fields were present.
                            mIntegralTv.setText("个人积分 " + points);
                        }
                    }
                });
        OkGo.<String>get(String.format(InterfaceConfig.getFavorites, mUserInfoBean.getId() + ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            Favorites favorites = JSONObject.parseObject(jsonObject.getString("obj"), Favorites.class);
                            // The four counters are turned into text by appending them to an empty
                            // string.
                            mCollectTv.setText(favorites.getItemFavoritesNum() + "");
                            mAttentionTv.setText(favorites.getStoreFavoritesNum() + "");
                            mFootprintTv.setText(favorites.getFootprintsNum() + "");
                            mDiscountCouponTv.setText(favorites.getCouponNum() + "");
                        }
                    }
                });
        OkGo.<String>get(String.format(InterfaceConfig.getOrderShipping, mUserInfoBean.getId() + ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject.getInteger("status") == 200) {
                            // An empty or null order list hides the whole banner card, and a
                            // non-empty one shows it and restarts the banner with the new pages.
                            List<OrdersBean> list = JSONObject.parseArray(jsonObject.getString("obj"), OrdersBean.class);
                            if (list != null && list.size() > 0) {
                                mOrderBannerCard.setVisibility(View.VISIBLE);
                                fillOrderBannerView(list);
                            } else {
                                mOrderBannerCard.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Kept separate from initData so the CORNER_MARK event can refresh only the order badges.
     */
    private void getOrderStatusCount() {
        OkGo.<String>get(String.format(InterfaceConfig.getOrderStatusCount, mUserInfoBean.getId() + ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Returns once the fragment has no activity, because fillOrderView calls
                        // getActivity().getResources() and would fail while detached.
                        if (getActivity() == null) {
                            return;
                        }
                        if (jsonObject.getInteger("status") == 200) {
                            OrderStatusCount status = JSONObject.parseObject(jsonObject.getString("obj"), OrderStatusCount.class);
                            fillOrderView(status);
                        }
                    }
                });
    }

    /**
     * Rebuilds the five order entries on every reply. removeAllViews comes first so that repeated
     * refreshes replace the entries instead of appending five more each time.
     */
    private void fillOrderView(OrderStatusCount statusCount) {
        mOrderFlowLayout.removeAllViews();
        // The string array must hold at least five titles, because the loop indexes positions 0 to
        // 4 of it and of the image array.
        String[] titleArray = getActivity().getResources().getStringArray(R.array.order_course_title);
        int[] image = {R.mipmap.ic_obligation, R.mipmap.ic_send_goods, R.mipmap.ic_evaluate,
                R.mipmap.ic_receive_goods, R.mipmap.ic_group_booking};
        // Each cell takes a fifth of the screen width minus 4.5 dp. On a 1080 px screen that is
        // 216 px before the dp margin is subtracted, so five cells fit on one FlowLayout row.
        int width = ScreenUtils.getScreenWidth(getContext()) / 5 - SizeUtils.dp2px(getContext(), 4.5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < 5; i++) {
            View view = View.inflate(getActivity(), R.layout.item_menu_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_mune_image);
            TextView cornerMarkTv = (TextView) view.findViewById(R.id.corner_mark_tv);
            TextView nameTv = (TextView) view.findViewById(R.id.item_mune_name);
            imageView.setBackgroundResource(image[i]);
            nameTv.setText(titleArray[i]);
            // The loop index is stored as the view tag so that OrderStatusClickListener can tell
            // which entry was tapped.
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(new OrderStatusClickListener());
            mOrderFlowLayout.addView(view, layoutParams);
        }
        // Must run after the loop, because setStatusCount finds badges by child position 0, 1 and
        // 2 in the layout.
        setStatusCount(statusCount);
    }

    //设置订单角标数量
    private void setStatusCount(OrderStatusCount statusCount) {
        Integer waitPay = statusCount.getWaitPay();
        TextView payment = (TextView) mOrderFlowLayout.getChildAt(0).findViewById(R.id.corner_mark_tv);
        if (waitPay <= 0) {
            payment.setVisibility(View.GONE);
        } else {
            payment.setVisibility(View.VISIBLE);
            if (waitPay >= 100) {
                payment.setText("+99");
            } else {
                payment.setText(waitPay + "");
            }
        }

        // The second entry's badge adds three states together. For example, paid 2 plus group 1
        // plus sent 3 gives a badge of 6.
        Integer paid = statusCount.getPaid();
        Integer group = statusCount.getGroup();
        Integer sent = statusCount.getSent();
        int waitReceive = paid + group + sent;
        TextView receive = (TextView) mOrderFlowLayout.getChildAt(1).findViewById(R.id.corner_mark_tv);
        if (waitReceive <= 0) {
            receive.setVisibility(View.GONE);
        } else {
            receive.setVisibility(View.VISIBLE);
            if (waitReceive >= 100) {
                receive.setText("+99");
            } else {
                receive.setText(waitReceive + "");
            }
        }


        // The third entry's badge uses the success count alone.
        Integer success = statusCount.getSuccess();
        TextView evaluate = (TextView) mOrderFlowLayout.getChildAt(2).findViewById(R.id.corner_mark_tv);
        if (success <= 0) {
            evaluate.setVisibility(View.GONE);
        } else {
            evaluate.setVisibility(View.VISIBLE);
            if (success >= 100) {
                evaluate.setText("+99");
            } else {
                evaluate.setText(success + "");
            }
        }
    }

    private void fillOrderBannerView(List<OrdersBean> list) {
        // Auto-plays with a page change every 3000 ms. The click listener receives the same list
        // passed to setPages, so a clicked position indexes the right order.
        mOrderBanner.setAutoPlay(true)
                .setPages(list, new OrderBannerViewHolder())
                .setBannerAnimation(Transformer.BackgroundToForeground)
                .setBannerStyle(6)
                .setOnBannerClickListener(new setOnBannerListener(list))
                .setDelayTime(3000)
                .start();
    }

    //订单状态点击监听
    private class OrderStatusClickListener implements View.OnClickListener {
        /**
         * Maps the tapped entry to a target. Entries 0, 1 and 2 open the order list on tabs 1, 2
         * and 3, entry 3 opens after-sales with a title extra, and entry 4 opens the order list on
         * tab 0.
         */
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            Intent intent = null;
            if (index == 4) {
                intent = new Intent(getContext(), MyOrderListActivity.class);
                intent.putExtra("Tab", 0);
            } else if (index == 3) {
                intent = new Intent(getContext(), AfterSalesServiceActivity.class);
                intent.putExtra("title", "退换/售后");
            } else if (index == 2) {
                intent = new Intent(getContext(), MyOrderListActivity.class);
                intent.putExtra("Tab", 3);
            } else if (index == 1) {
                intent = new Intent(getContext(), MyOrderListActivity.class);
                intent.putExtra("Tab", 2);
            } else if (index == 0) {
                intent = new Intent(getContext(), MyOrderListActivity.class);
                intent.putExtra("Tab", 1);
            }
            // Every tag from fillOrderView is 0 to 4, so one of the branches above has always set
            // the intent by this point.
            startActivity(intent);
        }
    }

    //订单Banner点击监听
    private class setOnBannerListener implements OnBannerClickListener {
        private List<OrdersBean> orderBanner = null;

        public setOnBannerListener(List<OrdersBean> list) {
            orderBanner = list;
        }

        @Override
        public void onBannerClick(List list, int position) {
            OrdersBean ordersBean = orderBanner.get(position);
            Intent intent = CustomWebView.structure(getContext(), String.format(WebRouter.logistics, mUserInfoBean.getId(),
                    ordersBean.getShippingNo()), "物流详情");
            startActivity(intent);
        }
    }

    //构造订单Banner
    private class OrderBannerViewHolder implements BannerViewHolder<OrdersBean> {
        @Override
        public View createView(Context context, int position, OrdersBean data) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_banner_itme, null);
            TextView time = (TextView) view.findViewById(R.id.order_time);
            ImageView image = (ImageView) view.findViewById(R.id.order_image);
            TextView status = (TextView) view.findViewById(R.id.order_status);
            TextView describe = (TextView) view.findViewById(R.id.order_describe);

            time.setText(data.getLastShippingLogTime());
            AsynImageUtil.display(data.getItemPicture(), image);
            status.setText("已发货");
            describe.setText(data.getShippingLog());

            return view;
        }
    }

    //填充管理工具
    private void fillToolsView() {
        // Clears the layout before adding the four tool entries, following the same rebuild
        // pattern as the order grid.
        mToolsFlowLayout.removeAllViews();
        String[] titleArray = getActivity().getResources().getStringArray(R.array.tools_title);
        int[] image = {R.drawable.ic_tools_all_merchant, R.drawable.ic_address_manage,
                R.drawable.ic_service, R.drawable.ic_my_spelling};
        // A quarter of the screen width minus 5 dp per cell. On a 1080 px screen that is 270 px
        // before the margin, so four cells share a row.
        int width = ScreenUtils.getScreenWidth(getContext()) / 4 - SizeUtils.dp2px(getContext(), 5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < 4; i++) {
            View view = View.inflate(getActivity(), R.layout.item_tools_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_mune_image);
            TextView nameTv = (TextView) view.findViewById(R.id.item_mune_name);
            imageView.setBackgroundResource(image[i]);
            nameTv.setText(titleArray[i]);
            view.setTag(Integer.valueOf(i));
            view.setOnClickListener(new ToolsClickListener());
            mToolsFlowLayout.addView(view, layoutParams);
        }
    }

    //管理工具
    private class ToolsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The index comes from the tag set in fillToolsView. An index outside 0–3 matches no
            // case and leaves the intent null, which the check below skips.
            int index = (int) v.getTag();
            Intent intent = null;
            long userId = mUserInfoBean.getId();
            String phoneNumber = mUserInfoBean.getPhoneNumber();
            switch (index) {
                case 0:
                    intent = new Intent(getContext(), AllDianPuActivity.class);
                    break;
                case 1:
                    intent = new Intent(getContext(), CommonAddressActivity.class);
                    break;
                case 2:
                    // The customer-service page is a web view whose URL template is filled with
                    // the user id and the literal "1".
                    intent = CustomWebView.structure(getContext(), String.format(WebRouter.kefu, userId + "", "1"));
                    break;
                case 3:
                    intent = new Intent(getContext(), MyTeamActivity.class);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    //我的服务
    private void initServiceRecyclerView() {
        // Shows the adapter's items in three columns. The click handler below expects positions 0
        // to 8.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        MyServiceAdapter adapter = new MyServiceAdapter(getContext());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(((view, position) -> {
            Intent intent = null;
            switch (position) {
                case 0://佣金排行榜
                    intent = CustomWebView.structure(getContext(), String.format(WebRouter.commissionRanking, mUserInfoBean.getId()));
                    break;
                case 1://提现排行榜
                    intent = CustomWebView.structure(getContext(), String.format(WebRouter.withdrawalRanking, mUserInfoBean.getId()));
                    break;
                case 2://积分排行榜
                    intent = CustomWebView.structure(getContext(), String.format(WebRouter.pointsRanking, mUserInfoBean.getId()));
                    break;
                case 3://进入店铺
                    // This case opens the store only after DataControl.getHome succeeds for store
                    // "66" and the user id, and a failure shows the message as a toast. The outer
                    // intent stays null, so the check after the switch does not start a second
                    // activity.
                    DataControl.getHome("66", mUserInfoBean.getId() + "", new ObjectHandler<StoreDetailsBean>() {
                        @Override
                        public void onFailur(String message, Exception e) {
                            Tools.toast(getContext(), message);
                        }

                        @Override
                        public void onSuccess(int errorCode, StoreDetailsBean bean) {
                            Intent intent = new Intent(getContext(), StoreActivity.class);
                            intent.putExtra("storeId", 66);
                            startActivity(intent);
                        }
                    });
                    break;
                case 4://商家入驻
                    intent = new Intent(getContext(), MerchantSettledActivity.class);
                    break;
                case 5://意见反馈
                    intent = new Intent(getContext(), FeedbackActivity.class);
                    break;
                case 6://账户余额
                    intent = new Intent(getContext(), AccountBalanceActivity.class);
                    break;
                case 7://我的佣金
                    intent = new Intent(getContext(), MyCommissionActivity.class);
                    break;
                case 8://我的红包
                    intent = CustomWebView.structure(getContext(), String.format(WebRouter.myRedEnvelope, mUserInfoBean.getId()));
                    break;
            }
            // Positions without a case, and the asynchronous store case, leave the intent null and
            // start nothing here.
            if (intent != null) {
                startActivity(intent);
            }
        }));
    }

    /**
     * One handler serves every listed id, and some ids share a target. setting_image and
     * setting_img both open settings, while examine_tv and mall_partner_layout both open the
     * partner web page.
     */
    @OnClick({R.id.setting_image,R.id.setting_img, R.id.user_head_image, R.id.mall_partner_layout, R.id.examine_tv,R.id.my_share_layout,
            R.id.integral_tv, R.id.everyday_sign_layout, R.id.examine_layout, R.id.collect_layout,
            R.id.attention_layout, R.id.footprint_layout, R.id.discount_coupon_layout, R.id.examine_all_order})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            //设置
            case R.id.setting_image:
            case R.id.setting_img:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            //个人信息
            case R.id.user_head_image:
                intent = new Intent(getContext(), MyInfoActivity.class);
                break;
            //商城合伙人
            case R.id.examine_tv:
            case R.id.mall_partner_layout:
                intent = CustomWebView.structure(getContext(), String.format(WebRouter.partner, mUserInfoBean.getId() + ""));
                break;
            //积分记录
            case R.id.integral_tv:
                intent = CustomWebView.structure(getContext(), String.format(WebRouter.userPointsRecords, mUserInfoBean.getId()));
                break;
            //每日签到
            case R.id.everyday_sign_layout:
                intent = CustomWebView.structure(getContext(), String.format(WebRouter.sign, mUserInfoBean.getId() + ""));
                break;
            //积分商城
            case R.id.examine_layout:
                intent = CustomWebView.structure(getContext(), String.format(WebRouter.pointsGoodsList, mUserInfoBean.getId() + ""));
                break;
            //我的收藏
            case R.id.collect_layout:
                // Favourites and followed stores open the same activity, told apart only by the
                // Tab extra, 0 or 1.
                intent = new Intent(getContext(), MyShouCangActivity.class);
                intent.putExtra("Tab", 0);
                break;
            //我的关注
            case R.id.attention_layout:
                intent = new Intent(getContext(), MyShouCangActivity.class);
                intent.putExtra("Tab", 1);
                break;
            //我的足迹
            case R.id.footprint_layout:
                intent = new Intent(getContext(), FootprintActivity.class);
                break;
            //优惠券
            case R.id.discount_coupon_layout:
                intent = CustomWebView.structure(getContext(), String.format(WebRouter.myCoupon, mUserInfoBean.getId()));
                break;
            //全部订单
            case R.id.examine_all_order:
                // The all-orders link uses Tab 0, the same tab the fifth order-status entry opens.
                intent = new Intent(getContext(), MyOrderListActivity.class);
                intent.putExtra("Tab", 0);
                break;
            //分享二维码
            case R.id.my_share_layout:
                // The share screen gets the invite URL, already formatted with the user id, plus a
                // title.
                intent = new Intent(getContext(), MyShareActivity.class);
                intent.putExtra("url",String.format(WebRouter.invite, mUserInfoBean.getId() + ""));
                intent.putExtra("title", "二维码");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread for events tagged REFRESH. On true it reloads the user before
     * calling initData, so the requests use the new id, but it does not refresh the order badges.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH")
    public void refresh(Boolean bl) {
        if (bl) {
            mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
            initData();
        }
    }

    /**
     * Reloads the order badges for any CORNER_MARK event, whatever Boolean value it carries.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "CORNER_MARK")
    public void markRefresh(Boolean bl) {
        getOrderStatusCount();
    }
}
