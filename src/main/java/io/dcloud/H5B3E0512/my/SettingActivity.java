/*
 * Settings screen that shows the app's version name and the image disk cache size. It also carries
 * the click handlers its view binding wires up: clear caches, open the about page, open password
 * change, and log out. onCreate fills the version and cache size once. After clearing, the size
 * label is simply set to "0" rather than measured again.
 */
package io.dcloud.H5B3E0512.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperTextView;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.apption.WebRouter;
import io.dcloud.H5B3E0512.common.CustomWebView;
import io.dcloud.H5B3E0512.login.ForgetPasswordActivity;
import io.dcloud.H5B3E0512.login.PWSLoginActivity;
import io.dcloud.H5B3E0512.utils.FileCacheUtils;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.io.File;

public class SettingActivity extends BaseActivity {

    /**
     * These three views are assigned by ButterKnife.bind in onCreate. Only tv_setting_huancun is
     * updated after startup.
     */
    TextView mTvTitle;
    SuperTextView tv_setting_banben;
    SuperTextView tv_setting_huancun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mTvTitle.setText("设置");
        setUp();
        String cacheSize = getCacheSize(mContext);

        tv_setting_huancun.setRightString(cacheSize);


    }


    private void setUp() {
        // Only versionName is shown; the version code is read but not displayed.
        PackageInfo info = UITools.getVersionInfo(mContext);
        String versionName = info.versionName;
        int versionCode = info.versionCode;
        tv_setting_banben.setRightString(versionName);
    }

    public void guanyu() {//"关于我们"
        Intent intent = CustomWebView.structure(mContext, WebRouter.aboutMe, "关于我们");
        mContext.startActivity(intent);
    }

    public void setting() {
        clearImageAllCache(mContext);
        tv_setting_huancun.setRightString("0");
        Tools.toast(mContext, "清除缓存成功！");

    }
    /**
     * Measures the "image_manager_disk_cache" folder under the internal cache dir and formats the
     * size through FileCacheUtils. Any exception is printed and an empty string is returned, so
     * the label shows blank.
     */
    public String getCacheSize(Context context) {
        try {
            File diskCacheDirectory = new File(context.getCacheDir() + "/image_manager_disk_cache");
            long size = FileCacheUtils.getFolderSize(diskCacheDirectory);
            String formatSize = FileCacheUtils.getFormatSize(size);
            return formatSize;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Clears the image disk and memory caches through FileCacheUtils, then deletes the same-named
     * folder under the external cache dir. Last, it deletes the whole internal cache directory.
     */
    public void clearImageAllCache(Context context) {
        FileCacheUtils.clearImageDiskCache(context);
        FileCacheUtils.clearImageMemoryCache(context);

        FileCacheUtils.deleteFolderFile(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
        clearWebViewCache();
    }

    private void clearWebViewCache() {
        //清理应用缓存目录
        deleteFile(this.getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    /**
     * Recursive delete: a file is removed directly, and a directory has each child deleted first
     * and is then removed itself. The cache root passed in is therefore removed too.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();//如要保留文件夹，只删除文件，请注释这行
        }
    }

    /**
     * Opens ForgetPasswordActivity and closes this screen.
     */
    public void xiugaimima() {//"修改密码"
        Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
        mContext.startActivity(intent);
        this.finish();
    }




    /**
     * Log-out path. It starts the login screen in a fresh task that clears the old one, deletes
     * the JPush tags held in InterfaceConfig.SET_TAG with sequence 0, and then empties that set.
     * Last, it removes the stored user info and finishes. deleteTags is handed the set before it
     * is cleared.
     */
    public void onViewClicked() {
        Intent intent = new Intent(mContext, PWSLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        JPushInterface.deleteTags(this, 0, InterfaceConfig.SET_TAG);
        InterfaceConfig.SET_TAG.clear();
        MyInfoUtils.removeUserInfo(mContext);
        mContext.finish();
    }

}
