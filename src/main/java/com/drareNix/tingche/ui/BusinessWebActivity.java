/*
 * Shows a web page in a WebView, taking the page title and address from intent extras read through
 * IntentObjectPool. The navigation bar's back button and the hardware back key step back through
 * the page history, and close the screen with a slide-out animation only when there is no history
 * left. An error panel (mainLayout with defaultText) is shown when the main document fails to load
 * or when a received page title does not contain the expected title. The panel's button reloads
 * the original address.
 */
package com.drareNix.tingche.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;

public class BusinessWebActivity extends BaseActivity {

    //控件
    private WebView webView;
    private TextView defaultText;
    /**
     * Error panel. It is hidden again only when a received page title contains the expected title.
     */
    private LinearLayout mainLayout;

    private String title;//标题
    private String loadUrl;//加载地址

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_business_web);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
        addEvent();
    }

    private void addEvent() {
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_right);
                }
            }
        });
    }

    private void initViews() {
        showNavigationBar(false);
        // The title extra is also the marker that onReceivedTitle looks for in each page title.
        title = IntentObjectPool.getStringExtra(getIntent(), "title");
        loadUrl = IntentObjectPool.getStringExtra(getIntent(), "loadUrl");
        navigationBar.setTitle(title);
        webView = (WebView) findViewById(R.id.business_webview);
        defaultText = (TextView) findViewById(R.id.defaultText);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        Button switchButton = (Button) findViewById(R.id.switchButton);

        webView.loadUrl(loadUrl);
        webView.getSettings().setJavaScriptEnabled(false);//禁用javascript
        webView.setVerticalScrollBarEnabled(true); //垂直方向滚动条可以显示
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条样式
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();//返回上一页面
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_right);
                }
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the first address, not the page that failed.
                webView.loadUrl(loadUrl);
            }
        });


        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title must contain the title passed in. For example, with the expected
                // title "Parking", a page titled "Parking Guide" hides the panel and one titled
                // "Not found" shows it.
                if (!title.contains(BusinessWebActivity.this.title)) {
                    mainLayout.setVisibility(View.VISIBLE);
                    defaultText.setText(getString(R.string.network_anomaly));
                } else {
                    mainLayout.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a failure of the main
                // document shows the error panel.
                if (!request.isForMainFrame()) {
                    return;
                }
                mainLayout.setVisibility(View.VISIBLE);
                defaultText.setText(getString(R.string.network_anomaly));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the history and consumes the event. On the first page it
        // finishes with the slide-out animation and passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
                return true;
            } else
                finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}
