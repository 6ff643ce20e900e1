/*
 * Shows a web page named by the launching intent in a WebView, and adds a header button that
 * shares a registration link to WeChat through the Umeng share SDK. onCreate sets the layout and
 * binds wb_content through ButterKnife. It then sets up the WebView before initData loads the
 * intent's url, so the settings and client are in place before the first load. Clicking the header
 * button runs shareWeb, which builds the link from the stored user's id. Permission results for
 * request code 1000 are reported as toasts.
 */
package io.dcloud.H5B3E0512.my;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

public class MyShareActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind from the layout's wb_content view; it is null before bind and
     * after unbind.
     */
    WebView wb_content;
    final String APP_CACHE_DIRNAME = "/webcache";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);
        // Must run before initView, because initWebView dereferences wb_content and only bind
        // assigns it.
        ButterKnife.bind(this);
        // Replaced in initData by the intent's "title" extra.
        setTitle("二维码");
        initView();
        initData();

    }

    /**
     * Takes the page address and title from the launching intent's "url" and "title" extras. It
     * then turns the header's right text view into a white-on-rounded-background button that calls
     * shareWeb.
     */
    private void initData() {
                String url = getIntent().getStringExtra("url");
                wb_content.loadUrl(url);
                this.setTitle(getIntent().getStringExtra("title"));
                this.setHeadRightViewTest("分享");
                TextView rightTextView = getHeadRightTextView();
                rightTextView.setBackground(mContext.getDrawable(R.drawable.bg_roundedrectangle_sbulle_s3));
                rightTextView.setTextColor(Color.WHITE);
                rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWeb();
                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        initWebView();
    }


    /**
     * From API 19 on, images load automatically; below that, automatic image loading is off.
     * JavaScript, DOM storage and geolocation are enabled, and the app cache is disabled.
     * Geolocation data is kept in the app's private files directory.
     */
    private void initWebView() {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            wb_content.getSettings().setLoadsImagesAutomatically(true);
        } else {
            wb_content.getSettings().setLoadsImagesAutomatically(false);
        }
        wb_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String userAgent = wb_content.getSettings().getUserAgentString();
        wb_content.getSettings().setJavaScriptEnabled(true);
        wb_content.getSettings().setDomStorageEnabled(true);
        wb_content.getSettings().setAppCacheEnabled(false);
        wb_content.getSettings().setGeolocationEnabled(true);
        wb_content.getSettings().setGeolocationDatabasePath(mContext.getFilesDir().getPath());
        wb_content.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Keeps every link navigation inside wb_content rather than handing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("webapp")) {

            }
            // Returning true after loading the URL here tells the WebView that the navigation has
            // been handled.
            wb_content.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns JavaScript on again after each page finishes, before the base-class callback
            // runs.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }


    /**
     * Only request code 1000 is handled here: one toast per permission, success or failure,
     * pairing permissions and grantResults by index. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1000){
            for(int i = 0; i < permissions.length; i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "权限" + permissions[i] + "申请成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Formats WebRouter.register with the stored user's id and wraps the result in a UMWeb with a
     * fixed title and description. It then shares it to WeChat. The listener callbacks are empty,
     * so the share outcome is not reported anywhere.
     */
    public void shareWeb() {
        UserInfoBean userInfo = MyInfoUtils.getUserInfo(mContext);
        // The user's id fills the format placeholder in WebRouter.register.
        String url = String.format(WebRouter.register, userInfo.getId());
        UMWeb web = new UMWeb(url); //链接
        web.setTitle("购乐美App"); //标题
        web.setDescription("打造中国人自己的商城"); //描述
        ShareAction shareAction = new ShareAction(mContext);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        })
                .withText("链接")
                .withText("标题")
                .withMedia(web)
                .share();
    }
}
