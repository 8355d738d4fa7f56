/*
 * Drives the electronic-invoice screens under Robolectric against the test backend, then checks
 * the OrderState invoices that the backend recorded. setUp seeds one user with three paid parking
 * records and logs that user in. Each test then opens the invoice list from the home tile, ticks
 * orders, fills the form and submits it. The helpers chooseFirstTwoOrders and fillCompanyInvoice
 * share those steps, and orders() reads the same State that setUp filled. The records are created
 * first, second, third, and the list shows the latest first, so rows 1 and 2 hold second and
 * first, and row 0 holds third.
 */
package com.drareNix.tingche.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.OrderState;
import backend.State;

import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.row;
import static com.drareNix.tingche.TestBackend.type;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Electronic invoices over paid parking orders: applying, the rules, the history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends TestBackend.Case {

    /**
     * The backend state shared by setUp, the tests that add an invoice by hand, and orders().
     */
    private State state;
    private State.ParkingRecord first;
    private State.ParkingRecord second;
    private State.ParkingRecord third;

    @Before
    public void setUp() {
        state = server.state();
        State.User user = state.addUser("13900000093");
        // the latest first in the list: third (5 yuan), second (15), first (16)
        first = UserSteps.paidParking(state, user, "HZ002", "012", "浙A90004", 150, 300);
        second = UserSteps.paidParking(state, user, "HZ001", "003", "浙A90004", 90, 120);
        third = UserSteps.paidParking(state, user, "HZ006", "020", "浙A90004", 45, 30);
        // Logged in only after the records exist, so the screens act for the user who owns them.
        TestBackend.login(user);
    }

    @Test
    public void aCompanyInvoiceOverTwoPaidOrdersIsRecordedAndThoseOrdersNoLongerOfferOne() {
        InvoiceDetailsActivity form = chooseFirstTwoOrders();
        fillCompanyInvoice(form, "91330100MA2H000001");
        form.findViewById(R.id.submit).performClick();

        // Submitting goes to the backend asynchronously, so the invoice is read only once the form
        // has closed.
        waitFor("the invoice to be recorded", form::isFinishing);
        OrderState.Invoice invoice = orders().invoices.get(0);
        // The ids follow the tick order in chooseFirstTwoOrders: row 1 (second) is ticked before
        // row 2 (first).
        assertEquals(Arrays.asList(second.id, first.id), invoice.recordIds);
        // 15 for second plus 16 for first gives 31; the delta allows for the double amount.
        assertEquals(31, invoice.amount, 0.001);
        assertEquals("杭州停车科技有限公司", invoice.title);
        assertEquals("91330100MA2H000001", invoice.dutyparagraph);
        assertEquals("0", invoice.type);
        // A fresh list now offers only the order that was not invoiced, so its single row is
        // third's.
        RecyclerView offered = openInvoiceList().findViewById(R.id.recyclerView);
        TextView order = row(offered, 0).findViewById(R.id.invoice_list_order);
        assertEquals(1, offered.getAdapter().getItemCount());
        assertTrue(order.getText().toString().contains(third.accid));
    }

    @Test
    public void aCompanyInvoiceWithoutATaxNumberIsRefused() {
        InvoiceDetailsActivity form = chooseFirstTwoOrders();
        fillCompanyInvoice(form, "");
        form.findViewById(R.id.submit).performClick();

        // The missing tax number is refused on the form itself.
        assertEquals("请输入税号", TestBackend.toast());
        // Half a second lets any request the click might have sent reach the backend, so the empty
        // list shows nothing was recorded.
        TestBackend.idle(500);
        assertTrue(orders().invoices.isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anApplicationInTheHistoryShowsItsDetailAndDeletingItOffersItsOrdersAgain() {
        // Builds an application for first directly in the backend rather than through the form.
        OrderState.Invoice invoice = new OrderState.Invoice();
        invoice.id = state.nextId();
        invoice.hyid = first.hyid;
        invoice.invoiceType = "1";
        invoice.title = "张三";
        invoice.content = "车辆停放服务";
        invoice.type = "0";
        invoice.amount = first.payment;
        invoice.recordIds.add(first.id);
        invoice.applytime = System.currentTimeMillis();
        orders().invoices.add(invoice);
        // Linking the record to the invoice is what takes first out of the orders the list offers.
        orders().mark(first.id).invoiceId = invoice.id;

        InvoiceListActivity list = openInvoiceList();
        TestBackend.tap(list, "开票记录");
        InvoiceHistoryRecordActivity history = next(InvoiceHistoryRecordActivity.class);
        row(history.findViewById(R.id.recyclerView), 0).performClick();
        InvoiceHisDetailActivity detail = next(InvoiceHisDetailActivity.class);
        assertEquals("张三", ((TextView) detail.findViewById(R.id.invoice_title)).getText().toString());
        // The amount comes from first.payment, which is 16 per the seed comment.
        assertEquals("16元", ((TextView) detail.findViewById(R.id.invoice_payment)).getText().toString());
        assertEquals("待处理", ((TextView) detail.findViewById(R.id.invoice_state)).getText().toString());

        TestBackend.tap(detail, "删除");
        TestBackend.confirm();
        // Deleting needs the confirmation and a backend round trip, so the test waits until the
        // detail screen closes.
        waitFor("the application to go", detail::isFinishing);
        assertTrue(orders().invoices.isEmpty());
        // The history screen is still under the closed detail screen, and its list is expected to
        // reload to empty.
        RecyclerView records = history.findViewById(R.id.recyclerView);
        waitFor("the history to reload", () -> records.getAdapter().getItemCount() == 0);
        // The old list was loaded while first was invoiced, so it is closed and a fresh one is
        // opened to see the changed offer.
        list.finish();
        RecyclerView offered = openInvoiceList().findViewById(R.id.recyclerView);
        waitFor("all three orders", () -> offered.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aPersonalInvoiceIsRecordedUnderThePersonsNameThoughACompanyTitleWasTypedFirst() {
        InvoiceDetailsActivity form = chooseFirstTwoOrders();
        // The company title is typed before switching to personal, so the test shows the title
        // does not carry over into the recorded invoice.
        type(form, R.id.invoicesRaised, "杭州停车科技有限公司");
        form.findViewById(R.id.personal).performClick();
        type(form, R.id.person_name, "张三");
        type(form, R.id.phone, "13900000093");
        type(form, R.id.address, "杭州市上城区平海路50号");
        type(form, R.id.email, "invoice@parking.example");
        form.findViewById(R.id.submit).performClick();

        waitFor("the invoice to be recorded", form::isFinishing);
        OrderState.Invoice invoice = orders().invoices.get(0);
        assertEquals("1", invoice.invoiceType);
        assertEquals("张三", invoice.title);
    }

    /** The invoice screen from the home tile, once it lists the orders. */
    private static InvoiceListActivity openInvoiceList() {
        TestBackend.home().findViewById(R.id.home_grid_shared).performClick();
        InvoiceListActivity list = next(InvoiceListActivity.class);
        // The returned row is discarded; the call is made only to wait until the list shows a row.
        row(list.findViewById(R.id.recyclerView), 0);
        return list;
    }

    /** Ticks the two earlier orders and goes on to the invoice form. */
    private InvoiceDetailsActivity chooseFirstTwoOrders() {
        InvoiceListActivity list = openInvoiceList();
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        // With the latest first, these are second and first, leaving third unticked.
        row(orders, 1).performClick();
        row(orders, 2).performClick();
        assertEquals("2", ((TextView) list.findViewById(R.id.num)).getText().toString());
        // The selected total, 15 + 16, is shown with two decimals.
        assertEquals("31.00", ((TextView) list.findViewById(R.id.price)).getText().toString());
        list.findViewById(R.id.place).performClick();
        InvoiceDetailsActivity form = next(InvoiceDetailsActivity.class);
        return form;
    }

    /** A company invoice sent by e-mail, with the tax number given. */
    private static void fillCompanyInvoice(InvoiceDetailsActivity form, String taxNumber) {
        type(form, R.id.invoicesRaised, "杭州停车科技有限公司");
        // Tests pass an empty string here to reach the tax-number refusal.
        type(form, R.id.paragraph, taxNumber);
        type(form, R.id.bank, "中国工商银行杭州分行");
        type(form, R.id.account, "6222021202000000000");
        type(form, R.id.phone, "13900000093");
        type(form, R.id.address, "杭州市上城区平海路50号");
        type(form, R.id.email, "invoice@parking.example");
    }

    private OrderState orders() {
        return state.part(OrderState.class);
    }
}
