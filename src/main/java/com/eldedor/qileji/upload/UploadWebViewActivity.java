/*
 * Shows the version-update page: the address is read from SharedPreferences under "url" through
 * SPHelp each time the screen is built, then loaded in a WebView with JavaScript on.
 */
package com.eldedor.qileji.upload;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.utils.SPHelp;

/**
 * 版本更新：打开 MainActivity 存在 "url" 下的更新地址
 */
public class UploadWebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void initView() {
        setTitle("版本更新");
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        webView = (WebView) findViewById(R.id.upload_webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //链接在当前的webView里打开
        webView.setWebViewClient(new WebViewClient());
        // Read at load time, so the address has to be saved under "url" before this activity is
        // started.
        webView.loadUrl(SPHelp.getData("url"));
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_upload_web_view;
    }
}
