/*
 * Shows a splash screen that fires three network requests at once and then moves on to the main
 * screen. Two of the requests fill bannersVo and interfaceList, which goToMain hands to
 * MainActivity. The advert request either shows an ad with a countdown or, on a non-200 status or
 * an error, goes straight to main. The countdown ending, the skip label and a tap on the ad all
 * lead to main; the tap goes there by way of an ad screen whose result comes back here. hasCheck
 * stops the countdown from leaving once the ad screen is open, and onDestroy drops pending delayed
 * work and the timer.
 */
package io.dcloud.H5B3E0512;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.AdvertisingBean;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.bean.BannersVo;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.web.WebViewActivity;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    ImageView mAdvertisingImage;
    TextView tv_splash_close;
    private BannersVo bannersVo = null;
    private ArrayList<Banners> interfaceList = null;
    private String url = null;
    /**
     * Set true by goToGoodsDetails just before an ad screen opens, and read by onTick so the
     * countdown no longer navigates while that screen is up.
     */
    private Boolean hasCheck = false;
    /**
     * Seven seconds with one-second ticks; onFinish does nothing, because onTick itself navigates
     * when the shown number reaches zero.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(7000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division minus one: a tick just under 7000 ms remaining shows 6 - 1 = 5, and
            // the tick just under 2000 ms shows 1 - 1 = 0, which is when the screen leaves for
            // main.
            int i = (int) ((millisUntilFinished / 1000) - 1);
            TextView textView = SplashActivity.this.tv_splash_close;
            textView.setText("跳过 " + i);
            // Countdown reached zero without the ad being opened: continue to the main screen
            if (i == 0 && !SplashActivity.this.hasCheck.booleanValue()) {
                SplashActivity.this.goToMain();
            }
        }

        @Override
        public void onFinish() {
        }
    };
    /**
     * Runs the delayed ad display and the delayed fallback to main; onDestroy removes everything
     * posted to it.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because the binding looks up the required views in the
        // window's decor view.
        ButterKnife.bind(this);
        initData();
        // The permission request runs alongside the network requests, and the splash flow never
        // waits for its result.
        getPersimmions(this);
    }

    private void initData() {
        // Only success is handled here, so on failure or a non-200 status bannersVo stays null and
        // goToMain passes null on.
        OkGo.get(InterfaceConfig.bannerAndCapsule).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonResponse = JSON.parseObject(response.body());
                // Responses carry status, obj and message; on 200 the obj text is parsed into the
                // bean, otherwise the message is shown as a toast.
                if (jsonResponse.getInteger("status").intValue() == 200) {
                    String obj = jsonResponse.getString("obj");
                    SplashActivity.this.bannersVo = JSONObject.parseObject(obj, BannersVo.class);
                    return;
                }
                Tools.toast(SplashActivity.this, jsonResponse.getString("message"));
            }
        });
        OkGo.get(InterfaceConfig.getQueryInterfaceList).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                if (object.getInteger("status").intValue() == 200) {
                    String banners = object.getString("obj");
                    SplashActivity.this.interfaceList = (ArrayList) JSONObject.parseArray(banners, Banners.class);
                    return;
                }
                String info = object.getString("message");
                Tools.toast(SplashActivity.this, info);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error the list becomes empty rather than staying null, so main
                // receives an empty list in that case.
                SplashActivity.this.interfaceList = new ArrayList<>();
            }
        });
        OkGo.get(InterfaceConfig.getAdvert).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getInteger("status").intValue() == 200) {
                    AdvertisingBean.ItemBean item = JSONObject.parseObject(jsonObject.getString("obj"), AdvertisingBean.ItemBean.class);
                    // url is assigned only inside this 500 ms delayed runnable, so imgclick
                    // ignores taps until the ad is actually displayed.
                    SplashActivity.this.handler.postDelayed(() -> {
                        SplashActivity.this.url = item.getUrl();
                        AsynImageUtil.display(item.getPicture(), SplashActivity.this.mAdvertisingImage);
                        // 0 is View.VISIBLE; the skip label appears only together with an ad, and
                        // the countdown starts at the same moment.
                        SplashActivity.this.tv_splash_close.setVisibility(0);
                        SplashActivity.this.mCountDownTimer.start();
                    }, 500L);
                    return;
                }
                // A non-200 advert response leaves after one second without showing an ad.
                SplashActivity.this.handler.postDelayed(() -> SplashActivity.this.goToMain(), 1000L);
            }

            @Override
            public void onError(Response<String> response) {
                Tools.toast(SplashActivity.this, "网络错误");
                // On an advert request error the screen leaves at once, without any delay.
                SplashActivity.this.goToMain();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 is the request code used by getPersimmions; other codes go to super. A grant value
        // of 0 is PERMISSION_GRANTED, and each outcome is only logged.
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == 0) {
                    Log.e("===>", "权限" + permissions[i] + "申请成功");
                } else {
                    Log.e("===>", "权限" + permissions[i] + "申请失败");
                }
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void goToLogin() {
        startActivity(new Intent(this, PWSLoginActivity.class));
        finish();
    }

    private void goToMain() {
        // If their requests have not answered yet, bannersVo and interfaceList are still null when
        // they are put in the bundle. finish removes the splash from the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bun = new Bundle();
        bun.putSerializable("banner", this.bannersVo);
        bun.putParcelableArrayList("interfaceList", this.interfaceList);
        intent.putExtras(bun);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ad screens are started with request code 1 and come back here; a result whose
        // response_content names either screen goes on to main, and a result with no data leaves
        // the splash as it is.
        if (data != null) {
            String response_content = data.getStringExtra("response_content");
            if (response_content.equals("GoodsDetailsActivity")) {
                goToMain();
            }
            if (response_content.equals("StoreActivity")) {
                goToMain();
            }
        }
    }

    // The ad url is a JSON object whose "type" selects the target screen
    private void goToGoodsDetails() {
        // Each hash match is confirmed with equals, so only the exact strings "goods", "store" and
        // "html" select cases 0, 1 and 2. Any other type leaves c at 65535, which matches no case;
        // intent then stays null, nothing opens, and hasCheck stays false so the countdown carries
        // on.
        JSONObject object = JSON.parseObject(this.url);
        String type = object.getString("type");
        char c = 65535;
        int hashCode = type.hashCode();
        if (hashCode != 3213227) {
            if (hashCode != 98539350) {
                if (hashCode == 109770977 && type.equals("store")) {
                    c = 1;
                }
            } else if (type.equals("goods")) {
                c = 0;
            }
        } else if (type.equals("html")) {
            c = 2;
        }
        Intent intent = null;
        switch (c) {
            case 0:
                Long id = object.getLong("id");
                intent = new Intent(this, GoodsDetailsActivity.class);
                // The goods id is sent as a String extra under "id".
                intent.putExtra("id", "" + id);
                break;
            case 1:
                Integer id2 = object.getInteger("id");
                intent = new Intent(this, StoreActivity.class);
                // The store id is sent as an Integer extra under "storeId".
                intent.putExtra("storeId", id2);
                break;
            case 2:
                String url = object.getString("url");
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                break;
        }
        if (intent == null) {
            return;
        }
        // Set before launching, so any countdown tick after this point no longer calls goToMain.
        this.hasCheck = true;
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every posted runnable keeps the 500 ms ad display and the 1 s fallback from
        // running after destroy; cancelling the timer stops ticks from calling goToMain.
        this.handler.removeCallbacksAndMessages(null);
        this.mCountDownTimer.cancel();
    }

    public void close() {
        // The timer is cancelled first so a later tick cannot call goToMain a second time.
        this.mCountDownTimer.cancel();
        goToMain();
    }

    public void imgclick() {
        // url is null until the delayed ad display has run.
        if (this.url != null) {
            goToGoodsDetails();
        }
    }

    public static void getPersimmions(Activity activity) {
        // Runtime permission requests exist only from API 23, so on older versions nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> pmsList = new ArrayList<>();
            addPermission(activity, pmsList, "android.permission.WRITE_EXTERNAL_STORAGE");
            int size = pmsList.size();
            if (size > 0) {
                activity.requestPermissions((String[]) pmsList.toArray(new String[pmsList.size()]), 1000);
            }
        }
    }

    /**
     * Returns true when nothing was added (Tools reports the permission as held, or a rationale
     * should be shown) and false when it was queued. The caller decides whether to request by
     * checking the list's size.
     */
    private static boolean addPermission(Activity activity, ArrayList<String> permissionsList, String permission) {
        if (Tools.JudgementPermissions(activity, permission) != 0) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
            permissionsList.add(permission);
            return false;
        }
        return true;
    }
}
