/*
 * Exercises the settings screen against the test backend server. Files are seeded into the cache
 * folders and cleared through a confirm dialog. The help, about, customer-service and update
 * entries are each clicked, and the Intent, WebView URL, dialog text or toast they produce is
 * checked. A manager then points the app at a second BackendServer by typing its address, and the
 * user centre loading that server's user name shows later requests go there. dialogText reads a
 * view from the latest dialog Robolectric recorded.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.okhttp.WebParameters_Version;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.BackendServer;
import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.clickInDialog;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.ui.AccountSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: cache, help, about, customer service, update check, server switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestBackend.Case {

    @Test
    public void clearingTheCacheEmptiesItsFoldersAndShowsTheSizeLeft() throws IOException {
        // Writes a 2048-byte file into both the image cache folder and the download folder, making
        // the folders first, so the shown cache size is above 0B before clearing.
        File picture = new File(Config.PATH_CACHE_IMAGES, "lot.png");
        File download = new File(Config.PATH_DOWN_FILE, "old.apk");
        for (File file : new File[]{picture, download}) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
        }
        SettingActivity settings = open(SettingActivity.class);
        assertNotEquals("0B", text(settings, R.id.cache));
        click(settings, R.id.clear);
        // Clearing asks for confirmation; pressing yes in the dialog runs the deletion, after
        // which the size label is read again and must be 0B.
        clickInDialog(R.id.yes);
        assertEquals("0B", text(settings, R.id.cache));
        assertFalse(picture.exists() || download.exists());
    }

    @Test
    public void helpAboutTheCallAndTheUpdateCheckEachAnswer() {
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.help);
        // Help is opened by an Intent whose loadUrl extra is built from server.baseUrl(), so the
        // expected page follows whichever backend the test runs.
        Intent help = waitFor("the help page", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(server.baseUrl() + "/omcs/page/help.html", help.getExtras().getString("loadUrl"));

        click(settings, R.id.about);
        AboutActivity about = next(AboutActivity.class);
        assertEquals(server.baseUrl() + "/omcs/page/about.html",
                shadowOf((WebView) about.findViewById(R.id.about_webview)).getLastLoadedUrl());

        // The SIM is made ready and CALL_PHONE is granted before the click, because the call below
        // uses ACTION_CALL, which needs that permission.
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(settings, R.id.customerService);
        assertEquals("是否拨打客服电话 4000000000 ？", dialogText(R.id.title));
        clickInDialog(R.id.yes);
        Intent call = waitFor("the call", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());

        click(settings, R.id.newVersion);
        // The update check against the test backend answers with the already-latest toast.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aManagerSwitchesTheServerByTypingItsAddress() {
        // The manager entry depends on who is logged in; this seeded user sees it, while a freshly
        // added user, checked at the end, does not.
        State.User manager = server.state().userByPhone("13800000000");
        TestBackend.login(manager);
        // A second backend whose copy of the manager has a different username, so the user centre
        // shows which server answered.
        BackendServer other = BackendServer.start(0);
        try {
            other.state().userByPhone("13800000000").username = "备用服务器管理员";
            SettingActivity settings = open(SettingActivity.class);
            assertEquals(View.VISIBLE, settings.findViewById(R.id.manager).getVisibility());
            click(settings, R.id.manager);
            // The manager entry opens a server-list popup, and its commit button opens a second
            // popup for typing an address.
            PopupWindow servers = waitFor("the server list", () -> shadowOf(app()).getLatestPopupWindow());
            servers.getContentView().findViewById(R.id.commit).performClick();
            // The server list stays the latest popup until the input popup appears, so the test
            // polls until the latest popup is a different one.
            PopupWindow input = waitFor("the address input", () -> {
                PopupWindow shown = shadowOf(app()).getLatestPopupWindow();
                return shown != servers ? shown : null;
            });
            // The typed address ends in a slash, and both HTTP_HEADER and the toast must hold it
            // exactly as typed.
            String address = other.baseUrl() + "/";
            ((EditText) input.getContentView().findViewById(R.id.input_service)).setText(address);
            input.getContentView().findViewById(R.id.right).performClick();
            assertEquals(address, WebParameters_Version.HTTP_HEADER);
            assertEquals(address, ShadowToast.getTextOfLatestToast());

            UserInfoActivity centre = open(UserInfoActivity.class);
            waitFor("the other server's answer", () -> text(centre, R.id.username).equals("备用服务器管理员"));
        } finally {
            // Stops the second server even when an assertion above fails.
            other.stop();
        }

        // A newly added user logs in, and the manager entry must be GONE for them.
        State.User user = server.state().addUser("13900000007");
        TestBackend.login(user);
        assertEquals(View.GONE, open(SettingActivity.class).findViewById(R.id.manager).getVisibility());
    }

    /** The text of a view of the dialog shown last. */
    private static String dialogText(int id) {
        // Assumes a dialog has been shown and that id names a TextView inside it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
