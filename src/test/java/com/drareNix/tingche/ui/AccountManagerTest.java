/*
 * Runs the account-management flows against the fake server: changing the phone number in two SMS
 * steps, resetting the login password by SMS, and setting then changing the pay password. setUp
 * adds a fresh user with one plate and logs in. Each test reads SMS codes through
 * server.lastSmsCode and checks the result both in the server's user record and in the app's
 * stored preferences.
 */
package com.drareNix.tingche.ui;

import android.app.Dialog;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.clickInDialog;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.type;
import static com.drareNix.tingche.TestBackend.typePin;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.ui.AccountSteps.open;
import static com.drareNix.tingche.ui.AccountSteps.requestCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account management: changing the phone, the login password and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest extends TestBackend.Case {

    /**
     * The phone of the user created in setUp. Screens show it masked as "139****0006", keeping the
     * first three and last four digits.
     */
    private static final String PHONE = "13900000006";

    private State.User user;

    @Before
    public void setUp() {
        user = server.state().addUser(PHONE);
        user.pid.add(new State.Plate("浙A00002"));
        TestBackend.login(user);
    }

    @Test
    public void thePhoneChangesInTwoSmsStepsToAPhoneNoOneElseHas() {
        UserInfoActivity centre = TestBackend.userCentre();
        click(centre, R.id.userManager);
        AccountManagerActivity manager = next(AccountManagerActivity.class);
        click(manager, R.id.updateAccount);
        UnBindPhoneActivity unbind = next(UnBindPhoneActivity.class);
        assertEquals("139****0006", text(unbind, R.id.username));
        // Each SMS step taps the code button and waits for the sent toast, so the code read next
        // is the one just issued for this phone.
        requestCode(unbind);
        type(unbind, R.id.verificationcode, server.lastSmsCode(PHONE));
        click(unbind, R.id.verification);

        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        // The unbind screen closes once the new-phone screen opens.
        assertTrue(unbind.isFinishing());
        // This number already belongs to the seeded manager, so the change is refused with a toast
        // and the same screen stays open for the next try.
        type(change, R.id.username, "13800000000");
        requestCode(change);
        type(change, R.id.userpwd, server.lastSmsCode("13800000000"));
        click(change, R.id.loginbtn);
        waitForToast("该手机号已绑定");
        type(change, R.id.username, "13900000016");
        requestCode(change);
        type(change, R.id.userpwd, server.lastSmsCode("13900000016"));
        click(change, R.id.loginbtn);

        // The screen closes only after the change succeeds. The server then holds the user under
        // the new number, the preference is updated, and the old number no longer finds anyone.
        waitFor("the change screen to close", change::isFinishing);
        assertEquals("13900000016", user.phonenum);
        assertEquals("13900000016", PreferenceUtil.readString(app(), "user_phone"));
        assertNull(server.state().userByPhone(PHONE));
    }

    @Test
    public void theLoginPasswordIsResetBySmsAndMismatchedNewPasswordsAreRefusedFirst() {
        AccountManagerActivity manager = open(AccountManagerActivity.class);
        click(manager, R.id.updatePass);
        ForgetPswd2Activity reset = next(ForgetPswd2Activity.class);
        // The reset screen shows the logged-in user's masked phone, so no number is typed.
        assertEquals("139****0006", text(reset, R.id.phone));
        requestCode(reset);
        type(reset, R.id.codeNum, server.lastSmsCode(PHONE));
        type(reset, R.id.newPswd, "pass001");
        type(reset, R.id.newAgin, "pass002");
        click(reset, R.id.tv_modifyPassword);
        waitForToast("两次输入密码不一致");
        assertNotNull("nothing was sent: the code is still unused", server.lastSmsCode(PHONE));

        type(reset, R.id.newAgin, "pass001");
        click(reset, R.id.tv_modifyPassword);
        waitForToast("修改成功");
        assertTrue(reset.isFinishing());
        assertFalse(user.pwdisnull);

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.username, PHONE);
        type(login, R.id.userpwd, "pass001");
        // Clears the stored user id, so waiting for it to equal the user's hyid proves that this
        // login with the new password succeeded, not the earlier session.
        PreferenceUtil.remove(app(), "user_id");
        click(login, R.id.loginbtn);
        waitFor("the login", () -> user.hyid.equals(PreferenceUtil.readString(app(), "user_id")));
    }

    @Test
    public void thePayPasswordIsSetAfterAnSmsCodeThenChangedWithTheOldOne() {
        AccountManagerActivity manager = open(AccountManagerActivity.class);
        click(manager, R.id.updatePayPass);
        VerificationPhoneNumActivity verify = next(VerificationPhoneNumActivity.class);
        requestCode(verify);
        type(verify, R.id.verificationcode, server.lastSmsCode(PHONE));
        click(verify, R.id.confirm);

        SettingPaymentActivity setting = next(SettingPaymentActivity.class);
        // The first PIN moves the screen to asking for the PIN a second time.
        typePin(setting, "123456");
        assertEquals("请再次输入支付密码", text(setting, R.id.title));
        typePin(setting, "654321");
        click(setting, R.id.confirm);
        waitForToast("两次输入不一致");
        // The mismatch is refused and no pay password reaches the server.
        assertNull(user.payPwd);
        // After the mismatch both entries are typed again before confirming.
        typePin(setting, "123456");
        typePin(setting, "123456");
        click(setting, R.id.confirm);
        waitForToast("设置成功");
        assertEquals("123456", user.payPwd);
        // Setting the password also closes the SMS verification screen and stores the
        // user_pay_pass flag as true.
        waitFor("the verification screen to close", verify::isFinishing);
        assertTrue(PreferenceUtil.readBoolean(app(), "user_pay_pass"));

        // With a pay password now set, the same button asks for the old password instead of an SMS
        // code.
        click(manager, R.id.updatePayPass);
        VerificationOldPswd old = next(VerificationOldPswd.class);
        typePin(old, "111111");
        click(old, R.id.confirm);
        // A wrong old password shows a dialog with the R.id.come button. The test waits until that
        // dialog is showing and taps the button before retrying.
        waitFor("the wrong-password notice", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.come) != null;
        });
        clickInDialog(R.id.come);
        typePin(old, "123456");
        click(old, R.id.confirm);
        // Only the correct old password leads on to the setting screen, where the new PIN is typed
        // twice.
        SettingPaymentActivity change = next(SettingPaymentActivity.class);
        typePin(change, "246810");
        typePin(change, "246810");
        click(change, R.id.confirm);
        waitForToast("设置成功");
        assertEquals("246810", user.payPwd);
    }
}
