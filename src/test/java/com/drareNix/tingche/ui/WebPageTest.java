/*
 * Opens the app's web screens, taps a home banner, the news tile or the login agreement, and
 * checks the URL the screen's WebView last loaded. Since the host WebView loads nothing, each test
 * also fetches that URL over HTTP from the test server to check the page really holds the expected
 * title or text. The first banner test also waits for the server's click count on that banner to
 * reach one.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.view.widget.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web screens: banner and news pages, the user agreement, the banner click count. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends TestBackend.Case {

    @Test
    public void aBannerTapOpensItsPageAndTheServerCountsTheClick() throws IOException {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        ViewPager banners = home.findViewById(R.id.view_pager);
        // Banner pages are added only after the server's banner list arrives, so the tap waits for
        // them.
        waitFor("the banners", () -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();

        WebParkingWitActivity page = next(WebParkingWitActivity.class);
        String url = server.baseUrl() + "/omcs/page/activity.html";
        // The page URL is built from the server's base URL, so the banner's link points at this
        // test server.
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(fetch(url).contains("<title>停车缴费上线</title>"));
        // The server counts the banner's click on its own request, so the count is awaited rather
        // than read at once.
        waitFor("the click to be counted", () -> server.state().banners.get(0).clicks == 1);
    }

    @Test
    public void aNewsBannerOpensTheArticleByItsScriptAndTheNewsTileTheNewsList() throws IOException {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        ViewPager banners = home.findViewById(R.id.view_pager);
        // This test uses the second banner, so it waits for at least two.
        waitFor("the banners", () -> banners.getChildCount() > 1);
        banners.getChildAt(1).performClick();

        WebView details = webView(next(WebParkingWitActivity.class));
        String url = shadowOf(details).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/omcs/page/newsDetails.html", url);
        // The shadow WebView never finishes a page itself, so the client's finished callback is
        // called by hand to make the screen run its script.
        shadowOf(details).getWebViewClient().onPageFinished(details, url);
        // The script calls the page's newId function with the article's id.
        assertEquals("javascript:newId(\"1\")", shadowOf(details).getLastEvaluatedJavascript());
        String article = fetch(url);
        assertTrue(article.contains("function newId(id)") && article.contains("武林广场地下停车场扩建完成"));

        home.findViewById(R.id.home_grid_news).performClick();
        String news = shadowOf(webView(next(WebParkingWitActivity.class))).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/omcs/page/news.html", news);
        assertTrue(fetch(news).contains("路侧泊位收费调整"));
    }

    @Test
    public void theLoginScreensAgreementOpensTheServersUserAgreement() throws IOException {
        // The login screen is opened directly, without starting the app from home.
        LoginPhoneActivity login = TestBackend.open(LoginPhoneActivity.class, new Intent(app(), LoginPhoneActivity.class));
        login.findViewById(R.id.agreement).performClick();

        BusinessWebActivity agreement = next(BusinessWebActivity.class);
        WebView view = agreement.findViewById(R.id.business_webview);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/omcs/page/userService.html", url);
        assertTrue(fetch(url).contains("<title>用户服务协议</title>"));
    }

    /** The system WebView the X5 view shows (no X5 core on the host). */
    private static WebView webView(WebParkingWitActivity page) {
        // X5WebView wraps a view; with no X5 core on the host, getView returns the system WebView,
        // hence the cast.
        X5WebView x5 = page.findViewById(R.id.business_webview);
        return (WebView) x5.getView();
    }

    /** The page as the server serves it. */
    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The delimiter \A matches only at input start, so the single token read is the whole
            // page.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
