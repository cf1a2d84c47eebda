/*
 * Both extras are read in initData and used in initView, which BaseFragmentActivity's onCreate
 * calls afterwards, so they are ready in time. The WebView runs JavaScript, and links open inside
 * it. A missing url extra reaches loadUrl as null.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.xjmty.bozhourmt.R;

/**
 * Shows the "url" extra in a WebView under the "title" extra.
 */
public class LinkActivity extends BaseActivity {

    private String title;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.link_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleText(title);
        WebView webView = findView(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, tapping a link would hand the URL to another app such as a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }
}
