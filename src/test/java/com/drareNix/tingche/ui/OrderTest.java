/*
 * Drives the order screens against the test backend. setUp gives a logged-in user one paid stay of
 * 150 minutes. Each test taps and types through the app, then checks both the screens and the
 * backend state that the app's requests changed. Screens are reached in sequence with next(), so
 * each step must open the screen that the following next() call expects. The helpers reach the
 * order centre's two tab lists and the paid order's details, and orders() gives the backend part
 * holding per-stay marks and complaints.
 */
package com.drareNix.tingche.ui;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.view.RatingBar;
import com.drareNix.tingche.yijian.fragment.CurrentOrderFragment;
import com.drareNix.tingche.yijian.fragment.RecommendedFragment;
import com.drareNix.tingche.yijian.ui.OrderCenterActivity;
import com.drareNix.tingche.yijian.ui.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import backend.OrderState;
import backend.State;

import static com.drareNix.tingche.TestBackend.choose;
import static com.drareNix.tingche.TestBackend.fragmentView;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.row;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order centre, rating an order and complaints about an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends TestBackend.Case {

    /**
     * Backend state of the running server. The assertions read the changes the app's requests made
     * to it.
     */
    private State state;
    private State.User user;
    private State.ParkingRecord paid;

    @Before
    public void setUp() {
        state = server.state();
        user = state.addUser("13900000091");
        // The 150 minutes are what the details screen later shows as 2 hours 30 minutes, priced at
        // 16 yuan.
        paid = UserSteps.paidParking(state, user, "HZ002", "012", "浙A90001", 150, 60);
        TestBackend.login(user);
    }

    @Test
    public void theOrderCentreShowsCurrentAndPaidOrdersAPaidOnesDetailsAndDeletingItTakesItOut() {
        // A second stay, begun 30 minutes ago and not ended, so the current tab lists it while
        // history holds only the paid stay.
        state.park(user.hyid, "HZ003", "004", "浙A90002", System.currentTimeMillis() - 30 * 60000L);
        HomeActivity home = TestBackend.home();
        home.findViewById(R.id.home_grid_manager).performClick();
        OrderCenterActivity centre = next(OrderCenterActivity.class);

        RecyclerView current = list(centre, CurrentOrderFragment.class);
        assertTrue(text(row(current, 0), com.drareNix.tingche.yijian.R.id.current_order_plate).contains("浙A90002"));
        RecyclerView history = historyTab(centre);
        View order = row(history, 0);
        // History holds exactly one row, because the stay that is still running is not listed
        // there.
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("湖滨公共停车场", text(order, com.drareNix.tingche.yijian.R.id.history_order_name));
        assertEquals("完成", text(order, com.drareNix.tingche.yijian.R.id.history_order_state));

        // Tapping the history row opens that stay's details, which show its order number, plate,
        // lot address, price and duration.
        order.performClick();
        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        assertEquals(paid.accid, text(details, R.id.orderNo));
        assertEquals("浙A90001", text(details, R.id.carNo));
        assertEquals("杭州市上城区平海路50号", text(details, R.id.garageAddress));
        assertEquals("16元", text(details, R.id.price));
        assertEquals("2小时30分钟", text(details, R.id.longParking));

        // Deleting goes through a confirmation dialog. Only after confirming does the details
        // screen finish and the backend mark the stay deleted.
        TestBackend.tap(details, "删除");
        TestBackend.confirm();
        waitFor("the order to go", details::isFinishing);
        assertTrue(orders().marks.get(paid.id).deleted);
        // history is the list view fetched before the details opened. Waiting polls until it
        // refreshes without the deleted stay.
        waitFor("the history to reload", () -> history.getAdapter().getItemCount() == 0);
    }

    @Test
    public void ratingAPaidOrderStoresItsStarsAndRemark() {
        OrderDetailsActivity details = openDetails();
        details.findViewById(R.id.evaluate_parking).performClick();
        ParkingEvaluateActivity evaluate = next(ParkingEvaluateActivity.class);
        RatingBar stars = evaluate.findViewById(R.id.evaluate_ratingBar);
        // A point 70% across the bar falls on the fourth star, which the stored rating of 4 below
        // confirms.
        float fourthStar = stars.getWidth() * 0.7f;
        // A down and an up event at the same point make a tap. Both are at x = fourthStar, y = 10.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fourthStar, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, fourthStar, 10, 0));
        ((EditText) evaluate.findViewById(R.id.parking_report_message)).setText("车位宽敞");
        evaluate.findViewById(R.id.submit).performClick();

        // The screen finishes only once the rating request is done, so this wait also covers the
        // stored mark.
        waitFor("the rating to be stored", evaluate::isFinishing);
        OrderState.RecordMark mark = orders().marks.get(paid.id);
        assertEquals(4, mark.evaluate);
        assertEquals("车位宽敞", mark.remarks);
    }

    @Test
    public void aComplaintWithAPhotoIsListedWithItsDetail() throws IOException {
        // Camera permission is granted first so that the photo tile can take a picture.
        UserSteps.grantCamera();
        OrderDetailsActivity details = openDetails();
        details.findViewById(R.id.complaint_parking).performClick();
        ComplaintAdviceActivity complaint = next(ComplaintAdviceActivity.class);
        assertEquals("湖滨公共停车场", text(complaint, R.id.parking_name));
        complaint.findViewById(R.id.report_model).performClick();
        choose("停车场方面不足");
        ((EditText) complaint.findViewById(R.id.parking_report_message)).setText("出口排队太久");
        RecyclerView photos = complaint.findViewById(R.id.recyclerView);
        // Row 0 of the photo grid starts taking a photo. Once the blue test picture arrives, the
        // grid counts 2.
        row(photos, 0).findViewById(R.id.mediaView).performClick();
        UserSteps.takePhoto(complaint, Color.BLUE);
        waitFor("the photo", () -> photos.getAdapter().getItemCount() == 2);
        complaint.findViewById(R.id.submit).performClick();

        waitFor("the complaint to be sent", complaint::isFinishing);
        OrderState.Complaint stored = orders().complaints.get(0);
        assertEquals(paid.accid, stored.accid);
        // The reason picked from the list is stored as type 1.
        assertEquals(1, stored.type);
        // The photo went up as an upload: the complaint names an image key that the backend holds.
        assertTrue(state.images.containsKey(stored.img));

        // All screens are closed so the record list is reached afresh from the user centre.
        TestBackend.closeScreens();
        TestBackend.userCentre().findViewById(R.id.evaluate).performClick();
        ComplaintAdviceRecordActivity records = next(ComplaintAdviceRecordActivity.class);
        View item = row(records.findViewById(R.id.recyclerView), 0);
        assertEquals("出口排队太久", text(item, R.id.advice_record_reason));
        item.performClick();
        ComplaintAdviceDetailActivity detail = next(ComplaintAdviceDetailActivity.class);
        assertEquals("湖滨公共停车场", text(detail, R.id.parking_name));
        assertEquals("出口排队太久", text(detail, R.id.remarks));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Downloads the stored image from the test server over HTTP and checks it byte for byte
        // against what was uploaded.
        try (InputStream in = new URL(server.baseUrl() + "/images/" + stored.img).openStream()) {
            assertArrayEquals(state.images.get(stored.img).bytes, readAll(in));
        }
    }

    @Test
    public void aComplaintWithoutAReasonIsRefusedBeforeAnyRequest() {
        OrderDetailsActivity details = openDetails();
        details.findViewById(R.id.complaint_parking).performClick();
        ComplaintAdviceActivity complaint = next(ComplaintAdviceActivity.class);
        complaint.findViewById(R.id.report_model).performClick();
        choose("其他");
        complaint.findViewById(R.id.submit).performClick();

        // The refusal toast comes straight from the submit tap, with no request made.
        assertEquals("请输入投诉内容", TestBackend.toast());
        // Idling for 500 ms gives any request that was sent time to land before checking that
        // nothing was stored.
        TestBackend.idle(500);
        assertTrue(orders().complaints.isEmpty());
        assertFalse(complaint.isFinishing());
    }

    /** The paid order's details, opened from the order centre's history. */
    private OrderDetailsActivity openDetails() {
        HomeActivity home = TestBackend.home();
        home.findViewById(R.id.home_grid_manager).performClick();
        OrderCenterActivity centre = next(OrderCenterActivity.class);
        row(historyTab(centre), 0).performClick();
        return next(OrderDetailsActivity.class);
    }

    /**
     * The order part of the backend state: marks per stay (deleted flag, stars, remarks) and the
     * list of complaints.
     */
    private OrderState orders() {
        return state.part(OrderState.class);
    }

    /** Taps the history tab and gives its list. */
    private static RecyclerView historyTab(OrderCenterActivity centre) {
        ((TabLayout) centre.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the history page, whose fragment class is RecommendedFragment.
        return list(centre, RecommendedFragment.class);
    }

    /**
     * The recycler view inside the given fragment page of the order centre. It throws if that page
     * has no view yet.
     */
    private static RecyclerView list(OrderCenterActivity centre, Class<? extends Fragment> page) {
        return fragmentView(centre, page).findViewById(R.id.recyclerView);
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1. An empty stream gives an empty
     * array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
