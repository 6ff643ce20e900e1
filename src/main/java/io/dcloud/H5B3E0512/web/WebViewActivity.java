package io.dcloud.H5B3E0512.web;

import io.dcloud.H5B3E0512.common.CustomWebView;

/**
 * A web page at the "url" extra. CustomWebView already is that screen (with the JS bridge); this
 * is the name the advert, banner and logistics links start it under.
 */
public class WebViewActivity extends CustomWebView {
}
