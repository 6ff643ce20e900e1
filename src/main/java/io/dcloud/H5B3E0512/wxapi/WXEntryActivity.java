/*
 * Passes WeChat callbacks to the Umeng WeChat share handler. On creation and on each new intent,
 * the activity fetches that handler, initialises it with the WeChat platform config, and hands the
 * intent to the handler's WeChat API. That API calls back onReq or onResp on this activity. Both
 * callbacks forward to the handler's event handler and then finish the activity.
 */
package io.dcloud.H5B3E0512.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    protected UMWXHandler mWxHandler = null;
    private final String TAG = WXCallbackActivity.class.getSimpleName();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxHandler = (UMWXHandler) UMShareAPI.get(this.getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        mWxHandler.onCreate(this.getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        this.handleIntent(this.getIntent());
    }

    /**
     * mWxHandler must already be set and initialised, as both callers do just before this call.
     */
    protected void handleIntent(Intent wxIntent) {
        this.mWxHandler.getWXApi().handleIntent(wxIntent, this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // The same activity instance can receive a new intent, so the handler is fetched and
        // initialised again before that intent is handled.
        mWxHandler = (UMWXHandler) UMShareAPI.get(this.getApplicationContext()).getHandler(SHARE_MEDIA.WEIXIN);
        mWxHandler.onCreate(this.getApplicationContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN));
        this.handleIntent(intent);
    }

    public void onResp(BaseResp baseResp) {
        Log.d("WXEntryActivity", "onResp: " + baseResp.toString());
        // Exceptions from the share handler are logged instead of thrown, so finish() below still
        // runs.
        if (this.mWxHandler != null && baseResp != null) {
            try {
                this.mWxHandler.getWXEventHandler().onResp(baseResp);
            } catch (Exception e) {
                SLog.error(e);
            }
        }
        this.finish();
    }

    public void onReq(BaseReq baseReq) {
        if (this.mWxHandler != null) {
            // Unlike onResp, this call has no try/catch, so an exception here skips finish().
            this.mWxHandler.getWXEventHandler().onReq(baseReq);
        }
        this.finish();
    }
}
