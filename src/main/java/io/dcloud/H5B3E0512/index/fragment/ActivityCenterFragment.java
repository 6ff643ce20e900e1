/*
 * Shows a web page inside a JavaScript-bridge WebView, given a URL template and a user id through
 * the fragment arguments. newInstance puts both values into the argument Bundle. onCreate reads
 * them back into fields. onCreateView then fills the template with the id, loads it and registers
 * the bridge functions against the hosting activity.
 */
package io.dcloud.H5B3E0512.index.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.common.WebViewRegisterFun;

public class ActivityCenterFragment extends Fragment {

    private static final String TAG = ActivityCenterFragment.class.getSimpleName();
    private static final String USER_ID = "userId";
    private static final String URL = "url";
    BridgeWebView bridgeWebView;

    private Long userId;
    private String url;

    public ActivityCenterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ActivityCenterFragment.
     */
    public static ActivityCenterFragment newInstance(String url, Long userId) {
        // The arguments Bundle carries url and userId, so a fragment rebuilt by the framework
        // through the empty constructor still gets the same values back in onCreate.
        ActivityCenterFragment fragment = new ActivityCenterFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putLong(USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(URL);
            userId = getArguments().getLong(USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activity_center, container, false);
        bridgeWebView = (BridgeWebView) view.findViewById(R.id.activityWebView);
        // JavaScript and DOM storage are switched on before loadUrl, so the page's scripts and
        // local storage work from the first load.
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        // url is used as a format template and relies on onCreate having set both fields:
        // "page?uid=%s" with userId 42 loads "page?uid=42".
        bridgeWebView.loadUrl(String.format(url,userId.toString()));
        WebViewRegisterFun.registerFunction(bridgeWebView, getActivity());
        return view;
    }

}
