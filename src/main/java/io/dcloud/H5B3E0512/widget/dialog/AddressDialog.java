/*
 * A bottom-sheet dialog that hosts a web address picker in a BridgeWebView and writes the chosen
 * address into a TextView given by the caller. The page controls the dialog through two registered
 * handlers. dismiss closes the dialog, and confirm reads the picked address from JSON and then
 * closes it.
 */
package io.dcloud.H5B3E0512.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.apption.WebRouter;

public class AddressDialog extends DialogFragment {
    Context mContext;

    /**
     * Null when the dialog was built with the no-argument constructor, for example when the
     * framework recreates it. In that case confirm only dismisses.
     */
    TextView textView;
    public AddressDialog(){
    }
    public AddressDialog(TextView textView){
        this.textView=textView;
    }
    /**
     * The arguments bundle is empty. The TextView goes only through the constructor, so it is not
     * kept when the fragment is recreated.
     */
    public static AddressDialog newInstance(TextView textView) {
        Bundle args = new Bundle();
        AddressDialog dialog = new AddressDialog(textView);
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Makes the window full width and as tall as its content, with a rounded-top background.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_fillet_10_top));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requesting no title must happen before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;                //设置底部还是中间还是其他位置
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View view = inflater.inflate(R.layout.layout_address_dialog, container, true);
        ButterKnife.bind(this, view);


        BridgeWebView bridgeWebView=view.findViewById(R.id.address_web_view);
        bridgeWebView.loadUrl(WebRouter.AddressPicker);
        WebSettings webSettings = bridgeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mContext=view.getContext();

        // Called by the page when the user closes the picker. The dialog is dismissed before the
        // reply goes back.
        bridgeWebView.registerHandler("dismiss",(data,function)->{
            closeDismiss();
            function.onCallBack("submitFromWeb exe, response data from Java");
        });
        bridgeWebView.registerHandler("confirm",(data,function)->{
            // Expects data to be a JSON object with an address field, whose string is put into the
            // TextView. The reply is sent before the dialog is dismissed.
            JSONObject jsonObject = JSON.parseObject(data);
            if (textView != null) {
                textView.setText(jsonObject.getString("address"));
            }
            function.onCallBack("{msg:ok}");
            closeDismiss();
        });

        return view;
    }
    public void closeDismiss() {
        dismiss();
    }
}
