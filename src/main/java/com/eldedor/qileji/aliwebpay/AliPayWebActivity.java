/*
 * Opens a payment URL passed in the intent, either handing it straight to an external app or
 * loading it in a web view. initView reads the title and URL extras and configures the web view.
 * If the URL carries the app-launch scheme or the second payment host, it is parsed into an intent
 * and the activity finishes; otherwise the web view loads it. Links followed inside the page go
 * through a similar check, .apk links are opened with a view intent, and the activity closes
 * itself whenever it is paused.
 */
package com.eldedor.qileji.aliwebpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import com.eldedor.qileji.R;
import com.eldedor.qileji.base.BaseActivity;
import com.eldedor.qileji.base.BasePresenter;

/**
 * description: 跳转支付宝
 */
public class AliPayWebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String loadUrl;

    @Override
    protected void initView() {
        //设置标题
        String webViewTitle = getIntent().getStringExtra("webViewTitle");
        setTitle(TextUtils.isEmpty(webViewTitle) ? "" : webViewTitle);
        isShowRightView(false);

        progressBar = (ProgressBar) findViewById(R.id.alipay_progressBar);
        webView = (WebView) findViewById(R.id.alipay_webView);
        // This extra must be present, because it is used with contains below without a null check.
        loadUrl = getIntent().getStringExtra("webViewUrlKey");


        //通过webView打开传递的url
        webView.setWebChromeClient(new MyWebViewChromClient());
        webView.setWebViewClient(new MyWebviewclient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置为使用webview推荐的窗口
        settings.setUseWideViewPort(true);
        //设置是否开启缩放功能
        settings.setSupportZoom(true);
        //设置是否支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBlockNetworkImage(false);
        //解决图片不显示
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, compatibility mode lets an https page still load http images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置网页适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        webView.setWebViewClient(new MyWebviewclient());

        // Matching URLs never reach the web view: they are parsed as intent URIs so the installed
        // app handles them.
        if (loadUrl.contains("alipays://platformapi/startapp") || loadUrl.contains(
                "http://api.unpay.com")) {
            try {
                Intent intent = Intent.parseUri(loadUrl, Intent.URI_INTENT_SCHEME);
                // The browsable category and the cleared component restrict the intent to
                // activities that accept links from a browser, instead of a component named inside
                // the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                Log.e("支付宝", e.toString());
                // Only a non-empty title that contains the payment app's name selects the first
                // message; any other title, or none, selects the second.
                if (!TextUtils.isEmpty(webViewTitle) && webViewTitle.contains("支付宝")) {
                    showMsg("您手机未安装支付宝，请先安装后再试");
                } else {
                    showMsg("您手机未安装微信，请先安装后再试");
                }
                finish();
            }
        } else {
            webView.loadUrl(loadUrl);
        }


    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_alipay;
    }


    class MyWebViewChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebviewclient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
            Logger.e(url);
            if (url.contains("platformapi/startApp") || url.contains("alipay") || url.contains(
                    "http://api.unpay.com")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                    finish();
                    // Returning false leaves the URL to the web view's default handling while the
                    // activity finishes.
                    return false;
                } catch (Exception e) {
                    finish();
                    // Returning true stops the web view from trying to load the app scheme itself.
                    return true;
                }
            }

            // After an .apk link is handed to a view intent, execution continues, so the web view
            // below still loads the same URL.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            // Loading the URL here and returning true keeps navigation inside this web view
            // instead of opening a browser.
            if (webView != null && url != null) webView.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the activity finishes on pause, leaving the screen, for example to a launched
        // payment app, ends it, and returning means starting it again.
        finish();
    }
}
