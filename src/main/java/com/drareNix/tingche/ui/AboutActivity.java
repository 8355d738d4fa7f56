/*
 * Shows the page whose address comes in as "loadUrl", inside a WebView with JavaScript turned off.
 * A retry text appears when the page itself fails to load, and tapping it loads the page again.
 * Links open in the same WebView. The title bar's back button and the hardware back key both step
 * back through the WebView's history first and close the screen once there is none.
 */
package com.drareNix.tingche.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;

/**
 * 关于我们：显示设置页传来的 "loadUrl" 页面（WebParameters.WEB_ABOUT_ME_URL），加载失败时显示提示。
 */
public class AboutActivity extends BaseActivity {

    private WebView webView;
    private TextView defaultText;

    /**
     * Kept so the retry text can load the same address again.
     */
    private String loadUrl;//加载地址

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_about);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_about_title));
        // The address is read through IntentObjectPool, so it can come either from the pool or
        // from the intent.
        loadUrl = IntentObjectPool.getStringExtra(getIntent(), "loadUrl");
        webView = (WebView) findViewById(R.id.about_webview);
        defaultText = (TextView) findViewById(R.id.defaultText);
        // The retry text reloads the page it failed on.
        defaultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry text is hidden before reloading; a new main-frame error shows it
                // again.
                defaultText.setVisibility(View.GONE);
                webView.loadUrl(loadUrl);
            }
        });
        webView.getSettings().setJavaScriptEnabled(false);//禁用javascript
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay in this page, so back walks through them.
                view.loadUrl(url);
                // Returning true tells the WebView that this client has loaded the link itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself counts, not of one of its images.
                if (request.isForMainFrame()) {
                    defaultText.setVisibility(View.VISIBLE);
                }
            }
        });
        // The first load starts only after the client is set, so its errors and links are already
        // handled.
        webView.loadUrl(loadUrl);
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back button behaves like the hardware back key.
                goBack();
            }
        });
    }

    /**
     * 返回：网页有上一页时先回到上一页，否则关闭
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            // The slide-out animation must follow finish to apply to this screen's exit.
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // The back key is always consumed here, so the default handling never closes the
            // screen directly.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
