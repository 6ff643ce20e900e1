/*
 * Shows one goods item and handles the purchase actions for it: picture banner, prices, sales and
 * freight, a web detail page, comment summary, group-buy orders, recommendations, favorite, cart,
 * buy, store, customer service and share. onCreate binds the views and builds the list adapters,
 * then getIntentData picks the data source: a goods JSON extra, an id extra fetched through
 * getJsonData, or an id read from a VIEW link. setDataToView draws what the bean already holds and
 * starts two requests; their callbacks write specs, SKU categories and flags back into the shared
 * mGoodsBean and then draw the price, buy buttons and group list. BUY_URL and index carry the buy
 * path across the spec-selection dialog. One Handler repeats two one-second loops, a group-list
 * refresh and a sale countdown, and onDestroy clears both.
 */
package io.dcloud.H5B3E0512.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.example.itemlib.adapter.GoodsDetailsGroupShopListAdapter;
import com.example.itemlib.bean.GoodsBean;
import com.example.itemlib.bean.OrderConfigBean;
import com.example.itemlib.bean.PostGuigeBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.itemlib.intf.ItemOnClickListener;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.listview.ScollListView;
import com.example.mylib.View.scrollView.MyScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Transformer;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.RecommendedItemBeanAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.bean.GoodsCommentsVo;
import io.dcloud.H5B3E0512.bean.UserCommentsVo;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.common.CustomWebViewFragment;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.adapter.CommentsStaggeredAdapter;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.order.GoodsOrderConfigActivity;
import io.dcloud.H5B3E0512.shop.GroupShopDetailsActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.PriceTools;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.view.FlowView;
import io.dcloud.H5B3E0512.view.FuWuShuoMingDialog;
import io.dcloud.H5B3E0512.view.JZTypeDialog;
import io.dcloud.H5B3E0512.view.bean.RecommendedItemBean;
import io.dcloud.H5B3E0512.web.ImagePreviewActivity;
import io.dcloud.H5B3E0512.web.WebViewFragment;
import io.dcloud.H5B3E0512.widget.CompatToolbar;
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;
import io.dcloud.H5B3E0512.widget.dialog.ShowDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own refresh/load-more listener and as the click listener for the buttons in the
 * share popup.
 */
public class GoodsDetailsActivity extends FragmentActivity implements OnRefreshLoadMoreListener, View.OnClickListener {
    private static final String TAG = "GoodsDetailsActivity";
    /**
     * Set to this activity in onCreate. It serves as the context for toasts, dialogs, inflation
     * and activity starts, including those made from network callbacks.
     */
    private Activity mContext;
    @Bind(R.id.rl_goodsdetails_toolbar)
    CompatToolbar rl_goodsdetails_toolbar;
    @Bind(R.id.banner_goodsdetails_top)
    Banner banner_goodsdetails_top;

    @Bind(R.id.tv_goodsdetails_price)
    TextView tv_goodsdetails_price;
    @Bind(R.id.tv_price_pre)
    TextView tv_price_pre;
    @Bind(R.id.original_price_tv)
    TextView original_price_tv;
    @Bind(R.id.tv_goodsdetails_des)
    TextView tv_goodsdetails_des;
    @Bind(R.id.stv_goodsdetails_guige)
    SuperTextView stv_goodsdetails_guige;
    @Bind(R.id.stv_goodsdetails_freight)
    SuperTextView stv_goodsdetails_freight;

    @Bind(R.id.tv_goodsdetails_nogroupshop)
    TextView tv_goodsdetails_nogroupshop;
    @Bind(R.id.ll_goodsdetails_nogroupshop)
    LinearLayout ll_goodsdetails_nogroupshop;
    @Bind(R.id.slv_goodsdetails_groupshop)
    ScollListView slv_goodsdetails_groupshop;
    @Bind(R.id.ll_banner_parent)
    LinearLayout ll_banner_parent;
    @Bind(R.id.share_tv)
    TextView share_tv;
    @Bind(R.id.ll_goodsderails_shoucang)
    LinearLayout ll_goodsderails_shoucang;
    @Bind(R.id.iv_goodsderails_shoucang)
    ImageView iv_goodsderails_shoucang;
    @Bind(R.id.tv_goodsderails_shoucang)
    TextView tv_goodsderails_shoucang;
    @Bind(R.id.ll_goodsderails_btn)
    FrameLayout ll_goodsderails_btn;

