// Stand-in for Umeng Share (com.umeng.socialize.weixin.view.WXCallbackActivity): only its name is used.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
