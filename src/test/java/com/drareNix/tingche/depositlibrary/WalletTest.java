/*
 * Runs the wallet flows against the fake server: the auto-pay switch surviving a reopen of the
 * wallet screen, and an Alipay top-up followed by the wallet's record lists. setUp gives the
 * seeded manager a balance of 25.50 and logs in, and every test reaches the wallet from the user
 * centre. Checks read both the screens and the server's State, and PaidAlipay is turned off after
 * each test so the next one starts with Alipay failing.
 */
package com.drareNix.tingche.depositlibrary;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PaidAlipay;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.ui.activity.ConsumptionRecords01Activity;
import com.drareNix.tingche.payment.ui.activity.MyBagActivity;
import com.drareNix.tingche.payment.ui.activity.RechargePayActivity;
import com.drareNix.tingche.payment.ui.fragment.ConsumptionFragment;
import com.drareNix.tingche.payment.ui.fragment.RechargeFragment;
import com.drareNix.tingche.ui.UserInfoActivity;
import com.drareNix.tingche.view.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.State;

import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.fragmentView;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.depositlibrary.WalletSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet: balance, the auto-pay switch, top-up and the wallet's records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends TestBackend.Case {

    /**
     * The server's state, read by the tests for balances, the switch value and wallet entries.
     */
    private State state;
    /**
     * The seeded user whose balance setUp sets and whom both tests log in as.
     */
    private State.User manager;

    @Before
    public void setUp() {
        state = server.state();
        manager = state.userByPhone("13800000000");
        // The balance every test first waits to see on the wallet screen.
        manager.zhye = "25.50";
        TestBackend.login(manager);
    }

    @After
    public void tearDown() {
        // Puts Alipay back to reporting failure, which is what the top-up test expects before it
        // calls on().
        PaidAlipay.off();
    }

    @Test
    public void theAutoPaySwitchIsKept() {
        UserInfoActivity centre = TestBackend.userCentre();
        click(centre, com.drareNix.tingche.R.id.wallet);
        MyBagActivity bag = next(MyBagActivity.class);
        waitForText(bag, R.id.price, "25.50");
        SwitchButton autoPay = bag.findViewById(R.id.switchButton);
        // Reads the switch's private toggleOn field by reflection. It starts off for this user.
        assertEquals(false, ReflectionHelpers.<Boolean>getField(autoPay, "toggleOn"));

        click(autoPay);
        // The tap is stored on the server as zfsz = 1, and the test waits for that before closing
        // the screen.
        waitFor("the switch to be kept", () -> manager.zfsz == 1);
        // Closes the wallet and opens a new one, so the switch shown next has to come from the
        // stored value and not from the old screen.
        bag.finish();
        click(centre, com.drareNix.tingche.R.id.wallet);
        MyBagActivity again = next(MyBagActivity.class);
        SwitchButton shown = again.findViewById(R.id.switchButton);
        waitFor("the switch on", () -> ReflectionHelpers.<Boolean>getField(shown, "toggleOn"));
    }

    @Test
    public void aTopUpThroughAlipayRaisesTheBalanceOnlyOnceAlipaySaysItIsPaidAndShowsInTheRecords() {
        // Seeds a 12.00 payment an hour old, so the payments list has one row beside the top-up
        // made below.
        State.WalletEntry parking = new State.WalletEntry();
        parking.hyid = manager.hyid;
        parking.kind = "Q";
        parking.zffs = "Q";
        parking.amount = 12;
        parking.time = System.currentTimeMillis() - 3600000;
        parking.plateNumber = "浙A12345";
        parking.parkingName = "武林广场地下停车场";
        // Added first, so it sits at index 0 and the top-up lands at index 1.
        state.wallet.add(parking);
        click(TestBackend.userCentre(), com.drareNix.tingche.R.id.wallet);
        MyBagActivity bag = next(MyBagActivity.class);
        waitForText(bag, R.id.price, "25.50");
        click(bag, R.id.recharge);
        RechargePayActivity recharge = next(RechargePayActivity.class);
        TestBackend.type(recharge, R.id.price, "50");
        click(recharge, R.id.alipayLayout);

        // Alipay is still reporting failure, so the toast appears and neither the balance nor the
        // wallet entries change.
        click(recharge, R.id.pay);
        waitForToast("支付失败");
        assertEquals("25.50", manager.zhye);
        assertEquals(1, state.wallet.size());

        PaidAlipay.on();
        click(recharge, R.id.pay);
        // After the paid top-up the recharge screen closes and the wallet screen shows 25.50 + 50
        // = 75.50.
        waitForText(bag, R.id.price, "75.50");
        assertTrue(recharge.isFinishing());
        State.WalletEntry topUp = state.wallet.get(1);
        // The top-up is stored with kind "C", zffs "Z" and the amount typed.
        assertEquals("C Z 50.0", topUp.kind + " " + topUp.zffs + " " + topUp.amount);

        click(bag, R.id.records);
        ConsumptionRecords01Activity records = next(ConsumptionRecords01Activity.class);
        RecyclerView payments = fragmentView(records, ConsumptionFragment.class).findViewById(R.id.recyclerView);
        waitFor("the payments", () -> payments.getChildCount() == 1);
        // The seeded payment shows under its lot's name as a deduction with two decimals: 12
        // becomes "-12.00元".
        assertEquals("武林广场地下停车场 -12.00元", row(payments));
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView topUps = fragmentView(records, RechargeFragment.class).findViewById(R.id.recyclerView);
        waitFor("the top-ups", () -> topUps.getChildCount() == 1);
        assertEquals("支付宝充值 +50.00元", row(topUps));
        // The row's description carries the transaction id the server stored for the top-up.
        assertEquals("流水号：" + topUp.transid, text(topUps.getChildAt(0), R.id.record_item_desc));
    }

    /** The title and amount of a record list's first row. */
    private static String row(RecyclerView list) {
        // Joins the first row's title and amount with a space, so each list can be checked with a
        // single string.
        View row = list.getChildAt(0);
        return text(row, R.id.record_item_title) + " " + text(row, R.id.record_item_money);
    }
}
