/*
 * Opens a page inside the app: the title and the address come from the starting Intent's extras,
 * and the address goes through RetrofitFactory.toApiHost before the WebView loads it.
 */
package com.eldedor.qileji.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;
import com.eldedor.qileji.http.RetrofitFactory;

/**
 * 网页页面：标题取 "webViewTitle"，网址取 "webViewUrlKey"（设置了 qileji.api.url 时换成它的协议、主机和端口）
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    /**
     * The address as given in the Intent; only the value handed to loadUrl goes through toApiHost.
     */
    private String loadUrl;

    @Override
    protected void initView() {
        //设置标题
        String webViewTitle = getIntent().getStringExtra("webViewTitle");
        setTitle(webViewTitle);
        setTitleTextColor(R.color.white);
        isShowRightView(false);

        webView = (WebView) findViewById(R.id.web_view_webView);
        loadUrl = getIntent().getStringExtra("webViewUrlKey");

        WebSettings settings = webView.getSettings();
        // JavaScript is turned on so pages that build their content with scripts still work; other
        // settings keep their defaults.
        settings.setJavaScriptEnabled(true);
        //点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(RetrofitFactory.toApiHost(loadUrl));
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }
}
