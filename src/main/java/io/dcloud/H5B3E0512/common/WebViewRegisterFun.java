/*
 * Gathers the native functions that bridge web pages may call. registerFunction binds each handler
 * name on a BridgeWebView to an activity; a handler logs, replies to the page with a fixed string,
 * then opens a screen, starts a payment, closes the activity or shows a share popup. call runs the
 * other way, invoking a JavaScript handler on the page. share builds a web-link share for the
 * popup's WeChat button.
 */
package io.dcloud.H5B3E0512.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.mylib.LibUtils.Tools;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.bean.WxPayAppOrderResult;
import io.dcloud.H5B3E0512.dianpu.StoreActivity;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;
import io.dcloud.H5B3E0512.goods.MyShopActivity;
import io.dcloud.H5B3E0512.index.CategoriesActivity;
import io.dcloud.H5B3E0512.index.StoreCategoriesActivity;
import io.dcloud.H5B3E0512.order.AddNewBankCarActivity;
import io.dcloud.H5B3E0512.other.DianPuJoinActivity;
import io.dcloud.H5B3E0512.pay.PayResultActivity;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.ImageSaveUtil;

public class WebViewRegisterFun {

    private static final String TAG = "WebViewRegisterFun";
    /**
     * Sends a fixed string to the page's "functionInJs" handler and only logs whatever the page
     * returns.
     */
    public static void call(BridgeWebView webView) {

        webView.callHandler("functionInJs", "androooooid", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i(TAG, "functionInJs= " + data);
            }
        });
    }

    /**
     * mContext is captured by every handler, so the activity passed here is the one that starts
     * the screens and is finished on success or "finish".
     */
    public static void registerFunction(BridgeWebView webView,Activity mContext) {
        //把方法注册一下H5 交互模块
        webView.registerHandler("submitFromWeb", (data, function) -> {
            Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
        });

        //打开新的web视图
        webView.registerHandler("webView", (data, function) -> {
            Log.i(TAG, "web视图webView" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            mContext.startActivity(CustomWebView.structure(mContext, data));
        });

        //跳转商品详情
        webView.registerHandler("goGoodsDetails", (data, function) -> {
            Log.i(TAG, "商品详情goGoodsDetails" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
            intent.putExtra("id", data);
            mContext.startActivity(intent);
        });

        //支付宝支付
        webView.registerHandler("ZFBPay", (data, function) -> {
            Log.i(TAG, "支付宝支付ZFBPay" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            if (TextUtils.equals(data, "success")) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultActivity.class);
                intent.putExtra("paytype", 1);
                mContext.startActivity(intent);
                mContext.finish();
            } else {
                // Unlike the activity's own copy, the order string goes to AppUtils.aliPay.
                AppUtils.aliPay(data, mContext, true);
            }
        });

        //微信支付
        webView.registerHandler("WXPay", (data, function) -> {
            Log.i(TAG, "微信支付WXPay" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            if (TextUtils.equals(data, "success")) {
                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setClass(mContext, PayResultActivity.class);
                intent.putExtra("paytype", 0);
                mContext.startActivity(intent);
                mContext.finish();
            } else {
                // The non-success data is mapped straight onto WxPayAppOrderResult fields before
                // being handed to the WeChat pay call.
                WxPayAppOrderResult appOrderResult = JSONObject.parseObject(data, WxPayAppOrderResult.class);
                AppUtils.WxPay(mContext, appOrderResult, true);
            }
        });

        //跳转我的店铺
        webView.registerHandler("skipMyShopActivity", (data, function) -> {
            Log.i(TAG, "跳转我的店铺skipMyShopActivity" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            JSONObject object = JSONObject.parseObject(data);
            Intent intent = new Intent(mContext, MyShopActivity.class);
            // Both ids are forwarded as strings, with no numeric parsing.
            intent.putExtra("userId", object.getString("userId"));
            intent.putExtra("storeId", object.getString("storeId"));
            mContext.startActivity(intent);
        });

        //跳转店铺商品分类
        webView.registerHandler("skipGoodsClassify", (data, function) -> {
            Log.i(TAG, "店铺商品分类skipGoodsClassify" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext,         StoreCategoriesActivity.class);
            // The raw page data becomes the store id for the store-specific category screen.
            intent.putExtra("storeId", data);
            mContext.startActivity(intent);
        });

        //跳转商品分类
        webView.registerHandler("categoriesActivity", (data, function) -> {
            Log.i(TAG, "商品分类categoriesActivity" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext, CategoriesActivity.class);
            intent.putExtra("id", data);
            mContext.startActivity(intent);
        });

        //跳转店铺
        webView.registerHandler("skipStore", (data, function) -> {
            Log.i(TAG, "跳转店铺skipStore" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext,         StoreActivity.class);
            // data must parse as an int; for example "7" gives 7, while non-numeric text throws
            // NumberFormatException inside the handler.
            intent.putExtra("storeId", Integer.parseInt(data));
            mContext.startActivity(intent);
        });

        //打电话
        webView.registerHandler("callPhone", (data, function) -> {
            Log.i(TAG, "打电话callPhone" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Tools.callPhone(mContext,data);
        });

        //申请店铺
        webView.registerHandler("reapplyStore", (data, function) -> {
            Log.i(TAG, "申请店铺reapplyStore" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            Intent intent = new Intent(mContext, DianPuJoinActivity.class);
            intent.putExtra("isEdit",true);
            intent.putExtra("storeId",data);
            mContext.startActivity(intent);
        });

        //添加卡号
        webView.registerHandler("addNewBankCard", (data, function) -> {
            Log.i(TAG, "添加卡号addNewBankCard" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            mContext.startActivity(new Intent(mContext, AddNewBankCarActivity.class));
        });

        //关闭
        webView.registerHandler("finish", (data, function) -> {
            Log.i(TAG, "关闭finish" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            // Finishes the activity passed at registration, which for the fragment is its host
            // activity.
            mContext.finish();
        });

        //打开分享弹窗
        webView.registerHandler("sharePopupWindow", (data, function) -> {
            Log.i(TAG, "申请店铺reapplyStore" + data);
            function.onCallBack("submitFromWeb exe, response data from Java");
            // Expects a JSON object with url, pic, title and description keys; a missing key
            // yields null for that field.
            JSONObject object = JSONObject.parseObject(data);
            String url = object.getString("url");
            String pic = object.getString("pic");
            String title = object.getString("title");
            String description = object.getString("description");

            mContext.getLayoutInflater();
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_kefu_share, null);
            // Full screen width and content height, shown at the bottom edge of the window.
            final PopupWindow popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Focus plus a non-null background let the popup take the back key and close on
            // touches outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.share_pop_anim);

            view.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the page as a web link on WeChat and then closes the popup.
                    share(mContext,SHARE_MEDIA.WEIXIN ,url,pic,title,description);
                    popupWindow.dismiss();
                }
            });

            view.findViewById(R.id.share_wechat_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetching and saving the image for pic runs on a new thread, and the popup
                    // closes at once without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = ImageSaveUtil.returnBitMap(pic);
                            ImageSaveUtil.saveImageToPhotos(mContext, bitmap);
                        }
                    }).start();
                    popupWindow.dismiss();
                }
            });

            view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            // The web view only supplies the window to attach to; Gravity.BOTTOM with zero offsets
            // puts the popup at the bottom edge.
            popupWindow.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        });
    }
    //友盟的分享
    public static void share(Activity mContext, SHARE_MEDIA share_media , String url_, String pic_, String title_, String description_){
        UMWeb web = new UMWeb(url_);
        web.setTitle(title_);//标题
        web.setThumb(new UMImage(mContext, pic_));  //缩略图
        web.setDescription(description_);//描述
        new ShareAction(mContext).withMedia(web).setPlatform(share_media).share();
    }
}
