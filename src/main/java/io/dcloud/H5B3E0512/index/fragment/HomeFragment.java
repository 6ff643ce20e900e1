/*
 * Home screen of a shopping app, built from server data: a banner carousel with promo images, a
 * paged icon menu, two notice tickers, a hot-sale list, a grid of recommended goods, and a tab
 * strip driving a bottom ViewPager of per-tab goods lists. onCreateView binds the views, then
 * starts each load in turn; every network callback parses JSON, checks for status 200 and fills
 * its view or adapter. Tab selection lives in recyclerTabAdapter.indexId, which is shared by two
 * tab strips, the ViewPager listener and the scroll handler. Pull-to-refresh rebuilds the bottom
 * pages, and EventBus subscribers switch pages and refresh the unread-message count.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Transformer;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.base.RecycleViewSimpleAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.bean.BannerVo;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.bean.BannersVo;
import io.dcloud.H5B3E0512.bean.GoodsVo;
import io.dcloud.H5B3E0512.bean.HeadLines;
import io.dcloud.H5B3E0512.bean.MallAlertNotice;
import io.dcloud.H5B3E0512.bean.MallNoticeVo;
import io.dcloud.H5B3E0512.bean.NavigationTreeVo;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.GoodsSignActivity;
import io.dcloud.H5B3E0512.index.StoreCategoriesActivity;
import io.dcloud.H5B3E0512.index.adapter.BottomViewPagerAdapter;
import io.dcloud.H5B3E0512.index.adapter.GoodsStoreAdapter;
import io.dcloud.H5B3E0512.index.adapter.RecyclerCombineAdapter;
import io.dcloud.H5B3E0512.index.adapter.RecyclerTabAdapter;
import io.dcloud.H5B3E0512.index.holder.AbstractHolder;
import io.dcloud.H5B3E0512.index.holder.CustomOnMultiPurposeListener;
import io.dcloud.H5B3E0512.index.holder.CustomRefreshHeader;
import io.dcloud.H5B3E0512.index.holder.HomeMenuViewHolderCreator;
import io.dcloud.H5B3E0512.index.widget.FragmentTab;
import io.dcloud.H5B3E0512.index.widget.NavigationLayout;
import io.dcloud.H5B3E0512.index.widget.SpacesItemDecoration;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.message.MessageActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.other.SearchGoodsActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.view.bean.RecommendedCategoryProductVo;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;
import io.dcloud.H5B3E0512.web.WebViewActivity;
import io.dcloud.H5B3E0512.widget.CompatToolbar;
import io.dcloud.H5B3E0512.widget.dialog.ShowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Listens to pull-to-refresh events, to NestedScrollView scrolling (to pin a floating tab strip)
 * and to tab clicks from RecyclerTabAdapter.
 */
