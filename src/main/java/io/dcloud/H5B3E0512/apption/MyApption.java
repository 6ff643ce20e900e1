package io.dcloud.H5B3E0512.apption;

import android.app.Application;

import com.example.mylib.HttpCore.MyHttp;
import com.lzy.okgo.OkGo;

import io.dcloud.H5B3E0512.utils.LoginTools;

/**
 * The app's Application: keeps the instance and sets up the HTTP clients and outside services
 * before any screen runs.
 */
public class MyApption extends Application {

    private static MyApption myApplication;

    public static MyApption getMyApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        MyHttp.init(this);
        OkGo.getInstance().init(this);
        LoginTools.initLoginTools(this);
    }
}
