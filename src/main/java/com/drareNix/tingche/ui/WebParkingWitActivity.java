/*
 * Shows a web page inside the app. The intent extras supply the title, URL, a value, a model
 * number and an optional banner id. The WebView keeps all link navigation inside itself and takes
 * each page's title for the navigation bar. After each page loads, it passes the value to a page
 * function: newId for model 1, getHYID for other models, and nothing for model 3. A short
 * animation moves the progress bar toward each reported percentage. Back steps through web history
 * before closing. A banner id triggers an ads call through the presenter and a click statistics
 * event.
 */
package com.drareNix.tingche.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.contract.WebParkingConstract;
import com.drareNix.tingche.presenter.WebParkingPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatisticUMengUtils;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.widget.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Route(path = "/app/WebParkingWitActivity")
public class WebParkingWitActivity extends BaseMvpActivity<WebParkingPresenter> implements WebParkingConstract.View {
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.business_webview)
    X5WebView webView;
    /**
     * All five fields below are set in initData, and only when the extras contain "title";
     * otherwise they keep their Java defaults.
     */
    private String loadUrl;
    private String value;
    private String bannerId;
    /**
     * Model 0 is the default when the extras carry no model number.
     */
    private int model;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_web_parking_wit);
        StatusBarUtil.setColor(WebParkingWitActivity.this, getResources().getColor(R.color.app_themecolor));
        mPresenter = new WebParkingPresenter();
        mPresenter.attachView(this);
        initView();
    }

    private void addEvent() {
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // History is consumed first; only when there is no page to go back to does the
                // activity close with a slide-out.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out_right);
                }
            }
        });
    }

    private void initData() {
        showNavigationBar(false);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // The whole block depends on the "title" key; without it, loadUrl, value, model and
            // bannerId are never read.
            if (extras != null && extras.containsKey("title")) {
                String title = extras.getString("title");
                loadUrl = extras.getString("loadUrl");
                value = extras.getString("value", "");
                model = extras.getInt("model", 0);
                bannerId = extras.getString("banner_id");
                navigationBar.setTitle(title);
            }
        }
    }

    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        // The app cache, databases and geolocation data go to private app directories; getDir
        // creates them if missing.
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        if (loadUrl == null) {
            webView.loadUrl(null);
        } else {
            webView.loadUrl(loadUrl);
        }
        // The cookie sync manager is created before the first sync call, which needs an existing
        // instance.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // model 3 pages get no id injected
                if (model == 3) return;
                // On API levels above 18, evaluateJavascript runs the call only when value is
                // non-empty. Older levels always load a javascript: URL, so an empty value sends
                // getHYID("").
                if (Build.VERSION.SDK_INT > 18) {
                    if (!StringUtil.isEmpty(value)) {
                        // jsString turns the value into a quoted JavaScript literal, so a value
                        // such as a"b becomes newId("a\"b").
                        webView.evaluateJavascript(model == 1 ? "javascript:newId(" + jsString(value) + ")" :
                                "javascript:getHYID" + "(" + jsString(value) + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                } else {
                    webView.loadUrl(model == 1 ? "javascript:newId(" + jsString(value) + ")" : "javascript:getHYID" + "(" + jsString(value) + ")");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
                if (webResourceRequest != null) {
                    view.loadUrl(webResourceRequest.getUrl().toString());
                    return true;
                }
                return false;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Every progress report starts an animation from the bar's current position to the
                // new percentage.
                progressBar.setMax(100);
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                AnimationProgress(progressBar.getProgress(), i);

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

                navigationBar.setTitle(s);

            }
        });
    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and control
     * characters, and null becomes "". U+2028 and U+2029 are allowed in JSON strings but end a
     * line in JavaScript source, so they are escaped as well.
     */
    private static String jsString(String s) {
        return JSONObject.quote(s == null ? "" : s)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * Animates the bar from progressStart to progressEnd over 300 ms. On reaching 100, it plays
     * the shade animation, hides the bar and resets it to 0, so the next page starts from empty.
     */
    public void AnimationProgress(int progressStart, int progressEnd) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progressStart, progressEnd);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int pro = (int) valueAnimator.getAnimatedValue();
                progressBar.setProgress(pro);
                if (pro >= 100) {

                    Animation animation = AnimationUtils.loadAnimation(WebParkingWitActivity.this, R.anim.progress_shade);
                    progressBar.startAnimation(animation);

                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        // The back key goes back in web history when possible and reports the key as handled.
        // Otherwise the base class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            onKeyDown = true;
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
            return onKeyDown;
        }
        return onKeyDown;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    public void isX5() {
        webView.getX5WebViewExtension();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent, stopped and cleared before destroy. Any
            // error from destroy is swallowed so closing the activity cannot crash.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
        }

    }


    @Override
    public void showAdsResult() {

    }

    public void initView() {
        // initData must run before initWebView, because initWebView reads loadUrl, value and
        // model.
        initData();
        initWebView();
        addEvent();
        // The ads call and the statistics event fire only when the intent supplied a banner id;
        // the event records the loaded URL and that id.
        if (bannerId != null) {
            mPresenter.startAdsResult(bannerId);
            Map<String, String> map = new HashMap<>();
            map.put("url", loadUrl);
            map.put("bannerId", bannerId);
            StatisticUMengUtils.statisticClickEvent(WebParkingWitActivity.this, "EVENT_CLICK_NEWS", map);
        }
    }
    
}
