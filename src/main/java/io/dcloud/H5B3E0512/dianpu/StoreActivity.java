/*
 * Shows one store's page: a header with the store picture, name, star rating and follower count, a
 * horizontal row of coupons, and a ViewPager of three store fragments (home, all goods,
 * categories) switched by bottom tabs. onCreate reads the store id from the intent and the
 * logged-in user, then starts AsyncTasks: GetStoreInfoBeanTask fills the header and sets gsv,
 * GetCouponStoreCanUsedVoTask fills the coupon row, and FavoriteStore posts a follow request when
 * the follow area is tapped. gsv is shared state: the details screen and sharing do nothing until
 * it has loaded. One Bundle carries "tag" and "storeId" to the fragments and is reused for the
 * details and home screens. Leaving by the back arrow or the back key sets RESULT_OK.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.itemlib.bean.GetStoreVo;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.adapter.CouponStoreCanUsedVoAdapter;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.bean.CouponStoreCanUsedVo;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.dianpu.fragment.ShopHomeFragment;
import io.dcloud.H5B3E0512.dianpu.fragment.StoreCategoryFragment;
import io.dcloud.H5B3E0512.dianpu.fragment.StoreGoodsFragment;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.other.SearchGoodsActivity;
import io.dcloud.H5B3E0512.utils.MenuUtil;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.StatusBarUtil;
import io.dcloud.H5B3E0512.utils.http.HttpRequestUtil;
import io.dcloud.H5B3E0512.utils.http.tool.HttpReqData;
import io.dcloud.H5B3E0512.utils.http.tool.HttpRespData;
import io.dcloud.H5B3E0512.widget.StaggeredItemDecoration;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles its own tab, header and search clicks through onClick, which initViews registers on each
 * of those views.
 */
public class StoreActivity extends AppCompatActivity  implements View.OnClickListener {

    /**
     * Holds this activity, set in onCreate, and serves as the Context for dialogs, toasts, intents
     * and the coupon adapter.
     */
    private Context mContext = null;

    private static final String TAG = "StoreActivity";
    private AppBarLayout appBarLayout;
    /**
     * Serves the fragments in mFragment by position; built in initFragment after initViews has
     * filled that list.
     */
    FragmentPagerAdapter fragmentPagerAdapter;
    public ViewPager mViewPager;
    private FragmentManager fragmentManager;
    private StoreCategoryFragment storeCategoryFragment;
    private StoreGoodsFragment storeGoodsFragment;
    private ShopHomeFragment shopHomeFragment;
    private LinearLayout ll_shop_home,ll_store_goods,ll_store_category,ll_shop_customer,ll_back;
    /**
     * Created in onCreate with "tag" and "storeId" and given to each of the three fragments
     * through setArguments; GetStoreInfoBeanTask later overwrites "storeId", and goStoreDetails
     * and the home menu item pass this same object on to other screens.
     */
    Bundle bundle=null;
    /**
     * Starts as the intent's "storeId" extra, or 1 when that extra is absent, and is replaced by
     * the id the store-info response returns.
     */
    private Integer storeId;
    private UserInfoBean mUserInfoBean;
    /**
     * Stays 0 unless a user is logged in, because only initStoreInfo's logged-in branch assigns
     * it; it is sent with the store, coupon, follow, chat and share requests.
     */
    private long userId;
    private TextView favorites,store_name;
    private LinearLayout follow_hard;
    private TextView follow_show_text;
    /**
     * Null until GetStoreInfoBeanTask succeeds; goStoreDetails and share return early while it is
     * null.
     */
    private GetStoreVo gsv;
    private RatingBar rb_store_star;
    private ImageView store_picture;
    private View share_it;
    private LinearLayout ll_container;

    RecyclerView rv_coupon_list_view;

    private CouponStoreCanUsedVoAdapter couponStoreCanUsedVoAdapter= null;
    /**
     * Backing list owned by this activity and handed to the coupon adapter; the coupon task clears
     * and refills it in place, so the adapter sees the new items after notifyDataSetChanged.
     */
    private List<CouponStoreCanUsedVo> couponStoreCanUsedVoList =new ArrayList<CouponStoreCanUsedVo>();

    /**
     * Share sheet built once by initPopupWindow at the end of onCreate and shown from the share
     * menu item.
     */
    private PopupWindow mPopupWindow = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        mContext = this;
        StatusBarUtil.fullScreen(this);
        // getIntExtra returns an int that is boxed here, so storeId is non-null from this point; a
        // missing extra yields store 1.
        storeId = getIntent().getIntExtra("storeId",1);
        mUserInfoBean = MyInfoUtils.getUserInfo(mContext);
        fragmentManager = getSupportFragmentManager();
        // The bundle must exist before initViews, which hands it to the fragments.
        bundle =new Bundle();
        bundle.putString("tag", TAG);
        bundle.putInt("storeId",storeId);

