/*
 * Shows an update dialog built from an UpdateAppBean, then downloads and installs the new APK when
 * the user taps update. The update button hides itself, shows the progress row and starts
 * downloadApk. The download listener posts progress and failure back to the UI thread through the
 * Activity. On success, install checks the file with hasSameSigner and either hands it to the
 * system installer or deletes it.
 */
package io.dcloud.H5B3E0512.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.itemlib.bean.UpdateAppBean;
import com.example.mylib.LibUtils.AsynImageUtil;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.utils.DownloadUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateApp {

    /**
     * The Activity is used both for runOnUiThread and to start the installer.
     */
    private Activity mContext=null;

    private UpdateAppBean mUpdateApp=null;

    /**
     * Kept as a field and also passed into downloadApk. The failure handler walks from it to the
     * root view to find the update button again.
     */
    private TextView updateProgressTv=null;

    /**
     * 初始化更新app对话框
     *
     * @param mContext 上下文
     * @param updateApp 更新包所需要的数据
     */
    public UpdateApp(Activity mContext, UpdateAppBean updateApp) {

        this.mContext = mContext;
        this.mUpdateApp = updateApp;
        // Creating an instance shows the dialog right away; no separate call is needed.
        start();
    }

    /**
     * 启动更新对话框
     */
    private void start() {
        AlertDialog dialog = new AlertDialog.Builder(this.mContext, R.style.Translucent_NoTitle).create();
        dialog.show();
        // This blocks back-press and outside taps, so only the close icon or the download flow
        // ends the dialog.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.update_app_layout);
        ImageView find_update = window.findViewById(R.id.find_update_image);
        AsynImageUtil.displayGif(R.mipmap.ic_find_update, find_update);
        TextView version_name = (TextView)window.findViewById(R.id.version_name);
        TextView update_content = (TextView)window.findViewById(R.id.update_content);
        LinearLayout update_progress_layout = (LinearLayout)window.findViewById(R.id.update_progress_layout);
        updateProgressTv = (TextView)window.findViewById(R.id.update_progress_tv);
        ProgressBar update_progress_bar = (ProgressBar)window.findViewById(R.id.update_progress_bar);
        Button update_btn = (Button)window.findViewById(R.id.update_btn);
        ImageView iv_dismiss = (ImageView)window.findViewById(R.id.iv_dismiss);
        //设置更新app的过程不可取消
        dialog.setCancelable(false);
        // The version name gets a V prefix, so 2.1.0 is shown as V2.1.0.
        version_name.setText("V"+mUpdateApp.getVersionName());
        update_content.setText(mUpdateApp.getUpdateDescription());
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button stops a second download from starting while one is running.
                // The failure path shows the button again so the user can retry.
                v.setVisibility(View.GONE);
                update_progress_layout.setVisibility(View.VISIBLE);
                downloadApk(updateProgressTv, update_progress_bar);
            }
        });

        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 下载apk安装文件
     *
     */
    private void downloadApk(final TextView updateProgressTv,final ProgressBar update_progress_bar) {
        String url = mUpdateApp.getDownloadLink();
        // The file name is the text after the last slash, so a link ending in /app-release.apk
        // saves as app-release.apk. A link with no slash keeps the whole string, because
        // lastIndexOf returns -1.
        String name = url.substring(url.lastIndexOf("/") + 1);
        // Downloads go into a wxsc folder at the root of external storage.
        String destFileDir = Environment.getExternalStorageDirectory().getPath()+File.separator+"wxsc"+File.separator;
        DownloadUtil.download(url, destFileDir,name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                install(file);
            }

            @Override
            public void onDownloading(final int progress) {
                // Progress arrives as a whole percentage and is posted to the UI thread before any
                // view is touched.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressTv.setText(progress+"%");
                        update_progress_bar.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressTv.setText("下载失败");
                        // The update button is not a field, so it is found again by id from the
                        // root of the dialog's view tree. The null check skips showing it if that
                        // lookup fails.
                        View update_btn = updateProgressTv.getRootView().findViewById(R.id.update_btn);
                        if (update_btn != null) {
                            update_btn.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when all of these hold: the archive parses, it has at least one signature,
     * its package name is this app's, and its signature set equals the installed app's. Comparing
     * sets makes order and duplicates irrelevant. Missing signatures or any exception give false.
     */
    private boolean hasSameSigner(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    private void install(File file) {
        try {
            // A file that fails the signer check is deleted, and install returns without launching
            // anything.
            if (!hasSameSigner(file)) {
                file.delete();
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName()+".fileprovider", file);
                install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            }
            // Exceptions from the provider lookup or from starting the installer are printed and
            // not rethrown.
            mContext.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
