/*
 * Handles JPush broadcasts. When a notification is received, it posts true under the HOME_MESSAGE
 * tag on EventBus. When a notification is opened, it reads the JSON extra and starts the screen
 * that the extra names. Type 2 opens a web page through CustomWebView, with the user's id appended
 * to html_url. Type 3 loads an activity class by its full name and passes the params string along
 * with the intent. Any other type, or any exception while parsing or building the intent, starts
 * nothing.
 */
package io.dcloud.H5B3E0512.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;

import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.utils.AppUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import org.simple.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Subscribers to the HOME_MESSAGE tag receive only the boolean. The notification's
            // content is not passed on.
            EventBus.getDefault().post(true, "HOME_MESSAGE");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String test = intent.getStringExtra("url");
            Log.d(TAG, "onReceiveURL: " + test + intent.getData());
            try {
                // Any exception from here on, including one from a missing bundle, extra or user,
                // lands in the outer catch. There it only prints a stack trace, and nothing is
                // launched.
                JSONObject obj = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"));
                Log.d(TAG, "onReceive: " + obj.toString());

                // 解析数据
                Integer type = obj.getInteger("type");
                Intent mIntent = null;
                if (type != null) {
                    switch (type) {
                        case 2:
                            // 跳转到h5页面
                            UserInfoBean userInfo = MyInfoUtils.getUserInfo(context);
                            // The user id is added with &, so html_url must already contain a
                            // query string for the result to be a valid URL.
                            mIntent = CustomWebView.structure(context, obj.getString("html_url") + "&userId=" + userInfo.getId());
                            // A receiver's context has no activity task, so starting an activity
                            // from it needs FLAG_ACTIVITY_NEW_TASK.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        case 3:
                            // 跳转到app页面
                            try {
                                // class_full_name must be a fully qualified class name inside this
                                // app. An unknown name is logged and leaves mIntent null, so
                                // nothing starts.
                                Class<?> aClass = Class.forName(obj.getString("class_full_name"));
                                mIntent = new Intent(context, aClass);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppUtils.parseJsonArrayParam(obj.getString("params"), mIntent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                                Log.d("error", e.toString());
                            }
                            break;
                    }

                }
                if (mIntent != null) {
                    context.startActivity(mIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
