/*
 * Screen where the user writes a short comment and sends it back to the activity that opened it.
 * Butter Knife binds the input field, the toolbar send button and the back button; the send click
 * validates the text, then returns it with result code 1002 and closes. The title comes from the
 * starting intent, and a progress dialog is created up front and dismissed when the screen is
 * destroyed.
 */
package io.dcloud.H5B3E0512.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.mylib.LibUtils.Tools;
import com.example.mylib.View.MDProgressDialog;

import io.dcloud.H5B3E0512.R;

public class PingLunActivity extends FragmentActivity {
    TextView tv_toolbar_rightbutton;

    Activity mContext;
    EditText et_setting_feedback;

    MDProgressDialog mdProgressDialog;

    String article_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun);
        // Must run after setContentView and before initToolbar: it is what assigns
        // tv_toolbar_rightbutton, which initToolbar dereferences.
        ButterKnife.bind(this);
        mContext = this;

        et_setting_feedback = (EditText) findViewById(R.id.et_setting_feedback);


        Intent intent = getIntent();
        // A null intent yields the empty string, which TextUtils.isEmpty treats like a missing
        // extra, so both fall back to the default title.
        String title = intent != null ? intent.getStringExtra("title") : "";
        if (TextUtils.isEmpty(title)) {
            setTitle("评论");
        } else {
            setTitle(title);
        }
        article_id = getIntent().getStringExtra("data");
        mdProgressDialog = new MDProgressDialog(mContext);


        initToolbar();

    }



    /**
     * Creates the dialog lazily if it is null and skips show() when it is already visible, so
     * repeated calls show one dialog.
     */
    public void showDialog() {
        if (mdProgressDialog == null) {
            mdProgressDialog = new MDProgressDialog(mContext);
        }
        if (!mdProgressDialog.isShowing()) {
            mdProgressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is null or hidden, which lets onDestroy call it
     * unconditionally.
     */
    public void dismissDialog() {
        if (mdProgressDialog != null && mdProgressDialog.isShowing()) {
            mdProgressDialog.dismiss();
        }
    }


    private void initToolbar() {
        tv_toolbar_rightbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the button while the text is checked; each early return re-enables it
                // so the user can try again.
                tv_toolbar_rightbutton.setClickable(false);
                String s = et_setting_feedback.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Tools.toast(mContext, "内容为空！");
                    tv_toolbar_rightbutton.setClickable(true);
                    return;
                }
                // Accepts at most 20 characters: a 20-character comment passes, while 21
                // characters shows the toast and stops.
                if (s.length() > 20) {
                    Tools.toast(mContext, "字数超过10！");
                    tv_toolbar_rightbutton.setClickable(true);
                    return;
                }
                showDialog();
                tv_toolbar_rightbutton.setClickable(true);
                // 将评论内容作为结果返回
                Intent intent=new Intent();
                intent.putExtra("data",s);
                // The opener reads result code 1002 and the comment under the "data" key in its
                // onActivityResult.
                setResult(1002,intent);
                finish();
            }
        });
    }


    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down so it is not left attached to a
        // destroyed window.
        dismissDialog();
        super.onDestroy();
    }


}
