/*
 * Password-reset screen where the user enters a phone number, a new password twice and an SMS
 * code. The binding class wires getDuanXin and ritgis as click handlers. Both validate the form
 * through jiaoyan first, then call DataControl to send a code or set the password. After a code is
 * sent, the Handler runs a countdown on the code button using the shared codeDelay field, and
 * onDestroy clears any pending ticks. A successful reset shows a dialog whose button clears the
 * task and opens PWSLoginActivity.
 */
package io.dcloud.H5B3E0512.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;

public class ForgetPasswordActivity extends BaseActivity {


    EditText et_login_phone;

    EditText et_login_mima;

    EditText et_login_queren;

    EditText et_login_inputcode;

    TextView btn_login_getcode;

    /**
     * Seconds left before another code can be requested; it drops by one per tick and goes back to
     * 60 when the countdown ends.
     */
    private  int codeDelay = 60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView so the views exist; it fills the view fields and
        // wires the two click handlers.
        ButterKnife.bind(this);
        setTitle("密码重置");
    }



    public void getDuanXin(){

        // Phone and password checks run before any code is sent, so an invalid form never triggers
        // an SMS request.
        if(!jiaoyan()){
            return;
        }

        String phone = et_login_phone.getText().toString();


        DataControl.sendCode( phone, new ObjectHandler<String>() {
            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(ForgetPasswordActivity.this,msg);
            }

            @Override
            public void onSuccess(int statusCode, String msg) {
                // The first countdown tick is delayed 500 ms; later ticks are scheduled by the
                // handler itself.
                handler.sendEmptyMessageDelayed(1,500);
            }
        });
    }

    public void ritgis(){
        boolean jy = jiaoyan();
        String code=et_login_inputcode.getText().toString();
        // Codes shorter than 4 characters are rejected locally; length is the only check made
        // here.
        if(TextUtils.isEmpty(code) || code.length()<4){
            Tools.toast(this,"验证码不对！");
            return;
        }
        if(!jy){
            return;
        }

        DataControl.setPassword(et_login_phone.getText().toString(),et_login_mima.getText().toString(),code,new ObjectHandler<JSONObject>() {
            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(ForgetPasswordActivity.this,msg);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject msg) {
                Tools.msgbox(ForgetPasswordActivity.this, "密码重置成功！", "", "去登陆", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ForgetPasswordActivity.this, PWSLoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK drops every activity in the task, so
                        // Back from the login screen will not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });

    }

    /**
     * Returns true only if the phone passes Tools.isMobileNO, both password fields are non-empty
     * and they match exactly. Otherwise it shows a toast for the first check that fails and
     * returns false.
     */
    public boolean jiaoyan(){
        String phone = et_login_phone.getText().toString();
        String mima = et_login_mima.getText().toString();
        String queren = et_login_queren.getText().toString();

        if(! Tools.isMobileNO(phone)){
            Tools.toast(this,"手机号不对！");
            return false;
        }


        if(TextUtils.isEmpty(mima) || TextUtils.isEmpty(queren)){
            Tools.toast(this,"请输入密码或确认密码！");
            return false;
        }
        if(!TextUtils.equals(mima,queren)){
            Tools.toast(this,"密码和确认密码不对！");
            return false;
        }

        return true;
    }

    // Counts down the resend delay on the code button, one tick per second
    Handler handler = new Handler(){
        // Each what == 1 tick first removes all queued messages, so only one countdown chain
        // survives. Starting from 60, the tick at 500 ms shows 59 and later ticks follow every
        // 1000 ms. The tick showing 0 lands at 59.5 s, and the next one, at 60.5 s, re-enables the
        // button and resets codeDelay to 60.
        @Override
        public void handleMessage(Message msg) {

            if(msg.what ==1){
                handler.removeCallbacksAndMessages(null);
                if(codeDelay==0){
                    btn_login_getcode.setEnabled(true);
                    btn_login_getcode.setBackgroundResource(R.drawable.bg_roundedrectangle_wihte);
                    btn_login_getcode.setText("获取验证码");
                    codeDelay=60;
                }else{
                    codeDelay--;
                    btn_login_getcode.setEnabled(false);
                    btn_login_getcode.setBackgroundResource(R.drawable.round_corner_grey_bg);
                    btn_login_getcode.setText("大概需要"+codeDelay+"秒");
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending countdown messages so no tick touches the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
