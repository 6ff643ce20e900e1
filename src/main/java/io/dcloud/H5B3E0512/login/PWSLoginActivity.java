/*
 * Password login screen that also links to registration, password reset and an authorization
 * request sent through LoginTools.mWxApi. On create it reads the push registration ID, builds the
 * progress dialog, asks for READ_PHONE_STATE and fetches an interface list that is later handed to
 * MainActivity. Login posts the phone, password and registration ID. On status 200 it saves the
 * user info, stores the phone and password in the local UserDBHelper table, adds push tags and
 * opens MainActivity in a new task. The database helper is opened in onResume and closed in
 * onPause; both the login callback and the password-focus autofill read it.
 */
package io.dcloud.H5B3E0512.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.bean.UserInfoBean;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.dialog.WaitProgressDialog;
import com.example.mylib.base.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.bean.Banners;
import io.dcloud.H5B3E0512.bean.UserInfo;
import io.dcloud.H5B3E0512.helper.UserDBHelper;
import io.dcloud.H5B3E0512.index.MainActivity;
import io.dcloud.H5B3E0512.utils.DateUtil;
import io.dcloud.H5B3E0512.utils.LoginTools;
import io.dcloud.H5B3E0512.utils.MyInfoUtils;
import io.dcloud.H5B3E0512.utils.ViewUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PWSLoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    EditText et_phone;
    EditText et_password;
    TextView btn_login;
    LinearLayout we_chat_auth;

    WaitProgressDialog dialog;
    Activity mContext;
    private  UserDBHelper userDBHelper;
    private ArrayList<Banners> interfaceList = null;


    /**
     * Push registration ID, sent with every login request.
     */
    private String registrationID;
    //登陆
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_pwslogin);
        ButterKnife.bind(this);
        setTitle("登录");

        mContext = this;

        registrationID = JPushInterface.getRegistrationID(this);

        // initView must run before any login so that dialog is set when startActivity shows it.
        initView();

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays unclickable until validation fails or the request returns,
                // which blocks double submission.
                btn_login.setClickable(false);
                startActivity();

            }
        });




        // Request code 1000 is the one matched in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, 1000);
        }


        et_phone.addTextChangedListener(new HideTextWatcher(et_phone));
        et_password.setOnFocusChangeListener(this);

        // The list loads in the background; if login succeeds before this returns, interfaceList
        // is still null when it is passed to MainActivity.
        OkGo.<String>get(InterfaceConfig.getQueryInterfaceList).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                int statusCode = jsonObject.getInteger("status");
                if (statusCode == 200) {
                    String obj = jsonObject.getString("obj");
                    interfaceList = (ArrayList<Banners>) JSONObject.parseArray(obj,Banners.class);
                } else {
                    String message = jsonObject.getString("message");
                    Tools.toast(mContext, message);
                }

            }
        });

    }

    /**
     * Checks that the phone and password are non-empty, shows the wait dialog unless the activity
     * is finishing, and posts the credentials. A failed check, a success response and an error
     * response all re-enable the login button.
     */
    private void startActivity(){
        final String phone = et_phone.getText().toString();
        final String passWord = et_password.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(passWord)) {
            Tools.toast(mContext, "账号，密码不能为空！！");
            btn_login.setClickable(true);
            return;
        }
        if(!isFinishing()) {
            dialog.show();
        }
        OkGo.<String>post(InterfaceConfig.login)
                .params("userPhoneNumber", phone)
                .params("password", passWord)
                .params("registrationID", registrationID)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        btn_login.setClickable(true);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        int statusCode = jsonObject.getInteger("status");
                        if (statusCode == 200) {
                            // The user record from obj is persisted through MyInfoUtils before the
                            // local credentials table is touched.
                            UserInfoBean infoBean = JSONObject.parseObject(jsonObject.getString("obj"),UserInfoBean.class);
                            MyInfoUtils.conserveUserInfo(mContext, infoBean);
                            // Looks up by the phone captured at click time. A phone not yet stored
                            // gets a new row stamped with the current time; an existing row only
                            // has its password replaced.
                            UserInfo userInfo = userDBHelper.queryByPhone(phone);
                            if(userInfo==null){
                                UserInfo info = new UserInfo();
                                info.phone = et_phone.getText().toString();
                                info.password = et_password.getText().toString();
                                info.update_time = DateUtil.getNowTime();
                                userDBHelper.insert(info);
                            }else {
                                userInfo.password = passWord;
                                userDBHelper.update(userInfo);
                            }

                            // SET_TAG is a shared static collection; the id, name and phone are
                            // added to it, and the whole set is sent to JPush with sequence 0.
                            InterfaceConfig.SET_TAG.add(""+infoBean.getId());
                            InterfaceConfig.SET_TAG.add(infoBean.getName());
                            InterfaceConfig.SET_TAG.add(infoBean.getPhoneNumber());
                            JPushInterface.addTags(PWSLoginActivity.this,0, InterfaceConfig.SET_TAG);
                            starMainIntent();
                        } else {
                            // Error text here comes from msg, while the interface-list request
                            // reads message.
                            String message = jsonObject.getString("msg");
                            Tools.toast(mContext, message);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btn_login.setClickable(true);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Tools.toast(mContext, response.message());
                    }
                });
    }


    /**
     * Builds a new WaitProgressDialog on each call; onRestart calls it too, so returning to the
     * screen gets a fresh dialog.
     */
    public void initView() {
        mContext = this;
        dialog = new WaitProgressDialog(mContext,"正在登录！");
        dialog.setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before its reference is dropped so it does not stay attached to
        // a destroyed window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        EventBus.getDefault().unregister(this);
    }


    /**
     * Starts MainActivity in a cleared task, passing a null banner and the interfaceList fetched
     * in onCreate.
     */
    public void starMainIntent(){
        Intent intent = new Intent(mContext, MainActivity.class);
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("banner", null);
        bundle.putParcelableArrayList("interfaceList", interfaceList);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        initView();

        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 1000 is handled here, with a toast naming each denied permission; other
        // request codes go to the superclass.
        if (requestCode == 1000) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "定位权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //去注册页面
    public void regist() {
        Intent intent = new Intent(mContext, RegistActivity.class);
        mContext.startActivity(intent);

    }


    //去忘记密码
    public void wangjimima() {

        Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
        mContext.startActivity(intent);

    }

    //微信授权登陆
    public void weChatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; state is a fixed value sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "ywj_wx_login";
        LoginTools.mWxApi.sendReq(req);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The helper is reopened on every resume and closed in onPause, so database reads are
        // valid only while the activity is resumed.
        userDBHelper = UserDBHelper.getInstance(this,2);
        userDBHelper.openWriteLink();
    }

    @Override
    protected void onPause() {
        super.onPause();
        userDBHelper.closeLink();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String userName = et_phone.getText().toString();
        if(v.getId()==R.id.et_password) {
            if(userName.length()>0) {
                if (hasFocus) {
                    UserInfo userInfo = userDBHelper.queryByPhone(userName);
                    if (userInfo != null) {
                        et_password.setText(userInfo.password);
                    } else {
                        et_password.setText("");
                    }
                }
            }
        }
    }

    /**
     * 隐藏输入法键盘
     */
    private class HideTextWatcher implements TextWatcher {
        private EditText mView;
        /**
         * Read once from the EditText at construction; the keyboard is hidden only when this value
         * is 11.
         */
        private int mMaxLength;
        private CharSequence mStr;

        HideTextWatcher(EditText v) {
            mView = v;
            mMaxLength = ViewUtil.getMaxLength(v);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest text for afterTextChanged to inspect.
            mStr = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != mStr && mStr.length() != 0) {
                // Fires on each change that leaves exactly 11 characters, such as typing the 11th
                // digit of a phone number.
                if (mStr.length() == 11) {
                    if (mMaxLength == 11) {//手机号码位数
                        ViewUtil.hideOneInputMethod(PWSLoginActivity.this, mView);//执行隐藏输入法
                    }
                }
            }
        }
    }
}
