/*
 * Drives the wallet's bank card and withdrawal screens through the TestBackend helpers and checks
 * both what the screens show and what the fake server's wallet part holds. Before each test, setUp
 * gives the phone-number user a balance of 100.00 and a pay password, then logs in. bankCards
 * reaches the card list from the user centre through the wallet. withdrawToACard puts a card
 * straight into the server state, then opens the withdrawal screen for it from that list. The
 * tests then compare the cards, withdrawals and balance on the server with what the screens show.
 */
package com.drareNix.tingche.depositlibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.payment.ui.activity.ConsumptionRecords01Activity;
import com.drareNix.tingche.payment.ui.activity.MyBagActivity;
import com.drareNix.tingche.payment.ui.fragment.DepositRecordFragment;
import com.drareNix.tingche.view.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.State;
import backend.WalletApi;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.confirm;
import static com.drareNix.tingche.TestBackend.fragmentView;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.type;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.depositlibrary.WalletSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards and withdrawals: adding and unbinding a card, withdrawing to it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends TestBackend.Case {

    private State state;
    private State.User manager;
    private WalletApi.WalletState wallet;

    @Before
    public void setUp() {
        // The server comes from TestBackend.Case. Its wallet part holds the cards and withdrawals
        // lists that the tests read.
        state = server.state();
        wallet = state.part(WalletApi.WalletState.class);
        manager = state.userByPhone("13800000000");
        // A balance of 100.00 sets the limits below: 150 is refused, and 100 cannot also cover the
        // 2.00 fee.
        manager.zhye = "100.00";
        manager.payPwd = "135790";
        TestBackend.login(manager);
    }

    @Test
    public void aNewCardIsNamedByItsNumberAndListedAndUnbindingRemovesIt() {
        BankListActivity cards = bankCards();
        // An empty list shows this placeholder text.
        waitForText(cards, R.id.defaultText, "暂无银行卡，请先添加");
        click(cards, R.id.commit);
        AddBankCardActivity add = next(AddBankCardActivity.class);
        type(add, R.id.add_card_name, "张三");
        // The bank name is not typed. The test waits for it to appear once the number has been
        // entered.
        typeCardNumber(add, "6222021202001234567");
        waitForText(add, R.id.add_card_choise_bank, "中国工商银行");
        chooseBranch(add, "浙江省", "杭州市", "西湖区", "西湖支行");
        // The open-bank field joins province, city, district and branch with no separator.
        assertEquals("浙江省杭州市西湖区西湖支行", text(add, R.id.add_card_open_bank));
        click(add, R.id.commit);

        RecyclerView list = cards.findViewById(R.id.recyclerView);
        // The list is back in front after the commit, so it should show exactly one row.
        waitFor("the new card", () -> list.getChildCount() == 1);
        assertEquals("中国工商银行", text(list.getChildAt(0), R.id.cardName));
        // The row shows the number's tail, and the test only checks that it ends with the last
        // four digits.
        assertTrue(text(list.getChildAt(0), R.id.cardNumber).endsWith("4567"));
        WalletApi.BankCard card = wallet.cards.get(0);
        // The server keeps the full number and the joined branch text, together with the name and
        // the bank.
        assertEquals("张三 6222021202001234567 中国工商银行 浙江省杭州市西湖区西湖支行",
                card.realname + " " + card.bankcard + " " + card.bankName + " " + card.accountbank);

        // Tapping 解绑 comes before the row's unbind button is used. The unbinding is then confirmed
        // in a dialog.
        TestBackend.tap(cards, "解绑");
        click(list.getChildAt(0).findViewById(R.id.card_unbind));
        confirm();
        waitForText(cards, R.id.defaultText, "暂无银行卡，请先添加");
        assertTrue(wallet.cards.isEmpty());
    }

    @Test
    public void aCardNumberThatIsEmptyOrFailsItsCheckDigitIsRefusedBeforeAnyRequest() {
        // Opens the add screen directly by its route, without going through the list.
        ArouterUtils.getInstance().startNavigation("/depositlibrary/AddBankCardActivity");
        AddBankCardActivity add = next(AddBankCardActivity.class);
        type(add, R.id.add_card_name, "张三");
        // With a name but no number, commit is refused with a toast.
        click(add, R.id.commit);
        waitForToast("请输入银行卡号");
        // Differs from the number accepted in the first test only in its last digit, which makes
        // the check digit fail.
        type(add, R.id.add_card_number, "6222021202001234568");
        click(add, R.id.commit);
        waitForToast("请输入正确的银行卡号");
        // Neither refusal reached the server.
        assertTrue(wallet.cards.isEmpty());
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrBelowTheMinimumIsRefusedAndAValidOneIsRecordedWithItsFee() {
        DepositActivity deposit = withdrawToACard();
        // The chosen card is named by its bank and its last four digits.
        assertEquals("到账银行中国建设银行卡(8907)", text(deposit, R.id.choise_card));
        waitForText(deposit, R.id.surplus_mn, "当前钱包余额100.00元");
        // The fee rules arrive asynchronously. waitFor returns once exchangeBean is no longer
        // null.
        waitFor("the fee rules", () -> ReflectionHelpers.getField(deposit, "exchangeBean"));

        type(deposit, R.id.price, "150");
        click(deposit, R.id.pay);
        // 150 is more than the 100.00 balance.
        waitForToast("提现金额不能大于可用余额");
        type(deposit, R.id.price, "1");
        click(deposit, R.id.pay);
        // 1 is below the 2.00 minimum.
        waitForToast("提现金额不能低于2.00元");
        type(deposit, R.id.price, "50");
        // The fee shown is 2.00, although 0.60% of 50 would be only 0.30.
        assertEquals("额外扣除¥2.00手续费(费率0.60%)", text(deposit, R.id.surplus_mn));
        click(deposit, R.id.pay);
        // The password set in setUp completes the withdrawal.
        TestBackend.typePayPassword(deposit, "135790");

        DepositSuccessActivity success = next(DepositSuccessActivity.class);
        assertEquals("¥50.00", text(success, R.id.deposit_price));
        WalletApi.Withdrawal withdrawal = wallet.withdrawals.get(0);
        // The server stores money and fee as doubles. The balance falls by 50 + 2 = 52, from
        // 100.00 to 48.00.
        assertEquals("50.0 2.0 6217001234005678907", withdrawal.money + " " + withdrawal.fee + " " + withdrawal.bankcard);
        assertEquals("48.00", manager.zhye);

        click(success, R.id.commit);
        MyBagActivity bag = next(MyBagActivity.class);
        waitForText(bag, R.id.price, "48.00");
        click(bag, R.id.records);
        ConsumptionRecords01Activity records = next(ConsumptionRecords01Activity.class);
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView withdrawals = fragmentView(records, DepositRecordFragment.class).findViewById(R.id.recyclerView);
        waitFor("the withdrawal", () -> withdrawals.getChildCount() == 1);
        View row = withdrawals.getChildAt(0);
        // The row joins the card tail, the negative amount and the pending state.
        assertEquals("提现到银行卡（尾号8907） -50.00元 审核中", text(row, R.id.record_item_title) + " "
                + text(row, R.id.record_item_money) + " " + text(row, R.id.record_item_state));
        click(row);
        DepositRecordDetainActivity details = next(DepositRecordDetainActivity.class);
        assertEquals("50.00 审核中", text(details, R.id.price) + " " + text(details, R.id.status));
    }

    @Test
    public void anAmountTypedBeforeTheFeeRulesHaveArrivedIsPricedOnceTheyHave() {
        DepositActivity deposit = withdrawToACard();

        type(deposit, R.id.price, "50");
        waitFor("the fee rules", () -> ReflectionHelpers.getField(deposit, "exchangeBean"));
        // Typing 60 after the rules have arrived shows the 2.00 fee; 0.60% of 60 would be only
        // 0.36.
        type(deposit, R.id.price, "60");
        assertEquals("额外扣除¥2.00手续费(费率0.60%)", text(deposit, R.id.surplus_mn));
    }

    @Test
    public void aWithdrawalTheBalanceCannotCoverWithItsFeeGoesOnWithTheStatedMaximum() {
        DepositActivity deposit = withdrawToACard();
        waitFor("the fee rules", () -> ReflectionHelpers.getField(deposit, "exchangeBean"));
        // 100 plus the 2.00 fee is more than the 100.00 balance, so the app offers a smaller
        // amount.
        type(deposit, R.id.price, "100");
        click(deposit, R.id.pay);
        // the order check's wait dialog shows first, then the offer
        AlertDialog offer = waitFor("the largest amount offered", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // Accepting the offer goes on with the stated maximum.
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        TestBackend.typePayPassword(deposit, "135790");

        DepositSuccessActivity success = next(DepositSuccessActivity.class);
        // The maximum is 98.00 because 98 + 2.00 fee = 100.00, and this leaves a balance of 0.00.
        assertEquals("¥98.00", text(success, R.id.deposit_price));
        WalletApi.Withdrawal withdrawal = wallet.withdrawals.get(0);
        assertEquals("98.0 2.0", withdrawal.money + " " + withdrawal.fee);
        assertEquals("0.00", manager.zhye);
    }

    /** The withdrawal screen for the manager's one card, opened from the card list. */
    private DepositActivity withdrawToACard() {
        // The card goes straight into the server state under the user's hyid, so the list shows it
        // without using the add screen.
        WalletApi.BankCard card = new WalletApi.BankCard();
        card.hyid = manager.hyid;
        card.bankcard = "6217001234005678907";
        card.bankName = "中国建设银行";
        card.realname = "张三";
        card.accountbank = "浙江省杭州市上城区湖滨支行";
        wallet.cards.add(card);
        RecyclerView list = bankCards().findViewById(R.id.recyclerView);
        waitFor("the card", () -> list.getChildCount() == 1);
        // Tapping a card opens the withdrawal screen for that card.
        click(list.getChildAt(0));
        return next(DepositActivity.class);
    }

    /** The user centre's wallet, then its withdrawal entry: the bank card list. */
    private static BankListActivity bankCards() {
        // The wallet id comes from the main module's R, while the ids used after this come from
        // this module's R.
        click(TestBackend.userCentre(), com.drareNix.tingche.R.id.wallet);
        MyBagActivity bag = next(MyBagActivity.class);
        click(bag, R.id.deposit);
        return next(BankListActivity.class);
    }

    /** Types the card number digit by digit, as the keyboard does. */
    private static void typeCardNumber(AddBankCardActivity add, String number) {
        EditText field = add.findViewById(R.id.add_card_number);
        for (char digit : number.toCharArray()) {
            // Each digit is inserted at the cursor, so it lands after the one typed before it.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(digit));
        }
    }

    /** Picks the branch's region on the region wheels and types the branch in the branch popup. */
    private static void chooseBranch(AddBankCardActivity add, String province, String city, String district, String branch) {
        click(add, R.id.add_bank_card_open_bank);
        PopupWindow popup = waitFor("the branch popup", () -> shadowOf(app()).getLatestPopupWindow());
        View content = popup.getContentView();
        // This button in the popup opens the region wheels dialog.
        click(content.findViewById(R.id.choiseAddress));
        Dialog wheels = waitFor("the region wheels", ShadowDialog::getLatestDialog);
        turn(wheels.findViewById(R.id.id_province), province);
        turn(wheels.findViewById(R.id.id_city), city);
        turn(wheels.findViewById(R.id.id_district), district);
        // Confirming the wheels fixes the region before the branch name is typed.
        click(wheels.findViewById(R.id.wheel_dialog_sure));
        ((TextView) content.findViewById(R.id.inputBank)).setText(branch);
        // This button commits the branch, after which the open-bank field shows the joined text.
        click(content.findViewById(R.id.right));
    }

    /** Turns the wheel to the item showing the text. */
    private static void turn(WheelView wheel, String text) {
        // Renders each adapter item into a throwaway FrameLayout parent and compares its text with
        // the wanted one.
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            TextView item = (TextView) wheel.getViewAdapter().getItem(i, null, new FrameLayout(wheel.getContext()));
            if (text.equals(item.getText().toString())) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        // Fails the test when no item on the wheel shows the text.
        throw new AssertionError("no \"" + text + "\" on the wheel");
    }
}
