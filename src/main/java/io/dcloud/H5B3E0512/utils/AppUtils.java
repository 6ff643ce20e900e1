/*
 * Turns server JSON into app actions: it parses area lists into AreaBean objects, copies typed
 * name/value entries into Intent extras, and dispatches payment responses. StartPay and goPay read
 * "obj" from a server result. On payType 2 or a "success" status they open PayResultActivity and
 * finish the caller. Otherwise they pass the gateway data to StartWXPay, which builds and sends a
 * WeChat PayReq, or to StartZFBPay, which hands a string to PayTools.ZFBPay. The methods are
 * static and share no state, and each WeChat call creates its own IWXAPI. A permission dialog and
 * a character-stripping helper complete the set.
 */
package io.dcloud.H5B3E0512.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.itemlib.appbean.AreaBean;
import com.example.mylib.LibUtils.Tools;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H5B3E0512.bean.WxPayAppOrderResult;
import io.dcloud.H5B3E0512.pay.PayResultActivity;
import io.dcloud.H5B3E0512.pay.PayTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * app 使用到的工具类
 */
public class AppUtils {

    //解析json 
    public static ArrayList<AreaBean> parseData(String result) {//Gson 解析
        // Returns an empty list if the input is not a JSON array. If parsing fails partway
        // through, the entries added before the failure are kept and the rest are dropped.
        ArrayList<AreaBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each element is turned back into text and parsed by Gson. optJSONObject gives
                // null for an element that is not an object, so toString throws and the catch ends
                // the loop.
                AreaBean entity = gson.fromJson(data.optJSONObject(i).toString(), AreaBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    //透传json 数据到 下一个页面
    public static void parseJsonArrayParam(String  param, Intent intent){
        // param is a JSON array of objects with "name", "type" and "value". For example,
        // [{"name":"id","type":"integer","value":5}] puts an int extra "id" = 5.
        List<JSONObject> json = JSONObject.parseArray(param, JSONObject.class);
        if (json.size() > 0) {
            for (JSONObject object : json) {
                String key = object.getString("name");
                // Types are matched case-sensitively. An entry whose type is not listed below adds
                // nothing and raises no error.
                switch (object.getString("type")) {
                    case "integer":
                        intent.putExtra(key, object.getInteger("value"));
                        break;
                    case "string":
                        intent.putExtra(key, object.getString("value"));
                        break;
                    case "long":
                        intent.putExtra(key, object.getLong("value"));
                        break;
                    case "double":
                        intent.putExtra(key, object.getDouble("value"));
                        break;
                    case "byte":
                        intent.putExtra(key, object.getByte("value"));
                        break;
                    case "short":
                        intent.putExtra(key, object.getShort("value"));
                        break;
                    case "float":
                        intent.putExtra(key, object.getFloat("value"));
                        break;
                    case "boolean":
                        intent.putExtra(key, object.getBoolean("value"));
                        break;
                    case "bigdecimal":
                        intent.putExtra(key, object.getBigDecimal("value"));
                        break;
                }
            }
        }
    }

    //发起支付，支付参数在 obj.payParams.obj 中
    public static void StartPay(int payType, Activity mContext, JSONObject result, boolean isFinish) {
        // result must hold an "obj" object. Reading "payParams" as a string lets a plain "success"
        // value be told apart from an object of gateway parameters.
        JSONObject info = result.getJSONObject("obj");
        // The status is read from obj, as are the gateway parameters below.
        String str_status = info.getString("payParams");
        // payType 2 goes straight to the result screen, whatever the parameters hold. The caller
        // is finished here regardless of isFinish.
        if (payType == 2) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(mContext, PayResultActivity.class);
            intent.putExtra("paytype", payType);
            mContext.startActivity(intent);
            mContext.finish();
            return;
        }
        if (TextUtils.equals(str_status, "success")) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(mContext, PayResultActivity.class);
            intent.putExtra("paytype", payType);
            mContext.startActivity(intent);
            mContext.finish();
            return;
        }
        // From here payParams must be an object whose own "obj" holds the gateway data: an object
        // for WeChat (0) and a string for ZFB (1). If that data is missing, the raw payParams text
        // is shown in a message box.
        JSONObject payParams = info.getJSONObject("payParams");
        switch (payType) {
            case 0://微信支付
                JSONObject wx_info = payParams.getJSONObject("obj");
                if (wx_info == null) {
                    Tools.msgbox(mContext, payParams.toString());
                    return;
                }
                StartWXPay(mContext, wx_info, isFinish);
                break;
            case 1://支付宝支付
                String zfb_info = payParams.getString("obj");
                if (Tools.isEmpty(zfb_info)) {
                    Tools.msgbox(mContext, payParams.toString());
                    return;
                }
                StartZFBPay(mContext, zfb_info, isFinish);
                break;
            case 2://余额支付
                String yue_info = payParams.getString("obj");
                if (Tools.isEmpty(yue_info)) {
                    Tools.msgbox(mContext, payParams.toString());
                    return;
                }
                StartYEPay(mContext, yue_info);
                break;
        }
    }

   //余额支付接口
   public static void walletPay(Activity mActivity) {
        // Gives the same outcome as StartPay's payType 2 branch without reading any response: a
        // toast, PayResultActivity with paytype 2, and the caller finished.
        Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
       intent.setClass(mActivity, PayResultActivity.class);
        intent.putExtra("paytype", 2);
        mActivity.startActivity(intent);
        mActivity.finish();

    }