        // initStoreInfo runs before initViews, yet its task's onPostExecute can still touch the
        // header views: AsyncTask delivers that result on the main thread, which stays busy with
        // onCreate until it returns. It also sets userId, which setAdapter and the coupon task
        // read.
        initStoreInfo();
        // Order matters: initViews fills mFragment and finds mViewPager and the coupon
        // RecyclerView, which setAdapter, initFragment and changeIndexView then use.
        initViews();
        setAdapter();
        initFragment();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tl_store_head);
        setSupportActionBar(toolbar);
        // Highlights the home tab and shows page 0 once the pager has its adapter.
        changeIndexView(0);
        initPopupWindow();

        // Requests page 1 with up to 10 coupons; every argument is passed as a String so
        // MessageFormat inserts it verbatim.
        new GetCouponStoreCanUsedVoTask().execute(storeId+"",userId+"","1","10");
    }


    /**
     * Wraps mFragment in a pager adapter and keeps the tab highlight in step with swipes.
     */
    private void initFragment(){
        fragmentPagerAdapter = new FragmentPagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count, 3, so every fragment stays loaded while the user
        // switches pages.
        mViewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to page 1 highlights the all-goods tab; the setCurrentItem inside
                // changeIndexView then targets the page already shown.
                changeIndexView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Finds the views, wires clicks to onClick and builds the three fragments in tab order: home
     * at 0, all goods at 1, categories at 2, matching changeIndexView's indexes.
     */
    private void initViews() {
        mViewPager = findViewById(R.id.store_viewpager);
        appBarLayout= findViewById(R.id.abl_bar);
        ll_back = findViewById(R.id.ll_back);
        ll_shop_home=findViewById(R.id.ll_shop_home);
        ll_store_goods=findViewById(R.id.ll_store_goods);
        ll_store_category=findViewById(R.id.ll_store_category);
        ll_shop_customer=findViewById(R.id.ll_shop_customer);
        ll_shop_home.setOnClickListener(this);
        ll_store_goods.setOnClickListener(this);
        ll_store_category.setOnClickListener(this);
        ll_shop_customer.setOnClickListener(this);
        // Cleared first so a repeated call does not append a second set of fragments.
        mFragment.clear();
        shopHomeFragment =new ShopHomeFragment();
        storeGoodsFragment =new StoreGoodsFragment();
        storeCategoryFragment =new StoreCategoryFragment();
        // All three fragments receive the same arguments bundle holding "tag" and "storeId".
        shopHomeFragment.setArguments(bundle);
        storeGoodsFragment.setArguments(bundle);
        storeCategoryFragment.setArguments(bundle);
        mFragment.add(shopHomeFragment);
        mFragment.add(storeGoodsFragment);
        mFragment.add(storeCategoryFragment);



        /**
         * 顶部导航条的控件
         */

        View tlExpand = (View) findViewById(R.id.tl_expand);

        ImageView backTo = tlExpand.findViewById(R.id.iv_store_back);
        backTo.setOnClickListener(this);

        View rlStoreSearch = tlExpand.findViewById(R.id.rl_store_search);
        rlStoreSearch.setOnClickListener(this);

        View etSearch = tlExpand.findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);

        /**
         * 店铺信息的控件
         */
        View storeInfo = findViewById(R.id.store_info);

        View storeDetail = storeInfo.findViewById(R.id.store_detail);
        View followClick = storeInfo.findViewById(R.id.follow_click);
        storeDetail.setOnClickListener(this);
        followClick.setOnClickListener(this);

        store_picture=storeInfo.findViewById(R.id.store_picture);
        store_name= storeInfo.findViewById(R.id.store_name);
        favorites=storeInfo.findViewById(R.id.favorites);

        follow_hard=storeInfo.findViewById(R.id.follow_hard);
        follow_show_text=storeInfo.findViewById(R.id.follow_show_text);

        rb_store_star=storeInfo.findViewById(R.id.rb_store_star);

        rv_coupon_list_view=storeInfo.findViewById(R.id.rv_coupon_list);

        share_it=findViewById(R.id.share_it);


    }

    /**
     * Lays the coupons out as one horizontal row: a staggered grid with a single span oriented
     * horizontally.
     */
    private void setAdapter() {
        rv_coupon_list_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        StaggeredItemDecoration itemDecoration = new StaggeredItemDecoration(20, 20);
        rv_coupon_list_view.addItemDecoration(itemDecoration);
        rv_coupon_list_view.setItemAnimator(new DefaultItemAnimator());
        // userId is a primitive read at this moment, after initStoreInfo, so the adapter gets the
        // logged-in id or 0.
        couponStoreCanUsedVoAdapter = new CouponStoreCanUsedVoAdapter(couponStoreCanUsedVoList,userId,mContext);
        rv_coupon_list_view.setAdapter(couponStoreCanUsedVoAdapter);
    }

    /**
     * Loads the store coupons the user can use off the main thread, then fills or hides the coupon
     * row.
     */
    private class GetCouponStoreCanUsedVoTask extends AsyncTask<String, Void, List<CouponStoreCanUsedVo>> {

        /**
         * The placeholders {0} to {3} receive store id, user id, page number and page size in the
         * order execute passed them.
         */
        private String addressUrl = InterfaceConfig.getStoreCouponsCanUsed +
                "?storeId={0}&userId={1}&pageNum={2}&pageSize={3}";

        @Override
        protected List<CouponStoreCanUsedVo> doInBackground(String... strings) {
            String storeId =strings[0];
            String userId=strings[1];
            String pageNum=strings[2];
            String pageSize=strings[3];
            // Because each argument is already a String, MessageFormat applies no number grouping;
            // an id passed as a number, such as 12345, would come out as "12,345".
            String address = MessageFormat.format(addressUrl,
                    storeId,userId,pageNum,pageSize);
            HttpReqData httpReqData = new HttpReqData(address);
            HttpRespData resData = null;
            List<CouponStoreCanUsedVo> list=new ArrayList<>();
            try {
                resData = HttpRequestUtil.getData(httpReqData);
            } catch (Exception e) {
                // A failed request yields an empty list, which onPostExecute treats the same as
                // null.
                return list;
            }

            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(resData.content);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            // getIntValue gives 0 when "status" is absent, so a missing status falls through to
            // the null return.
            Integer status = jsonObject.getIntValue("status");

            if (status == 200) { // 请求成功
                // 利用FastJson进行解析
                return JSON.parseArray(JSON.toJSONString(jsonObject.get("obj")), CouponStoreCanUsedVo.class);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<CouponStoreCanUsedVo> CouponStoreCanUsedVos) {
            // Null and empty results both hide the row; for example a reply with status 500
            // returns null and the row becomes GONE. A non-empty list replaces the previous items.
            if (CouponStoreCanUsedVos != null && CouponStoreCanUsedVos.size()>0){

                couponStoreCanUsedVoList.clear();
                couponStoreCanUsedVoList.addAll(CouponStoreCanUsedVos);
                couponStoreCanUsedVoAdapter.notifyDataSetChanged();
            } else {
                rv_coupon_list_view.setVisibility(View.GONE);
            }

        }

    }
    /**
     * Clears all four tab highlights, then highlights one tab and moves the pager. Indexes 0 to 2
     * map to the three pages; any other index, such as 3, leaves every tab unselected and the page
     * unchanged. ll_shop_customer has no page and is never selected here.
     */
    private void changeIndexView(int index) {
        ll_shop_home.setSelected(false);
        ll_store_goods.setSelected(false);
        ll_store_category.setSelected(false);
        ll_shop_customer.setSelected(false);
        switch (index) {
            case 0:
                ll_shop_home.setSelected(true);
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                ll_store_goods.setSelected(true);
                mViewPager.setCurrentItem(1);
                break;
            case 2:
                ll_store_category.setSelected(true);
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }
    /**
     * Filled by initViews; its order defines the page positions.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * With no stored user, shows a login prompt whose confirm button opens the login screen; no
     * store info is fetched in that case, so gsv stays null and userId stays 0. Otherwise it
     * records the user id and starts loading the store header.
     */
    private void initStoreInfo() {
        if (mUserInfoBean==null){
            Tools.msgbox(mContext, "您尚未登录,请先去登录！","", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(mContext,PWSLoginActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }else {
            if (storeId != null) {
                userId = mUserInfoBean.getId();
                new GetStoreInfoBeanTask().execute(storeId+"",userId+"");
            }
            Log.d("data:",storeId+ mUserInfoBean.getName());
        }
    }
    /**
     * Tab taps go through changeIndexView; other views are matched by id in the checks that
     * follow, and each id triggers at most one action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shop_home://点击“首页”
                changeIndexView(0);
                break;
            case R.id.ll_store_goods://点击 “全部商品”
                changeIndexView(1);
                break;
            case R.id.ll_store_category://点击“分类”
                changeIndexView(2);
                break;
        }
        if (v.getId() != R.id.ll_shop_home && v.getId() != R.id.ll_store_goods ) {
            v.getId();
        }
        if (v.getId() ==R.id.ll_shop_customer){
            // The customer-service tab opens a web page built from WebRouter.kefu with userId and
            // storeId instead of switching pages.
            startActivity(CustomWebView.structure(mContext,  String.format(WebRouter.kefu,userId,storeId), "客服"));
        }
        if (v.getId() == R.id.iv_store_back) {
            // The result is set before finish so the caller receives it.
            setBackData();
            finish();
        }
        if (v.getId() == R.id.store_detail){
            goStoreDetails();
        }
        if (v.getId() == R.id.follow_click){
            /**favorite メソッドを実行*/
            new FavoriteStore().execute(storeId+"",userId+"");
            if (mUserInfoBean != null) {
                Log.d("关注:",storeId+ mUserInfoBean.getName());
            }
        }

        // The search box and its container both open goods search limited to this store.
        if (v.getId() == R.id.rl_store_search||v.getId() == R.id.et_search){
            Intent intent1=new Intent(mContext, SearchGoodsActivity.class);
            intent1.putExtra("storeId",storeId);
            startActivity(intent1);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as the toolbar back arrow before the default back handling finishes
        // the activity.
        setBackData();
        super.onBackPressed();
    }

    /***
     * 设置返回的数值
     */
    private void setBackData(){
        // Returns RESULT_OK carrying this activity's TAG under "response_content".
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("response_content", TAG);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Copies the loaded store fields into the shared bundle and opens StoreDetailsActivity with it
     * under the "bundle" extra; does nothing until gsv is loaded. The creation time is sent as
     * yyyy-MM-dd text. Because the bundle is shared, the keys written here stay in it afterwards.
     */
    private void goStoreDetails() {
        if (gsv == null) {
            return;
        }
        String picture=gsv.getPicture();
        Integer storeStar=gsv.getStoreStar();
        String businessScopes= gsv.businessScopes;
        Date creationTime= gsv.creationTime;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String discription=gsv.getDiscription();
        String backPicture=gsv.getBackPicture();
        Integer followNum=gsv.getFollowNum();

        bundle.putInt("storeId",storeId);
        bundle.putInt("storeStar",storeStar);
        bundle.putInt("followNum",followNum);
        bundle.putString("storeName",gsv.getStoreName());
        bundle.putString("picture",picture);
        bundle.putString("backPicture",backPicture);
        bundle.putString("businessScopes",businessScopes);
        bundle.putString("date",sdf.format(creationTime));
        bundle.putString("description",discription);
        bundle.putBoolean("followed",gsv.getFollowed());

        Intent intent=new Intent(this, StoreDetailsActivity.class);
        intent.putExtra("bundle",bundle);
        startActivity(intent);

    }

    /**
     * Only moves the header into the followed state: flag true hides the follow button and shows
     * the followed label, false leaves the header as it is. A non-null msg is shown as a toast, so
     * the initial load passes null to stay silent.
     */
    private void changeFollowed(Boolean flag,String msg){
        if (flag){
            follow_hard.setVisibility(View.GONE);
            follow_show_text.setText("已关注");
        }
        if (msg!=null){
            Tools.toast(mContext,msg);
        }
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        MenuUtil.setOverflowIconVisible(featureId, menu);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_overflow, menu);
        return true;
    }

    /**
     * The home and store-details items fall through to the default handling after acting; the
     * search and share items consume the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.menu_home) {
            Intent intent = new Intent(this,MainActivity.class);
            // Passes the shared bundle, holding "tag" and "storeId", on to the main screen.
            intent.putExtra("bundle",bundle);
            startActivity(intent);
        }
        if (id == R.id.search_for) {
            Intent intent = new Intent();
            Intent intent1=new Intent(mContext, SearchGoodsActivity.class);
            intent1.putExtra("storeId",storeId);
            startActivity(intent1);
            return true;

        }
        if (id == R.id.share_it) {
            Toast.makeText(this, "分享", Toast.LENGTH_LONG).show();
            // Shows the share sheet at the bottom of the window; ll_shop_home only supplies the
            // window to attach to.
            mPopupWindow.showAtLocation(ll_shop_home, Gravity.BOTTOM, 0, 0);
            return true;
        }
        if (id == R.id.store_details) {
            goStoreDetails();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the header data for storeId and userId and, on success, stores it in gsv and fills the
     * header views.
     */
    private class GetStoreInfoBeanTask extends AsyncTask<String, Void, GetStoreVo> {

        private String addressUrl = InterfaceConfig.getStore + "?storeId={0}&userId={1}";

        @Override
        protected GetStoreVo doInBackground(String... strings) {
            String storeId = strings[0];
            String userId=strings[1];
            String address = MessageFormat.format(addressUrl,
                    storeId,userId);
            HttpReqData httpReqData = new HttpReqData(address);
            HttpRespData resData = null;
            try {
                resData = HttpRequestUtil.getData(httpReqData);
            } catch (Exception e) {
                // Any network failure, parse failure or non-200 status returns null, and
                // onPostExecute then leaves the header untouched.
                return null;
            }

            JSONObject jsonObject;
            try {
                jsonObject = JSONObject.parseObject(resData.content);
            } catch (Exception e) {
                return null;
            }
            if (jsonObject == null) {
                return null;
            }
            Integer status = jsonObject.getIntValue("status");
            GetStoreVo gsv = null;
            if (status == 200) { // 请求成功
                // 利用FastJson进行解析
                gsv = JSON.parseObject(JSON.toJSONString(jsonObject.get("obj")), GetStoreVo.class);
            }
            return gsv;
        }

        @Override
        protected void onPostExecute(final GetStoreVo gstVo) {
            if (gstVo != null) {
                gsv = gstVo;
                changeFollowed(gsv.getFollowed(),null);
                favorites.setText(gstVo.getFollowNum()+"人关注");
                store_name.setText(gstVo.getStoreName());
                rb_store_star.setRating(gstVo.getStoreStar());
                AsynImageUtil.display(gstVo.getPicture(), store_picture);
                // The server's id replaces the intent's, and the follow request, search and chat
                // use it from then on.
                storeId=gstVo.getStoreId();
                bundle.putInt("storeId",gstVo.getStoreId());//放入storeId，传递给三个fragment
                String backPicture=gstVo.backPicture;
                // Glide loads the background picture as a Bitmap asynchronously and sets it as
                // ll_back's background once it is ready.
                Glide.with(StoreActivity.this)//glide 加载图片
                        .asBitmap()
                        .load(backPicture)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable =new BitmapDrawable(resource);
                                ll_back.setBackground(bitmapDrawable);

                            }
                        });

            }

        }

    }

    /**
     * Posts a follow request and returns the server's "info" text when the status is 200; any
     * exception, including a missing body or "obj", yields null.
     */
    private class FavoriteStore extends AsyncTask<String, Void, String> {
        private String addressUrl = InterfaceConfig.favoriteStore + "?storeId={0}&userId={1}";
        @Override
        protected String doInBackground(String... strings) {
            String storeId = strings[0];
            String userId=strings[1];
            String address = MessageFormat.format(addressUrl,
                    storeId,userId);
            String instructions=null;
            try {
                JSONObject jsonObject = JSONObject.parseObject(
                        HttpRequestUtil.postReq(new HttpReqData(address)).content);
                Integer status = jsonObject.getIntValue("status");
                if (status == 200) { // 请求成功
                    // 利用FastJson进行解析
                    jsonObject = JSONObject.parseObject(JSON.toJSONString(jsonObject.get("obj")));
                    instructions = jsonObject.getString("info");
                }
            } catch (Exception e) {
                return null;
            }
            return instructions;
        }
        @Override
        protected void onPostExecute(final String ret) {
            // A null result, or a 200 reply without "info", leaves the header unchanged; otherwise
            // the header switches to followed and the text is shown as a toast.
            if (ret != null) {
                changeFollowed(true,ret);
            }
        }
    }

    /**
     * Builds the share sheet once from dialog_share: two buttons share to the WEIXIN and
     * WEIXIN_CIRCLE targets and then close it, and cancel only closes it.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus a background drawable let the popup receive touches and be dismissed by the
        // back key or a tap outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.share_pop_anim);

        contentView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.share_wechat_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                mPopupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 调用ShareAction实现具体的分享逻辑
     *
     * @param share_media
     */
    public void share(SHARE_MEDIA share_media) {

        // Nothing is shared until the store info has loaded.
        if (gsv == null) {
            return;
        }
        int storeId=gsv.getStoreId();
        // The link comes from WebRouter.shop with the user id and the loaded store id; the
        // thumbnail is the store picture and the description is the store name.
        UMWeb web = new UMWeb(String.format(WebRouter.shop,userId,storeId));
        String discription=gsv.getStoreName();
        web.setTitle("购乐美");//标题
        web.setThumb(new UMImage(this,gsv.getPicture()));  //缩略图
        web.setDescription(discription);//描述
        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(new setShareListener()).share();
    }

    private class setShareListener implements UMShareListener{

        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }

}
