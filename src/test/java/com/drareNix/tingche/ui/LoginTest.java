/*
 * Drives login, registration, WeChat binding, logout and the forced log-out screens under
 * Robolectric against the test backend. Each test checks the screens' text and toasts, the user id
 * kept in PreferenceUtil and NMApplicationContext, and the server's users and SMS codes. Codes are
 * never guessed: the server keeps the last code per phone, and the tests type it back. SmsInbox is
 * a content provider registered under the "sms" authority. It returns one message that a test
 * writes to its static body, so the app's SMS reading sees text the test chose.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.clickInDialog;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.type;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.ui.AccountSteps.nextScreenName;
import static com.drareNix.tingche.ui.AccountSteps.open;
import static com.drareNix.tingche.ui.AccountSteps.requestCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in and out, and the forced log-out: by SMS code, by password, with a WeChat account; registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestBackend.Case {

    /**
     * Phone of a user already in the backend; the tests expect id 10000001 and the centre name 管理员
     * for it.
     */
    private static final String MANAGER = "13800000000";

    @Test
    public void anSmsLoginFromTheUserCentreStoresTheUserAndTheCentreShowsTheirName() {
        UserInfoActivity centre = TestBackend.userCentre();
        // Before login the centre shows its login prompt in place of a name.
        assertEquals("点击登录", text(centre, R.id.username));
        click(centre, R.id.loginLayout);
        LoginPhoneActivity login = next(LoginPhoneActivity.class);
        type(login, R.id.username, MANAGER);
        requestCode(login);
        type(login, R.id.userpwd, server.lastSmsCode(MANAGER));
        click(login, R.id.loginbtn);

        waitFor("the login screen to close", login::isFinishing);
        // The name appears only after the user's data loads, so it is waited for.
        waitFor("the user's name", () -> text(centre, R.id.username).equals("管理员"));
        assertEquals("10000001", PreferenceUtil.readString(app(), "user_id"));
        assertEquals("10000001", NMApplicationContext.getInstance().getCurrentUserId());
        // After a successful login the server no longer holds a code for the phone, so the code
        // cannot be reused.
        assertNull("the code is used up", server.lastSmsCode(MANAGER));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheAppsMessage() {
        String phone = "13900000002";
        LoginPhoneActivity login = open(LoginPhoneActivity.class);
        type(login, R.id.username, phone);
        requestCode(login);
        String code = server.lastSmsCode(phone);
        // Always types a code different from the real one: 000000, or 111111 if the real code
        // happens to be 000000.
        type(login, R.id.userpwd, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.loginbtn);
        waitForToast("验证码错误");
        // A failed code creates no user and stores no id.
        assertEquals("", PreferenceUtil.readString(app(), "user_id"));
        assertNull(server.state().userByPhone(phone));
    }

    @Test
    public void theCodeButtonCountsDownAMinuteAndEmptyFieldsAreRefusedBeforeAnyRequest() {
        LoginPhoneActivity login = open(LoginPhoneActivity.class);
        click(login, R.id.code);
        waitForToast("请输入手机号");
        type(login, R.id.username, "12345");
        click(login, R.id.code);
        waitForToast("手机号格式不正确");
        type(login, R.id.username, "13900000002");
        click(login, R.id.loginbtn);
        waitForToast("请输入验证码");
        assertTrue("no code was asked for", server.state().smsCodes.isEmpty());

        requestCode(login);
        Button code = login.findViewById(R.id.code);
        // Right after the request the button shows 59 seconds left and cannot be clicked.
        waitFor("the countdown", () -> code.getText().toString().equals("重新获取(59s)"));
        assertFalse(code.isClickable());
        // Running the main looper 60 seconds ahead carries the countdown past its end, so the
        // button is back to its first text and clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isClickable());
    }

    @Test
    public void aNewUserRegistersAndLogsInWithThePasswordAndIsOfferedTheProfile() {
        String phone = "13900000003";
        // The registration's first step (not in the app) has the server send the code
        server.sendSms(phone);
        Intent intent = new Intent(app(), RegisterActivity2.class);
        // The phone is passed through IntentObjectPool, and the registration screen reads it from
        // there.
        IntentObjectPool.putStringExtra(intent, "phone", phone);
        RegisterActivity2 register = TestBackend.open(RegisterActivity2.class, intent);
        type(register, R.id.password, "abc123");
        type(register, R.id.code, server.lastSmsCode(phone));
        type(register, R.id.paypswd, "135790");
        click(register, R.id.register);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        State.User user = server.state().userByPhone(phone);
        // The pay password entered at registration is stored on the new user.
        assertEquals("135790", user.payPwd);

        LoginPhoneActivity loginPhone = open(LoginPhoneActivity.class);
        // Going back from the SMS login screen leads to the password login screen.
        click(loginPhone, R.id.navBackButton);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.username, phone);
        // A password one character off from the real one gives the password error.
        type(login, R.id.userpwd, "abc124");
        click(login, R.id.loginbtn);
        waitForToast("密码错误");
        type(login, R.id.userpwd, "abc123");
        click(login, R.id.loginbtn);
        waitFor("the profile offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(user.hyid, PreferenceUtil.readString(app(), "user_id"));
        // After password login the pay-password flag is stored as true, matching the pay password
        // set at registration.
        assertTrue(PreferenceUtil.readBoolean(app(), "user_pay_pass"));
        // button1 is the dialog's positive button; it leads to the profile screen.
        clickInDialog(android.R.id.button1);
        assertEquals(UserPerfectInformationActivity.class.getName(), nextScreenName());
    }

    @Test
    public void aWeChatAccountBindsAPhoneWhoseCodeTheSmsFillsIn() throws Exception {
        String phone = "13900000004";
        // READ_SMS is granted so that the app may query the inbox provider registered on the next
        // line.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS);
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        LoginPhoneActivity login = open(LoginPhoneActivity.class);
        click(login, R.id.wxLogin);
        // What the sign-in SDK's answer hands on: the WeChat user's name and id
        login.login("微信用户", "wx-openid-1");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        // The WeChat login has just created a user, which sits last in the list with the WeChat id
        // and no phone yet.
        State.User user = server.state().users.get(server.state().users.size() - 1);
        assertEquals("wx-openid-1", user.wxzh);
        assertNull(user.phonenum);

        type(bind, R.id.username, phone);
        requestCode(bind);
        SmsInbox.body = "【停车】您的验证码是" + server.lastSmsCode(phone) + "，5分钟内有效。";
        // Notifies observers of the inbox URI; the wait below shows the app then read the code out
        // of SmsInbox.body.
        app().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        waitFor("the code to be filled in", () -> text(bind, R.id.userpwd).equals(server.lastSmsCode(phone)));
        click(bind, R.id.loginbtn);

        waitFor("the bind screen to close", bind::isFinishing);
        // Binding sets the phone on the same user the WeChat login created, and that user is then
        // stored as logged in.
        assertEquals(phone, user.phonenum);
        assertEquals(user.hyid, PreferenceUtil.readString(app(), "user_id"));
        assertEquals(phone, PreferenceUtil.readString(app(), "user_phone"));
    }

    @Test
    public void loggingOutClearsTheUserAndALoginGatedEntryOpensLogin() {
        TestBackend.login(server.state().userByPhone(MANAGER));
        UserInfoActivity centre = TestBackend.userCentre();
        waitFor("the user's name", () -> text(centre, R.id.username).equals("管理员"));
        click(centre, R.id.exit);
        // R.id.yes confirms the log-out dialog.
        clickInDialog(R.id.yes);
        assertEquals("点击登录", text(centre, R.id.username));
        assertEquals("", PreferenceUtil.readString(app(), "user_id"));
        assertEquals("", NMApplicationContext.getInstance().getCurrentUserId());

        // This entry needs a login, so once logged out it opens the SMS login screen.
        click(centre, R.id.monthly_payment);
        assertEquals(LoginPhoneActivity.class.getName(), nextScreenName());
    }

    @Test
    public void theForcedLogOutScreensClearTheUserAndOpenLogin() {
        State.User user = server.state().userByPhone(MANAGER);
        TestBackend.login(user);
        OfflineUserDialogActivity offline = open(OfflineUserDialogActivity.class);
        click(offline, R.id.yes);
        assertEquals(LoginPhoneActivity.class.getName(), nextScreenName());
        assertEquals("", PreferenceUtil.readString(app(), "user_id"));
        assertEquals("", NMApplicationContext.getInstance().getCurrentUserId());

        // The first forced log-out cleared the user, so the user is logged in again before the
        // second screen is tried.
        TestBackend.login(user);
        JpushDialogActivity upgraded = open(JpushDialogActivity.class);
        assertEquals("尊敬的用户你已成功升级为消费商，请重新登录", text(upgraded, R.id.title));
        click(upgraded, R.id.yes);
        assertEquals(LoginPhoneActivity.class.getName(), nextScreenName());
        assertEquals("", PreferenceUtil.readString(app(), "user_id"));
        assertEquals("", NMApplicationContext.getInstance().getCurrentUserId());
        // Both forced log-out screens close themselves after sending the user to login.
        assertTrue(offline.isFinishing() && upgraded.isFinishing());
    }

    /** The phone's SMS inbox (content://sms), holding the one message a test puts there. */
    public static class SmsInbox extends ContentProvider {
        /**
         * Static so a test can set the message without reaching the provider instance; while it is
         * null, queries return an empty cursor.
         */
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns are _id, address and body, with a single row of id 1 when a body is set.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "address", "body"});
            if (body != null) {
                cursor.addRow(new Object[]{1L, "10690000", body});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only queries matter here; the write methods store nothing and report no change.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
