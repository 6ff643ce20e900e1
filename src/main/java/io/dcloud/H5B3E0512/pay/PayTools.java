/*
 * Starts an Alipay payment on a background thread and handles the SDK's result on the main thread
 * through a Handler. The handler shows a toast with the outcome. On success it opens
 * PayResultActivity with paytype 2 and, if asked, finishes the calling activity. ZFBPay stores the
 * activity and the isClose flag in fields that the handler reads later, so a second call made
 * before the first result arrives replaces both. The class also requests phone-state and storage
 * permissions, and it shows authorization results in a dialog for messages tagged SDK_AUTH_FLAG.
 */
package io.dcloud.H5B3E0512.pay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.itemlib.bean.PayResult;

import io.dcloud.H5B3E0512.R;

import java.util.Map;

public class PayTools {
    /**
     * Message codes that tell the handler which kind of SDK result msg.obj holds: payment results
     * use 1 and authorization results use 2.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Callers must check for this code in onRequestPermissionsResult to pick out the answer to
     * requestPermission.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Read by the handler after a successful payment. Each ZFBPay call sets it again.
     */
    private boolean isClose = true;

    //获取权限
    public void requestPermission(Activity activity) {
        // 检查该权限是否已经获取
        int i = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        int k = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝

        if (i != PackageManager.PERMISSION_GRANTED || k != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予该权限，就去提示用户请求
            String[] str = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, str, PERMISSIONS_REQUEST_CODE);
        }
    }


    /**
     * Static, so every PayTools instance shares it. The handler uses whichever activity the most
     * recent ZFBPay call stored.
     */
    private static Activity mContext;

    /**
     * 支付宝支付直接调用这个方法  需要传入 支付宝字符串
     * <p>
     * payInfo 支付宝字符串
     */
    public void ZFBPay(String payInfo, Activity activity, boolean isClose) {
        mContext = activity;
        this.isClose = isClose;
        final String orderInfo = payInfo;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // payV2 blocks until the user finishes or leaves the payment flow, which is why it
                // runs on payThread and not on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to mHandler moves the result back to the thread that created the
                // handler, so the toasts, dialogs and startActivity calls run there and not on
                // payThread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds PayTools. PayTools must
     * therefore be created on the main thread for the UI work below.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        //支付宝跳转 支付成功界面
                        Intent intent = new Intent();
                        intent.setClass(mContext, PayResultActivity.class);
                        // 2 is the same code that PayTypeEnum gives AliPay.
                        intent.putExtra("paytype", 2);
                        mContext.startActivity(intent);
                        // When isClose is false, the calling activity stays open under the result
                        // screen.
                        if (isClose) {
                            mContext.finish();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The dialog text is the localized prefix followed by the string form of
                        // authResult.
                        showAlert(mContext, mContext.getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(mContext, mContext.getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * With a null onDismiss, dismissing the dialog does nothing more, and the positive button only
     * closes it.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }
}
