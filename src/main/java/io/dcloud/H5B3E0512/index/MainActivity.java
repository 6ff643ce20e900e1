/*
 * Hosts the app's five-tab main screen: a ViewPager of five fragments that can be driven by swipes
 * or by taps on five bottom tab layouts, with tab highlighting and page moves funneled through
 * changeIndexView. onCreate loads the stored user and copies the launch extras into a shared
 * Bundle. It then starts a fetch that adds a banner list to that Bundle, builds the tabs and
 * pager, selects page 0, and starts an update check and a popup fetch. Pages 2 to 4, and most tab
 * taps, need a stored user with a positive id; otherwise the login screen opens. Index 1 never
 * stays selected and instead launches LeMeiActivity.
 */
package io.dcloud.H5B3E0512.index;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UpdateAppBean;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.bean.BulletFrameVo;
import io.dcloud.H5B3E0512.index.fragment.ActivityCenterFragment;
import io.dcloud.H5B3E0512.index.fragment.GlmLiveFragment;
import io.dcloud.H5B3E0512.index.fragment.HomeFragment;
import io.dcloud.H5B3E0512.index.fragment.MainUserFragment;
import io.dcloud.H5B3E0512.index.fragment.ShoppingCartFragment;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.widget.FirstDialogFragment;
import io.dcloud.H5B3E0512.widget.UpdateApp;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so the network callbacks, which run inside anonymous classes, can pass the activity to
     * Tools.toast and UITools.getVersionInfo.
     */
    Activity mActivity;

    TextView tv_home;
    TextView tv_video;
    TextView tv_center;
    TextView tv_shopping_cart;
    TextView tv_mine;

    /**
     * Tab containers whose selected state drives the highlight; ll_merchant is bound to the
     * ll_center view and stands for page 2.
     */
    LinearLayout ll_home;
    LinearLayout ll_video;
    LinearLayout ll_merchant;
    LinearLayout ll_shopping_cart;
    LinearLayout ll_my;

    TextView settled_tv;

    public ViewPager mViewPager;
    /**
     * Pages in tab order 0 to 4; the adapters read this list directly, so its order must match the
     * indexes used by changeIndexView and onClick.
     */
    private List<Fragment> mFragment = new ArrayList<Fragment>();

    // 共通
    FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Read once in onCreate for the id handed to the activity-center page, then re-read on each
     * tab tap and on each swipe to pages 2 to 4, so a login made later is seen.
     */
    private UserInfoBean mUserInfoBean = null;

    /**
     * Only read in onActivityResult, which forwards photo-selection results to its nested fragment
     * when both are non-null.
     */
    private LoadFragment mLoadFragment = null;

    private ActivityCenterFragment activityCenterFragment = null;

    /**
     * Holds the launch extras, or an empty Bundle when there are none, and is given to
     * homeFragment as its arguments; the banner list arrives asynchronously and may be added under
     * "interfaceList" after that.
     */
    private Bundle bundle = null;

    HomeFragment homeFragment = new HomeFragment();

    private ArrayList<Banners> interfaceList = null;

    /**
     * Last page recorded by changeIndexView; index 1 is never stored. A swipe to a locked page
     * without login sends the pager back here.
     */
    private int mSelectedPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Paired with unregister in onDestroy; lets index() receive "INDEX" events while the
        // activity exists.
        EventBus.getDefault().register(this);
        mActivity = this;
        mUserInfoBean = MyInfoUtils.getUserInfo(this);

        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Started only after bundle is known to be non-null, because its callback writes into
        // bundle when the response comes back.
        getQueryInterfaceList();

        // Views must be found first, since initMainViewPager and changeIndexView(0) both use
        // mViewPager and the tab layouts.
        initViews();
        initMainViewPager();
        changeIndexView(0);
        updateApp();
        getAppAlert();
    }

    /**
     * Fetches the popup configuration. With status 200 and any type other than "0", it shows
     * FirstDialogFragment. Any other status shows the server message as a toast, and a request
     * error shows a fixed toast.
     */
    private void getAppAlert() {
        OkGo.get(InterfaceConfig.getBulletFrame).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                Integer status = jsonObject.getInteger("status");
                if (status == 200) {
                    String obj = jsonObject.getString("obj");
                    BulletFrameVo bulletFrameVo = JSON.parseObject(obj, BulletFrameVo.class);

                    if (!bulletFrameVo.getType().equals("0")) {
                        FirstDialogFragment dialog = FirstDialogFragment.newInstance(bulletFrameVo);
                        dialog.show(getSupportFragmentManager(), "FirstDialogFragment");
                    }
                } else {
                    String message = jsonObject.getString("message");
                    Tools.toast(mActivity, message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Tools.toast(mActivity, "弹框接口报错");
            }
        });
    }

    /**
     * Fetches the banner list and keeps it both in interfaceList and in bundle under
     * "interfaceList"; a non-200 status toasts the server message, and a request error adds
     * nothing here.
     */
    private void getQueryInterfaceList() {

        OkGo.get(InterfaceConfig.getQueryInterfaceList).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                Integer status = jsonObject.getInteger("status");
                if (status == 200) {
                    String obj = jsonObject.getString("obj");
                    interfaceList = (ArrayList<Banners>) JSONObject.parseArray(obj, Banners.class);
                    bundle.putParcelableArrayList("interfaceList", interfaceList);
                } else {
                    String message = jsonObject.getString("message");
                    Tools.toast(mActivity, message);
                }
            }
        });
    }

    /**
     * Finds the pager and tab views, gives each tab label a top icon from a selector drawable, and
     * makes this activity the click listener for all five tab layouts.
     */
    private void initViews() {

        mViewPager = (ViewPager) findViewById(R.id.main_viewpager);

        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        ll_merchant = (LinearLayout) findViewById(R.id.ll_center);
        ll_shopping_cart = (LinearLayout) findViewById(R.id.ll_shopping_cart);
        ll_my = (LinearLayout) findViewById(R.id.ll_mine);

        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_video = (TextView) findViewById(R.id.tv_video);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_shopping_cart = (TextView) findViewById(R.id.tv_shopping_cart);
        tv_mine = (TextView) findViewById(R.id.tv_mine);

        // setCompoundDrawables draws with the bounds as set, so each icon spans 1 to 100 on both
        // axes, i.e. 99 by 99 pixels, whatever the drawable's own size.
        Drawable drawable_home = getDrawable(R.drawable.home__selector);
        drawable_home.setBounds(1, 1, 100, 100);
        tv_home.setCompoundDrawables(null, drawable_home, null, null);

        Drawable drawable_video = getDrawable(R.drawable.home_video_selector);
        drawable_video.setBounds(1, 1, 100, 100);
        tv_video.setCompoundDrawables(null, drawable_video, null, null);

        Drawable drawable_center = getDrawable(R.drawable.home_merchant_selector);
        drawable_center.setBounds(1, 1, 100, 100);
        tv_center.setCompoundDrawables(null, drawable_center, null, null);

        Drawable drawable_cart = getDrawable(R.drawable.home_shopping_cart_selector);
        drawable_cart.setBounds(1, 1, 100, 100);
        tv_shopping_cart.setCompoundDrawables(null, drawable_cart, null, null);

        Drawable drawable_mine = getDrawable(R.drawable.home_my_selector);
        drawable_mine.setBounds(1, 1, 100, 100);
        tv_mine.setCompoundDrawables(null, drawable_mine, null, null);

        ll_home.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_merchant.setOnClickListener(this);
        ll_shopping_cart.setOnClickListener(this);
        ll_my.setOnClickListener(this);


    }

    /**
     * Builds a pager adapter over mFragment with the offscreen limit set to the list size; its
     * page listener calls changeIndexView with no login check, unlike the listener in
     * initMainViewPager.
     */
    private void setData() {


        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragment.get(i);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setOffscreenPageLimit(mFragment.size()); //设置viewpager缓存页面的个数

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                changeIndexView(position);

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Central tab switcher. For 0, 2, 3 or 4 it clears every highlight, records the page,
     * highlights that tab and moves the pager. For 1 it keeps highlights and the page and opens
     * LeMeiActivity with extra "type" 1. Any other value clears highlights and records the value
     * but selects nothing.
     */
    private void changeIndexView(int position) {

        // 乐美页单独打开，不改变当前选中状态
        if (position != 1) {
            mSelectedPage = position;
            ll_home.setSelected(false);
            ll_video.setSelected(false);
            ll_merchant.setSelected(false);
            ll_shopping_cart.setSelected(false);
            ll_my.setSelected(false);
        }

        switch (position) {
            case 0:
                ll_home.setSelected(true);
                // A tap on tab 0 while page 2 shows lands here and calls setCurrentItem(0). That
                // fires onPageSelected(0), which calls this method again, and the second
                // setCurrentItem(0) fires nothing because page 0 is already current.
                mViewPager.setCurrentItem(0);
                break;

            // 乐美
            case 1:
                // The pager is not moved here, so a swipe onto page 1 leaves GlmLiveFragment
                // showing while the highlight stays on the previous tab.
                Intent intent = new Intent(this, LeMeiActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case 2:
                ll_merchant.setSelected(true);
                mViewPager.setCurrentItem(2);
                break;

            case 3:
                ll_shopping_cart.setSelected(true);
                mViewPager.setCurrentItem(3);
                break;

            case 4:
                ll_my.setSelected(true);
                mViewPager.setCurrentItem(4);
                break;

            default:
                break;


        }
    }


    /**
     * Fills mFragment with the five pages and attaches an adapter plus a page listener that
     * applies the login rule for pages 2 to 4.
     */
    private void initMainViewPager() {
        // Cleared first so a repeated call does not append a second set of five pages.
        mFragment.clear();

        homeFragment.setArguments(bundle);

        mFragment.add(homeFragment);

        mFragment.add(new GlmLiveFragment());

        // Reads the user id without a null check, so this step relies on the user loaded in
        // onCreate.
        activityCenterFragment = ActivityCenterFragment.newInstance(WebRouter.activityCenter, mUserInfoBean.getId());
        mFragment.add(activityCenterFragment);
        mFragment.add(new ShoppingCartFragment());
        mFragment.add(new MainUserFragment());


        // 共通
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragment.get(i);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };

        mViewPager.setAdapter(fragmentPagerAdapter);
        // With five pages, a limit of 5 keeps every page created and retained, so swiping between
        // tabs does not rebuild a fragment.
        mViewPager.setOffscreenPageLimit(5); //设置viewpager缓存页面的个数

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages 2 to 4 need a logged-in user, meaning a non-null user whose id is greater
                // than 0. User info is re-read each time because login may have happened after
                // onCreate. Without login, the login screen opens, the pager returns to the
                // selected page and the tab highlight is not changed.
                if (position == 2 || position == 3 || position == 4) {
                    mUserInfoBean = MyInfoUtils.getUserInfo(MainActivity.this);
                    if (mUserInfoBean != null && mUserInfoBean.getId() > 0) {
                        changeIndexView(position);
                    } else {
                        Intent intent = new Intent(MainActivity.this, PWSLoginActivity.class);
                        startActivity(intent);
                        mViewPager.setCurrentItem(mSelectedPage);
                    }
                } else {
                    changeIndexView(position);
                }


            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

    }

    /**
     * Re-reads the stored user, then maps each tab layout id to a page index. Home always
     * switches. Video, cart and mine open the login screen when there is no user, and the center
     * tab does nothing in that case. Video with a user goes through changeIndexView(1), which
     * opens LeMeiActivity.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        mUserInfoBean = MyInfoUtils.getUserInfo(this);

        switch (v.getId()) {
            case R.id.ll_home:
                changeIndexView(0);
                break;

            case R.id.ll_video:
                if (mUserInfoBean != null && mUserInfoBean.getId() > 0) {
                    changeIndexView(1);
                } else {
                    startActivity(new Intent(MainActivity.this, PWSLoginActivity.class));
                }

                break;

            case R.id.ll_center:
                if (mUserInfoBean != null && mUserInfoBean.getId() > 0) {
                    changeIndexView(2);
                }

                break;

            case R.id.ll_shopping_cart:
                if (mUserInfoBean != null && mUserInfoBean.getId() > 0) {
                    changeIndexView(3);
                } else {
                    startActivity(new Intent(this, PWSLoginActivity.class));
                }
                break;

            case R.id.ll_mine:
                if (mUserInfoBean != null && mUserInfoBean.getId() > 0) {
                    changeIndexView(4);
                } else {
                    startActivity(new Intent(this, PWSLoginActivity.class));
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread for events tagged "INDEX". It moves the pager directly, so when the
     * page changes, onPageSelected still applies the login rule and the highlight.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "INDEX")
    public void index(int MainIndex) {
        mViewPager.setCurrentItem(MainIndex);
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;

    @Override
    public void onBackPressed() {

        // Presses at t and t+1500 ms end the process with System.exit; presses at t and t+2500
        // only show the toast again and restart the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Tools.toast(this, "再按一次退出" + getResources().getString(R.string.app_name));
            exitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }

    }

    // 权限相关
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the fragment manager can deliver the result to fragments before it
        // is also forwarded below.
        super.onActivityResult(requestCode, resultCode, data);
        // 图片路径选择
        if (mLoadFragment != null && mLoadFragment.mDianPuJoinFragment != null) {
            mLoadFragment.mDianPuJoinFragment.mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    // 更新app
    private void updateApp() {
        // Asks DataControl for the latest release and builds UpdateApp only when the server
        // versionCode is above the installed one. For example, 12 against 11 builds it, while 11
        // against 11 does nothing. The UpdateApp object is not kept, and errors while reading
        // package info are printed and swallowed.
        DataControl.updateApp(new ObjectHandler<UpdateAppBean>() {
            @Override
            public void onFailur(String message, Exception e) {
                Tools.toast(mActivity, message);
            }

            @Override
            public void onSuccess(int statusCode, UpdateAppBean data) {
                try {
                    PackageInfo info = UITools.getVersionInfo(mActivity);
                    String versionName = info.versionName;
                    int versionCode = info.versionCode;
                    if (data.getVersionCode() > versionCode) {
                        UpdateApp updateApp = new UpdateApp(mActivity, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
