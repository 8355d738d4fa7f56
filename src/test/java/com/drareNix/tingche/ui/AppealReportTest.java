/*
 * Drives the user centre's appeal and parking-report screens under Robolectric against the
 * in-process backend, then checks both what the screens show and what the server's OrderState
 * holds. Each test starts from setUp's logged-in user, who owns one plate and has camera
 * permission. The appeal and report tests each open a list screen and its form, add one photo,
 * submit, and read the stored record back. The permission test instead denies the camera first and
 * answers the runtime request by hand. reportCar serves both submissions of the report test, so
 * both use the same lot, remark and photo.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.view.UploadPictureLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import backend.OrderState;
import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.choose;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.row;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appeals about a plate and reports of a car in a parking space, from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class AppealReportTest extends TestBackend.Case {

    /**
     * The backend's state for this test: orders() reads its OrderState part, and images holds the
     * uploaded photos that stored records point to by img.
     */
    private State state;
    private State.User user;

    @Before
    public void setUp() {
        state = server.state();
        user = state.addUser("13900000092");
        // The appeal test picks this plate from the form's vehicle list, so the two strings must
        // stay equal.
        user.pid.add(new State.Plate("浙A90003"));
        TestBackend.login(user);
        // Camera permission is granted up front so that taking a photo needs no runtime request;
        // theCameraOpensOnceTheUserAllowsIt denies it again to cover that path.
        UserSteps.grantCamera();
    }

    @Test
    public void anAppealForOneOfTheUsersPlatesIsListedWithItsDetail() throws IOException {
        TestBackend.userCentre().findViewById(R.id.complaint).performClick();
        ComplaintRecordListActivity appeals = next(ComplaintRecordListActivity.class);
        appeals.findViewById(R.id.add).performClick();
        ComplaintCommitActivity appeal = next(ComplaintCommitActivity.class);
        appeal.findViewById(R.id.choiceVehicle).performClick();
        choose("浙A90003");
        ((EditText) appeal.findViewById(R.id.parking_report_message)).setText("当时车辆不在该泊位");
        UploadPictureLayout photos = appeal.findViewById(R.id.uploadPictureLayout);
        // Row 0 is tapped before any photo exists, so it is the cell that starts taking one.
        row(photos.findViewById(com.drareNix.tingche.base.R.id.recyclerView), 0).findViewById(R.id.mediaView).performClick();
        UserSteps.takePhoto(appeal, Color.BLUE);
        // The photo arrives asynchronously, so commit is clicked only once the layout holds
        // exactly one image.
        waitFor("the photo", () -> photos.getMediaImgs().size() == 1);
        appeal.findViewById(R.id.commit).performClick();

        // The form finishing is taken as the sign that the appeal has been sent, and only then is
        // orders() read.
        waitFor("the appeal to be sent", appeal::isFinishing);
        OrderState.Appeal stored = orders().appeals.get(0);
        assertEquals("浙A90003", stored.plateNumber);
        assertEquals(user.hyid, stored.hyid);
        // img must name an image the server received, which links the uploaded photo to this
        // appeal.
        assertTrue(state.images.containsKey(stored.img));
        // The list activity still open behind the form is expected to show the new appeal as its
        // first row without being reopened.
        View item = row(appeals.findViewById(R.id.recyclerView), 0);
        assertEquals("浙A90003", text(item, R.id.complaint_record_plate));
        item.performClick();
        ComplaintDetailActivity detail = next(ComplaintDetailActivity.class);
        assertEquals("浙A90003", text(detail, R.id.appealPlateNumber));
        assertEquals("当时车辆不在该泊位", text(detail, R.id.appealRemark));
    }

    @Test
    public void theCameraOpensOnceTheUserAllowsIt() {
        // With CAMERA denied, the photograph choice has to go through a runtime permission
        // request.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        TestBackend.userCentre().findViewById(R.id.complaint).performClick();
        next(ComplaintRecordListActivity.class).findViewById(R.id.add).performClick();
        ComplaintCommitActivity appeal = next(ComplaintCommitActivity.class);
        UploadPictureLayout photos = appeal.findViewById(R.id.uploadPictureLayout);
        row(photos.findViewById(com.drareNix.tingche.base.R.id.recyclerView), 0).findViewById(R.id.mediaView).performClick();
        // The photo sheet is a popup shown asynchronously, so it is waited for before its
        // photograph button is clicked.
        click(waitFor("the photo sheet", () -> shadowOf(app()).getLatestPopupWindow()).getContentView().findViewById(R.id.photograph));
        // the system asks and the user allows
        ShadowActivity.PermissionsRequest asked = shadowOf(appeal).getLastRequestedPermission();
        UserSteps.grantCamera();
        // Robolectric does not answer permission requests itself, so the recorded request code and
        // permissions are replayed with a granted result; the activity should then start
        // ACTION_IMAGE_CAPTURE for a result.
        appeal.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, UserSteps.nextForResult(appeal).intent.getAction());
    }

    @Test
    public void aReportIsCreatedViewedAndDeletedAndTheSameSpaceTwiceIsRefused() throws Exception {
        TestBackend.userCentre().findViewById(R.id.parking_Report).performClick();
        ParkingReportActivity reports = next(ParkingReportActivity.class);
        // stored.ckid is checked against HZ001, the id the server holds for the lot that reportCar
        // chooses.
        ParkingReportDetainActivity form = reportCar(reports, "005", "浙A77777");
        waitFor("the report to be taken", form::isFinishing);
        OrderState.Report stored = orders().reports.get(0);
        assertEquals("HZ001", stored.ckid);
        assertEquals("005", stored.code);
        assertEquals("浙A77777", stored.plateNumber);
        assertEquals("占用他人车位", stored.remark);
        assertTrue(state.images.containsKey(stored.img));
        RecyclerView list = reports.findViewById(R.id.swipeRecyclerView);
        View item = row(list, 0);
        assertEquals("武林广场地下停车场", text(item, R.id.swipe_report_name));

        // A second report for the same space with another plate must be refused: a toast shows and
        // the server still holds one report, so the test closes the still-open form itself.
        ParkingReportDetainActivity again = reportCar(reports, "005", "浙A66666");
        waitFor("the refusal", () -> "该车位已提交审核".equals(TestBackend.toast()));
        assertEquals(1, orders().reports.size());
        again.finish();

        // Tapping the row's content opens the same activity to view the report, with its submit
        // button hidden.
        item.findViewById(R.id.swipe_report_content).performClick();
        ParkingReportDetainActivity view = next(ParkingReportDetainActivity.class);
        // The view loads its data after opening, so the plate is waited for before the other
        // fields are compared; parking_number holds the plate and parking_plate_number the space
        // code, as in reportCar.
        waitFor("the report", () -> text(view, R.id.parking_number).equals("浙A77777"));
        assertEquals("武林广场地下停车场", text(view, R.id.parking_name));
        assertEquals("005", text(view, R.id.parking_plate_number));
        assertEquals("占用他人车位", text(view, R.id.parking_report_message));
        assertEquals(View.GONE, view.findViewById(R.id.submit).getVisibility());
        view.finish();

        // Delete asks for confirmation, and the wait checks both the server's list and the
        // on-screen adapter, so the row must be gone from both.
        item.findViewById(R.id.swipe_report_delete).performClick();
        TestBackend.confirm();
        waitFor("the report to go", () -> orders().reports.isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    /**
     * Reports the plate in the space of 武林广场地下停车场 with a photo and a remark, from the report
     * list's button, and sends it.
     */
    private ParkingReportDetainActivity reportCar(ParkingReportActivity reports, String space, String plate) throws Exception {
        // Each call opens a fresh form from the list's button, so two calls make two separate
        // submissions.
        reports.findViewById(R.id.releasePark).performClick();
        ParkingReportDetainActivity form = next(ParkingReportDetainActivity.class);
        form.findViewById(R.id.parking_name).performClick();
        choose("武林广场地下停车场");
        ((EditText) form.findViewById(R.id.parking_plate_number)).setText(space);
        form.findViewById(R.id.parking_number).performClick();
        // The plate is typed key by key on the form's own keyboard view, and the assert checks
        // that every key landed in the field.
        TestBackend.typePlate(form.findViewById(R.id.view_keyboard), plate);
        assertEquals(plate, text(form, R.id.parking_number));
        ((EditText) form.findViewById(R.id.parking_report_message)).setText("占用他人车位");
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        row(photos, 0).findViewById(R.id.mediaView).performClick();
        UserSteps.takePhoto(form, Color.BLUE);
        // Two items means one photo plus the cell that was tapped to take it.
        waitFor("the photo", () -> photos.getAdapter().getItemCount() == 2);
        form.findViewById(R.id.submit).performClick();
        return form;
    }

    /**
     * Looks up the OrderState part on each call, so it includes records added after setUp.
     */
    private OrderState orders() {
        return state.part(OrderState.class);
    }
}
