/*
 * Handles WeChat payment results. The activity creates the WeChat API with the configured app id
 * and hands the launching or new intent to it, which calls onResp. For pay responses, errCode -2
 * and -1 show a toast, while 0 shows a success toast and opens PayResultActivity with paytype 0
 * and paystate 1. Every response ends with finish(), and so does onStop. mshare is static, so a
 * value set through any instance is seen by all.
 */
package io.dcloud.H5B3E0512.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.mylib.HttpCore.DataResponse;
import com.example.mylib.LibUtils.Tools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.InterfaceConfig;
import io.dcloud.H5B3E0512.pay.PayResultActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String APP_ID = InterfaceConfig.WX_APPID;
	
    private IWXAPI api;
    
	Context context;
	
	int result;

	public static DataResponse mshare;
	
	public DataResponse getMshare() {
		return mshare;
	}

	public void setMshare(DataResponse mshare) {
		WXPayEntryActivity.mshare = mshare;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		context = this;
    	api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(),this);
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onResp: " +resp.toString());
		// Only pay command responses are checked, and any other response type just finishes.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// Error codes other than -2, -1 and 0 match no case and show nothing before finishing.
			switch (resp.errCode){
				case -2:
					Tools.toast(this,"用户取消！");
					break;
				case -1:
					Tools.toast(this,"错误 ："+resp.errCode);
					break;
				case 0:
					resp.toString();
					Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.setClass(WXPayEntryActivity.this, PayResultActivity.class);
					intent.putExtra("paytype",0);
					intent.putExtra("paystate",1);
					startActivity(intent);
					finish();
			}
		}
		finish();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop keeps this activity from staying in the back stack once it is hidden.
		finish();
	}
}
