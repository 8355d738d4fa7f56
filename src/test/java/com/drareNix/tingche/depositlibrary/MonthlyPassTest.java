/*
 * Runs the monthly-pass flows against the fake server behind TestBackend.Case: buying a pass from
 * the wallet, paying for one through Alipay, and reaching the pass lists from the home screen's
 * expiry reminder. Each test seeds users and passes straight into the server's State, drives the
 * screens by taps, and then checks both what the screens show and what the app's requests left in
 * State. The wallet test and the Alipay test both start at the current-pass list and open the
 * payment screen from its button. PaidAlipay decides whether an Alipay payment comes back paid,
 * and it is switched off again after every test.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PaidAlipay;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.depositlibrary.fragmemt.CurrentPaymentRecordFragment;
import com.drareNix.tingche.depositlibrary.fragmemt.HistoryPaymentRecordFragment;
import com.drareNix.tingche.view.XKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.confirm;
import static com.drareNix.tingche.TestBackend.fragmentView;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.depositlibrary.WalletSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Monthly passes: buying one, the current and ended passes, the expiry reminder's link. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyPassTest extends TestBackend.Case {

    /**
     * The server's state, taken fresh in setUp; tests seed users and passes in it and later read
     * back the passes, balances and wallet entries that the app's requests left there.
     */
    private State state;

    @Before
    public void setUp() {
        state = server.state();
    }

    @After
    public void tearDown() {
        // Puts Alipay back to reporting failure. The Alipay test expects its first payment to fail
        // before it calls on(), so a switch left on would carry that over to later tests.
        PaidAlipay.off();
    }

    @Test
    public void aManagerBuysAPassWithTheWalletAndFindsItInTheCurrentPasses() {
        State.User manager = state.userByPhone("13800000000");
        // The balance and pay password are set directly on a user who already exists in the state,
        // so the wallet can cover the 600.00 charge and the password typed below matches.
        manager.zhye = "1000.00";
        manager.payPwd = "135790";
        TestBackend.login(manager);
        click(TestBackend.userCentre(), com.drareNix.tingche.R.id.monthly_payment);
        MonthlyPaymentRecordActivity records = next(MonthlyPaymentRecordActivity.class);
        View current = fragmentView(records, CurrentPaymentRecordFragment.class);
        // The current-pass list starts empty, so the one row checked at the end can only be the
        // pass bought here.
        waitForText(current, R.id.defaultText, "暂无包月记录");

        click(current.findViewById(R.id.commit));
        MonthlyPaymentActivity payment = next(MonthlyPaymentActivity.class);
        waitForText(payment, R.id.balance, "可用余额：1000.00元");
        typePlate(payment, "浙A12345");
        click(payment, R.id.pay_time);
        // The price shown is the price of one month times the months chosen: 300.00 × 2 = 600.00,
        // which the next line checks.
        TestBackend.choose("2个月");
        assertEquals("600.00元", text(payment, R.id.paymentAmount));
        // Chooses the wallet. The Alipay test below never taps this, and its payment goes through
        // Alipay.
        click(payment, R.id.bagLayout);
        click(payment, R.id.pay);
        TestBackend.typePayPassword(payment, "135790");

        MonthlySuccessActivity success = next(MonthlySuccessActivity.class);
        assertEquals("浙A12345", text(success, R.id.plate_number));
        assertEquals("600.00元", text(success, R.id.deposit_price));
        LocalDate today = LocalDate.now();
        // A pass ends the day before the same date the given number of months later, so a pass
        // started on the 10th ends on the 9th two months on.
        LocalDate end = today.plusMonths(2).minusDays(1);
        State.MonthlyPass pass = state.passes.get(0);
        assertEquals(today + " " + end + " 600.0", pass.startDate + " " + pass.endDate + " " + pass.fee);
        // 1000.00 − 600.00 leaves 400.00. The wallet also records the charge as a single entry
        // with kind "Q" and amount 600.0.
        assertEquals("400.00", manager.zhye);
        assertEquals("Q 600.0", state.wallet.get(0).kind + " " + state.wallet.get(0).amount);

        click(success, R.id.commit);
        records = next(MonthlyPaymentRecordActivity.class);
        RecyclerView list = fragmentView(records, CurrentPaymentRecordFragment.class).findViewById(R.id.recyclerView);
        // The pass list loads after the screen opens, so the test waits for the row instead of
        // reading it at once.
        waitFor("the new pass", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("浙A12345", text(row, R.id.plate_number));
        // Days left are counted from today, not from the start date, so they are
        // DAYS.between(today, end) with the "天" suffix.
        assertEquals(ChronoUnit.DAYS.between(today, end) + "天", text(row, R.id.surplus_day));
    }

    @Test
    public void aPassPaidThroughAlipayIsAddedOnlyOnceAlipaySaysItIsPaid() {
        State.User user = state.addUser("13900000002");
        TestBackend.login(user);
        click(TestBackend.userCentre(), com.drareNix.tingche.R.id.monthly_payment);
        MonthlyPaymentRecordActivity records = next(MonthlyPaymentRecordActivity.class);
        click(fragmentView(records, CurrentPaymentRecordFragment.class).findViewById(R.id.commit));
        MonthlyPaymentActivity payment = next(MonthlyPaymentActivity.class);
        // Waits until the server's price has reached the screen; with no duration chosen yet, the
        // screen shows the price of one month.
        waitForText(payment, R.id.paymentAmount, "300.00元");
        typePlate(payment, "浙B67890");
        click(payment, R.id.pay_time);
        TestBackend.choose("3个月");
        // the server's price of a month times the months
        assertEquals("900.00元", text(payment, R.id.paymentAmount));

        // With the wallet not chosen, the payment goes to Alipay, which reports failure while
        // PaidAlipay is off: a toast appears and no pass is stored.
        click(payment, R.id.pay);
        waitForToast("支付失败");
        assertTrue(state.passes.isEmpty());

        // The same screen is tapped again with Alipay now reporting success, so this second
        // attempt is what creates the pass.
        PaidAlipay.on();
        click(payment, R.id.pay);
        MonthlySuccessActivity success = next(MonthlySuccessActivity.class);
        assertEquals("3个月", text(success, R.id.duration_time));
        State.MonthlyPass pass = state.passes.get(0);
        assertEquals("浙B67890 " + LocalDate.now().plusMonths(3).minusDays(1) + " 900.0",
                pass.plateNumber + " " + pass.endDate + " " + pass.fee);
        // The balance stays 0.00 and no wallet entry appears, because the pass was paid through
        // Alipay and not from the wallet.
        assertEquals("0.00", user.zhye);
        assertTrue(state.wallet.isEmpty());
    }

    @Test
    public void theRemindersLinkOpensThePassesWhereAnEndedOneCanBeDeleted() {
        State.User user = state.addUser("13900000003");
        LocalDate today = LocalDate.now();
        // The first pass ended a month ago, so only the history list can show it.
        state.addPass(user.hyid, "浙A88888", today.minusMonths(2).toString(), today.minusMonths(1).toString(), 1, 300);
        // The second pass ends in two days. This gives the home screen's reminder and the "2天" on
        // the current row, since DAYS.between(today, today + 2) = 2.
        state.addPass(user.hyid, "浙A88888", today.minusDays(28).toString(), today.plusDays(2).toString(), 1, 300);
        TestBackend.login(user);
        TestBackend.home();
        // waitFor hands back the popup once the shadowed application has one, and its right-hand
        // button is the link into the records screen.
        PopupWindow remind = waitFor("the monthly pass reminder", () -> shadowOf(app()).getLatestPopupWindow());
        click(remind.getContentView().findViewById(com.drareNix.tingche.pushlibrary.R.id.btn_right));

        MonthlyPaymentRecordActivity records = next(MonthlyPaymentRecordActivity.class);
        RecyclerView current = fragmentView(records, CurrentPaymentRecordFragment.class).findViewById(R.id.recyclerView);
        waitFor("the current pass", () -> current.getChildCount() == 1);
        assertEquals("2天", text(current.getChildAt(0), R.id.surplus_day));

        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        View history = fragmentView(records, HistoryPaymentRecordFragment.class);
        RecyclerView ended = history.findViewById(R.id.recyclerView);
        waitFor("the ended pass", () -> ended.getChildCount() == 1);
        click(ended.getChildAt(0).findViewById(R.id.delete));
        // Deleting asks for confirmation first, and the pass is only removed once confirm()
        // accepts it.
        confirm();
        waitForText(history, R.id.defaultText, "暂无历史包月记录");
        // The deletion reached the server: one pass is left, and its end date shows it is the
        // current one.
        assertEquals(1, state.passes.size());
        assertEquals(today.plusDays(2).toString(), state.passes.get(0).endDate);
    }

    /** Opens the plate keyboard and types the plate. */
    private static void typePlate(MonthlyPaymentActivity payment, String plate) {
        // Opens the plate keyboard, types the plate on it, then checks that the plate field shows
        // exactly the plate. A plate that did not go in fails here and not at the payment.
        click(payment, R.id.input_platNumber);
        TestBackend.typePlate((XKeyboardView) payment.findViewById(R.id.view_keyboard), plate);
        assertEquals(plate, text(payment, R.id.inputPlateNumber));
    }
}