    @Bind(R.id.sl_goodsdetails_context)
    MyScrollView sl_goodsdetails_context;
    @Bind(R.id.ll_goodsdetails_tab)
    LinearLayout ll_goodsdetails_tab;
    @Bind(R.id.tv_goodsdetails_tabtest1)
    TextView tv_goodsdetails_tabtest1;
    @Bind(R.id.tv_goodsdetails_tabtest2)
    TextView tv_goodsdetails_tabtest2;
    //用户评论相关组件
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.tv_goodsdetails_tabtest3)
    TextView tv_goodsdetails_tabtest3;
    @Bind(R.id.tv_goods_details_recommend)
    TextView tv_goods_details_recommend;

    @Bind(R.id.tv_goodsdetails_index1)
    TextView tv_goodsdetails_index1;
    @Bind(R.id.tv_goodsdetails_index2)
    TextView tv_goodsdetails_index2;
    @Bind(R.id.tv_goodsdetails_index3)
    TextView tv_goodsdetails_index3;
    @Bind(R.id.tv_goods_details_recommend_index)
    TextView tv_goods_details_recommend_index;

    @Bind(R.id.ll_spec_info)
    LinearLayout ll_spec_info;
    @Bind(R.id.tv_goodsdetails_baobeixiangqi)
    TextView tv_goodsdetails_baobeixiangqi;
    @Bind(R.id.ll_item_price_info)
    LinearLayout ll_item_price_info;
    @Bind(R.id.tv_all_comment)
    TextView tv_all_comment;


    @Bind(R.id.tv_goodsdetails_xiaoliang)
    TextView tv_goodsdetails_xiaoliang;

    @Bind(R.id.tv_goodsdetails_lingshoujia)
    TextView tv_goodsdetails_lingshoujia;


    @Bind(R.id.tv_goods_details_recommend)
    TextView mFreightTv;
    /**
     * Flow layout that holds the comment tags. initView looks it up by id, and the comment
     * callbacks fill it.
     */
    private FlowView mProviceFV;
    //用户评论相关组件
    @Bind(R.id.tv_comment_sum)
    TextView tv_comment_sum;
    @Bind(R.id.tv_comment_praise)
    TextView tv_comment_praise;

    private float mXiangQiY = 0;


    @Bind(R.id.customer_show)
    FrameLayout customer_show;
    /**
     * Created on the first initCustomerView call and added to the customer_show container. Later
     * calls show the same instance again.
     */
    CustomWebViewFragment customerFragment;


    private WebSettings webSettings;

    /**
     * The goods being shown. It is null until a JSON extra or the fetch supplies it. getJsonData
     * and the spec dialog replace it as a whole, and the spec and SKU callbacks fill in parts of
     * it. Most click handlers read it without a null check.
     */
    private GoodsBean mGoodsBean;
    private GoodsDetailsGroupShopListAdapter mGoodsDetailsGroupShopListAdapter;
    /**
     * Order-confirm endpoint for the buy button that was pressed. It stays empty until a button is
     * clicked, and configbuy does nothing while it is empty.
     */
    private String BUY_URL = "";

    GetGoodsComments getGoodsComments;
    /**
     * Id of the goods shown. It is 1 until getIntentData or getWebIntenrData parses the real id,
     * and onCreate uses it for the recommendations request.
     */
    private Long itemId = 1L;
    /**
     * Page counter. onCreate sends it as the recommendations page, and refreshOrLoadMore resets or
     * advances it.
     */
    private int mPage = 1;
    GetRecommendedItemsTask getRecommendedItemsTask;
    @Bind(R.id.recommended_item_list)
    RecyclerView recommended_item_list;
    /**
     * Backing lists handed to the adapters in setAdapter. Results are appended into these same
     * lists and then announced with notifyDataSetChanged.
     */
    private ArrayList<RecommendedItemBean> showVoArrayList = new ArrayList<RecommendedItemBean>();
    private ArrayList<UserCommentsVo> userCommentsVoList = new ArrayList<UserCommentsVo>();

    private RecommendedItemBeanAdapter goodsAdapter = null;

    @Bind(R.id.comment_item)
    RecyclerView comment_item;


    @Bind(R.id.ll_goods_details_recommend)
    LinearLayout ll_goods_details_recommend;
    @Bind(R.id.tv_recommended_item_title)
    TextView tv_recommended_item_title;

    /**
     * The spec-selection dialog from the most recent showDialog call.
     */
    JZTypeDialog mPop;

    private CommentsStaggeredAdapter userCommentsVoAdapter = null;
    /**
     * Section tops measured in onWindowFocusChanged. They are scroll targets for the tab clicks
     * and thresholds for the section markers in setAlpha.
     */
    int ll_comment_top;
    int item_info_top;
    int recommended_item_title_top;

    /**
     * Action to resume after a spec is picked in the dialog: 0 only records the choice, 1 adds to
     * the cart through gwc, 2 confirms the order through configbuy.
     */
    int index = 0;

    /**
     * The order matters. The user is read before getIntentData because loading needs the user id.
     * initView and setAdapter must run before any request is sent, since the comment callbacks
     * write into mProviceFV and userCommentsVoAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);
        mContext = this;

        // Signed-in user read once. getJsonData treats null or id 0 as signed out, but other paths
        // call getId on it directly.
        userInfoBean = MyInfoUtils.getUserInfo(this);

        initView();
        initListener();
        initPopupWindow();
        mXiangQiY = tv_goodsdetails_baobeixiangqi.getLeft();

        // Recommendation and comment adapters must exist before getIntentData sends the comments
        // request.
        setAdapter();

        getIntentData();

        // Runs after getIntentData, so the shown goods' id (extra or VIEW link) is in itemId. It
        // requests the first page of 10 recommendations.
        getRecommendedItemsTask = (GetRecommendedItemsTask)
                new GetRecommendedItemsTask().execute("" + itemId, "" + mPage, "" + 10);


    }

    /**
     * Shows the store's customer-service web page inside this screen. The page URL is the kefuQr
     * pattern filled with the user id and store id. It runs only from the getDepartments callback,
     * after mGoodsBean is known.
     */
    private void initCustomerView() {
         customer_show.setVisibility(View.VISIBLE);
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          // The first call creates and adds the fragment. Later calls only show the one already
          // added, so the container never gets two.
          if (customerFragment ==null){
               customerFragment = new CustomWebViewFragment();
              Bundle bundle = new Bundle();
               String key = String.format(WebRouter.kefuQr,userInfoBean.getId(),mGoodsBean.getStoreId());
               bundle.putString("url",key);
               customerFragment.setArguments(bundle);
                transaction.add(R.id.customer_show,customerFragment);
          }else{
                transaction.show(customerFragment);
            }
            transaction.commit();


    }


    /**
     * Fallback when neither extra is present. It reads the "id" query parameter from a VIEW
     * intent's link, then fetches that goods and its comments.
     */
    private void getWebIntenrData() {
        Intent intent = getIntent();
        String action = intent.getAction();

        // Any other action, or a link with no id, leaves the page empty; no request is sent.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    // The id must be numeric. For example, "123" gives 123L, while a value with
                    // letters makes Long.parseLong throw NumberFormatException before any request.
                    itemId = Long.parseLong(id);
                    getJsonData("" + id);
                    getComments(id);
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, not only the first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the four-second timer again on each resume.
        mCountDownTimer.start();
        // mPage stays 1 unless onLoadMore advanced it, so this normally resets the counter to 1.
        if (mPage == 1) {
            refreshOrLoadMore(true, itemId);
        }
    }

    /**
     * Adjusts only the page counter and sends no request. A refresh resets it to 1, and a
     * load-more adds one, so two load-mores from 1 give 3.
     */
    private void refreshOrLoadMore(boolean isRefresh, Long itemId) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        if (mPage >= 4) {

        }
    }

    /**
     * Reports load-more as finished and successful right away, without waiting for any data.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshOrLoadMore(false, itemId);
        refreshLayout.finishLoadMore(true);
    }

    /**
     * Resets the page counter and closes the refresh indicator at once.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshOrLoadMore(true, itemId);
        refreshLayout.finishRefresh(true);
    }


    /**
     * 查询店铺客服，返回true时显示客服页面
     */
    public void getDepartments() {
        // The store id is formatted into the endpoint path, so mGoodsBean must already be set. A
        // non-200 status shows the server message; obj true shows the service view; false changes
        // nothing.
        String key = String.format(InterfaceConfig.getDepartments,mGoodsBean.getStoreId());
        OkGo.<String>get(key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // getInteger returns an Integer, so a body without "status" fails on
                        // unboxing to int.
                        int statusCode = jsonObject.getInteger("status");
                        if (statusCode != 200) {
                            String err = jsonObject.getString("message");
                            Tools.toast(mContext, err);
                            return;
                        }
                        boolean isHasDepartments = jsonObject.getBoolean("obj");
                        if(isHasDepartments) {
                            initCustomerView();
                            return;
                        }
                    }
                });
    }

    /**
     * 获取规格
     *
     * @param id
     * @param storeId
     */
    public void getItemSpecsBean(Long id, Integer storeId) {

        // Fetches the spec list for this goods and store. The callback replaces mGoodsBean's specs
        // and then redraws the price, because the regular-price path reads the first spec's
        // super-VIP price.
        OkGo.<String>get(InterfaceConfig.getItemSpecs)
                .params("id", id)
                .params("storeId", storeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int statusCode = jsonObject.getInteger("status");
                        if (statusCode != 200) {
                            String err = jsonObject.getString("message");
                            Tools.toast(mContext, err);
                            return;
                        }
                        List<GoodsBean.ItemSpecsBean> tempArray = JSONObject.parseArray(jsonObject.getString("obj"), GoodsBean.ItemSpecsBean.class);

                        // The callback writes into whichever bean is current when the response
                        // arrives, not necessarily the one that made the request.
                        mGoodsBean.setItemSpecs((ArrayList)tempArray);
                        //设置金额
                        setGoodsPriceView(mGoodsBean);
                    }
                });

    }

    /**
     * One request returns SKU categories, the favorite flag and, for group goods, the group count
     * and open group orders. Once they are stored, the callback draws the favorite state, the buy
     * buttons and the group list.
     */
    public void getItemSkuCategories(Long id, Integer isGroup, Integer storeId, Long userId) {

        OkGo.<String>get(InterfaceConfig.getItemSkuCategories)
                .params("id", id)
                .params("isGroup", isGroup)
                .params("storeId", storeId)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int statusCode = jsonObject.getInteger("status");
                        if (statusCode != 200) {
                            String err = jsonObject.getString("message");
                            Tools.toast(mContext, err);
                            return;
                        }
                        JSONObject jsonObject2 = JSONObject.parseObject(jsonObject.getString("obj"));
                        List<GoodsBean.ItemSkuCategoriesBean> tempArray = JSONObject.parseArray(jsonObject2.getString("itemSkuCategories"), GoodsBean.ItemSkuCategoriesBean.class);
                        mGoodsBean.setItemSkuCategories((ArrayList)tempArray);
                        //是否收藏
                        Boolean tempBoolean = jsonObject2.getBoolean("isFavorite");
                        mGoodsBean.setIsFavorite(tempBoolean);

                        // Group fields are read only when this goods is a group-buy item (isGroup
                        // 1). A null isGroup would throw on the equals call.
                        if (isGroup.equals(1)) {
                            //团购人数
                            Integer tempInteger = jsonObject2.getInteger("groupCount");
                            mGoodsBean.setGroupCount(tempInteger);
                            //团购列表
                            List<GoodsBean.GroupOrdersBean> tempArray2 = JSONObject.parseArray(jsonObject2.getString("groupOrders"),GoodsBean.GroupOrdersBean.class);
                            mGoodsBean.setGroupOrders((ArrayList)tempArray2);

                        }
                        // A storeId in the response marks that the store fields are present. Only
                        // then are the wallet flag and service phone copied.
                        if(jsonObject2.getInteger("storeId")!=null){

                            Integer isPayWallet = jsonObject2.getInteger("isPayWallet");
                            mGoodsBean.setIsPayWallet(isPayWallet);
                            String phone = jsonObject2.getString("customerServicePhone");
                            mGoodsBean.setCustomerServicePhone(phone);

                        }

                        //收藏状态
                        if (mGoodsBean.isIsFavorite()) {
                            tv_goodsderails_shoucang.setText("已收藏");
                            iv_goodsderails_shoucang.setImageResource(R.mipmap.star_yes_red);
                        }

                        // The buttons are built here because the regular layout reads isPayWallet,
                        // which is stored just above.
                        setBuyButtonView();
                        setGroupShopList();


                    }
                });
    }

    /**
     * Set in onCreate before any loader runs.
     */
    private UserInfoBean userInfoBean;
    /**
     * A "goods" JSON extra wins over an "id" extra. With neither, the id is read from a VIEW link.
     * The link path returns early; getWebIntenrData requests its comments itself.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent there is nothing to show, so the method returns without setting itemId or
        // requesting comments.
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("id");
        String productsStr = intent.getStringExtra("goods");

        // A full goods JSON is drawn straight away without a fetch. It still records the view and
        // checks for customer service.
        if (!TextUtils.isEmpty(productsStr)) {
            mGoodsBean = JSONObject.parseObject(productsStr, GoodsBean.class);
            id = "" + mGoodsBean.getId();
            setDataToView();
            // Reads the user id with no null check, unlike getJsonData, so this path assumes a
            // user is stored.
            long userId = userInfoBean.getId();
            addGuiJi(mGoodsBean.getId(),userId);

            getDepartments();

        } else if (TextUtils.isEmpty(id)) {//没有商品数据和id时，从外部链接读取id
            getWebIntenrData();
            return;
        } else {
            // The id-only path loads the goods asynchronously. Comments are requested below at the
            // same time, without waiting.
            getJsonData("" + id);
        }
        // For the JSON path, id was rebuilt from the bean's numeric id, so parsing succeeds there.
        // An id extra with letters throws here.
        itemId = Long.parseLong(id);
        getComments(id);

    }
    /**
     * Draws the banner, info and detail page from the bean at once. The price and buttons come
     * only from the two request callbacks, which may return in either order.
     */
    private void setDataToView() {
        //默认图片
        setBannerData(mGoodsBean.getPictures());
        //商品信息，销量，价格，名称，等
        setGoodsInfo(mGoodsBean);
        //商品详情
        fillWebViewData(mGoodsBean.getContent());

        // Either response can arrive first. Specs lead to a price redraw, and SKU data leads to
        // buttons and the group list.
        getItemSpecsBean(mGoodsBean.getId(), mGoodsBean.getStoreId());
        getItemSkuCategories(mGoodsBean.getId(), mGoodsBean.getIsGroup(), mGoodsBean.getStoreId(), userInfoBean.getId());
    }
    /**
     * Modal sign-in prompt. The positive button opens login on top of this screen. The negative
     * button sets the result and closes the screen.
     */
    private void alertSignIn() {
        ShowDialog showDialog = new ShowDialog("哎呀!没有登录", "", "返回", "马上去登录");
        showDialog.showZ(mContext, new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                Intent intent1 = new Intent(mContext, PWSLoginActivity.class);
                mContext.startActivity(intent1);
            }

            @Override
            public void negative() {
                setBackData();
                finish();
            }
        });
    }

    /**
     * Loading needs a signed-in user. With no stored user, or id 0, only the login prompt appears
     * and nothing is fetched. Otherwise the goods is fetched by id. On success the bean is
     * replaced, the page is drawn, the view is recorded and customer service is checked.
     */
    private void getJsonData(String id) {


        if (userInfoBean == null || userInfoBean.getId() == 0) {
            alertSignIn();
            return;
        }
        final long userId = userInfoBean.getId();



        // The id is parsed as a long before formatting, so a non-numeric id throws here and no
        // request goes out.
        OkGo.<String>get(String.format(InterfaceConfig.getGoodsById, Long.parseLong(id)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        int statusCode = jsonObject.getInteger("status");
                        if (statusCode != 200) {
                            String err = jsonObject.getString("message");
                            Tools.toast(mContext, err);
                            return;
                        }
                        GoodsBean tempGoodsBean = JSONObject.parseObject(jsonObject.getString("obj"), GoodsBean.class);
                        mGoodsBean = tempGoodsBean;
                        setDataToView();
                        // Uses the id string and the user id captured when the request was made.
                        addGuiJi(Long.parseLong(id),userId);

                        getDepartments();

                    }
                });

    }

    /**
     * Reports that this user viewed this item, with both ids formatted into the endpoint. The
     * response is ignored.
     */
    private void addGuiJi(Long itemId, Long uId) {
        String key = String.format(InterfaceConfig.addGuiJi,itemId,uId);
        OkGo.<String>get(key).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * Draws the whole page in one pass from the current bean using the no-argument variants. It
     * does nothing while the bean is null.
     */
    private void setUp() {
        if (mGoodsBean == null)
            return;

        //详情
        setWebViewData();
        //默认图片
        setBannerData(mGoodsBean.getPictures());
        //商品信息，销量，价格，名称，等
        setGoodsInfo();
        //价格
        setGoodsPriceView();

        // 三种情况按钮状态：团购中、抢购中、普通
        setBuyButtonView();
        //组团购买
        setGroupShopList();
    }

    /**
     * For group goods it shows the order list, feeds it the orders and starts the one-second
     * refresh loop. For other goods it shows only the "no group" text.
     */
    private void setGroupShopList() {

        ArrayList<GoodsBean.GroupOrdersBean> GRList = mGoodsBean.getGroupOrders();

        //如果是团购商品
        if (mGoodsBean.getIsGroup() == 1) {
            ll_goodsdetails_nogroupshop.setVisibility(View.VISIBLE);
            tv_goodsdetails_nogroupshop.setVisibility(View.GONE);
            mGoodsDetailsGroupShopListAdapter.setListDatas(GRList);
            // Each call posts one what-1 message. Because the handler removes pending what-1
            // messages before reposting, two calls still collapse into a single loop.
            handler.sendEmptyMessageDelayed(1,1000);

        } else {
            ll_goodsdetails_nogroupshop.setVisibility(View.GONE);
            tv_goodsdetails_nogroupshop.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages run on the main thread. What 1 repaints the group list and what 2 recomputes the
     * countdown, each about once per second.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                // Removing pending messages of the same kind before reposting keeps at most one
                // pending message per loop.
                handler.removeMessages(1);
                mGoodsDetailsGroupShopListAdapter.notifyDataSetChanged();
                handler.sendEmptyMessageDelayed(1,1000);
            }else if(msg.what==2){
                handler.removeMessages(2);
                getDaoJiShiTime();
                handler.sendEmptyMessageDelayed(2,1000);
            }


            super.handleMessage(msg);
        }
    };
    /**
     * The parameter hides the field of the same name. Group goods show a struck-through retail
     * price and the group price. Time-limited goods show the limit price and start the countdown.
     * Others get price text from PriceTools by VIP level.
     */
    private void setGoodsPriceView(GoodsBean mGoodsBean) {
        int isGroup = mGoodsBean.getIsGroup();
        int isTimeLimit = mGoodsBean.getIsTimeLimit();
         //团购或限时抢购商品显示售价
        if(isGroup ==1){
            double groupPrice = mGoodsBean.getGroupPrice();
            double lingshoujia = mGoodsBean.getPrice();
            tv_goodsdetails_lingshoujia.setVisibility(View.VISIBLE);
            tv_goodsdetails_lingshoujia.setText("零售价：" + lingshoujia);
            // OR-ing the flag keeps the paint's existing flags and adds the strike-through.
            tv_goodsdetails_lingshoujia.getPaint().setFlags(tv_goodsdetails_lingshoujia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price_pre.setText("团购价￥：");
            tv_goodsdetails_price.setText(groupPrice+"");
        }else if(isTimeLimit ==1){
            tv_goodsdetails_lingshoujia.setVisibility(View.VISIBLE);
            long limitBeginTime = mGoodsBean.getLimitBeginTime();
            double limitPrice = mGoodsBean.getLimitPrice();
            double lingshoujia = mGoodsBean.getPrice();

            long currentTime = new Date().getTime();
            // The "ends in" or "starts in" label is first chosen at draw time. getDaoJiShiTime
            // re-checks it on every tick and counts down to the matching time.
            mlimitNotice  ="距离结束还剩：";
            // Example: a begin time 60,000 ms from now picks the "starts in" text, while a begin
            // time already passed picks "ends in".
            if(limitBeginTime>currentTime){
                mlimitNotice  ="距离开始还剩：";
            }
            tv_goodsdetails_lingshoujia.setVisibility(View.VISIBLE);
            tv_goodsdetails_price.setText(limitPrice+"");
            tv_goodsdetails_lingshoujia.setText("零售价：" + lingshoujia);
            // Draws the countdown once now so the text is set before the first tick a second
            // later.
            getDaoJiShiTime();
            handler.sendEmptyMessageDelayed(2,1000);

        }else {
            int vipLevel = userInfoBean.getVipLevel();
            double lingshoujia = mGoodsBean.getPrice();
            double goodsprice = mGoodsBean.getVipPrice();
            double counsumermoney=mGoodsBean.getOriginalPrice();
            // Requires at least one spec. An empty spec list makes get(0) throw, which is why the
            // spec callback calls this only after the specs arrive.
            double mJinBiPrice=mGoodsBean.getItemSpecs().get(0).getSuperVipPrice();

            // The prices go in as strings from double concatenation, so 12.5 becomes "12.5".
            String goodsPriceString = PriceTools.getGoodsPriceString(vipLevel,lingshoujia+"",goodsprice+"",mJinBiPrice+"");
            tv_goodsdetails_price.setText(goodsPriceString);

            String goodsPrePriceString = PriceTools.getGoodsPrePriceString(vipLevel,lingshoujia+"",goodsprice+"",mJinBiPrice+"");
            tv_price_pre.setText(goodsPrePriceString);

            // For store id 66 the text prefix is cleared, shrunk to 1 by 1 px and given an image
            // background in its place.
            if (mGoodsBean.getStoreId() == 66) {
                tv_price_pre.setText("");
                tv_price_pre.setHeight(1);
                tv_price_pre.setWidth(1);
                tv_price_pre.setBackgroundResource(R.mipmap.golden_beans_20);
            }
        }

    }

    /**
     * Countdown prefix, "ends in" or "starts in", chosen by comparing the begin time with the
     * current time.
     */
    private String mlimitNotice = "";
    /**
     * Same as the one-argument version for group and time-limited goods, but reads the field. For
     * regular goods it only applies the store-66 prefix and writes no price text.
     */
    private void setGoodsPriceView() {
        int isGroup = mGoodsBean.getIsGroup();
        int isTimeLimit = mGoodsBean.getIsTimeLimit();
        //团购或限时抢购商品显示售价
        if(isGroup ==1){
            double groupPrice = mGoodsBean.getGroupPrice();
            double lingshoujia = mGoodsBean.getPrice();
            tv_goodsdetails_lingshoujia.setVisibility(View.VISIBLE);
            tv_goodsdetails_lingshoujia.setText("零售价：" + lingshoujia);
            tv_goodsdetails_lingshoujia.getPaint().setFlags(tv_goodsdetails_lingshoujia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price_pre.setText("团购价￥：");
            tv_goodsdetails_price.setText(groupPrice+"");
        }else if(isTimeLimit ==1){
            tv_goodsdetails_lingshoujia.setVisibility(View.VISIBLE);
            long limitBeginTime = mGoodsBean.getLimitBeginTime();
            double limitPrice = mGoodsBean.getLimitPrice();
            double lingshoujia = mGoodsBean.getPrice();

            long currentTime = new Date().getTime();
             mlimitNotice  ="距离结束还剩：";
            if(limitBeginTime>currentTime){
                mlimitNotice  ="距离开始还剩：";
            }
            tv_goodsdetails_lingshoujia.setVisibility(View.VISIBLE);
            tv_goodsdetails_price.setText(limitPrice+"");
            tv_goodsdetails_lingshoujia.setText("零售价：" + lingshoujia);
            getDaoJiShiTime();
            handler.sendEmptyMessageDelayed(2,1000);

        }else {
            if (mGoodsBean.getStoreId() == 66) {
                tv_price_pre.setText("");
                tv_price_pre.setHeight(1);
                tv_price_pre.setWidth(1);
                tv_price_pre.setBackgroundResource(R.mipmap.golden_beans_20);
            }
        }

    }

    /**
     * Four seconds long with one-second ticks. onResume restarts it, and neither tick nor finish
     * changes any view.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            long l = millisUntilFinished / 1000;
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Remaining time is the start (before the sale begins) or else the end, minus now, clamped at
     * zero. For example, an end 90,000 ms ahead passes
     * 90000 to the formatter, and an end already past passes 0. The handler keeps ticking, so the
     * text stays at zero.
     */
    private void getDaoJiShiTime() {

        // By default the countdown runs to the end time.
        long limitEndTime = mGoodsBean.getLimitEndTime();
        long currentTime = new Date().getTime();
        mlimitNotice  ="距离结束还剩：";
        // Before the sale starts, the target becomes the begin time, so the count reaches zero at
        // the start.
        if(mGoodsBean.getLimitBeginTime()>currentTime){
            mlimitNotice  ="距离开始还剩：";
            limitEndTime = mGoodsBean.getLimitBeginTime();
        }
        long daojishi=limitEndTime-currentTime;
        if(daojishi<0){
            daojishi=0;
        }
      String  daoJiShiTime = BasisTimesUtils.longTimeToDay(daojishi);
        tv_goodsdetails_lingshoujia.setText(mlimitNotice+daoJiShiTime);
    }

    /**
     * Picks the bottom buttons by sale type. Group and time-limited goods share a one-button
     * layout with different text and endpoint. Regular goods get a cart button and a buy button.
     * Each click stores its endpoint in BUY_URL before configbuy, so the spec dialog can later
     * resume the same path.
     */
    private void setBuyButtonView() {

        int isGroup = mGoodsBean.getIsGroup();
        final long itemId = mGoodsBean.getId();
        View contentView;
        //是团购，显示团购
        if (isGroup == 1) {
            contentView = View.inflate(mContext, R.layout.include_goodsdetails_groushop_buy, null);
            TextView tuanhou = contentView.findViewById(R.id.ll_goodsderails_jiarugouwuche);
            tuanhou.setText("发起团购");
            tuanhou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    BUY_URL = InterfaceConfig.groupBuy;
                    configbuy();

                }
            });
            //抢购状态
        } else if (mGoodsBean.getIsTimeLimit() == 1) {
            contentView = View.inflate(mContext, R.layout.include_goodsdetails_groushop_buy, null);
            TextView qianggou = contentView.findViewById(R.id.ll_goodsderails_jiarugouwuche);
            qianggou.setText("马上抢");
            qianggou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BUY_URL = InterfaceConfig.rushBuy;
                    configbuy();

                }
            });
        } else {
            contentView = View.inflate(mContext, R.layout.include_goodsdetails_shop_buy, null);
            TextView shoucang = contentView.findViewById(R.id.tv_goodsderails_jiarugouwuche);
            TextView buy = contentView.findViewById(R.id.tv_goodsderails_buy);

            // When wallet pay is on (isPayWallet 1), the cart button is hidden and the buy button
            // takes the full-width background.
            if(mGoodsBean.getIsPayWallet()==1){
                shoucang.setVisibility(View.GONE);
                buy.setBackgroundResource(R.drawable.bg_goodsdetails_btn);
            }
            shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   gwc();
                }
            });
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BUY_URL = InterfaceConfig.buy;
                    configbuy();
                }
            });

        }
        // Appends to the container without clearing it.
        ll_goodsderails_btn.addView(contentView);
    }

    /**
     * Loads the detail page for the field bean.
     */
    private void setWebViewData() {
        fillWebViewData(mGoodsBean.getContent());
    }

    /**
     * The goods content string is used as the page URL for a new WebViewFragment. An empty value
     * adds nothing. Each call adds another fragment to the same container.
     */
    private void fillWebViewData(String url){
        if (!TextUtils.isEmpty(url)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.web_view_content,
                            WebViewFragment.newInstance(url))
                    .commit();
        }
    }

    /**
     * Sold count is real plus virtual sales, so 120 and 30 show 150. Freight and original price
     * are shown only when above zero. A zero original price makes the view INVISIBLE, so it still
     * keeps its space.
     */
    private void setGoodsInfo(GoodsBean goodsBean) {

        int totalSale = goodsBean.getTotalSale();
        int getvSaleCount = goodsBean.getvSaleCount();
        tv_goodsdetails_xiaoliang.setText("已销售:" + (totalSale + getvSaleCount));
        //运费
        double freight = goodsBean.getFreight();
        if (freight > 0) {
            stv_goodsdetails_freight.setCenterString("￥" + freight);
            stv_goodsdetails_freight.setCenterTextColor(Color.parseColor("#ec0f38"));
        }
        //原价
        double counsumermoney = goodsBean.getOriginalPrice();
        if (counsumermoney > 0) {
            original_price_tv.setText("￥" + counsumermoney);
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setVisibility(View.INVISIBLE);
        }
        //名称
        String name = goodsBean.getName();
        tv_goodsdetails_des.setText(name);


    }

    /**
     * Same as the one-argument version but reads the field, and it also applies the favorite
     * state.
     */
    private void setGoodsInfo() {

        int totalSale = mGoodsBean.getTotalSale();
        int getvSaleCount = mGoodsBean.getvSaleCount();
        tv_goodsdetails_xiaoliang.setText("已销售:" + (totalSale + getvSaleCount));
        //运费
        double freight = mGoodsBean.getFreight();
        if (freight > 0) {
            stv_goodsdetails_freight.setCenterString("￥" + freight);
            stv_goodsdetails_freight.setCenterTextColor(Color.parseColor("#ec0f38"));
        }
        //原价
        double counsumermoney = mGoodsBean.getOriginalPrice();
        if (counsumermoney > 0) {
            original_price_tv.setText("￥" + counsumermoney);
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setVisibility(View.INVISIBLE);
        }
        //名称
        String name = mGoodsBean.getName();
        tv_goodsdetails_des.setText(name);


        //收藏状态
        if (mGoodsBean.isIsFavorite()) {
            tv_goodsderails_shoucang.setText("已收藏");
            iv_goodsderails_shoucang.setImageResource(R.mipmap.star_yes_red);
        }
    }

    /**
     * Turns the comma-separated picture list into banner pages. For example, "a.jpg,b.jpg" gives
     * two pages. A null string throws on split.
     */
    private void setBannerData(String pictures) {


        String[] photos = pictures.split(",");
        ArrayList<String> photoList = new ArrayList<>();
        for (String img : photos) {
            photoList.add(img);
        }

        // Auto-plays with a 3000 ms delay per page. The click listener gets the same list, so a
        // preview opens at the page that was tapped.
        banner_goodsdetails_top.setAutoPlay(true)
                .setPages(photoList, new ImageBannerViewHolder())
                .setBannerAnimation(Transformer.Default)
                .setBannerStyle(2)
                .setOnBannerClickListener(new setOnBannerListener(photoList))
                .setDelayTime(3000)
                .start();


        // The width is known only after layout, so the resize waits for a global layout pass.
        ViewTreeObserver vto = ll_banner_parent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the layout-param change that follows does
                // not start it again.
                ll_banner_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取宽度
                int width = ll_banner_parent.getWidth();
                //将轮播容器高度设为宽度，形成正方形
                LinearLayout.LayoutParams mVp =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
                ll_banner_parent.setLayoutParams(mVp);
            }
        });

    }


    /**
     * Sets up the group-order list and the initial toolbar look. The flow view is fetched here by
     * id rather than by binding.
     */
    private void initView() {

        //流式布局
        mProviceFV = (FlowView) findViewById(R.id.fv_province);

        mGoodsDetailsGroupShopListAdapter = new GoodsDetailsGroupShopListAdapter(mContext);
        slv_goodsdetails_groupshop.setAdapter(mGoodsDetailsGroupShopListAdapter);
        slv_goodsdetails_groupshop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, GroupShopDetailsActivity.class);
                intent.putExtra("GroupOrdersId", ""
                        + ((GoodsBean.GroupOrdersBean) mGoodsDetailsGroupShopListAdapter.getItem(position)).getId());
                mContext.startActivity(intent);
            }
        });
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // users of the same drawable. Alpha 0 makes the toolbar start fully transparent.
        rl_goodsdetails_toolbar.getBackground().mutate().setAlpha(0);


    }

    /**
     * Scroll offsets under 10 px count as 0, which keeps the toolbar clear near the top.
     */
    private void initListener() {
        sl_goodsdetails_context.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY < 10) {
                    setAlpha(0);
                } else {
                    setAlpha(scrollY);
                }
            }
        });
    }


    /**
     * The argument is a scroll offset, not an alpha. Zero hides the tab bar and clears the
     * toolbar. Any other value makes both fully opaque, with no gradual fade. The offset then
     * selects which section marker to show.
     */
    public void setAlpha(int scrollY) {

        if (scrollY == 0) {
            ll_goodsdetails_tab.setVisibility(View.INVISIBLE);
            rl_goodsdetails_toolbar.getBackground().mutate().setAlpha(0);


        } else {
            ll_goodsdetails_tab.getBackground().mutate().setAlpha(255);
            rl_goodsdetails_toolbar.getBackground().mutate().setAlpha(255);

            ll_goodsdetails_tab.setVisibility(View.VISIBLE);
        }
        tv_goodsdetails_index1.setVisibility(View.INVISIBLE);
        tv_goodsdetails_index2.setVisibility(View.INVISIBLE);
        tv_goodsdetails_index3.setVisibility(View.INVISIBLE);
        tv_goods_details_recommend_index.setVisibility(View.INVISIBLE);

        // With tops of 800, 1500 and 2400, an offset of 1000 shows marker 2 and 2600 shows marker
        // 4. The comparisons are strict, so an offset exactly equal to a top matches no range and
        // no marker shows.
        if(ll_comment_top>scrollY){
            tv_goodsdetails_index1.setVisibility(View.VISIBLE);
        }
        if(ll_comment_top<scrollY&&scrollY<item_info_top){
            tv_goodsdetails_index2.setVisibility(View.VISIBLE);
        }
        if(item_info_top<scrollY&&scrollY<recommended_item_title_top){
            tv_goodsdetails_index3.setVisibility(View.VISIBLE);
        }
        if(scrollY>recommended_item_title_top){
            tv_goods_details_recommend_index.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Forces the second tab's look: opaque bars, marker 2 shown, marker 1 hidden and the first
     * tab's text black.
     */
    public void selectIndex2() {
        ll_goodsdetails_tab.getBackground().mutate().setAlpha(255);
        rl_goodsdetails_toolbar.getBackground().mutate().setAlpha(255);
        tv_goodsdetails_index1.setVisibility(View.INVISIBLE);
        tv_goodsdetails_index2.setVisibility(View.VISIBLE);


        tv_goodsdetails_tabtest1.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    /**
     * Starting value until the first focus gain overwrites it with the comment block's top.
     */
    int mIndex = 410;

    /**
     * 获取页面组件位置
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs whenever focus returns, and global rects follow the current scroll, so the stored
        // tops depend on where the page was when focus came back.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            Rect frame = new Rect();
            ll_comment.getGlobalVisibleRect(frame);
            // Window-space top of the comment block, stored in both mIndex and ll_comment_top.
            mIndex = ll_comment_top = frame.top;

            int i = frame.height();
            //销售信息
            Rect frame2 = new Rect();
            tv_goodsdetails_baobeixiangqi.getGlobalVisibleRect(frame2);
            // The top plus the height gives the comment block's bottom. For example, a top of 900
            // and a height of 600 store 1500.
            item_info_top =  frame.top;
            item_info_top+=i;

            Rect frame3 = new Rect();
            tv_recommended_item_title.getGlobalVisibleRect(frame3);
            recommended_item_title_top = frame3.top;
        }
    }

    /**
     * Jumps to the very top of the scroll view instead of a measured offset.
     */
    public void clickTab1() {
        sl_goodsdetails_context.fullScroll(View.FOCUS_UP);

    }

    /**
     * Each tab scrolls smoothly to its stored section top, which stays 0 until the first focus
     * measurement.
     */
    public void clickTab2() {
        sl_goodsdetails_context.smoothScrollTo(0, ll_comment_top);
    }

    public void clickTab3() {
        sl_goodsdetails_context.smoothScrollTo(0, item_info_top);


    }
    public void clickTab4() {

        sl_goodsdetails_context.smoothScrollTo(0, recommended_item_title_top);


    }

    /**
     * 服务说明
     */
    public void shuomingclick() {
       // The tag names the fragment instance within the fragment manager.
       FuWuShuoMingDialog.newInstance().show(getSupportFragmentManager(), "mJiaZhengTypeDialog");

    }

    /*
    选择规格
    */
    public void guige() {
        // Opening from the spec row only records the choice. No cart or buy action follows.
        index = 0;
       initPopWindow();

    }


    private void initPopWindow() {
        showDialog();
    }

    /**
     * Opens a new spec dialog on the current bean each time. The callback gets the bean with the
     * user's choice, makes it current, shows "spec Xn" (for example "Red X2") and then resumes the
     * action that index names.
     */
    public void showDialog() {



        mPop = JZTypeDialog.newInstance(mGoodsBean);
        mPop.setItemOnClickListener(new ItemOnClickListener<GoodsBean>() {
            @Override
            public void onItemClick(int position, GoodsBean mGoodsBean) {

                // Replacing the field means later gwc and configbuy calls read this choice.
                GoodsDetailsActivity.this.mGoodsBean = mGoodsBean;
                PostGuigeBean postGuigeBean = mGoodsBean.getPostGuigeBean();
                // Closing the dialog without picking a spec leaves the pending action unrun.
                if(postGuigeBean==null||postGuigeBean.getItemSpecsBean()==null){
                    return;
                }
                String spec = postGuigeBean.getItemSpecsBean().getSpec();
                int goodsNum = postGuigeBean.getGoodsNum();

                stv_goodsdetails_guige.setCenterString(spec + " X" + goodsNum);
                  switch (index){
                      case 1:
                          gwc();
                          break;
                      case 2:
                          configbuy();
                          break;
                  }


            }
        });
        mPop.show(getSupportFragmentManager(), "mJiaZhengTypeDialog");
    }

    /**
     * Back button in this screen's own toolbar. It returns the same result as the system back
     * path.
     */
    public void back() {
        setBackData();
        finish();
    }
    @Override
    public void onBackPressed() {
        setBackData();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK with an extra naming this screen. A caller that used
     * startActivityForResult can read it.
     */
    private void setBackData() {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("response_content", "GoodsDetailsActivity");
        intent.putExtras(bundle);
        this.setResult(RESULT_OK,intent);
    }


    /**
     * Shows the share sheet anchored to the bottom of share_tv's window.
     */
    public void share() {
        mPopupWindow.showAtLocation(share_tv, Gravity.BOTTOM, 0, 0);
    }

    public void clickTvAllComment() {
        pingjia();
    }
    public void clickIvAllComment() {

        pingjia();
    }

    /**
     * Both ids go to the recommendations screen as strings.
     */
    public void clickTvAllRecommendedItemList() {
        Intent intent = new Intent(mContext, RecommendedGoodsActivity.class);
        long itemId = mGoodsBean.getId();
        int storeId = mGoodsBean.getStoreId();
        intent.putExtra("itemId", ""+itemId);
        intent.putExtra("storeId", ""+storeId);
        mContext.startActivity(intent);
    }

    /**
     * Passes the goods id as a long extra, not a string.
     */
    public void pingjia() {
        Intent intent = new Intent(mContext, CommentsActivity.class);
        intent.putExtra("goodsId", mGoodsBean.getId());
        mContext.startActivity(intent);
    }

    /**
     * Any exception, such as a null bean before loading ends, is caught and printed, so the tap
     * does nothing.
     */
    public void shop() {
        try {
            Intent intent = new Intent(mContext, StoreActivity.class);
            int storeId = mGoodsBean.getStoreId();
            intent.putExtra("storeId", storeId);

            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store's customer-service page in a separate web screen. The URL is filled with the
     * user id and store id.
     */
    public void kefu() {

       int  storeId = mGoodsBean.getStoreId();
        String key = String.format(WebRouter.kefu,userInfoBean.getId(),storeId);
        Intent intent = CustomWebView.structure(mContext,key);
        startActivity(intent);
    }

    /**
     * Marks the goods as a favorite for the current user. On success it switches the icon and
     * text, and then turns off clicks so the request is not sent twice.
     */
    public void shoucang() {
        if(mGoodsBean == null){
            return;
        }
        final long id = mGoodsBean.getId();

        DataControl.FavoriteGoods(userInfoBean.getId()+""
                ,id+""
                ,new ObjectHandler<JSONObject>(){

                    @Override
                    public void onFailur(String err, Exception exception) {
                        // The toast joins the message and the exception's string form.
                        Tools.toast(mContext,err+exception);
                    }

                    @Override
                    public void onSuccess(int status, JSONObject object) {
                        tv_goodsderails_shoucang.setText("已收藏");
                        iv_goodsderails_shoucang.setImageResource(R.mipmap.star_yes_red);
                        Tools.toast(mContext, "收藏成功！");
                        ll_goodsderails_shoucang.setClickable(false);
                    }
                });
    }

    /**
     * Adding to the cart needs a chosen spec. Without one it sets index 1 and opens the dialog,
     * whose callback calls this method again once a spec is picked. The spec id, quantity and user
     * id are sent as strings.
     */
    public void gwc() {

        PostGuigeBean postGuigeBean = mGoodsBean.getPostGuigeBean();
        if(postGuigeBean==null||postGuigeBean.getItemSpecsBean()==null){
            index=1;
            showDialog();
            return;
        }
        long specId = postGuigeBean.getItemSpecsBean().getId();
        int goodsNum = postGuigeBean.getGoodsNum();
        long userId = userInfoBean.getId();

        DataControl.addShoppingCartItem(specId+""
                ,goodsNum+""
                ,userId+""
                ,new ObjectHandler<JSONObject>(){

                    @Override
                    public void onFailur(String err, Exception exception) {
                        Tools.toast(mContext,err);
                    }

                    @Override
                    public void onSuccess(int status, JSONObject object) {
                        Tools.msgbox(mContext,"加入购物车成功！");
                    }
                });



    }

    /**
     * Store id as text. configbuy sets it before its request so the success callback can pass it
     * on. setAdapter reads it during onCreate, while it is still "0".
     */
    String storeId ="0";
    /**
     * Order confirmation needs both a buy path and a chosen spec. With a spec, the server builds
     * an OrderConfigBean, which is passed with the store id to the confirm screen.
     */
    public void configbuy() {

        // Returns when no buy button has set a path yet. Because of this, the dialog's index-2
        // resume works only after a buy click.
        if(TextUtils.isEmpty(BUY_URL)){
            return;
        }

        PostGuigeBean postGuigeBean = mGoodsBean.getPostGuigeBean();
        storeId =mGoodsBean.getStoreId()+"";
        // With no spec chosen, it sets index 2 and opens the dialog. The callback re-enters here
        // with the choice.
        if(postGuigeBean==null||postGuigeBean.getItemSpecsBean()==null){
            index=2;
            showDialog();
            return;
        }
        long specId = postGuigeBean.getItemSpecsBean().getId();
        int goodsNum = postGuigeBean.getGoodsNum();
        long userId = userInfoBean.getId();

        DataControl.configbuy(BUY_URL,userId+""
                , specId+""
                ,goodsNum+""
                ,new ObjectHandler<OrderConfigBean>(){

                    @Override
                    public void onFailur(String err, Exception exception) {
                        Tools.toast(mContext,err);
                    }

                    @Override
                    public void onSuccess(int status, OrderConfigBean object) {
                        Intent intent = new Intent(mContext, GoodsOrderConfigActivity.class);
                        intent.putExtra("data",object);
                        intent.putExtra("storeId", storeId);
                        mContext.startActivity(intent);
                    }
                });



    }

    /**
     * Recommendations use a two-column staggered grid with 20 px decorations. Comments use a
     * single column with 4 px above and below each row.
     */
    private void setAdapter() {

        // storeId is still its default "0" here, because onCreate calls this before any configbuy.
        goodsAdapter = new RecommendedItemBeanAdapter(showVoArrayList,""+storeId,mContext);
        recommended_item_list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommended_item_list.setAdapter(goodsAdapter);
        StaggeredItemDecoration dividerItemDecoration = new StaggeredItemDecoration(20, 20);
        recommended_item_list.addItemDecoration(dividerItemDecoration);
        recommended_item_list.setItemAnimator(new DefaultItemAnimator());

        userCommentsVoAdapter = new CommentsStaggeredAdapter(this,userCommentsVoList);
        comment_item.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        comment_item.setAdapter(userCommentsVoAdapter);
        comment_item.setItemAnimator(new DefaultItemAnimator());
        comment_item.addItemDecoration(new MySpacesItemDecoration(4));
    }


    /**
     * Fetches the first page of three comments for the goods, with the id formatted into the path
     * and the paging sent as a JSON body. On status 200 it fills the tag flow, the total count,
     * the praise rate and the comment rows. Rows are appended to the adapter's list rather than
     * replacing it.
     */
    private void getComments(String id) {

        // Page 1, size 3: only a preview is shown here. The full list lives in the comments
        // screen.
        JSONObject json= new JSONObject();
        json.put("pageNum",1);
        json.put("pageSize",3);

        String key = String.format(InterfaceConfig.getComments,id);
        OkGo.<String>post(key)
                .upJson(json.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        int status = json.getInteger("status");
                        if (status == 200) {
                            GoodsCommentsVo goodsCommentsVo = JSONObject.parseObject(json.getString("obj"), GoodsCommentsVo.class);
                            if (goodsCommentsVo == null)
                                return;
                            List<String> tagArray = goodsCommentsVo.getTags();

                            // An empty tag list passes a null array to the flow view. A missing
                            // list skips the flow view.
                            if (tagArray != null) {
                                String [] tagArray2 = null;
                                if (tagArray.size() > 0) {
                                    tagArray2 = new String[tagArray.size()];
                                    for (int j = 0; j < tagArray.size(); j++) {
                                        tagArray2[j] = tagArray.get(j);
                                    }
                                }
                                mProviceFV.setAttr(R.color.color8dBlack, R.color.colorb3Gray)
                                        .addViewCommon(tagArray2, R.layout.textview_flow_province, 1, false)
                                        .setUseSelected(false);

                            }
                            Integer used = goodsCommentsVo.getCommentsSum();
                            String effect = goodsCommentsVo.getPraiseOf();

                            // A count of 25 shows as "25+".
                            tv_comment_sum.setText(used + "+");
                            tv_comment_praise.setText("商品好评度 " + effect);

                            List<UserCommentsVo> listData = goodsCommentsVo.getUserCommentsVoList();
                            // An empty page clears the rows and replaces the "all comments" link
                            // text with the "no comments yet" notice.
                            if (listData.size() > 0) {
                                userCommentsVoAdapter.commentsVoList.addAll(listData);
                                userCommentsVoAdapter.notifyDataSetChanged();
                            } else {
                                userCommentsVoAdapter.commentsVoList.clear();
                                userCommentsVoAdapter.notifyDataSetChanged();
                                tv_all_comment.setText("该商品还没有评论");
                            }

                        }

                    }
                });

    }

    /**
     * Adds space above and below every row and none at the sides. Neighbouring rows are therefore
     * 2 × space apart, for example 8 px for 4.
     */
    private class MySpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public MySpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

    /*
    获取商品推荐信息
     */
    private class GetRecommendedItemsTask extends AsyncTask<String, Void, List<RecommendedItemBean>> {
        /**
         * Fetches recommended goods on a background thread. The URL comes from MessageFormat with
         * the item id, page and size. A request exception returns an empty list; a parse failure,
         * null JSON or non-200 status returns null. onPostExecute appends only non-empty results,
         * so both failures leave the grid unchanged.
         */
        private String addressUrl =
                InterfaceConfig.getRecommendedItemsByItemId + "?itemId={0}&pageNum={1}&pageSize={2}";
        @Override
        protected List<RecommendedItemBean> doInBackground(String... params) {
            String itemId = params[0];
            String pageNum = params[1];
            String pageSize = params[2];

            String actualUrl = MessageFormat.format(addressUrl, itemId, pageNum, pageSize);
            HttpReqData httpReqData = new HttpReqData(actualUrl);
            List<RecommendedItemBean> list = new ArrayList<RecommendedItemBean>();

            HttpRespData respData;
            try {
                respData = HttpRequestUtil.getData(httpReqData);
            } catch (Exception e) {
                // Network errors give an empty list rather than null. onPostExecute treats both
                // the same way.
                return list;
            }
            String retJson = respData.content;
            Log.d(GoodsDetailsActivity.TAG, "return json = " + retJson);

            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(retJson);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            int status = jsonObject.getIntValue("status");
            // Reset so that any status other than 200 returns null.
            list = null;
            if (status == 200) {
                String cardListStr = JSON.toJSONString(jsonObject.get("obj"));
                list = JSON.parseArray(cardListStr, RecommendedItemBean.class);
            }
            return list;
        }

        /**
         * Runs on the main thread, so updating the shared list and the adapter here is allowed.
         */
        @Override
        protected void onPostExecute(List<RecommendedItemBean> recommendedItemBeans) {
            if (recommendedItemBeans != null && recommendedItemBeans.size() > 0) {
                Log.d(TAG, recommendedItemBeans.get(0).getName());
                showVoArrayList.addAll(recommendedItemBeans);
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }
    /*
        获取商品评论信息
        */
    private class GetGoodsComments extends AsyncTask<String, Void, GoodsCommentsVo> {
        /**
         * Loads a comment summary on a background thread from the item id, page and size in the
         * query string. The result is drawn the same way getComments draws its callback. A request
         * exception or non-200 status yields null, and onPostExecute then stops.
         */
        private String addressUrl =
                InterfaceConfig.getGoodsComments + "?itemId={0}&pageNum={1}&pageSize={2}";
        @Override
        protected GoodsCommentsVo doInBackground(String... params) {
            String itemId = params[0];
            String pageNum = params[1];
            String pageSize = params[2];

            String actualUrl = MessageFormat.format(addressUrl, itemId, pageNum, pageSize);
            HttpReqData httpReqData = new HttpReqData(actualUrl);
            GoodsCommentsVo goodsCommentsVo = null;

            HttpRespData respData;
            try {
                respData = HttpRequestUtil.getData(httpReqData);
            } catch (Exception e) {
                return goodsCommentsVo;
            }
            String retJson = respData.content;
            Log.d(GoodsDetailsActivity.TAG, "return json = " + retJson);

            JSONObject jsonObject = JSONObject.parseObject(retJson);
            int status = jsonObject.getIntValue("status");
            goodsCommentsVo = null;
            if (status == 200) {
                String cardListStr = JSON.toJSONString(jsonObject.get("obj"));
                goodsCommentsVo = JSON.parseObject(cardListStr, GoodsCommentsVo.class);
            }
            return goodsCommentsVo;
        }

        @Override
        protected void onPostExecute(GoodsCommentsVo goodsCommentsVo) {
            super.onPostExecute(goodsCommentsVo);
            if (goodsCommentsVo == null)
                return;
            List<String> tagArray = goodsCommentsVo.getTags();

             if (tagArray != null) {
                 String [] tagArray2 = null;
                 if (tagArray.size() > 0) {
                     tagArray2 = new String[tagArray.size()];
                     for (int j = 0; j < tagArray.size(); j++) {
                         tagArray2[j] = tagArray.get(j);
                     }
                 }
                 mProviceFV.setAttr(R.color.color8dBlack, R.color.colorb3Gray)
                         .addViewCommon(tagArray2, R.layout.textview_flow_province, 1, false)
                         .setUseSelected(false);

             }
            Integer used = goodsCommentsVo.getCommentsSum();
            String effect = goodsCommentsVo.getPraiseOf();

            tv_comment_sum.setText(used + "+");
            tv_comment_praise.setText("商品好评度 " + effect);


            List<UserCommentsVo> listData = goodsCommentsVo.getUserCommentsVoList();


            if (listData.size() > 0) {
                userCommentsVoAdapter.commentsVoList.addAll(listData);
                userCommentsVoAdapter.notifyDataSetChanged();
            } else {
                userCommentsVoAdapter.commentsVoList.clear();
                userCommentsVoAdapter.notifyDataSetChanged();
                tv_all_comment.setText("该商品还没有评论");
            }

        }
    }


    /**
     * Clearing every pending message stops both one-second loops from touching the views after
     * destruction. The share API handle is released with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        UMShareAPI.get(this).release();
    }

    /**
     * Forwards results to the share API so it can finish a share that returns through an activity
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share sheet built once in onCreate and reused on each share tap.
     */
    private PopupWindow mPopupWindow = null;
    private void initPopupWindow(){
        getLayoutInflater();
        View pop_view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        mPopupWindow = new PopupWindow(pop_view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // The popup is focusable and has a background drawable, so back and outside taps can close
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.share_pop_anim);

        pop_view.findViewById(R.id.share_wechat).setOnClickListener(this);
        pop_view.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        pop_view.findViewById(R.id.cancel_tv).setOnClickListener(this);

    }

    /**
     * Both share targets and the cancel button close the sheet. Cancel falls to the default case
     * and shares nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wechat_friend:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }

        mPopupWindow.dismiss();
    }

    /**
     * Shares a link to this goods that carries both the item id and the sharing user's id. The
     * title is fixed, the description is the goods name and the thumbnail is its picture.
     */
    public void share(SHARE_MEDIA share_media) {

        long itemId = mGoodsBean.getId();
        String url = String.format(WebRouter.goods,itemId, userInfoBean.getId());
        UMWeb web = new UMWeb(url);
        String name =mGoodsBean.getName();
        web.setTitle("购乐美");//标题
        web.setThumb(new UMImage(this,mGoodsBean.getPicture()));
        web.setDescription(name);
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(new setShareListener())
                .share();
    }

    /**
     * Every share callback is empty, so the outcome of a share is not reported.
     */
    private class setShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {

        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {

        }

    }

    /**
     * Builds one page per picture URL with square corners and loads the image asynchronously into
     * it.
     */
    class ImageBannerViewHolder implements BannerViewHolder<String>{
        @Override
        public View createView(Context context, int position, String data) {
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_image, null);
            RoundedImageView imageView = view.findViewById(R.id.banner_image);
            imageView.setCornerRadius(0);
            AsynImageUtil.display(data, imageView);
            return view;
        }
    }

    /**
     * Holds the URL list given at construction. It uses that list and ignores the one passed to
     * the callback.
     */
    private class setOnBannerListener implements OnBannerClickListener {
        ArrayList<String> list = null;
        public setOnBannerListener(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public void onBannerClick(List list, int position) {
            Intent intent = new Intent(GoodsDetailsActivity.this, ImagePreviewActivity.class);
            // Sends every URL, plus the tapped position, so the preview opens on the same picture.
            intent.putExtra("imageUrls", (String[]) this.list.toArray(new String[0]));
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }



}
