/*
 * Shows an HTML fragment by wrapping it in a full page and loading it into a new WebView. It also
 * offers a static helper that lists the src addresses of the img tags in such a fragment.
 */
package io.dcloud.H5B3E0512.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a goods' detail content, an HTML fragment, in a web view.
 */
public class WebViewFragment extends Fragment {

    /**
     * Matches an img tag up to its first src attribute that follows whitespace and is in single or
     * double quotes. Group 1 is the address; unquoted src values are not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    public static WebViewFragment newInstance(String content) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The picture addresses of the content, in the order they stand.
     */
    public static ArrayList<String> imageUrlsFromHtml(String html) {
        ArrayList<String> urls = new ArrayList<>();
        // Null input gives an empty list, not null.
        if (html == null) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        // Each match is added, so repeated addresses appear as many times as they occur.
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // The viewport meta tag and the img style scale wide pictures down to the screen width
        // while keeping their aspect ratio.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + getArguments().getString("content") + "</body></html>";
        // With a null base URL, WebView uses about:blank, so relative addresses in the content
        // have no page to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return webView;
    }
}
