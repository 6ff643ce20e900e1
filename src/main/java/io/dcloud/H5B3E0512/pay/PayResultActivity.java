/*
 * Shows the result of a payment and labels the payment method from the "paytype" intent extra. The
 * header's left button and Activityfinish both open MainActivity with a "banner" extra set to
 * null, then close this screen.
 */
package io.dcloud.H5B3E0512.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.example.mylib.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.MainActivity;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.iv_payresult_icon)
    CircleImageView iv_payresult_icon;
    @BindView(R.id.tv_payresult_title)
    TextView tv_payresult_title;
    @BindView(R.id.tv_recharge_jiner)
    SuperTextView tv_recharge_jiner;
    @BindView(R.id.tv_recharge_chongzhitype)
    SuperTextView tv_recharge_chongzhitype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        Intent i = getIntent();
        // Defaults to -1 when the extra is missing. That value, like any value other than 0, 1 or
        // 2, matches no case, so the method label keeps whatever the layout gives it.
        int paytype = i.getIntExtra("paytype", -1);
        i.getStringExtra("orderid");
        // Maps 0 to WeChat Pay, 1 to Alipay and 2 to 京豆.
        switch (paytype) {
            case 0:
                tv_recharge_chongzhitype.setRightString("微信支付");
                break;
            case 1:
                tv_recharge_chongzhitype.setRightString("支付宝");
                break;
            case 2:
                tv_recharge_chongzhitype.setRightString("京豆");
                break;
        }

        // The header's back button goes to MainActivity and finishes this screen, instead of just
        // returning to the previous screen.
        getHeadLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=   new Intent();
                intent.setClass(mContext, MainActivity.class);

                //在由当前Activity新建Bundle mBundleActivity
                Bundle mBundleActivity = new Bundle();
                //在mBundleActivity中添加数据存储单位数据Serializable  Key：banner
                mBundleActivity.putSerializable("banner",null);
                //将类存储单位mBundleActivity，存储至intent对象
                intent.putExtras(mBundleActivity);
                mContext.startActivity(intent);
                finish();

            }
        });
    }
    /**
     * Does the same navigation as the header button, so other code can trigger it as a method.
     */
    public void Activityfinish(){
        Intent intent=   new Intent();
        intent.setClass(mContext, MainActivity.class);

        //在由当前Activity新建Bundle mBundleActivity
        Bundle mBundleActivity = new Bundle();
        //在mBundleActivity中添加数据存储单位数据Serializable  Key：banner
        mBundleActivity.putSerializable("banner",null);
        //将类存储单位mBundleActivity，存储至intent对象
        intent.putExtras(mBundleActivity);
        mContext.startActivity(intent);
        finish();
    }

}
