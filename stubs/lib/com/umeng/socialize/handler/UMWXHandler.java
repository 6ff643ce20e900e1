// Stand-in for Umeng Share (com.umeng.socialize.handler.UMWXHandler): the WeChat API object of the
// served WeChat SDK; no share or login is ever pending, so its event handler ignores what comes in.
package com.umeng.socialize.handler;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;

public class UMWXHandler {

    private IWXAPI mWxApi;

    private final IWXAPIEventHandler mEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
        }

        @Override
        public void onResp(BaseResp resp) {
        }
    };

    public void onCreate(Context context, PlatformConfig.Platform platform) {
        mWxApi = WXAPIFactory.createWXAPI(context, platform.appId, false);
    }

    public IWXAPI getWXApi() {
        return mWxApi;
    }

    public IWXAPIEventHandler getWXEventHandler() {
        return mEventHandler;
    }
}
