/*
 * Keeps one static WeChat IWXAPI for login. initLoginTools must run before wxLogin, which uses
 * mWxApi with no null check. handleIntent instead creates the API lazily from the application
 * context. Response intents are passed back to the caller's IWXAPIEventHandler.
 */
package io.dcloud.H5B3E0512.utils;

import android.content.Context;
import android.content.Intent;

import com.example.mylib.LibUtils.Tools;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.MyApption;

/**
 * 第三方登录的工具类
 */
public class LoginTools {

    public static IWXAPI mWxApi;

    /**
     * 初始化微信接口
     */
    public static void initLoginTools(Context context) {
        // The third argument turns off the SDK's signature check. registerApp then registers
        // WX_APPID with WeChat so that later requests are accepted.
        mWxApi = WXAPIFactory.createWXAPI(context, InterfaceConfig.WX_APPID, false);
        mWxApi.registerApp(InterfaceConfig.WX_APPID);
    }

    /**
     * 微信登录
     */
    public static void wxLogin(Context context) {
        if (!mWxApi.isWXAppInstalled()) {
            Tools.toast(context, "你还没有安装微信！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat sends the state value back in the auth response, so the handler can match the
        // response to this request.
        req.state = "glm_wx_login";
        mWxApi.sendReq(req);// 它会主动唤起微信, 通过onResp接口回调
    }


    /**
     * 解析intent获取响应消息
     */
    public static boolean handleIntent(Intent data, IWXAPIEventHandler iwxapiEventHandler) {
        // A null intent returns false and does not initialize the API.
        if (data == null) return false;
        if (mWxApi == null) initLoginTools(MyApption.getMyApplication());
        return mWxApi.handleIntent(data, iwxapiEventHandler);
    }


}
