/*
 * Pays for parking through the app against the test backend and checks the money side. setUp logs
 * in the manager with a pay password, a balance of 100 and a car parked for 90 minutes. queryPrice
 * turns a typed plate into the vehicle details screen, and paySheet opens the pay popup and waits
 * for the balance. The wallet route then asks for the pay password; the other route depends on
 * PaidAlipay's switch. Afterwards the tests read the stay's status and amount, the balance and the
 * wallet entries from backend state. Coupons, the arrears list, and refusals before or after a
 * request are covered too.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PaidAlipay;
import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.payment.ui.activity.ArrearageOverdusActivity;
import com.drareNix.tingche.payment.ui.activity.ConsumptionRecords01Activity;
import com.drareNix.tingche.payment.ui.activity.CouponActivity;
import com.drareNix.tingche.payment.ui.activity.PaySuccessActivity;
import com.drareNix.tingche.payment.ui.activity.SelectCouponActivity;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.payment.ui.fragment.CurrentCouponFragment;
import com.drareNix.tingche.payment.ui.fragment.RecommendedCouponFragment;
import com.drareNix.tingche.view.XKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.PayApi;
import backend.Reply;
import backend.State;
import backend.VehicleState;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.fragmentView;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.row;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.toast;
import static com.drareNix.tingche.TestBackend.typePayPassword;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for the current parking and arrears, coupons. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends TestBackend.Case {

    private State state;
    /** The manager (the wallet is his alone), with a pay password and 100 yuan. */
    private State.User manager;
    /** 浙A12345 in space 004 of 延安路立体停车库 for 90 minutes: 10 yuan the first hour, 6 the second. */
    private State.ParkingRecord parked;

    @Before
    public void setUp() {
        state = server.state();
        // The wallet belongs to the manager alone, so the backend's existing manager account is
        // used rather than a new user.
        manager = state.userByPhone("13800000000");
        // The pay password, its set flag and the balance are written straight into backend state
        // before login.
        manager.payPwd = "123456";
        manager.paypwdisnull = false;
        manager.zhye = "100.00";
        // 90 minutes cost 10 yuan for the first hour plus 6 for the second, begun hour, so 16.00.
        parked = state.park(manager.hyid, "HZ003", "004", "浙A12345", System.currentTimeMillis() - 90 * 60000L);
        TestBackend.login(manager);
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
        // Switches PaidAlipay off after every test, so a test that calls on() does not carry that
        // into the next one.
        PaidAlipay.off();
    }

    @Test
    public void payingByWalletTakesThePayPasswordMarksTheOrderPaidAndLowersTheBalance() {
        VehicleDetailsActivity details = queryPrice("浙A12345");
        assertEquals("16.00", text(details, R.id.receiptsPrice));
        PopupWindow sheet = paySheet(details);
        // bagLayout picks the wallet; aliLayout, in other tests, picks the other route.
        click(sheet.getContentView().findViewById(R.id.bagLayout));
        click(sheet.getContentView().findViewById(R.id.pay));

        // The server refuses the wrong password with a toast and the stay stays unpaid. The same
        // dialog then takes the right password.
        typePayPassword(details, "654321");
        waitForToast("支付密码错误");
        assertEquals(0, parked.payStatus);
        typePayPassword(details, "123456");
        PaySuccessActivity paid = next(PaySuccessActivity.class);
        assertEquals("16.00", text(paid, R.id.parking_free));
        assertEquals("浙A12345", text(paid, R.id.plate_number));
        assertEquals("延安路立体停车库", text(paid, R.id.parking_lot));
        waitFor("the details to close", details::isFinishing);

        // A paid stay gets status 1, the amount and an end time. The balance drops to 100 − 16 =
        // 84.00, with one wallet entry of kind Q for 16.
        assertEquals(1, parked.payStatus);
        assertEquals(16.0, parked.payment, 0);
        assertTrue(parked.endTime > 0);
        assertEquals("84.00", manager.zhye);
        State.WalletEntry entry = state.wallet.get(0);
        assertEquals("Q", entry.kind);
        assertEquals(16.0, entry.amount, 0);
        assertEquals("延安路立体停车库", entry.parkingName);
    }

    @Test
    public void anAlipayPaymentStaysUnpaidWithTheStandInsAnswerAndIsPaidWhenAlipayPays() {
        VehicleDetailsActivity details = queryPrice("浙A12345");
        PopupWindow sheet = paySheet(details);
        click(sheet.getContentView().findViewById(R.id.aliLayout));
        click(sheet.getContentView().findViewById(R.id.pay));
        // With the switch off, payment fails with a toast and the stay stays unpaid.
        waitForToast("支付失败");
        assertEquals(0, parked.payStatus);

        // With the switch on, the same sheet's pay button succeeds: the stay is paid 16 and the
        // wallet balance stays at 100.00.
        PaidAlipay.on();
        click(sheet.getContentView().findViewById(R.id.pay));
        waitFor("the details to close", details::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(1, parked.payStatus);
        assertEquals(16.0, parked.payment, 0);
        assertEquals("100.00", manager.zhye);
    }

    @Test
    public void aPaymentAnswerThatIsNotTheServersEnvelopeEndsTheWaitAsAFailure() {
        // The pay-order route answers with an HTML page instead of the server's usual reply. The
        // app must end with a failure toast and keep the sheet open.
        server.route("/mobile/paymentorder/payOrder", request -> Reply.html("<html>502 Bad Gateway</html>"));
        try {
            VehicleDetailsActivity details = queryPrice("浙A12345");
            PopupWindow sheet = paySheet(details);
            click(sheet.getContentView().findViewById(R.id.aliLayout));
            click(sheet.getContentView().findViewById(R.id.pay));
            waitForToast("获取数据失败！");
            assertTrue(sheet.isShowing());
            assertEquals(0, parked.payStatus);
        } finally {
            // Puts the normal pay routes back even if an assertion failed.
            PayApi.register(server);
        }
    }

    @Test
    public void aChosenCouponLowersThePricePaid() {
        VehicleDetailsActivity details = queryPrice("浙A12345");
        click(details, R.id.selectcoupon);
        SelectCouponActivity coupons = next(SelectCouponActivity.class);
        // 满30减10 needs 30 yuan: only the 5 yuan coupon is offered for 16
        click(row(coupons.findViewById(R.id.recycler_view), 0));
        waitFor("the coupon", () -> text(details, R.id.coupon).equals("已优惠 元5.00"));
        // The choice list still has one row, so the coupon with a threshold was not offered.
        assertEquals(1, ((RecyclerView) coupons.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        PopupWindow sheet = paySheet(details);
        // The sheet shows 16 − 5 = 11. Paying leaves 100 − 11 = 89, and coupon 501 is bound to
        // this stay.
        assertEquals("¥11.00", text(sheet.getContentView(), R.id.price));
        click(sheet.getContentView().findViewById(R.id.bagLayout));
        click(sheet.getContentView().findViewById(R.id.pay));
        typePayPassword(details, "123456");
        next(PaySuccessActivity.class);
        assertEquals(11.0, parked.payment, 0);
        assertEquals("89.00", manager.zhye);
        assertEquals(parked.accid, state.part(VehicleState.class).coupon(501).accid);
    }

    @Test
    public void anEmptyPlateIsRefusedBeforeAnyRequestAndACarNotParkedGetsTheAppsMessage() {
        QuickPaymentActivity quick = openQuickPay();
        // With no plate typed, the check is local: a toast and no request.
        click(quick, R.id.query);
        assertEquals("请选择车牌号", toast());

        typePlate(quick, "浙A54321");
        click(quick, R.id.query);
        // A plate with no stay gets the server's message, and no next screen starts.
        waitForToast("未查询到该车辆的停车记录");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void arrearsAreListedAndPaidByWalletFromThePaymentCentre() {
        // Two ended, unpaid stays of the parked car: 150 minutes begun 26 hours ago at HZ001, and
        // 50 minutes begun 25 hours ago at HZ002.
        State.ParkingRecord first = endedUnpaid("HZ001", "003", 26 * 60, 150);
        State.ParkingRecord second = endedUnpaid("HZ002", "005", 25 * 60, 50);
        UserInfoActivity centre = TestBackend.userCentre();
        click(centre, R.id.payment_arrearage);
        QuickPaymentActivity quick = next(QuickPaymentActivity.class);
        typePlate(quick, "浙A12345");
        click(quick, R.id.query);

        ArrearageOverdusActivity arrears = next(ArrearageOverdusActivity.class);
        // 3 hours begun at 武林广场 (10 + 5 + 5) and under an hour at 湖滨 (8)
        assertEquals("28.00", text(arrears, R.id.receiptsPrice));
        ListView list = arrears.findViewById(R.id.list_view);
        // One row for each unpaid stay; the stay still running is not among them.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("武林广场地下停车场", text(list.getAdapter().getView(0, null, list), R.id.parking_name));
        assertEquals("2小时30分钟", text(list.getAdapter().getView(0, null, list), R.id.exchange_type));

        PopupWindow sheet = paySheet(arrears);
        click(sheet.getContentView().findViewById(R.id.bagLayout));
        click(sheet.getContentView().findViewById(R.id.pay));
        typePayPassword(arrears, "123456");
        // Paying the arrears opens the consumption records and finishes this screen. 20 + 8 = 28
        // leaves 72.00, with one wallet entry per stay.
        Intent records = waitFor("the consumption records", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(ConsumptionRecords01Activity.class.getName(), records.getComponent().getClassName());
        assertTrue(arrears.isFinishing());
        assertEquals(1, first.payStatus);
        assertEquals(20.0, first.payment, 0);
        assertEquals(1, second.payStatus);
        assertEquals("72.00", manager.zhye);
        assertEquals(2, state.wallet.size());
        assertEquals(0, parked.payStatus);
    }

    @Test
    public void theCouponTabsListTheUsersUsableAndPastCoupons() {
        UserInfoActivity centre = TestBackend.userCentre();
        click(centre, R.id.coupon);
        CouponActivity coupons = next(CouponActivity.class);

        RecyclerView usable = couponList(coupons, CurrentCouponFragment.class);
        // Three rows: a summary of the two usable coupons, then the 10-yuan one needing 30 spent,
        // then one with no threshold, which must be 5 to make the total of 15.00.
        waitFor("the usable coupons", () -> usable.getAdapter().getItemCount() == 3);
        assertEquals("共2张优惠券，合计15.00元", text(row(usable, 0), R.id.amount_coupon));
        assertEquals("¥10.00", text(row(usable, 1), R.id.price));
        assertEquals("满30元可用", text(row(usable, 1), R.id.require));
        assertEquals("无门槛使用", text(row(usable, 2), R.id.require));
        RecyclerView past = couponList(coupons, RecommendedCouponFragment.class);
        // The past tab lists two coupons, one used and one expired.
        waitFor("the used and expired coupons", () -> past.getAdapter().getItemCount() == 2);
        assertEquals("¥2.00", text(row(past, 0), R.id.price));
        assertEquals("有效期至：2025-06-30", text(row(past, 1), R.id.endTime));
    }

    /**
     * Home's pay tile opens quick pay.
     */
    private QuickPaymentActivity openQuickPay() {
        click(TestBackend.home(), R.id.home_grid_pay);
        return next(QuickPaymentActivity.class);
    }

    /** Types the plate in quick pay and asks for its price. */
    private VehicleDetailsActivity queryPrice(String plate) {
        QuickPaymentActivity quick = openQuickPay();
        typePlate(quick, plate);
        click(quick, R.id.query);
        return next(VehicleDetailsActivity.class);
    }

    /** A stay of 浙A12345 that began the given minutes ago, lasted the given minutes and was not paid. */
    private State.ParkingRecord endedUnpaid(String ckid, String code, long minutesAgo, long minutes) {
        // The end is set by hand, so the stay reads as ended. For example, begun 26·60 minutes ago
        // and lasting 150 minutes, it ended 23.5 hours ago.
        long begin = System.currentTimeMillis() - minutesAgo * 60000L;
        State.ParkingRecord record = state.park(manager.hyid, ckid, code, "浙A12345", begin);
        record.endTime = begin + minutes * 60000L;
        return record;
    }

    /**
     * The recycler view inside one coupon tab's fragment.
     */
    private static RecyclerView couponList(CouponActivity coupons, Class<? extends Fragment> tab) {
        return fragmentView(coupons, tab).findViewById(R.id.recyclerView);
    }

    private static void typePlate(QuickPaymentActivity quick, String plate) {
        click(quick, R.id.plateNo);
        // Tapping the field brings up the app's own plate keyboard, which the typing goes through.
        // The field must then show the whole plate.
        VehicleSteps.type((XKeyboardView) quick.findViewById(R.id.view_keyboard), plate);
        assertEquals(plate, text(quick, R.id.plateNo));
    }

    /** Taps pay and waits for the pay sheet to know the user's balance. */
    private static PopupWindow paySheet(Activity screen) {
        click(screen, R.id.pay);
        // The latest popup is the one this tap opened. Its balance line gets its prefix only once
        // the balance has loaded.
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        waitFor("the balance", () -> text(sheet.getContentView(), R.id.balance).startsWith("可用余额"));
        return sheet;
    }
}
