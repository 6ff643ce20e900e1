/*
 * Application subclass that runs once per process before any activity. It records itself for
 * getMyApplication, then starts the HTTP clients, the login tools, push, sharing with its WeChat
 * platform settings, and the Baidu map SDK.
 */
package io.dcloud.H5B3E0512.apption;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.example.mylib.HttpCore.MyHttp;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import cn.jpush.android.api.JPushInterface;

import io.dcloud.H5B3E0512.utils.LoginTools;

/**
 * The app's Application: keeps the instance and sets up the HTTP clients and outside services
 * before any screen runs.
 */
public class MyApption extends Application {

    private static final String WX_APPSECRET = "00000000000000000000000000000000";
    private static MyApption myApplication;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApption getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls, so anything they reach can already use getMyApplication.
        myApplication = this;
        MyHttp.init(this);
        OkGo.getInstance().init(this);
        LoginTools.initLoginTools(this);
        JPushInterface.init(this);
        UMShareAPI.get(this);
        PlatformConfig.setWeixin(InterfaceConfig.WX_APPID, WX_APPSECRET);
        SDKInitializer.initialize(this);
    }
}
