/*
 * Fragment form of the bridge web view: a host creates it with structure(url), which stores the
 * address in the fragment arguments. onCreateView inflates the same layout as the activity,
 * enables JavaScript and DOM storage, loads the url and registers the native handlers against the
 * host activity. Registration happens once per view creation, not on each resume as in the
 * activity.
 */
package io.dcloud.H5B3E0512.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.dcloud.H5B3E0512.R;

public class CustomWebViewFragment extends Fragment {

    BridgeWebView webView;
    String url ,title = "";
    Bundle bundle;
    private static final String TAG = "CustomWebView";
    /**
     * Packs url and title as extras on an Intent whose target is this fragment class.
     */
    public static Intent structure(Context context, String url , String title){
        Intent intent= new Intent(context,CustomWebViewFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putString("title",title);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Arguments set here are what onCreateView reads, so this factory must be used for the url to
     * be found.
     */
    public static CustomWebViewFragment structure(String url){
        CustomWebViewFragment fragment = new CustomWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=inflater.inflate(R.layout.activity_custom_web_view, null);
        webView =  view.findViewById(R.id.webView);
        url = getArguments().getString("url");
        Log.i("weeeeeeeeeeeb",url);
         /* 设置支持javascript代码执行 */
        webView.getSettings().setJavaScriptEnabled(true);
        /* 设置localstorage可以使用 */
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
        // getActivity() becomes the context the handlers use, so a "finish" call from the page
        // closes the whole host activity.
        WebViewRegisterFun.registerFunction(webView,getActivity());
         return view;
    }
}
