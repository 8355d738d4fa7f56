/*
 * Checks the app's update flow against TestBackend's server under Robolectric: starting
 * HomeActivity leads to a started UpgradeActivity intent, which the tests catch and open. Before
 * each test, setUp clears the "update_count" preference, deletes any apk already at the download
 * path, and wires a real DownloadService's binder into bindService. The tests then follow the
 * upgrade screen: its download writes the server's apk and starts the installer, a stopped server
 * ends in the failed notification, the cancel button closes only the upgrade screen, and a second
 * home screen checks for the update again.
 */
package com.drareNix.tingche.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.service.DownloadService;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The update check: a newer version on the server, the upgrade screen and its download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends TestBackend.Case {

    @Before
    public void setUp() {
        // Cleared before the home screen starts, so a value stored by an earlier test does not
        // carry over; the last test clears it again before its second start for the same reason.
        PreferenceUtil.remove(app(), "update_count");
        // An apk left by an earlier test would be installed instead of downloaded
        new File(Config.PATH_DOWN_APK, "tingche-2.2.16.apk").delete();
        // What Android's bindService hands the upgrade screen: the download service's binder
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Robolectric hands this binder to any bindService call for that component, so the
        // download the screen starts runs in this in-process service instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), DownloadService.class), service.onBind(null));
    }

    /**
     * Full download path: version shown, confirm, installer started, and file bytes equal to the
     * server's.
     */
    @Test
    public void aNewerVersionOpensTheUpgradeScreenAndItsDownloadWritesTheApk() throws IOException {
        UpgradeActivity upgrade = openUpgradeScreen();
        // The screen shows the version the server offers.
        assertEquals("版本：2.2.16", ((TextView) upgrade.findViewById(R.id.upgrade_code)).getText().toString());
        // The right-hand button starts the download through the bound service.
        upgrade.findViewById(R.id.btn_right).performClick();

        // The installer intent is only started after the download ends, so waiting for it also
        // waits for the file to be written.
        Intent install = waitFor("the installer", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Config.PATH_DOWN_APK, "tingche-2.2.16.apk");
        // Byte-for-byte equality with what the server holds shows the apk was written completely,
        // not just created.
        assertArrayEquals(server.state().downloads.get("tingche-2.2.16.apk").bytes, Files.readAllBytes(apk.toPath()));
    }

    /**
     * The server is stopped after the upgrade screen has read the version but before the download
     * starts.
     */
    @Test
    public void aDownloadWithTheServerGoneEndsInTheFailedNotice() {
        UpgradeActivity upgrade = openUpgradeScreen();
        // Stopping here, after openUpgradeScreen, lets the version check succeed while the
        // download itself fails.
        TestBackend.stop();
        upgrade.findViewById(R.id.btn_right).performClick();

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the failed notice", () -> {
            // The download's notices use id 1; earlier progress notices under the same id fail the
            // title check, so the wait goes on until the failed title shows.
            Notification notice = shadowOf(notifications).getNotification(1);
            return notice != null && "下载失败".equals(String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));
        });
    }

    /**
     * The screen is built with Robolectric's controller instead of TestBackend.open so the test
     * can drive its pause, stop and destroy after the click.
     */
    @Test
    public void laterClosesOnlyTheUpgradeScreen() {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        Intent intent = waitFor("the upgrade screen", () -> shadowOf(app()).getNextStartedActivity());
        ActivityController<UpgradeActivity> upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup();
        Button later = upgrade.get().findViewById(R.id.btn_cancel);
        assertEquals("以后再说", later.getText().toString());
        later.performClick();
        // Runs the upgrade screen's teardown so any effect it has on other screens would show
        // before the home screen is checked.
        upgrade.pause().stop().destroy();
        assertFalse(home.isFinishing());
    }

    @Test
    public void theHomeScreenOpenedAgainAfterTheFirstIsClosedAndGoneChecksForTheUpdateItself() {
        // Only a weak reference is kept, so the test itself does not stop the first home screen
        // from being collected.
        WeakReference<HomeActivity> first = new WeakReference<HomeActivity>(TestBackend.startApp(HomeActivity.class));
        waitFor("the upgrade screen", () -> shadowOf(app()).getNextStartedActivity());
        TestBackend.closeScreens();
        // System.gc is called on each poll until the reference clears, which shows nothing still
        // holds the closed home screen.
        waitFor("the closed home screen to be collected", () -> {
            System.gc();
            return first.get() == null;
        });

        // Cleared again, as in setUp, so the second home screen is not held back by the first
        // screen's check.
        PreferenceUtil.remove(app(), "update_count");
        TestBackend.startApp(HomeActivity.class);
        Intent intent = waitFor("the upgrade screen", () -> shadowOf(app()).getNextStartedActivity());
        // The intent names UpgradeActivity, so the new home screen ran its own check.
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Starts the app on the home screen, opens the upgrade screen from the intent it started, then
     * idles briefly so the screen's views are filled before tests read them.
     */
    private UpgradeActivity openUpgradeScreen() {
        TestBackend.startApp(HomeActivity.class);
        Intent intent = waitFor("the upgrade screen", () -> shadowOf(app()).getNextStartedActivity());
        UpgradeActivity upgrade = TestBackend.open(UpgradeActivity.class, intent);
        TestBackend.idle(100);
        return upgrade;
    }
}
