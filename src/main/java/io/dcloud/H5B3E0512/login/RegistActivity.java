/*
 * Runs a phone sign-up screen. The bound views supply phone, password and code. getDuanXin
 * requests a code and, on success, starts a one-second countdown on the code button through
 * handler. ritgis checks input with jiaoyan and a length test, then submits the registration
 * through DataControl. The view fields are filled by ButterKnife.bind in onCreate, so the other
 * methods rely on onCreate having run. onDestroy clears the handler so no countdown tick touches
 * views after the screen is gone.
 */
package io.dcloud.H5B3E0512.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.mylib.HttpCore.ObjectHandler;
import com.example.mylib.LibUtils.Tools;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.model.DataControl;

public class RegistActivity extends AppCompatActivity {


    EditText et_regist_phone;
    EditText et_regist_mima;
    EditText et_regist_inputcode;
    TextView btn_login_getcode;


    /**
     * Seconds left in the countdown. It is set back to 60 when it reaches zero, so the next
     * successful code request starts a full run.
     */
    private int codeDelay = 60;
    // Countdown for the "get code" button, ticking once per second
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Pending ticks are dropped first, so a repeated start never leaves two chains of
                // messages ticking at once.
                handler.removeCallbacksAndMessages(null);
                if (codeDelay == 0) {
                    btn_login_getcode.setEnabled(true);
                    btn_login_getcode.setText("获取验证码");
                    codeDelay = 60;
                } else {
                    // The value is decremented before it is shown. From 60 the first tick shows
                    // 59, the tick from 1 shows 0, and the next tick finds 0 and re-enables the
                    // button, so the button stays disabled for about 61 seconds.
                    --codeDelay;
                    btn_login_getcode.setEnabled(false);
                    btn_login_getcode.setText(codeDelay + "秒");
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
    }

    public void getDuanXin() {

        String phone = et_regist_phone.getText().toString();
        if (!Tools.isMobileNO(phone)) {
            Tools.toast(this, "手机号不对！");
            return;
        }

        DataControl.sendCode(phone, new ObjectHandler<String>() {

            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(RegistActivity.this, msg);
            }

            @Override
            public void onSuccess(int rawCode, String msg) {
                // The first tick comes half a second after the server accepts the request; from
                // then on handleMessage reschedules itself every second.
                handler.sendEmptyMessageDelayed(1, 500);

            }
        });

    }

    public void ritgis() {
        // jiaoyan runs first and may already show its toast, but its result only stops the request
        // after the code length has been checked.
        boolean isStart = jiaoyan();
        String input_code = et_regist_inputcode.getText().toString();
        // An empty code, or one shorter than four characters, is rejected without any request.
        if (TextUtils.isEmpty(input_code) || input_code.length() < 4) {
            Tools.toast(this, "验证码不对！");
            return;
        }
        if (!isStart)
            return;
        DataControl.register(et_regist_phone.getText().toString(), et_regist_mima.getText().toString(), input_code, new ObjectHandler<JSONObject>() {

            @Override
            public void onFailur(String msg, Exception e) {
                Tools.toast(RegistActivity.this, msg);
            }

            @Override
            public void onSuccess(int rawCode, JSONObject msg) {
                Tools.msgbox(RegistActivity.this, "注册成功", "", "去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing the dialog button finishes this activity, returning to
                        // whichever screen opened it.
                        finish();
                    }
                });
            }
        });

    }


    /**
     * Returns false with a toast at the first failing check. The phone must pass Tools.isMobileNO,
     * and the password only needs to be non-empty.
     */
    public boolean jiaoyan() {
        String phone = et_regist_phone.getText().toString();
        String mima = et_regist_mima.getText().toString();

        if (!Tools.isMobileNO(phone)) {
            Tools.toast(this, "手机号不对！");
            return false;
        }

        if (TextUtils.isEmpty(mima)) {
            Tools.toast(this, "请输入密码或确认密码！");
            return false;
        }

        return true;
    }


    @Override
    protected void onDestroy() {
        // Removes every pending countdown message so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onViewClicked() {
        finish();
    }
}
