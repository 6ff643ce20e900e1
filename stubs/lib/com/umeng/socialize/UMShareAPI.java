// Stand-in for Umeng Share (com.umeng.socialize.UMShareAPI): hands out the WeChat handler; nothing
// is pending, so results and release have nothing to do.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;
import com.umeng.socialize.utils.ContextUtil;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final UMWXHandler mWxHandler = new UMWXHandler();

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context.getApplicationContext());
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public UMWXHandler getHandler(SHARE_MEDIA media) {
        return mWxHandler;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
