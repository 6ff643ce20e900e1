/*
 * Lets the user view and change their profile, drawing the avatar, name and phone rows from the
 * stored UserInfoBean. For the avatar, headImg opens a two-item dialog. Once the needed runtime
 * permissions are held, LQRPhotoSelectUtils takes or picks a photo, Luban compresses it,
 * DataControl uploads it, and changMyInfo receives the upload's result. For the name, nameinfo
 * opens PingLunActivity for a result, and a changed, non-empty name goes to changMyInfo. Each
 * successful save replaces userInfoBean, redraws through setUp, stores the bean via MyInfoUtils
 * and posts a "REFRESH" event.
 */
package io.dcloud.H5B3E0512.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.LibUtils.UITools;
import com.example.mylib.base.BaseActivity;
import com.example.mylib.photoselect.LQRPhotoSelectUtils;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;
import io.dcloud.H5B3E0512.other.PingLunActivity;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;

import java.io.File;

import org.simple.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 修改个人信息
 **/
public class MyInfoActivity extends BaseActivity {

    /**
     * 选择照片工具类
     */
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;


    /**
     * Matched in onRequestPermissionsResult. onActivityResult also uses 100 for the name screen,
     * but permission results and activity results arrive through separate callbacks.
     */
    int requestCode_CAMERA = 100;
    int requestCode_SelectImage = 110;

    /**
     * Replaced by the server's copy after each successful changMyInfo. If it is null, setUp
     * returns without drawing anything.
     */
    UserInfoBean userInfoBean;

    @BindView(R.id.tv_myinf_headimg) SuperTextView tv_myinf_headimg;
    @BindView(R.id.tv_mainuer_name) SuperTextView tv_mainuer_name;
    @BindView(R.id.tv_mainuer_phone) SuperTextView tv_mainuer_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        userInfoBean = MyInfoUtils.getUserInfo(mContext);
        initPhotoSelect();