public class HomeFragment extends Fragment
        implements OnRefreshLoadMoreListener, NestedScrollView.OnScrollChangeListener, RecyclerTabAdapter.RecyclerTabAdapterInterface {

    /**
     * Ticker that receives one inflated notice_layout view per headline returned by initNotice.
     */
    @BindView(R.id.marquee_view)
    ViewFlipper marquee_view;
    /**
     * Frame animation taken from rx_pic in setRxPic and started there.
     */
    private AnimationDrawable animationDrawable;
    @BindView(R.id.iv_promotional_pictures)
    ImageView iv_promotional_pictures;
    @BindView(R.id.iv_capsule_pictures)
    ImageView iv_capsule_pictures;
    @BindView(R.id.iv_bottom_banner)
    ImageView iv_bottom_banner;
    @BindView(R.id.ll_fd_fenlei)
    LinearLayout ll_fd_fenlei;
    @BindView(R.id.ll_fenlei)
    LinearLayout ll_fenlei;
    protected Context mContext;

    @BindView(R.id.mMenuRecyclerView) RecyclerView mMenuRecyclerView;

    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.banner_bg) ImageView mHandBannerBg;
    @BindView(R.id.layout_search) LinearLayout mSearchLayout;
    @BindView(R.id.mNestedScrollView) NestedScrollView mNestedScrollView;
    @BindView(R.id.message_num) TextView mMessageNum;
    @BindView(R.id.banner) Banner mBanner;
    @BindView(R.id.today) RecyclerView tab_recycler_view;
    @BindView(R.id.today_) RecyclerView tab_recycler_view_;

    CustomRefreshHeader customRefreshHeader;
    /**
     * Stays empty until onCreateView loads R.array.now_tab_view. The fallback tab list in
     * initTabRecyclerView is built from these names, so they must be loaded before that method
     * runs.
     */
    private String[] mFragmentTags = new String[]{};
    @BindView(R.id.toolbar_layout)
    CompatToolbar mCompatToolbar;
    @BindView(R.id.home_menu_layout)
    NavigationLayout<NavigationTreeVo> home_menu_layout;

    private UserInfoBean mUserInfoBean = null;
    private int mPage = 1;// 当前第几页
    private RecycleViewSimpleAdapter mListAdapter = null;
    /**
     * Requested all at once with request code 1000 in applyForPermissions when the view is
     * created.
     */
    private String[] mPerms = new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
    /**
     * Set either from the fragment arguments or by getHomeDisplayPicture. While it is null,
     * onRefresh fetches it again.
     */
    private BannersVo bannersVo = null;
    @BindView(R.id.rx_pic)
    ImageView rx_pic;
    @BindView(R.id.recycler_view_rx)
    RecyclerView recycler_view_rx;
    GoodsStoreAdapter goodsStaggeredAdapter;
    /**
     * Initial list handed to goodsStaggeredAdapter. getRx later replaces the adapter's own
     * mGoodsArray instead of filling this list.
     */
    List<GoodsVo> goodsArrayList = new ArrayList<>();
    List<GoodsVo> mGoodsArray;
    @BindView(R.id.category_layout)
    RelativeLayout categoryLayout;
    @BindView(R.id.rv_combine)
    RecyclerView rv_combine;
    //九宫格商品
    List<RecommendedItemBean> jgg;
    @BindView(R.id.look_more)
    TextView look_more;
    RecyclerCombineAdapter combineAdapter;
    /**
     * Screen width in pixels, read in onCreateView before initRecyclerCombine and
     * initTabRecyclerView copy it into their adapters.
     */
    int width;
    /**
     * Owns indexId, the selected tab index. Tab clicks, page swipes and onScrollChange all read or
     * write it.
     */
    RecyclerTabAdapter recyclerTabAdapter;
    /**
     * One entry per tab; each entry's button name and URL become one FragmentTab page. It comes
     * from the arguments, from the server, or from the fallback names in mFragmentTags.
     */
    ArrayList<Banners> tabsArray;
    //底层集合
    private List<FragmentTab> goodListFragment = new ArrayList<>();
    /**
     * Pager adapter shared by initBottomViewpager and loadBottomViewPagerData. It must exist
     * before loadBottomViewPagerData is called.
     */
    BottomViewPagerAdapter goodListFragmentPagerAdapter;

    @BindView(R.id.bottom_viewpager)
    ViewPager bottomViewpager;
    @BindView(R.id.gm_marquee_view)
    ViewFlipper gm_marquee_view;

    private List<NavigationTreeVo> navigationTreeVos;//导航图标
    private int mSearchLayoutHeight;//搜索的条高度
    //榜单图标设置
    private void setRxPic() {
        // The cast below only works if R.drawable.rx is an animation-list drawable; any other
        // drawable type makes it throw ClassCastException.
        rx_pic.setImageResource(R.drawable.rx);
        //得到AnimationDrawable对象并执行
        animationDrawable = (AnimationDrawable) rx_pic.getDrawable();
        animationDrawable.start();
    }

    /**
     * Single-column vertical staggered list for the hot-sale goods. The adapter acts as its own
     * click and long-click listener. It ends by requesting the first page of data.
     */
    private void initRecyclerViewRx() {
        recycler_view_rx.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        goodsStaggeredAdapter = new GoodsStoreAdapter(mContext, goodsArrayList);
        goodsStaggeredAdapter.setOnItemClickListener(goodsStaggeredAdapter);
        goodsStaggeredAdapter.setOnItemLongClickListener(goodsStaggeredAdapter);
        recycler_view_rx.setAdapter(goodsStaggeredAdapter);
        recycler_view_rx.setItemAnimator(new DefaultItemAnimator());
        recycler_view_rx.addItemDecoration(new SpacesItemDecoration(5));
        getRx();
    }

    /**
     * Requests page 1 with size 3, so at most three hot-sale items are shown. On status 200 the
     * parsed list replaces the adapter's data wholesale; on any other status nothing changes.
     */
    private void getRx() {
        OkGo.<String>get(InterfaceConfig.getHotSale)
                .params("pageNum", 1)
                .params("pageSize", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = JSON.parseObject(response.body());
                        // getInteger returns an Integer, so a response without a status field
                        // unboxes null here and throws.
                        if (data.getInteger("status") == 200) {
                            List<GoodsVo> tem_goodsArray = JSONObject.parseArray(data.getString("obj"), GoodsVo.class);
                            goodsStaggeredAdapter.mGoodsArray = tem_goodsArray;
                            goodsStaggeredAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Posts a JSON body with page 1 and size 10, then adds one ticker view per headline to
     * marquee_view, in server order. A null or empty list adds nothing.
     */
    private void initNotice() {
        JSONObject params = new JSONObject();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        OkGo.<String>post(InterfaceConfig.headLineNotic)
                .upJson(params.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        if (json.getInteger("status") == 200) {
                            List<HeadLines> list = JSONObject.parseArray(json.getString("obj"), HeadLines.class);
                            int size = list == null ? 0 : list.size();
                            if (list != null && size > 0) {
                                for (int i = 0; i < size; i++) {
                                    HeadLines headLines = list.get(i);
                                    String title = headLines.getTitle();
                                    String imagePic = headLines.getArticleCover();
                                    // Each headline gets a fresh view, showing its cover image in
                                    // notice_Avatar and its title in notice_content.
                                    View view = View.inflate(HomeFragment.this.getContext(), R.layout.notice_layout, null);

                                    ImageView user_head_image = view.findViewById(R.id.notice_Avatar);

                                    user_head_image.setVisibility(View.VISIBLE);
                                    Tools.dip2px(mContext, 60);
                                    Glide.with(user_head_image).load(imagePic).into(user_head_image);

                                    ((TextView) view.findViewById(R.id.notice_content)).setText(title);

                                    // Views are appended and never removed, so each call adds to
                                    // whatever is already in the flipper.
                                    marquee_view.addView(view);
                                }

                            }

                        }
                    }
                });
    }

    /**
     * Fetches up to five recent purchase notices for gm_marquee_view. When the server reports the
     * feature as closed, or sends a null or empty list, nothing is added.
     */
    private void getAlertNotice() {
        OkGo.<String>get(InterfaceConfig.getAlertNotice)
                .params("pageNum", 1)
                .params("pageSize", 5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = JSON.parseObject(response.body());
                        if (data.getInteger("status") == 200) {
                            MallNoticeVo m = JSONObject.parseObject(data.getString("obj"), MallNoticeVo.class);
                            // getClose is assigned to a primitive boolean, so a null value from
                            // the bean would throw on unboxing.
                            boolean mclose = m.getClose();//是否关闭
                            if (!mclose) {
                                List<MallAlertNotice> mallAlertNoticeList = m.getMallAlertNoticeList();
                                if (mallAlertNoticeList != null) {
                                    int size = mallAlertNoticeList.size();
                                    if (size > 0) {
                                        // Walks the list from last to first, so the flipper holds
                                        // the notices in reverse server order. For notices A, B, C
                                        // the views are added as C, B, A.
                                        for (int i = size - 1; i >= 0; i--) {
                                            MallAlertNotice notice = mallAlertNoticeList.get(i);
                                            String imagePic = notice.getAvatar();
                                            String name = notice.getUserName();
                                            String goods_name = notice.getGoodsName();

                                            View view = View.inflate(HomeFragment.this.getContext(), R.layout.notice_layout, null);

                                            RoundedImageView user_head_image = view.findViewById(R.id.user_head_image);

                                            user_head_image.setVisibility(View.VISIBLE);

                                            Glide.with(user_head_image).load(imagePic).into(user_head_image);

                                            ((TextView) view.findViewById(R.id.notice_content)).setText(name + " 购买了 " + goods_name);

                                            gm_marquee_view.addView(view);
                                        }

                                    }

                                }
                            }

                        }
                    }
                });
    }


    /**
     * When no tab list has arrived yet, builds one Banners per name in mFragmentTags, with id
     * equal to its index and every URL set to getDailyNewGoods. It then attaches one shared
     * RecyclerTabAdapter to both horizontal strips. Called from onCreateView and again from the
     * getHomeData callback; each call creates a new adapter.
     */
    private void initTabRecyclerView() {
        if (tabsArray == null) {
            tabsArray = new ArrayList<>();
            for (int i = 0; i < mFragmentTags.length; i++) {
                Banners banners = new Banners();
                banners.setButtonName(mFragmentTags[i]);
                banners.setId(i);
                banners.setUrl(InterfaceConfig.getDailyNewGoods);
                tabsArray.add(banners);
            }
        }
        tab_recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        tab_recycler_view.setItemAnimator(new DefaultItemAnimator());
        tab_recycler_view_.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        tab_recycler_view_.setItemAnimator(new DefaultItemAnimator());
        recyclerTabAdapter = new RecyclerTabAdapter(mContext, tabsArray);
        recyclerTabAdapter.setRecyclerTabAdapterInterface(this);
        // Both strips share one adapter instance, so setting indexId and calling
        // notifyDataSetChanged updates the highlight in both at once.
        tab_recycler_view.setAdapter(recyclerTabAdapter);
        tab_recycler_view.setItemAnimator(new DefaultItemAnimator());

        tab_recycler_view_.setAdapter(recyclerTabAdapter);
        tab_recycler_view_.setItemAnimator(new DefaultItemAnimator());
        // Set after construction, so the adapter sees the width from its next bind onward.
        recyclerTabAdapter.width = width;
    }

    //顶部自定义 tab 点击
    @Override
    public void clickTabOne(int i) {
        // Sets indexId only when i is a valid index into tabsArray (for 3 tabs, i = 0, 1 or 2);
        // otherwise indexId keeps its old value. Either way, the strips redraw and the pager is
        // asked to move to page i.
        for (int j = 0; j < tabsArray.size(); j++) {
            if (j == i) {
                recyclerTabAdapter.indexId = j;
            }
        }
        recyclerTabAdapter.notifyDataSetChanged();
        index(i);

    }

    //底层
    @Subscriber(mode = ThreadMode.MAIN, tag = "INDEX")
    public void index(long e) {
        // Also reachable through EventBus with tag INDEX, on the main thread. The long is narrowed
        // to an int page index.
        bottomViewpager.setCurrentItem((int) e);
    }

    /**
     * Creates one FragmentTab per tab, in tab order, so page i matches tab i. tabsArray must be
     * non-null, which the earlier initTabRecyclerView call ensures.
     */
    private void initBottomViewpager() {
        for (Banners banners : tabsArray
        ) {
            String returnValue = banners.getButtonName();
            FragmentTab taskFragment = FragmentTab.newInstance(banners.getUrl(),returnValue);
            goodListFragment.add(taskFragment);
        }

        goodListFragmentPagerAdapter = new BottomViewPagerAdapter(getFragmentManager(), goodListFragment);
        bottomViewpager.setAdapter(goodListFragmentPagerAdapter);
        // The limit equals the tab count, so every page stays alive once created and is not
        // recreated on swipe. With 5 tabs the limit is 5.
        bottomViewpager.setOffscreenPageLimit(tabsArray.size());
        bottomViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps the strips in step with swipes: swiping to page 2 sets indexId to 2 and
            // redraws both strips.
            @Override
            public void onPageSelected(int i) {
                recyclerTabAdapter.indexId = i;
                recyclerTabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //刷新底层
    private void loadBottomViewPagerData() {
        // Replaces the field with a fresh list rather than clearing it, then gives it to the
        // existing pager adapter. onScrollChange then reads fragments from the new list.
        goodListFragment = new ArrayList<>();
        for (Banners banners : tabsArray
        ) {
            String returnValue = banners.getButtonName();
            FragmentTab taskFragment = FragmentTab.newInstance(banners.getUrl(),returnValue);
            goodListFragment.add(taskFragment);
        }
        goodListFragmentPagerAdapter.setFragments(goodListFragment);
    }


    /**
     * Order matters here. Views are bound first; user info is loaded before getMessageCenter and
     * before any click needs it; width is read before the adapters that copy it; mFragmentTags is
     * loaded before initTabRecyclerView. initBottomViewpager runs after initTabRecyclerView,
     * because it iterates the tabsArray that method guarantees.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_home, null);
        mContext = getActivity();
        // ButterKnife fills every @BindView field and wires the @OnClick handler. Any view access
        // before this line would see null fields.
        ButterKnife.bind(this, view);
        applyForPermissions();
        // Paired with the unregister in onDestroyView, so the INDEX and HOME_MESSAGE subscribers
        // are only active while the view exists.
        EventBus.getDefault().register(this);
        //从前一个页面传来的值
        getHomeData();
        // The NestedScrollView listener drives onScrollChange. onViewCreated adds a separate
        // View-level listener for the toolbar on API 23 and above.
        mNestedScrollView.setOnScrollChangeListener(this);//滑动监听


        // The full display width in pixels, not the fragment's own width.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
         width = outMetrics.widthPixels;
        getNavIcon();//导航图标
        initRecyclerCombine();
        jiuGongGeProducts();
        getUserInfo();
        setHeaderRefresh();
        getMessageCenter();
        // Must come before initTabRecyclerView, whose fallback tab list is built from these names.
        mFragmentTags = getActivity().getResources().getStringArray(R.array.now_tab_view);
        initTabRecyclerView();
        initNotice();
        getAlertNotice();
        setRxPic();
        initRecyclerViewRx();
        //加载刷新底层 tab
        initBottomViewpager();
        // Starts on the first tab. The getHomeData callback repeats this after it replaces the
        // tabs.
        bottomViewpager.setCurrentItem(0);
        return view;
    }

    //头部刷新
    private void setHeaderRefresh() {
        // The custom header shows during the pull. setOnMultiPurposeListener passes mSearchLayout
        // to a listener that can react to the header's movement.
        customRefreshHeader = new CustomRefreshHeader(getActivity());
        mSmartRefreshLayout.setRefreshHeader(customRefreshHeader);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnMultiPurposeListener(new CustomOnMultiPurposeListener(mSearchLayout));
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成是滚动列表显示新的内容
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only pull-to-refresh is active, so onLoadMore is not triggered by pulling up while this
        // is false.
        mSmartRefreshLayout.setEnableLoadMore(false);//关闭上拉加载
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(false);
        //获取搜索条的布局高度
        mSearchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the height is read only on the first layout pass. Until
                // then mSearchLayoutHeight stays 0.
                mSearchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mSearchLayoutHeight = mSearchLayout.getHeight();
                int margin = Tools.dip2px(mContext, 5);
                // Offsets mBanner by the search bar height plus the value Tools.dip2px gives for
                // 5. For a 150 px bar and a 15 px margin, the offset is 165 px.
                Tools.setViewMargin(mBanner, margin, margin, mSearchLayoutHeight + margin, 0);
            }
        });
    }

    /**
     * Loads the stored user into mUserInfoBean, which message counts, web URLs and click handlers
     * use later. Push tags are set only for a positive user id, and only while the static SET_TAG
     * list is empty, so they are added once per process.
     */
    private void getUserInfo() {
        mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
        //极光推送 设置标签
        if (mUserInfoBean.getId() > 0 && InterfaceConfig.SET_TAG.size() <= 0) {
            // Three tags are added: the user id as text, the name and the phone number. They are
            // then sent to JPush in one addTags call with sequence 0.
            InterfaceConfig.SET_TAG.add(mUserInfoBean.getId() + "");
            InterfaceConfig.SET_TAG.add(mUserInfoBean.getName());
            InterfaceConfig.SET_TAG.add(mUserInfoBean.getPhoneNumber());
            JPushInterface.addTags(getContext(), 0, InterfaceConfig.SET_TAG);
        }

    }

    /**
     * 申请权限
     */
    private void applyForPermissions() {
        // requireNonNull fails fast when the fragment is not attached to an activity.
        ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), mPerms, 1000);
    }

    //九宫格商品
    private void jiuGongGeProducts() {
        // Flattens the item lists of every recommended category into a new jgg, in category order,
        // and hands it to combineAdapter. With categories of 2 and 6 items, jgg holds 8 items, and
        // the first two take the half-row cells set up in initRecyclerCombine.
        OkGo.<String>get(InterfaceConfig.getJiuGongGeProducts)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = JSON.parseObject(response.body());
                        if (data.getInteger("status") == 200) {
                            // A new list replaces the field instead of clearing the old one.
                            // onResume and onRefresh re-apply whichever list jgg holds at that
                            // time.
                            jgg = new ArrayList<>();
                            List<RecommendedCategoryProductVo> categories = JSONObject.parseArray(data.getString("obj"), RecommendedCategoryProductVo.class);
                            // addAll throws if a category's item list is null.
                            for (int i = 0; i < categories.size(); i++) {
                                RecommendedCategoryProductVo category = categories.get(i);
                                List<RecommendedItemBean> items = category.getRecommendedItemVoList();
                                jgg.addAll(items);
                            }
                            combineAdapter.setmGoodsArray(jgg);
                            combineAdapter.notifyDataSetChanged();
                        } else {
                            String msg = data.getString("message");
                            Tools.toast(mContext, msg);
                        }
                    }
                });
    }

    //获取导航图标
    private void getNavIcon() {
        // The first node of the response is a configuration node: its url holds the row count, its
        // path the column count, and its icon a colour. Its children become the menu entries.
        OkGo.<String>get(InterfaceConfig.getNavIcon)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = JSON.parseObject(response.body());
                        if (data.getInteger("status") == 200) {
                            List<NavigationTreeVo> tem_goodsArray = JSONObject.parseArray(data.getString("obj"), NavigationTreeVo.class);

                            // With a null or empty list, no menu is built at all.
                            if (tem_goodsArray != null && !tem_goodsArray.isEmpty()) {
                                NavigationTreeVo ntv = tem_goodsArray.get(0);
                                navigationTreeVos = ntv.getChildren();
                                String rowsText = ntv.getUrl();
                                String columnsText = ntv.getPath();
                                String bg = ntv.getIcon();
                                try {
                                    // For url "2" and path "5", the menu becomes 2 rows of 5 icons
                                    // per page.
                                    int rows = Integer.parseInt(rowsText);
                                    int columns = Integer.parseInt(columnsText);
                                    initMenus(rows, columns);
                                    // The parsed colour is discarded. If just the colour fails to
                                    // parse, the menus keep the parsed size.
                                    try {
                                        Color.parseColor(bg);
                                    } catch (Exception ignored) {
                                    }
                                } catch (Exception e) {
                                    // Any failure while parsing or building with the server values
                                    // falls back to 2 rows by 4 columns, i.e. 8 icons per page.
                                    int rows = 2;
                                    int columns = 4;
                                    initMenus(rows, columns);
                                }
                            }

                        } else {
                            String msg = data.getString("message");
                            Tools.toast(mContext, msg);
                        }
                    }
                });
    }

    /**
     * Hands navigationTreeVos to the paged NavigationLayout together with a holder factory. Each
     * holder binds an icon and a name, and routes clicks by the entry's commonId.
     */
    private void initMenus(int rows, int columns) {
        home_menu_layout.setPageDatas(rows, columns, navigationTreeVos, new HomeMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View view) {
                return new AbstractHolder<NavigationTreeVo>(view) {
                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = (ImageView) itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
                        // Each entry is sized to its content inside a RelativeLayout parameter
                        // set.
                        itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final NavigationTreeVo data, int position) {
                        entranceNameTextView.setText(data.getName());
                        String images = data.getIcon();
                        // Compares the last three characters of the icon URL with gif, ignoring
                        // case. An icon string shorter than three characters makes substring
                        // throw.
                        String extension = images.substring(images.length() - 3);
                        RequestManager requestManager = Glide.with(entranceIconImageView);
                        if (extension.equalsIgnoreCase("gif")) {
                            requestManager.asGif();
                        }
                        // Uses the image view's current drawable as the placeholder, so the old
                        // icon stays visible while the new one loads into a reused holder.
                        requestManager.load(data.getIcon()).apply(new RequestOptions().placeholder(entranceIconImageView.getDrawable())).into(entranceIconImageView);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A commonId of -1 means the entry does nothing. 0 opens the path
                                // in CustomWebView with the user id appended. Any other value
                                // treats the path as a class name. commonId must be non-null,
                                // since equals is called on it.
                                Long commonId = data.getCommonId();
                                if (!commonId.equals(-1L)) {
                                    if (commonId.equals(0L)) {
                                        // The path is expected to already contain a query string,
                                        // because the user id is appended with & rather than ?.
                                        Intent intent = CustomWebView.structure(getContext(), data.getPath() + "&userId=" + mUserInfoBean.getId());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent();
                                        String path = data.getPath();
                                        try {
                                            // Loads the activity class by its fully qualified name
                                            // from the server. If the class is not found, the
                                            // stack trace is logged and no activity starts.
                                            Class<?> clazz = Class.forName(path);
                                            intent = new Intent(mContext, clazz);
                                            // The url field is a JSON array of name/type/value
                                            // objects. For example,
                                            // [{"name":"storeId","type":"d","value":7}] puts the
                                            // int extra storeId=7.
                                            List<JSONObject> extras = JSONObject.parseArray(data.getUrl(), JSONObject.class);
                                            if (extras.size() > 0) {
                                                for (JSONObject item : extras
                                                ) {
                                                    String name = item.getString("name");
                                                    String type = item.getString("type");
                                                    // Type d becomes an int extra and type s a String
                                                    // extra; other types are skipped. A null type
                                                    // throws, because a switch on a String calls
                                                    // hashCode on it.
                                                    switch (type) {
                                                        case "d"://类型为Integer
                                                            int d = item.getIntValue("value");
                                                            intent.putExtra(name, d);
                                                            break;
                                                        case "s"://类型为字符串
                                                            String value = item.getString("value");
                                                            intent.putExtra(name, value);
                                                            break;
                                                    }
                                                }
                                            }
                                        } catch (ClassNotFoundException e2) {
                                            e2.printStackTrace();
                                            Log.d("error", e2.toString());
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });
        home_menu_layout.getPageCount();
        home_menu_layout.setBackgroundResource(R.drawable.bg_fillet_10);
    }

    //create  RecyclerCombine
    private void initRecyclerCombine() {
        // Starts empty, so the adapter is valid before jiuGongGeProducts replaces the list.
        jgg = new ArrayList<>();
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 4);
        // On a 4-column grid, positions 0 and 1 each span 2 columns and share the first row; every
        // later item takes one column. With 10 items, the rows are (0,1), (2-5) and (6-9).
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 1) {
                    return 2;
                }
                return 1;
            }
        });
        rv_combine.setLayoutManager(gridLayoutManager2);
        combineAdapter = new RecyclerCombineAdapter(mContext, jgg);
        // Set before the adapter is attached, so the first bind already has the screen width.
        combineAdapter.width = width;
        combineAdapter.setOnItemClickListener(combineAdapter);
        combineAdapter.setOnItemLongClickListener(combineAdapter);
        rv_combine.setAdapter(combineAdapter);
        rv_combine.setItemAnimator(new DefaultItemAnimator());
        rv_combine.addItemDecoration(new SpacesItemDecoration(1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mutate gives this toolbar its own copy of the drawable, so changing alpha does not
        // affect other views sharing the same background. Alpha starts at 1, nearly transparent.
        mCompatToolbar.getBackground().mutate().setAlpha(1);
        if (Build.VERSION.SDK_INT >= 23) {
            // The cast picks View's own scroll listener overload, not NestedScrollView's, which
            // onCreateView already set. It is registered only on API 23 and above, where that View
            // method exists.
            mNestedScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY <= 0) {
                    mCompatToolbar.getBackground().mutate().setAlpha(1);
                } else if (scrollY > 0 && scrollY < 400) {
                    // Fades the toolbar in over the first 400 px of scroll. At scrollY 200, alpha
                    // = 200 * 255 / 400 = 127.5, truncated to 127. From 400 px onward it stays
                    // fully opaque at 255.
                    mCompatToolbar.getBackground().mutate().setAlpha((int) (scrollY * 255 / 400f));
                    if (mCompatToolbar.getVisibility() == View.GONE) {
                        mCompatToolbar.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCompatToolbar.getBackground().mutate().setAlpha(255);
                    if (mCompatToolbar.getVisibility() == View.GONE) {
                        mCompatToolbar.setVisibility(View.VISIBLE);
                    }
                }

            });
        }

    }

    /**
     * Unregisters before the view is torn down, so posted events no longer reach this fragment's
     * released views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPage is 1 unless onLoadMore has advanced it, so on resume the page counter is reset to
        // 1.
        if (mPage == 1) {
            refreshOrLoadMore(true);
        }
        // Re-applies a non-empty goods grid on every resume. An empty jgg is left as it is.
        if (jgg.size() > 0) {
            combineAdapter.setmGoodsArray(jgg);
            combineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Advances the page counter and reports success right away, without waiting for any request.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false);
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The banner request runs only while nothing has been loaded, so an existing banner set is
        // kept on later refreshes.
        if (bannersVo == null) {
            getHomeDisplayPicture();
        }
        refreshOrLoadMore(true);
        // The refresh is marked finished at once and successfully, even while the banner request
        // is still pending.
        refreshLayout.finishRefresh(true);
        combineAdapter.setmGoodsArray(jgg);
        combineAdapter.notifyDataSetChanged();

        //刷新底层
        loadBottomViewPagerData();

    }

    /**
     * true resets the counter to page 1; false advances it by one.
     */
    private void refreshOrLoadMore(boolean tag) {
        if (tag) {
            mPage = 1;
        } else {
            mPage++;
        }
    }

    //获取顶部图片动态重新加载
    private void getHomeDisplayPicture() {
        // Fetches the background, carousel, promo, capsule and bottom images. On status 200 it
        // stores them in bannersVo and draws them; any other status leaves the screen unchanged.
        OkGo.<String>get(InterfaceConfig.bannerAndCapsule)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = JSON.parseObject(response.body());
                        if (data.getInteger("status") == 200) {
                            String banners = data.getString("obj");
                            bannersVo = JSONObject.parseObject(banners, BannersVo.class);
                            initHomeDisplayPicture();
                        } else {
                            data.getString("message");
                        }
                    }
                });
    }

    /**
     * Reads the banner set and tab list passed in the arguments. When no tab list was passed, it
     * loads one from the server and rebuilds the tabs and pages when the response arrives. The
     * fragment must be created with an arguments Bundle; otherwise getArguments returns null and
     * the first read throws.
     */
    private void getHomeData() {
        Bundle bundle = getArguments();
        bannersVo = (BannersVo) bundle.getSerializable("banner");
        tabsArray = bundle.getParcelableArrayList("interfaceList");
        // The response arrives after onCreateView has run, so initBottomViewpager has already
        // created the pager adapter that loadBottomViewPagerData needs.
        if (tabsArray == null) {
            OkGo.<String>get(InterfaceConfig.getQueryInterfaceList)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject data = JSON.parseObject(response.body());
                            if (data.getInteger("status") == 200) {
                                String banners = data.getString("obj");
                                // The cast assumes fastjson returned an ArrayList.
                                tabsArray = (ArrayList<Banners>) JSONObject.parseArray(banners, Banners.class);
                                initTabRecyclerView();
                                loadBottomViewPagerData();
                                bottomViewpager.setOffscreenPageLimit(tabsArray.size());
                                bottomViewpager.setCurrentItem(0);
                            } else {
                                String msg = data.getString("message");
                                Tools.toast(mContext, msg);
                            }
                        }
                    });
        }
        // Uses the banners from the arguments when present; otherwise they are fetched.
        if (bannersVo != null) {
            initHomeDisplayPicture();
        } else {
            getHomeDisplayPicture();
        }
    }


    /**
     * The carousel is drawn only when a background image is set. Each of the three single images
     * is drawn only when its BannerVo is non-null, so missing parts keep their layout defaults.
     */
    private void initHomeDisplayPicture() {
        String image = bannersVo.getBackground();
        List<BannerVo> bannerVoList = bannersVo.getBannerVoList();
        if (image != null) {
            setTopBanner(image, bannerVoList);
        }
        BannerVo promotionalPictures = bannersVo.getPromotionalPictures();
        if (promotionalPictures != null) {
            drawBanner(iv_promotional_pictures, promotionalPictures);
        }
        BannerVo bottomCapsule = bannersVo.getBottomCapsule();
        if (bottomCapsule != null) {
            drawBanner(iv_capsule_pictures, bottomCapsule);
        }
        BannerVo bottomBanner = bannersVo.getBottomBanner();//底图
        if (bottomBanner != null) {
            drawBanner(iv_bottom_banner, bottomBanner);
        }

    }

    /**
     * Loads one BannerVo picture into the given view and attaches a click handler that routes by
     * the banner's type. The current drawable serves as the placeholder.
     */
    private void drawBanner(ImageView iv_promotional_pictures, BannerVo promotionalPictures) {
        String images = promotionalPictures.getPicture();
        RequestOptions options = new RequestOptions();
        RequestManager requestManager = Glide.with(iv_promotional_pictures);
        // getIsGif is compared with == 1; any other value loads the picture as a normal image.
        if (promotionalPictures.getIsGif() == 1) {
            requestManager.asGif();
        }
        requestManager.load(images).apply(options.placeholder(iv_promotional_pictures.getDrawable())).into(iv_promotional_pictures);
        iv_promotional_pictures.setOnClickListener(new setOnImageClick(promotionalPictures));
    }

    /**
     * All five clicks share this handler. The search case returns early, so it keeps its int
     * storeId of 1 and skips the String storeId added at the end. Every other case that creates an
     * intent gets storeId "1" as a String.
     */
    @OnClick({R.id.search_tv, R.id.tong_zhi, R.id.look_more,  R.id.message_layout, R.id.category_layout})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.search_tv:
                intent = new Intent(getContext(), SearchGoodsActivity.class);
                intent.putExtra("storeId", 1);
                startActivity(intent);
                return;
            case R.id.tong_zhi:
                // Formats WebRouter.activityCenter with the user id and opens it in CustomWebView
                // with a title.
                intent = CustomWebView.structure(mContext, String.format(WebRouter.activityCenter, mUserInfoBean.getId()), "活动中心");
                break;
            case R.id.look_more:
                intent = new Intent(getContext(), GoodsSignActivity.class);
                intent.putExtra("categoryName", "热销榜");
                break;
            case R.id.message_layout:
                intent = new Intent(getContext(), MessageActivity.class);
                break;
            case R.id.category_layout:
                intent = new Intent(getContext(), StoreCategoriesActivity.class);
                intent.putExtra("storeId", "1");
                break;
        }
        if (intent != null) {
            intent.putExtra("storeId", "1");
            startActivity(intent);
        }
    }

    /**
     * Fetches the unread count for the current user's id, sent as text. mUserInfoBean must already
     * be loaded, which onCreateView and refresh both do first.
     */
    private void getMessageCenter() {
        DataControl.getMessageCenter(mUserInfoBean.getId() + "", new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(getContext(), msg);
            }

            @Override
            public void onSuccess(int status, JSONObject data) {

                // A count of "0" hides the badge. A count above 100 shows +99; any other count,
                // including exactly 100, shows the number itself, so 42 shows 42.
                String t = data.getJSONObject("obj").getString("messageCount");
                if (t.equals("0")) {
                    mMessageNum.setVisibility(View.GONE);
                } else {
                    mMessageNum.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(t) > 100) {
                        mMessageNum.setText("+99");
                    } else {
                        mMessageNum.setText(t);
                    }
                }

            }
        });
    }

    /**
     * 设置顶部轮播图片
     */
    private void setTopBanner(String image, List<BannerVo> bannerVoList) {
        // The background is shown even when the carousel list is empty.
        AsynImageUtil.display(image, mHandBannerBg);
        List<String> imageList = new ArrayList<>();
        // Picture URLs are collected in the same order as bannerVoList, so the click position from
        // the carousel indexes straight into that list.
        if (bannerVoList != null && bannerVoList.size() > 0) {
            for (int i = 0; i < bannerVoList.size(); i++) {
                BannerVo bannerVo = bannerVoList.get(i);
                imageList.add(bannerVo.getPicture());
            }
            // Autoplays with a 3000 ms delay per page. Style 6 is passed to the banner library as
            // given.
            mBanner.setAutoPlay(true).setPages(imageList, new ImageBannerViewHolder()).
                    setBannerAnimation(Transformer.Default).
                    setBannerStyle(6).
                    setOnBannerClickListener(new setOnBannerListener(bannerVoList)).
                    setDelayTime(3000).
                    start();
        }
    }


    /**
     * Shows the floating strip ll_fd_fenlei once the inline strip ll_fenlei scrolls under the
     * search bar, and lets the current tab's list scroll on its own only then. With ll_fenlei at
     * top 1200 and a 150 px bar, the threshold is 1050: scrollY 1100 pins the strip, scrollY 900
     * hides it.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (ll_fenlei.getTop() - mSearchLayoutHeight < scrollY) {
            ll_fd_fenlei.setVisibility(View.VISIBLE);
            // Assumes goodListFragment has an entry at indexId and that its fragment's recycler
            // view already exists.
            goodListFragment.get(recyclerTabAdapter.indexId).tab_fragment_list_recycler_view.setNestedScrollingEnabled(true);
        } else {
            goodListFragment.get(recyclerTabAdapter.indexId).tab_fragment_list_recycler_view.setNestedScrollingEnabled(false);
            ll_fd_fenlei.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a sign-in prompt. The positive button starts PWSLoginActivity; the negative button
     * does nothing.
     */
    private void alertSignIn() {
        ShowDialog showDialog = new ShowDialog("哎呀!没有登录", "", "取消", "马上去登录");
        showDialog.showZ(mContext, new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                Intent intent = new Intent(mContext, PWSLoginActivity.class);
                mContext.startActivity(intent);
            }

            @Override
            public void negative() {
            }
        });
    }

    // 设置轮播图监听器
    private class setOnBannerListener implements OnBannerClickListener {

        /**
         * The same list the carousel images were built from, so its positions match the pages.
         */
        private List<BannerVo> banners = null;

        public setOnBannerListener(List<BannerVo> banners) {
            this.banners = banners;
        }

        /**
         * Routes by the tapped banner's type. html opens WebViewActivity with baseUrl, the value
         * and &userId=<id> joined together. native_goods opens goods details for the item id. Any
         * other type is ignored, and a null type throws.
         */
        @Override
        public void onBannerClick(List banner, int position) {
            BannerVo bannerVo = banners.get(position);
            String type = bannerVo.getType();
            if (type.equals("html")) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                long userId = mUserInfoBean.getId();
                intent.putExtra("url", InterfaceConfig.baseUrl + bannerVo.getValue() + "&userId=" + userId);
                startActivity(intent);
            } else if (type.equals("native_goods")) {
                goGoodsDetails("" + bannerVo.getItemId());
            }
        }
    }

    /**
     * Click handler for the single promo images. Unlike the carousel, html values are passed to
     * CustomWebView without the baseUrl prefix, and native_store opens StoreActivity with the item
     * id as an int storeId.
     */
    private class setOnImageClick implements View.OnClickListener {

        private BannerVo banners = null;

        public setOnImageClick(BannerVo banners) {
            this.banners = banners;
        }

        @Override
        public void onClick(View view) {
            String type = banners.getType();
            if (type.equals("html")) {
                long userId = mUserInfoBean.getId();
                // The value is expected to already contain a query string, since the user id is
                // appended with &.
                Intent intent = CustomWebView.structure(mContext, banners.getValue() + "&userId=" + userId);
                startActivity(intent);
            } else if (type.equals("native_goods")) {
                goGoodsDetails("" + banners.getItemId());
            } else if (type.equals("native_store")) {
                Intent intent = new Intent(getContext(), StoreActivity.class);
                intent.putExtra("storeId", banners.getItemId().intValue());
                startActivity(intent);
            }
        }
    }

    /**
     * The item id is passed as a String extra named id.
     */
    public void goGoodsDetails(String itemId) {
        Intent intent = new Intent(getContext(), GoodsDetailsActivity.class);
        intent.putExtra("id", itemId);
        startActivity(intent);
    }

    /**
     * Banner图片加载类
     */
    private static class ImageBannerViewHolder implements BannerViewHolder<String> {
        /**
         * Inflates a fresh banner_item_image view for each page and loads the URL into its rounded
         * image through AsynImageUtil.
         */
        @Override
        public View createView(Context context, int position, String data) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_image, null);
            RoundedImageView bannerImage = (RoundedImageView) view.findViewById(R.id.banner_image);
            AsynImageUtil.display(data, bannerImage);
            return view;
        }
    }

    //刷新消息数
    @Subscriber(mode = ThreadMode.MAIN, tag = "HOME_MESSAGE")
    public void refresh(Boolean refresh) {
        // Also reachable through EventBus with tag HOME_MESSAGE. On true it reloads the stored
        // user and then the unread count, so a change of login shows the new user's count; false
        // is ignored.
        if (refresh) {
            mUserInfoBean = MyInfoUtils.getUserInfo(getContext());
            getMessageCenter();
        }

    }
}
