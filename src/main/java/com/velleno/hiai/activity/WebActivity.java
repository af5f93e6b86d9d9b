/*
 * Shows a web page in a `WebView` under a title bar. The URL and title come from the launching
 * intent, and an empty URL loads about:blank instead. `initWeb` disables the cache and enables
 * zoom gestures and DOM storage before the first load. `MyWebViewClient` loads followed links in
 * this same view. `MyWebChromeClient` drives the progress bar through its parent class and
 * replaces pages whose titles look like error pages with a blank page.
 */
package com.velleno.hiai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velleno.hiai.R;
import com.velleno.hiai.model.ErrorInfo;
import com.velleno.hiai.utils.LogUtils;

public class WebActivity extends BaseActivity implements View.OnClickListener {

    private ImageView top_iv_left;
    private TextView top_tv;

    private WebView webView;
    private ProgressBar progressBar;

    private int type = 1;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void setUpView() {
        top_iv_left = findViewById(R.id.top_iv_left);
        top_tv = findViewById(R.id.top_tv);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.login_web);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Defaults to 1 when the extra is absent.
        type = intent.getIntExtra("type", 1);

        // Settings are applied before `loadUrl` so the first request already uses them.
        initWeb();

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("about:blank");
        }


        if (!TextUtils.isEmpty(title)) {
            top_tv.setText(title);
        }


    }

    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);


        //打开 localstorage 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Returns true when Gson parses the string into `ErrorInfo` without a syntax error. Exceptions
     * other than `JsonSyntaxException` are not caught here.
     */
    public boolean isJSONValid(String jsonInString) {
        try {
            new Gson().fromJson(jsonInString, ErrorInfo.class);
            return true;
        } catch (JsonSyntaxException ex) {
            return false;
        }
    }

    @Override
    public void setUpListeners() {
        top_iv_left.setOnClickListener(this);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_iv_left:

                finish();
                break;
        }
    }


    // 根据加载进度显示或隐藏进度条
    public class ProgressWebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again and sets its level, so a
            // later load restores a bar that an earlier load hid.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request's URL is loaded into the same view, and returning true tells `WebView`
            // that this navigation has been handled here.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.d("WebView", "开始访问网页");
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.d("WebView", "访问网页结束");
        }


    }

    class MyWebChromeClient extends ProgressWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.e("Web", view.getTitle() + "   url = " + view.getUrl());
            // Error detection uses the title text only: a title containing 404, 500, Error or
            // either Chinese error phrase swaps in about:blank. Otherwise `setTitle` sets the
            // activity title, not the `top_tv` text.
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                view.loadUrl("about:blank");// 避免出现默认的错误界面
            } else {
                setTitle(title);
            }

        }
    }
}
