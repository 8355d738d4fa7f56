/*
 * Drives the vehicle screens against TestBackend's server: adding, listing, deleting and auditing
 * plates, another account on the same plate, and declaring a parked car whose stay quick pay
 * prices. setUp adds one user to the server's State and logs in. Tests set up server state
 * directly (plates in user.pid, approval through VehicleState, parking records), act through the
 * screens, then check both the views and that State. The helpers open My Vehicles from the home
 * grid, type a plate on a screen's plate keyboard through VehicleSteps, and mark a plate approved.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.payment.ui.activity.VehicleDetailsActivity;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.pop.PopWdButtom;
import com.drareNix.tingche.view.popupwindow.ParkingSpaceFigure;
import com.drareNix.tingche.yijian.ui.OrderCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import backend.State;
import backend.VehicleState;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.choose;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.confirm;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.row;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.toast;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My vehicles and declaring a parked car. */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest extends TestBackend.Case {

    /**
     * The server's state for this test; the screens' requests change it and the tests read it
     * back.
     */
    private State state;
    private State.User user;

    /**
     * Every test runs as this freshly added, logged-in user, so user.pid starts empty.
     */
    @Before
    public void setUp() {
        state = server.state();
        user = state.addUser("13900000071");
        TestBackend.login(user);
    }

    @After
    public void tearDown() {
        // Runs what is still queued on the main looper once a test ends.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Bind a plate without photos, see it listed and on the server, then delete it.
     */
    @Test
    public void addingAPlateListsItAndDeletingRemovesIt() {
        MyVehicleActivity vehicles = openMyVehicles();
        click(vehicles, R.id.add);
        BindParkActivity bind = next(BindParkActivity.class);
        enterPlate(bind, "浙B12345");
        assertEquals("浙B12345", text(bind, R.id.plateNo));
        // The button with id other binds the plate alone here; the photo test below uses submit
        // instead.
        click(bind, R.id.other);
        waitFor("the plate to be bound", bind::isFinishing);

        RecyclerView list = vehicles.findViewById(R.id.recyclerView);
        View car = row(list, 0);
        assertEquals("浙B12345", text(car, R.id.plate));
        // The bind reached the server: the user's first plate is the typed one.
        assertEquals("浙B12345", user.pid.get(0).plate_number);
        click(car, R.id.delete);
        confirm();
        // Three waits in order: the server drops the plate, the list reloads empty, then the
        // empty-list notice becomes visible.
        waitFor("the plate to go", () -> user.pid.isEmpty());
        waitFor("the list to reload", () -> list.getAdapter().getItemCount() == 0);
        waitFor("the empty list's notice", () -> vehicles.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * The first back press only hides the open keyboard; with it open again, two presses are
     * needed: one hides it and the second finishes the screen.
     */
    @Test
    public void theBackKeyClosesThePlateKeyboardAndThenTheScreen() {
        MyVehicleActivity vehicles = openMyVehicles();
        click(vehicles, R.id.add);
        BindParkActivity bind = next(BindParkActivity.class);
        click(bind, R.id.plateNo);
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The keyboard took this back press, so the screen stays.
        assertFalse(bind.isFinishing());
        click(bind, R.id.plateNo);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.view_keyboard).getVisibility());
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press of this pair found no keyboard open and finished the screen.
        assertTrue(bind.isFinishing());
    }

    /**
     * Bind with both licence photos, then check the uploads and the pending audit.
     */
    @Test
    public void aPlateWithItsLicencePhotosIsUploadedAndWaitsForItsAudit() throws IOException {
        // Permissions and external storage must be set before the screen asks for the camera.
        UserSteps.grantCamera();
        MyVehicleActivity vehicles = openMyVehicles();
        click(vehicles, R.id.add);
        BindParkActivity bind = next(BindParkActivity.class);
        enterPlate(bind, "浙B12345");
        // Each photo field gets its own picture colour, red for faceBefore and blue for the
        // licence, so the two uploads differ.
        for (int photo : new int[]{R.id.driving_license, R.id.faceBefore}) {
            click(bind, photo);
            UserSteps.takePhoto(bind, photo == R.id.faceBefore ? Color.RED : Color.BLUE);
            // the app makes the picture smaller before it shows it
            TestBackend.idle(1000);
        }
        click(bind, R.id.submit);
        waitFor("the plate to be bound", bind::isFinishing);
        assertEquals("绑定成功，请等待审核", toast());

        State.Plate plate = user.pid.get(0);
        // Both uploads reached the server: each file name stored on the plate is a key in its
        // image store.
        assertTrue(state.images.containsKey(plate.img));
        assertTrue(state.images.containsKey(plate.frontfaceimg));
        click(row(vehicles.findViewById(R.id.recyclerView), 0));
        // Tapping the listed plate opens the same bind screen as a details view.
        BindParkActivity details = next(BindParkActivity.class);
        assertEquals("审核中", text(details, R.id.audit_status));
    }

    /**
     * A plate already on the user is refused, and nothing changes on the server or the screen.
     */
    @Test
    public void aPlateAlreadyBoundIsRefusedWithTheAppsMessage() {
        // Added to the server before the screen opens, so the list loads it on first show.
        user.pid.add(new State.Plate("浙B12345"));
        MyVehicleActivity vehicles = openMyVehicles();
        assertEquals("浙B12345", text(row(vehicles.findViewById(R.id.recyclerView), 0), R.id.plate));
        click(vehicles, R.id.add);
        BindParkActivity bind = next(BindParkActivity.class);
        enterPlate(bind, "浙B12345");
        click(bind, R.id.other);

        waitForToast("该车牌已被绑定");
        // Still one plate: the refused bind added nothing.
        assertEquals(1, user.pid.size());
        assertFalse(bind.isFinishing());
    }

    /**
     * Only this user's binding is approved; the other account holds the same plate without
     * approval.
     */
    @Test
    public void anApprovedPlateShowsTheOtherAccountsBoundToItAndUnbindsOne() {
        approve(user, "浙B12345");
        State.User other = state.addUser("13900000072");
        other.pid.add(new State.Plate("浙B12345"));
        MyVehicleActivity vehicles = openMyVehicles();
        View car = row(vehicles.findViewById(R.id.recyclerView), 0);
        // The approval marker shows on the approved plate's row.
        assertEquals(View.VISIBLE, car.findViewById(R.id.vehicle_approve_plat).getVisibility());
        click(car);

        BindParkActivity details = next(BindParkActivity.class);
        LinearLayout others = waitFor("the other accounts", () -> (LinearLayout) details.findViewById(R.id.unbind_vehicle_layout));
        // The other account's phone number 13900000072 shows with its middle four digits masked:
        // 139, then ****, then 0072.
        assertEquals("139****0072", text(others, R.id.plate_number));
        click(others, R.id.delete);
        confirm();
        waitFor("the other account to be unbound", () -> other.pid.isEmpty());
        // The other account's row goes once the layout reloads, while this user keeps the plate.
        waitFor("the list to reload", () -> others.getChildCount() == 0);
        assertEquals(1, user.pid.size());
    }

    /**
     * Declaring a car in a roadside space, then finding its stay through quick pay and watching
     * the price rise.
     */
    @Test
    public void declaringACarInASpaceStartsItsStayWhichQuickPayPricesGrowingWithTime() {
        approve(user, "浙B12345");
        State.User neighbour = state.addUser("13900000073");
        // A neighbour's car stands in space 001 of lot HZ005 from now on, so that space shows as
        // taken.
        state.park(neighbour.hyid, "HZ005", "001", "浙A77777", System.currentTimeMillis());
        // Location permission lets the app get the fix that the lot list waits for below.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = TestBackend.home();
        click(home, R.id.home_grid_bind_plate);
        VehicleAuthListActivity approved = next(VehicleAuthListActivity.class);
        View car = row(approved.findViewById(R.id.recyclerView), 0);
        assertEquals("审核通过", text(car, R.id.vehicle_auth_status));
        click(car);
        BindPlateActivity declare = next(BindPlateActivity.class);
        assertEquals("浙B12345", text(declare, R.id.plate_number));

        // The nearby lots are listed only after a location fix, so the lot is picked after this
        // wait.
        waitFor("a location fix", () -> NMApplicationContext.getInstance().getLocation() != null);
        click(declare, R.id.parking_lot);
        // Returns the popup only once the latest one is the lot wheel, so any earlier popup is
        // skipped.
        PopupWindow lots = waitFor("the nearby roadside lots", () -> shadowOf(app()).getLatestPopupWindow() instanceof PopWdButtom
                ? shadowOf(app()).getLatestPopupWindow() : null);
        // Confirming the wheel without turning it picks the lot it first shows.
        click(lots.getContentView().findViewById(R.id.wheel_dialog_sure));
        assertEquals("凤起路临时停车场", text(declare, R.id.parking_lot));
        click(declare, R.id.parking_lot_number);
        PopupWindow spaces = waitFor("the space map", () -> shadowOf(app()).getLatestPopupWindow() instanceof ParkingSpaceFigure
                ? shadowOf(app()).getLatestPopupWindow() : null);
        RecyclerView map = spaces.getContentView().findViewById(R.id.recyclerView);
        // The lot's space map lists eight spaces.
        assertEquals(8, map.getAdapter().getItemCount());
        // Row 0 is space 001, the neighbour's, so it is refused with a toast and no space is set.
        click(row(map, 0));
        assertEquals("该车位已被占用，请选择其他车位", ShadowToast.getTextOfLatestToast());
        click(row(map, 1));
        // Row 1 is space 002, which is free and fills the field.
        assertEquals("002", text(declare, R.id.parking_lot_number));
        click(declare, R.id.bind);
        next(OrderCenterActivity.class);

        // Index 1 because the neighbour's record, added first, is at index 0.
        State.ParkingRecord stay = state.records.get(1);
        assertEquals("浙B12345", stay.plateNumber);
        assertEquals(user.hyid, stay.hyid);
        assertEquals("002", stay.code);
        click(home, R.id.home_grid_pay);
        QuickPaymentActivity quick = next(QuickPaymentActivity.class);
        click(quick, R.id.plateNo);
        // Quick pay finds the stay by the plate typed on its own keyboard.
        VehicleSteps.type((XKeyboardView) quick.findViewById(R.id.view_keyboard), "浙B12345");
        click(quick, R.id.query);
        VehicleDetailsActivity details = next(VehicleDetailsActivity.class);
        assertEquals("凤起路临时停车场", text(details, R.id.parkname));
        // the first half hour is free
        assertEquals("0.00", text(details, R.id.receiptsPrice));

        // 100 minutes go by: the screen asks the price again every 3 minutes
        stay.beginTime -= 100 * 60000L;
        // Backdating the stay 100 minutes, then running 180 seconds of the main looper, fires the
        // screen's next price request against the older begin time.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        waitFor("the price of 1 hour 40 minutes", () -> text(details, R.id.receiptsPrice).equals("10.00"));
        // 100 minutes after the backdating reads as 1 hour 40 minutes.
        assertEquals("1小时40分钟", text(details, R.id.stoptime));
    }

    /**
     * A space chosen in one lot is not kept when another lot is chosen, so the declaration is
     * refused.
     */
    @Test
    public void choosingAnotherLotAfterASpaceAsksForASpaceOfThatLot() {
        approve(user, "浙B12345");
        // Lot HZ003's ctype is set to "LC" on the server before the screen lists any lot.
        state.lot("HZ003").ctype = "LC";
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(TestBackend.home(), R.id.home_grid_bind_plate);
        click(row(next(VehicleAuthListActivity.class).findViewById(R.id.recyclerView), 0));
        BindPlateActivity declare = next(BindPlateActivity.class);
        waitFor("a location fix", () -> NMApplicationContext.getInstance().getLocation() != null);
        click(declare, R.id.parking_lot);
        choose("凤起路临时停车场");
        click(declare, R.id.parking_lot_number);
        PopupWindow spaces = waitFor("the space map", () -> shadowOf(app()).getLatestPopupWindow() instanceof ParkingSpaceFigure
                ? shadowOf(app()).getLatestPopupWindow() : null);
        // Space 002 of the first lot is chosen before the lot changes.
        click(row(spaces.getContentView().findViewById(R.id.recyclerView), 1));
        click(declare, R.id.parking_lot);
        choose("延安路立体停车库");
        click(declare, R.id.bind);

        // The refusal asks for a space number, so the space chosen for the earlier lot was
        // dropped.
        waitForToast("请选择车位编号");
        assertFalse(declare.isFinishing());
        // No stay was recorded for this plate.
        assertTrue(state.records.stream().noneMatch(record -> "浙B12345".equals(record.plateNumber)));
    }

    /**
     * Opens My Vehicles from the home screen's grid tile and returns that screen once started.
     */
    private MyVehicleActivity openMyVehicles() {
        HomeActivity home = TestBackend.home();
        click(home, R.id.home_grid_binding);
        return next(MyVehicleActivity.class);
    }

    /** Types the plate on the screen's plate keyboard. */
    private static void enterPlate(BindParkActivity bind, String plate) {
        // Clicking the plate field shows the keyboard, which must be open before VehicleSteps.type
        // can find its keys.
        click(bind, R.id.plateNo);
        VehicleSteps.type(((KeyboardInputView) bind.findViewById(R.id.keyboardInputView)).viewKeyboard, plate);
    }

    /** The user holds the plate, its licence photos approved. */
    private void approve(State.User holder, String plateNumber) {
        // Adds the plate to the holder and sets its binding's audit status to approved in the
        // server's VehicleState part, with no screen involved.
        State.Plate plate = new State.Plate(plateNumber);
        holder.pid.add(plate);
        state.part(VehicleState.class).binding(holder, plate).auditStatus = VehicleState.APPROVED;
    }
}
