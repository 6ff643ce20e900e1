/*
 * Hosts a full-screen bridge web page opened from an Intent built by the structure factories,
 * which carry the page address and an optional title. onCreate reads those extras, turns on
 * JavaScript and DOM storage, and loads the page. onResume then registers the page-callable native
 * handlers from WebViewRegisterFun against this activity. The private addFun holds an older set of
 * the same handlers, each of which logs, answers the page and then starts another screen or a
 * payment.
 */
package io.dcloud.H5B3E0512.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.goods.MyShopActivity;
import io.dcloud.H5B3E0512.index.GoodsClassificationActivity;
import io.dcloud.H5B3E0512.other.DianPuJoinActivity;
import io.dcloud.H5B3E0512.pay.PayResultActivity;
import io.dcloud.H5B3E0512.utils.AppUtils;

public class CustomWebView extends BaseActivity{
    /**
     * Found in onCreate before the url check, so it exists for onResume even when no page is
     * loaded.
     */
    BridgeWebView webView;
    /**
     * title defaults to "", so an Intent from the one-argument factory leaves it empty and skips
     * setTitle.
     */
    String url ,title = "";
    Bundle bundle;//bundle对象用于接收传递过来的值
    private static final String TAG = "CustomWebView";
    /**
     * Packs url and title as string extras under the keys "url" and "title", which onCreate reads
     * back.
     */
    public static Intent structure(Context context, String url ,String title){
        Intent intent= new Intent(context,CustomWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Same as the two-argument factory but with no "title" extra, so onCreate keeps the default
     * title.
     */
    public static Intent structure(Context context, String url){
        Intent intent= new Intent(context,CustomWebView.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web_view);
        webView =  findViewById(R.id.webView);

        bundle = getIntent().getExtras();
        url = bundle.getString("url");
        Log.i("weeeeeeeeeeeb",String.valueOf(url));
        // A missing url returns before JavaScript is enabled and before loadUrl, leaving a blank
        // view.
        if(url==null) return;
        if(bundle.getString("title")!= null){
            title = bundle.getString("title");
            setTitle(title);
        }
         /* 设置支持javascript代码执行 */
        webView.getSettings().setJavaScriptEnabled(true);
        /* 设置localstorage可以使用 */
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are set before loadUrl so the first page load can already use
        // them.
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs on every resume, not once in onCreate, so the handlers are set again
        // each time the screen returns to the foreground.
        WebViewRegisterFun.registerFunction(webView,mContext);//注册前端调用的方法
    }

    /**
     * Each handler below answers the page with a fixed string before acting, so the page's
     * callback fires even if the later step throws.
     */
    private void addFun() {
        //把方法注册一下H5 交互模块
        webView.registerHandler("submitFromWeb", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
        });

        //打开新的web视图
        webView.registerHandler("webView", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            // Treats the page's data as a URL and opens it in a new instance of this same
            // activity.
            startActivity(structure(mContext, data));
        });

        //跳转商品详情
        webView.registerHandler("goGoodsDetails", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("id", data);
            startActivity(intent);
        });

        //支付宝支付
        webView.registerHandler("ZFBPay", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            // "success" means the page finished the payment itself; any other data is handed to
            // the native Alipay call as the order string.
            if (TextUtils.equals(data, "success")) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultActivity.class);
                // paytype 1 marks Alipay here, and the WeChat handler below uses 0.
                intent.putExtra("paytype", 1);
                startActivity(intent);
                // Closing this screen keeps the finished payment page off the back stack.
                finish();
            } else {
                AppUtils.StartZFBPay(mContext, data, true);
            }
        });

        //微信支付
        webView.registerHandler("WXPay", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            if (TextUtils.equals(data, "success")) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultActivity.class);
                intent.putExtra("paytype", 0);
                mContext.startActivity(intent);
                mContext.finish();
            } else {
                //将返回的 json 字符串传到原生进行支付操作
                JSONObject object = JSONObject.parseObject(data);
                AppUtils.StartWXPay(mContext, object, true);
            }
        });

        //跳转我的店铺
        webView.registerHandler("skipMyShopActivity", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            JSONObject object = JSONObject.parseObject(data);
            Intent intent = new Intent(mContext, MyShopActivity.class);
            // userId is read as a long and storeId as an Integer, so a missing storeId key puts a
            // null Integer extra.
            intent.putExtra("userId", object.getLongValue("userId"));
            intent.putExtra("storeId", object.getInteger("storeId"));
            startActivity(intent);
        });

        //跳转商品分类
        webView.registerHandler("skipGoodsClassify", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext,         GoodsClassificationActivity.class);
            intent.putExtra("itemCategoryId", data);
            // The store id is always the fixed string "1", whatever the page sends.
            intent.putExtra("storeId","1");
            startActivity(intent);
        });

        //跳转店铺
        webView.registerHandler("skipStore", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext,         StoreActivity.class);
            // data must be a decimal integer; for example "12" gives 12, while "" or "abc" makes
            // parseInt throw NumberFormatException.
            intent.putExtra("storeId", Integer.parseInt(data));
            startActivity(intent);
        });

        //打电话
        webView.registerHandler("callPhone", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Tools.callPhone(mContext,data);
        });

        //申请店铺
        webView.registerHandler("reapplyStore", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext, DianPuJoinActivity.class);
            // isEdit true together with the page's storeId string opens the join form in edit mode
            // for that store.
            intent.putExtra("isEdit",true);
            intent.putExtra("storeId",data);
            startActivity(intent);
        });
    }
}
