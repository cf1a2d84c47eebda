package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A WebView page that loads its "trs_url" once; with lazy load on, only after its tab is first shown.
 */
public class LazyTabFragment extends Fragment {

    private boolean enableLazyLoad;
    private boolean shown;
    private boolean loaded;
    private WebView webView;

    public void setEnableLazyLoad(boolean enableLazyLoad) {
        this.enableLazyLoad = enableLazyLoad;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        loaded = false;
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first tab gets no onPageSelected; the pager's setUserVisibleHint marks it shown instead.
        if (!enableLazyLoad) {
            shown = true;
        }
        load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onTabResumeFragment();
        }
    }

    public void onTabResumeFragment() {
        shown = true;
        load();
    }

    private void load() {
        if (shown && !loaded && webView != null) {
            loaded = true;
            webView.loadUrl(getArguments().getString("trs_url"));
        }
    }
}