        setUp();
    }

    private void setUp() {

        if (userInfoBean == null) return;
        tv_mainuer_name.setRightString(""+userInfoBean.getTrueName());
        // The avatar is drawn into the right-side icon of the SuperTextView row and loaded
        // asynchronously by AsynImageUtil.
        ImageView img = tv_myinf_headimg.getRightIconIV();
        AsynImageUtil.display(userInfoBean.getAvatar(),img);

        tv_mainuer_name.setRightString(""+userInfoBean.getName());

        tv_mainuer_phone.setRightString(""+userInfoBean.getPhoneNumber());

    }

    public void headImg() {

        showSelectDialog();
    }

    public void nameinfo() {
        Intent intent = new Intent(mContext,PingLunActivity.class);
        intent.putExtra("title","修改真实姓名");
        // Code 100 matches the case in onActivityResult that reads the returned name from the
        // "data" extra.
        mContext.startActivityForResult(intent,100);
    }

    private void showSelectDialog() {
        UITools.showAlertDialog(mContext, new String[]{"拍照", "相册"}, "", new UITools.CallBackOfSelectAlertDialogItem() {
            @Override
            public void onSelectItem(int index) {
                // Index 0, the first dialog item, leads to the camera and needs both CAMERA and
                // WRITE_EXTERNAL_STORAGE. Any other index leads to the gallery and needs READ and
                // WRITE external storage. If both are already granted the action runs at once;
                // otherwise onRequestPermissionsResult resumes it once the user answers.
                if (index == 0) {
                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int cameraPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest
                            .permission.CAMERA);
                    if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && cameraPermission ==
                            PackageManager.PERMISSION_GRANTED) {//有权限，调用拍照

                        takePhoto();
                    } else {//没有权限，申请权限。
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest
                                .permission.WRITE_EXTERNAL_STORAGE}, requestCode_CAMERA);
                    }
                } else {

                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int checkSelfPermission = ContextCompat.checkSelfPermission(getApplication(), Manifest
                            .permission.READ_EXTERNAL_STORAGE);

                    if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && checkSelfPermission ==
                            PackageManager.PERMISSION_GRANTED) {//有权限，调用选择照片
                        selectPhoto();
                    } else {
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission
                                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                requestCode_SelectImage);
                    }
                }
            }
        });
    }


    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }


    /**
     * Shown after a denial where the system would no longer show a rationale for write storage.
     */
    public void showPermissionsFailDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setTitle("权限申请");
        dialog.setMessage("在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        dialog.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Opens this app's own details page in system settings, addressed by
                    // "package:" plus the package name. A failure to start it is only printed.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.create().show();
    }


    //初始化 LQR 图片选择器
    private void initPhotoSelect() {
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {

                // This progress dialog stays up through compression and upload. It is dismissed
                // only in an error callback or after the profile update succeeds.
                showProgressDialog();
                Log.e("图片大小","压缩前： "+outputFile.length());

                Luban.with(mContext)
                        .load(outputFile)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and paths ending in .gif in any letter case skip
                                // compression. For example, "IMG.GIF" lowercases to "img.gif" and
                                // is passed through as is.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                Log.e("图片大小","压缩后： "+file.length());
                                String path = file.getAbsolutePath();

                                UpdateImage(file);

                            }

                            @Override
                            public void onError(Throwable e) {
                                Tools.toast(mContext,"图片压缩错误！"+e.toString());
                                dissmissProgressDialog();
                            }
                        }).launch();
            }
        }, true);
    }

    /**
     * Runs two chained requests. The string uploadImage returns becomes changMyInfo's second
     * argument with the third left empty, the reverse of the name update in onActivityResult. The
     * dialog stays up after the first success, so it covers both requests.
     */
    private void UpdateImage( File outputFile) {

        showProgressDialog();
        DataControl.uploadImage(outputFile, new ObjectHandler<String>() {
            @Override
            public void onFailur(String reason, Exception e) {

                Tools.toast(mContext,reason);
                dissmissProgressDialog();

            }

            @Override
            public void onSuccess(int method, String what) {
                // Reports the upload only; the profile update that follows can still fail.
                Tools.toast(mContext,"头像上传成功！");

                DataControl.changMyInfo(""+userInfoBean.getId(),what,"", new ObjectHandler<UserInfoBean>() {
                    @Override
                    public void onFailur(String reason, Exception e) {
                        Tools.toast(mContext,reason);
                        dissmissProgressDialog();
                    }

                    @Override
                    public void onSuccess(int method, UserInfoBean userInfoBean) {
                        dissmissProgressDialog();

                        // The server's bean is set before setUp so the rows show the saved values.
                        // It is then stored so later reads through MyInfoUtils see the new avatar.
                        MyInfoActivity.this.userInfoBean = userInfoBean;
                        setUp();

                        //发送事件通知刷新
                        EventBus.getDefault().post(true,"REFRESH");

                        MyInfoUtils.conserveUserInfo(mContext,MyInfoActivity.this.userInfoBean);

                    }
                });
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 100 both CAMERA and WRITE_EXTERNAL_STORAGE must be granted. For code 110 only
        // grantResults[0], READ_EXTERNAL_STORAGE, is read.
        if (requestCode == requestCode_CAMERA) {
            // The length check guards against an empty grantResults, which the platform passes
            // when a request is cancelled.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();

            } else {

                // After "don't ask again" this returns false, so the dialog appears.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE)) {
                    showPermissionsFailDialog();
                }

            }
        }

        if (requestCode == requestCode_SelectImage) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();

            } else {

                // After an ordinary first denial this returns true and no dialog appears, so the
                // next tap on the avatar asks again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE)) {
                    showPermissionsFailDialog();
                }

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception thrown while handling a result, for example from data being null in case
        // 100, is printed and otherwise ignored.
        try {
            switch (requestCode){
                case 100:
                     String s = data.getStringExtra("data");
                     // Nothing is sent if the returned name is empty or equals the text the name
                     // row shows now.
                     if (TextUtils.equals(tv_mainuer_name.getRightString(),s) || TextUtils.isEmpty(s)) return;

                    // Uses the same update call as the avatar path, but with the name third and
                    // the second argument empty. Success replaces, redraws, stores and broadcasts
                    // as in UpdateImage.
                    DataControl.changMyInfo(""+userInfoBean.getId(),"",s,new ObjectHandler<UserInfoBean>() {
                        @Override
                        public void onFailur(String reason, Exception e) {
                            Tools.toast(mContext,reason);
                            dissmissProgressDialog();
                        }

                        @Override
                        public void onSuccess(int method, UserInfoBean userInfoBean) {
                            dissmissProgressDialog();

                            MyInfoActivity.this.userInfoBean = userInfoBean;
                            setUp();
                            MyInfoUtils.conserveUserInfo(mContext,MyInfoActivity.this.userInfoBean);
                            //发送事件通知刷新
                            EventBus.getDefault().post(true,"REFRESH");

                        }
                    });


                    break;

                default:
                    // Every other request code, including those of the camera and gallery screens
                    // that mLqrPhotoSelectUtils starts, is handed back to it.
                    mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
                    break;

            }

        }catch (Exception e){e.printStackTrace();}
    }
}
