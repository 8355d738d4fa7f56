/*
 * Exercises booking a shared space. setUp seeds one owner's space 003 in lot HZ101, with a share
 * running from an hour ago to thirty days ahead, plus a logged-in user with a balance. Each test
 * reaches the booking form through the map, the nearby-lots list and the lot's page, then types a
 * plate on the on-screen keyboard, sets times through the wheel dialog with pickTime, and submits.
 * Results are checked in the server's Shares part and in toasts. openLot keeps the map and list
 * across calls within one test, so a second visit to the lot reuses them.
 */
package com.drareNix.tingche.ui;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.view.datetime.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.ShareApi;
import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.row;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.toast;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.ui.ShareSteps.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a shared space: a lot's spaces, the booking form and its rules. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends TestBackend.Case {

    /**
     * Minute-precision pattern shared by later and pickTime; booking times are compared as strings
     * in this format, so seconds never matter.
     */
    private static final String TIME = "yyyy-MM-dd HH:mm";

    private ShareApi.Shares shares;
    private ShareApi.Share share;
    private State.User user;
    private MainActivity map;
    private RecyclerView list;

    @Before
    public void setUp() {
        State state = server.state();
        shares = state.part(ShareApi.Shares.class);
        // space 003 of 环西新村小区, shared by its owner for the next month at 5 yuan an hour
        ShareApi.Space space = new ShareApi.Space();
        // Ids come from the state's counter, so the stored booking can later be matched against
        // share.id.
        space.id = state.nextId();
        space.hyid = state.addUser("13900000110").hyid;
        space.ckid = "HZ101";
        space.parkingNumber = "003";
        space.state = "1";
        shares.spaces.add(space);
        share = new ShareApi.Share();
        share.id = state.nextId();
        share.spaceId = space.id;
        // The share starts an hour in the past, so a booking that begins now falls inside it, and
        // ends 30 * 24 * 60 = 43200 minutes on.
        share.startTime = later(-60);
        share.endTime = later(30 * 24 * 60);
        share.price = 5;
        shares.shares.add(share);
        user = state.addUser("13900000111");
        // The pay sheet's balance text is expected to read 25.50 from this string.
        user.zhye = "25.50";
        TestBackend.login(user);
    }

    @Test
    public void aSharedSpaceBookedForTwoHoursIsStoredUnpaidAndShowsTaken() {
        ReserveParkActivity reserve = reserveSharedSpace();
        assertEquals("003", text(reserve, R.id.parkNo));
        typePlate(reserve, "浙A54321");
        // Arrival is left at the form's default and read back, so it can be compared exactly with
        // the stored arrdate.
        String arrival = text(reserve, R.id.startTime);
        click(reserve.findViewById(R.id.endTime));
        // pickTime returns the minute-precision string the form is expected to store as depdate.
        String departure = pickTime(120);
        assertEquals("¥8元", text(reserve, R.id.totalprice));
        // a look at the pay sheet: the price and the user's balance; the user books without paying
        click(reserve.findViewById(R.id.guarantee));
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        TextView balance = sheet.getContentView().findViewById(R.id.balance);
        waitFor("the balance", () -> balance.getText().toString().equals("可用余额：25.50元"));
        assertEquals("¥ 8元", ((TextView) sheet.getContentView().findViewById(R.id.price)).getText().toString());
        click(sheet.getContentView().findViewById(R.id.close));
        click(reserve.findViewById(R.id.submit));

        waitFor("the booking", reserve::isFinishing);
        assertEquals("预定成功", toast());
        ShareApi.Booking booking = shares.bookings.get(0);
        assertEquals(user.hyid, booking.hyid);
        assertEquals(share.id, booking.shareId);
        assertEquals("浙A54321", booking.plateNumber);
        assertEquals(arrival, booking.arrdate);
        assertEquals(departure, booking.depdate);
        // amount is compared as a floating value with zero tolerance.
        assertEquals(8, booking.amount, 0);
        assertEquals(2, booking.payStatus);

        // the lot's page, opened again: the space is taken now
        GridView again = openLot().findViewById(R.id.gridView);
        // The grid fills after a request, so the test waits for the adapter and all six cells;
        // cell 2 is space 003, as the parkNo check in reserveSharedSpace's first use shows.
        waitFor("the lot's spaces", () -> again.getAdapter() != null && again.getAdapter().getCount() == 6);
        click(item(again, 2));
        waitForToast("该车位已被占用");
    }

    @Test
    public void aBookingThatLeavesBeforeItArrivesIsRefused() {
        ReserveParkActivity reserve = reserveSharedSpace();
        typePlate(reserve, "浙A54321");
        click(reserve.findViewById(R.id.startTime));
        pickTime(180);
        click(reserve.findViewById(R.id.endTime));
        // Arrival three hours ahead and departure one hour ahead put departure before arrival,
        // which the form must refuse with a toast, storing nothing.
        pickTime(60);
        click(reserve.findViewById(R.id.submit));

        waitForToast("请选择时间");
        assertTrue(shares.bookings.isEmpty());
        assertFalse(reserve.isFinishing());
    }

    @Test
    public void aNewEnergyPlateOfEightCharactersIsBookedWhole() {
        ReserveParkActivity reserve = reserveSharedSpace();
        // Clears the plate field before typing, so the stored plate is exactly the eight typed
        // characters.
        click(reserve.findViewById(R.id.delete));
        typePlate(reserve, "浙AD12345");
        click(reserve.findViewById(R.id.endTime));
        pickTime(120);
        click(reserve.findViewById(R.id.submit));

        waitFor("the booking", reserve::isFinishing);
        assertEquals("浙AD12345", shares.bookings.get(0).plateNumber);
    }

    /** The booking form of the lot's shared space 003, tapped on the lot's page. */
    private ReserveParkActivity reserveSharedSpace() {
        GridView spaces = openLot().findViewById(R.id.gridView);
        waitFor("the lot's spaces", () -> spaces.getAdapter() != null && spaces.getAdapter().getCount() == 6);
        click(item(spaces, 2));
        return next(ReserveParkActivity.class);
    }

    /** 环西新村小区's page, as the map's list of the lots nearby opens it (the 5th lot, by distance). */
    private ParkingContentActivity openLot() {
        // map and list are made on first use and kept, so a later call in the same test goes back
        // to the same list instead of reopening the map.
        if (map == null) {
            map = MapSteps.openMap();
            click(map, R.id.parklist);
            list = next(ParkingListActivity.class).findViewById(R.id.recyclerView);
        }
        // Row 4 is the fifth lot by distance; the name check fails the test if that order changes.
        View lot = row(list, 4);
        assertEquals("环西新村小区", text(lot, R.id.parking_list_name));
        click(lot);
        return next(ParkingContentActivity.class);
    }

    /** Types the plate on the screen's plate keyboard, key by key. */
    private static void typePlate(ReserveParkActivity reserve, String plate) {
        click(reserve.findViewById(R.id.plateNo));
        TestBackend.typePlate(reserve.findViewById(R.id.view_keyboard), plate);
        assertEquals(plate, text(reserve, R.id.plateNo));
    }

    /** Turns the wheels of the time dialog shown last to so many minutes from now and confirms it. */
    private static String pickTime(int minutes) {
        // Takes the most recent dialog, so callers must click a time field just before calling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min};
        // Calendar months count from 0, hence the + 1 to match the wheel's labels.
        int[] values = {time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = dialog.findViewById(wheels[i]);
            // Values are zero-padded to two digits to match the labels' prefixes, e.g. minute 5
            // becomes 05; a four-digit year is unchanged.
            String value = String.format("%02d", values[i]);
            for (int item = 0; item < wheel.getAdapter().getItemsCount(); item++) {
                // Matching is by prefix, so any text after the number is ignored; every match is
                // selected in turn, so the last matching item wins.
                if (wheel.getAdapter().getItem(item).startsWith(value)) {
                    wheel.setCurrentItem(item);
                }
            }
        }
        click(dialog.findViewById(R.id.wheel_dialog_sure));
        // Formats the same Calendar the wheels were set from, so the returned string matches what
        // was picked, to the minute.
        return new SimpleDateFormat(TIME).format(time.getTime());
    }

    private static String later(int minutes) {
        // 60000L keeps the product in long: 43200 minutes times 60000 is about 2.6 billion ms,
        // which would overflow int.
        return new SimpleDateFormat(TIME).format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }
}
