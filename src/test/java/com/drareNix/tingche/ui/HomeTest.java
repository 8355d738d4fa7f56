/*
 * Starts HomeActivity against the backend and checks what the dashboard shows from it: the
 * banners, the count of nearby lots, the saved search radius, a user's current parking and a
 * monthly-pass reminder. One test holds the server state's lock, so the reminder request is still
 * pending when the screens close, and it checks that no reminder appears afterwards. The last test
 * stops the server after back-dating the banner cache by an hour. It expects the old banners to
 * show once, no lots to be counted and the cache entry to be removed.
 */
package com.drareNix.tingche.ui;

import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.db.manager.DataCacheManager;
import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.pushlibrary.remind.RemindUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestBackend.Case {

    @Test
    public void homeShowsTheServersBannersTheLotsNearbyAndKeepsTheSearchRadius() {
        // The radius set in the server's config is expected to be copied into the deploy_config
        // preferences, which the last assert checks.
        server.state().config.put("radius", 3000);
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        LinearLayout dots = home.findViewById(R.id.linear_dian);
        waitFor("the banners", () -> dots.getChildCount() == 3);
        TextView nearby = home.findViewById(R.id.nearbyPark);
        // 6 of the 9 seed lots lie within 2000 m of the device (the AMap stand-in's centre)
        waitFor("the nearby lots", () -> nearby.getText().toString().equals("附近有6个停车场"));
        assertEquals(3000, app().getSharedPreferences("deploy_config", 0).getInt("radius", 0));
    }

    @Test
    public void aLoggedInUserSeesTheirCurrentParkingAndTheirMonthlyPassRunningOut() {
        State state = server.state();
        State.User user = state.addUser("13900000001");
        // Parking began 90 minutes ago; the entry time shown must equal State.format of this same
        // instant.
        long begin = System.currentTimeMillis() - 90 * 60000L;
        state.park(user.hyid, "HZ003", "004", "浙A88888", begin);
        // The pass runs from 28 days ago to 2 days ahead, leaving fewer than 3 days, which is what
        // brings up the reminder.
        state.addPass(user.hyid, "浙A88888", LocalDate.now().minusDays(28).toString(), LocalDate.now().plusDays(2).toString(), 1, 300);
        TestBackend.login(user);
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        TextView name = home.findViewById(R.id.indent_Name);
        waitFor("the current parking", () -> name.getText().toString().equals("延安路立体停车库"));
        assertEquals("入场时间：" + State.format(begin), ((TextView) home.findViewById(R.id.indent_detain)).getText().toString());
        PopupWindow remind = waitFor("the monthly pass reminder", () -> shadowOf(app()).getLatestPopupWindow());
        TextView title = remind.getContentView().findViewById(com.drareNix.tingche.pushlibrary.R.id.remind_title);
        assertEquals("您的包月车辆浙A88888已不足3天，请及时续费", title.getText().toString());
    }

    @Test
    public void leavingHomeBeforeThePassReminderIsAnsweredShowsNoReminder() {
        State state = server.state();
        State.User user = state.addUser("13900000001");
        state.addPass(user.hyid, "浙A88888", LocalDate.now().minusDays(28).toString(), LocalDate.now().plusDays(2).toString(), 1, 300);
        TestBackend.login(user);
        // the server answers nothing while its state is held
        synchronized (state) {
            // Screens are closed inside the block, so the reminder reply can only arrive after
            // home is gone.
            TestBackend.startApp(HomeActivity.class);
            // The wait for RemindUser's static instance makes sure the reminder request has
            // started before the screens are closed.
            waitFor("the pass reminder request", () -> ReflectionHelpers.getStaticField(RemindUser.class, "instance"));
            TestBackend.closeScreens();
        }
        // Once the lock is released the pending requests complete; the extra 500 ms of idle gives
        // any late popup time to appear.
        waitFor("the requests to end", TestBackend::networkIdle);
        TestBackend.idle(500);
        assertNull(shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void withTheServerGoneHomeShowsItsOldCacheOnceAndNoLots() {
        HomeActivity first = TestBackend.startApp(HomeActivity.class);
        waitFor("the banners", () -> ((LinearLayout) first.findViewById(R.id.linear_dian)).getChildCount() == 3);
        String url = server.baseUrl() + "/omcs/mobile/banner/getBannerTitlePic";
        DataCacheBean cached = DataCacheManager.getInstance().getDataCacheDao(app(), url);
        // Back-dating the cached banners by one hour (3600000 ms) makes the entry old; with the
        // server stopped, home is expected to show it once and then drop it.
        cached.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 3600000)));
        DataCacheManager.getInstance().saveDataCacheDao(app(), cached);
        TestBackend.stop();

        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        TextView address = home.findViewById(R.id.addressName);
        // A filled address and a stopped refresh animation together mark that the failed marker
        // request has been handled.
        waitFor("the marker request to fail", () -> address.length() > 0 && home.findViewById(R.id.refresh).getAnimation() == null);
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.linear_dian)).getChildCount());
        assertEquals("附近有0个停车场", ((TextView) home.findViewById(R.id.nearbyPark)).getText().toString());
        assertNull(DataCacheManager.getInstance().getDataCacheDao(app(), url));
    }
}