    //提供给第三方的支付接口
    public static void goPay(int payType, Activity mContext, JSONObject result, boolean isFinish) {
        // Unlike StartPay, the gateway data sits directly in obj.payParams instead of
        // payParams.obj. For WeChat it goes straight to StartWXPay; for ZFB its text is used, and
        // an empty value is shown in a message box.
        JSONObject info = result.getJSONObject("obj");
        String str_status = info.getString("payParams");
        if (payType == 2) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(mContext, PayResultActivity.class);
            intent.putExtra("paytype", payType);
            mContext.startActivity(intent);
            mContext.finish();
            return;
        }
        if (TextUtils.equals(str_status, "success")) {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(mContext, PayResultActivity.class);
            intent.putExtra("paytype", payType);
            mContext.startActivity(intent);
            mContext.finish();
            return;
        }
        switch (payType) {
            case 0://微信支付
                JSONObject payParams = info.getJSONObject("payParams");
                StartWXPay(mContext, payParams, isFinish);
                break;
            case 1://支付宝支付
                String zfb_info = info.getString("payParams");
                if (Tools.isEmpty(zfb_info)) {
                    Tools.msgbox(mContext, zfb_info);
                    return;
                }
                StartZFBPay(mContext, zfb_info, isFinish);
                break;
        }

    }

    /**
     * Builds the same PayReq as StartWXPay, but from a typed WxPayAppOrderResult instead of JSON.
     * A null result stops with a message box.
     */
    public static void WxPay(Activity mActivity, WxPayAppOrderResult result, boolean isFinish) {
        if (result == null) {
            Tools.msgbox(mActivity, "支付参数为空");
            return;
        }

        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        // creat payreq
        PayReq request = new PayReq();
        request.appId = result.getAppId();
        request.nonceStr = result.getNonceStr();
        request.packageValue = result.getPackageValue();
        request.partnerId = result.getPartnerId();
        request.prepayId = result.getPrepayId();
        request.sign = result.getSign();
        request.timeStamp = result.getTimeStamp();
        msgApi.sendReq(request);
        // The Activity is finished as soon as the request is handed to the SDK, not when the
        // payment completes.
        if (isFinish)
            mActivity.finish();
    }

   //支付宝支付
    public static void aliPay(String aliPayParameters, final Activity mContext, boolean isFinish) {
        // A new PayTools is created for each call, so no payment state carries over between calls.
        PayTools payTools = new PayTools();
        payTools.ZFBPay(aliPayParameters, mContext, isFinish);
    }

    //微信支付
    public static void StartWXPay(final Activity mContext, JSONObject result, boolean isFinish) {
        // All seven fields are read as strings. With fastjson a missing key gives null, which is
        // copied into the request unchanged.
        String appId = result.getString("appId");
        String nonceStr = result.getString("nonceStr");
        String packageValue = result.getString("packageValue");
        String partnerId = result.getString("partnerId");
        String prepayId = result.getString("prepayId");
        String sign = result.getString("sign");
        String timeStamp = result.getString("timeStamp");

        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // creat payreq
        PayReq request = new PayReq();
        request.appId = appId;
        request.nonceStr = nonceStr;
        request.packageValue = packageValue;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.sign = sign;
        request.timeStamp = timeStamp;
        msgApi.sendReq(request);
        if (isFinish)
            mContext.finish();
    }

    public static void StartZFBPay(final Activity mContext, JSONObject zfb_pay_info, boolean isFinish) {
        PayTools payTools = new PayTools();
        // The JSONObject is turned into JSON text, so ZFBPay always receives a string. StartPay
        // and goPay call the String overload instead.
        String aliPayParameters = zfb_pay_info.toString();
        payTools.ZFBPay(aliPayParameters, mContext, isFinish);
    }


    public static void StartZFBPay(final Activity mContext, String aliPayParameters, boolean isFinish) {
        PayTools payTools = new PayTools();
        payTools.ZFBPay(aliPayParameters, mContext, isFinish);
    }

    public static void StartYEPay(final Activity mContext, String yue_info) {
        // Only shows a success message box; it starts no payment and does not open the result
        // screen.
        Tools.msgbox(mContext, "支付成功");
    }



    /**
     * 动态获取权限失败提示框
     *
     * @param context
     */
    public static void showPermissionsFailDialog(final Activity context) {
        // Tapping "去设置" opens this app's system details page. "取消" only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("权限申请");
        builder.setMessage("在设置-应用-权限 中开启相机、存储权限，才能正常使用拍照或图片选择功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system app details screen for this package, where permissions can be granted.
                // NEW_TASK lets it start in its own task.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * 从字符串中清除所有指定的字符
     * @param str 指定字符串
     * @param strarg  要清除的字符
     */
    public static String deleteCharString(String str ,char strarg){
        // Searches from the start on every pass and deletes the first match until indexOf returns
        // -1. For example, ("a-b-c", '-') gives "abc". A null str throws in the StringBuffer
        // constructor.
        String sarg = strarg+"";
        StringBuffer stringBuffer =new StringBuffer(str);
        int i;
        do{
            i=stringBuffer.indexOf(sarg);
            if( i!=-1){
                stringBuffer.deleteCharAt(i);
            }
        }while(i != -1);
        return stringBuffer.toString();
    }

}
