/*
 * Runs the user's parking-space sharing flows against the backend's ShareApi.Shares state. One
 * test registers a space through the release screen with photos. The others seed an already
 * reviewed space directly, then publish a time window, cancel it and delete the space, publish
 * with a photo, or call customer service for a returned space. setUp adds a fresh user and logs in
 * before each test, and after each screen finishes the tests read shares to check what the backend
 * stored.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.view.WheelChoiceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import backend.ShareApi;
import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.confirm;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.tap;
import static com.drareNix.tingche.TestBackend.userCentre;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.ui.ShareSteps.clickItem;
import static com.drareNix.tingche.ui.ShareSteps.item;
import static com.drareNix.tingche.ui.ShareSteps.mySpaces;
import static com.drareNix.tingche.ui.UserSteps.albumOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing my parking space: register it with its photos, publish a time window, cancel the sharing, delete it. */
@RunWith(RobolectricTestRunner.class)
public class ShareParkingTest extends TestBackend.Case {

    /**
     * The user created by setUp; each test gets a new one.
     */
    private State.User user;
    /**
     * The backend's sharing state. Tests read spaces and current shares from it, and reviewedSpace
     * writes into it directly.
     */
    private ShareApi.Shares shares;

    @Before
    public void setUp() {
        // A new phone number per test, so the user starts with no spaces, which the empty-list
        // wait in the first test relies on.
        user = server.state().addUser("13900000101");
        user.username = "李四";
        shares = server.state().part(ShareApi.Shares.class);
        TestBackend.login(user);
    }

    @Test
    public void aRegisteredSpaceWithItsPhotosIsListedUnderMySpacesAwaitingReview() throws IOException {
        MyParkingActivity mine = mySpaces();
        // The list loads asynchronously; the default text being shown marks that it loaded empty.
        waitFor("my empty list", () -> mine.findViewById(R.id.defaultText).isShown());
        click(mine.findViewById(R.id.releasePark));
        ReleaseParkActivity release = next(ReleaseParkActivity.class);
        ((EditText) release.findViewById(R.id.username)).setText("李四");
        ((EditText) release.findViewById(R.id.userphone)).setText("13900000101");
        ((EditText) release.findViewById(R.id.garageNo)).setText("A-12");
        click(release.findViewById(R.id.parklist));
        // Returns the yard the wheel had selected, so the next line can check it was copied into
        // the form.
        String yard = chooseFirstYard();
        assertEquals(yard, ((TextView) release.findViewById(R.id.garagename)).getText().toString());
        // Position 0 is the cell clicked to take a photo; after one photo each grid shows two
        // cells.
        for (int grid : new int[]{R.id.gridView, R.id.myParkGridView}) {
            GridView photos = release.findViewById(grid);
            click(item(photos, 0));
            UserSteps.takePhoto(release, Color.BLUE);
            waitFor("the photo in the grid", () -> photos.getAdapter().getCount() == 2);
        }
        // the yard grid takes 3 photos: with one taken, the album lets two of three more be picked
        GridView photos = release.findViewById(R.id.gridView);
        albumOf(3);
        click(item(photos, 1));
        UserSteps.Album albums = new UserSteps.Album(release);
        GridView grid = albums.grid(3);
        for (int i = 0; i < 3; i++) {
            click(item(grid, i).findViewById(R.id.child_image));
        }
        click(albums.picker.findViewById(R.id.select_btu));
        albums.close();
        // Waits for any change from two cells and then asserts exactly three, so a count past the
        // limit fails instead of timing out.
        waitFor("the picked photos in the grid", () -> photos.getAdapter().getCount() != 2);
        assertEquals(3, photos.getAdapter().getCount());
        // The third cell holds a MediaRes, the type the album's picked entries have in the
        // adapter.
        assertTrue(photos.getAdapter().getItem(2) instanceof MediaRes);
        click(release.findViewById(R.id.submit));

        waitFor("the space to be registered", release::isFinishing);
        // The first stored space is taken as the new one, and its owner is checked against
        // user.hyid.
        ShareApi.Space space = shares.spaces.get(0);
        assertEquals(user.hyid, space.hyid);
        assertEquals("A-12", space.parkingNumber);
        assertEquals(yard, space.villagename);
        assertEquals("0", space.state);
        // ckimg is a comma-joined list of stored image names, one for each yard photo, and each
        // must exist in the server's images; img holds the other grid's single photo.
        assertEquals(3, space.ckimg.split(",").length);
        for (String image : space.ckimg.split(",")) {
            assertTrue(server.state().images.containsKey(image));
        }
        assertTrue(server.state().images.containsKey(space.img));
        ListView list = mine.findViewById(R.id.listview);
        waitFor("my space in the list", () -> list.getAdapter().getCount() == 1);
        // A space with state "0" shows in the row with the pending-review label.
        assertEquals("审核中", ((TextView) item(list, 0).findViewById(R.id.state)).getText().toString());
        assertEquals("A-12", ((TextView) item(list, 0).findViewById(R.id.parkNo)).getText().toString());
    }

    @Test
    public void aReviewedSpaceIsPublishedThenItsSharingCancelledThenItIsDeleted() {
        ShareApi.Space space = reviewedSpace();
        UserInfoActivity centre = userCentre();
        MyParkingActivity mine = mySpaces(centre);
        MyParkingDetailsActivity details = openFirst(mine);
        click(details.findViewById(R.id.releasePark));
        ReleaseParkingActivity publish = next(ReleaseParkingActivity.class);
        ((EditText) publish.findViewById(R.id.totalprice)).setText("5");
        // Publishes the window with a total price of 5, leaving the end time at whatever the
        // screen proposes.
        click(publish.findViewById(R.id.releasePark));

        waitFor("the window to be published", publish::isFinishing);
        ShareApi.Share share = shares.currentShare(space);
        // The price is compared as a number with delta 0; endTime must equal the end time the
        // screen showed, read after publishing.
        assertEquals(5, share.price, 0);
        assertEquals(((TextView) publish.findViewById(R.id.myendTime)).getText().toString(), share.endTime);
        // Publishing also finishes the details screen, which sends the flow back to my spaces.
        assertTrue(details.isFinishing());

        // back to the user centre, and my spaces again
        mine.finish();
        // My spaces is finished and reopened from the same centre, so the list reloads and shows
        // the published state.
        mine = mySpaces(centre);
        details = openFirst(mine);
        // With a current share, the details button reads as republish.
        assertEquals("重新发布", ((Button) details.findViewById(R.id.releasePark)).getText().toString());
        TextView price = details.findViewById(R.id.parkprice);
        waitFor("the window's details", () -> price.getText().toString().equals("5"));
        // tap clicks the view in the details window that shows this text, and confirm accepts the
        // dialog that follows.
        tap(details.getWindow().getDecorView(), "取消共享");
        confirm();
        waitFor("the sharing to end", details::isFinishing);
        // Cancelling marks the same Share object cancelled and leaves the space with no current
        // share.
        assertTrue(share.cancelled);
        assertNull(shares.currentShare(space));

        mine.finish();
        details = openFirst(mySpaces(centre));
        tap(details.getWindow().getDecorView(), "删除");
        confirm();
        waitFor("the space to be deleted", details::isFinishing);
        // Deleting empties spaces, which holds because this test seeded only one space.
        assertTrue(shares.spaces.isEmpty());
    }

    @Test
    public void aReviewedSpaceIsPublishedWithAPhoto() throws IOException {
        ShareApi.Space space = reviewedSpace();
        MyParkingDetailsActivity details = openFirst(mySpaces());
        click(details.findViewById(R.id.releasePark));
        ReleaseParkingActivity publish = next(ReleaseParkingActivity.class);
        GridView photos = publish.findViewById(R.id.mediaGridView);
        click(item(photos, 0));
        UserSteps.takePhoto(publish, Color.BLUE);
        // The photo is taken through the mediaGridView's first cell; publishing below must upload
        // it and store its name in share.img.
        waitFor("the photo in the grid", () -> photos.getAdapter().getCount() == 2);
        ((EditText) publish.findViewById(R.id.totalprice)).setText("5");
        click(publish.findViewById(R.id.releasePark));

        waitFor("the window to be published", publish::isFinishing);
        ShareApi.Share share = shares.currentShare(space);
        // the one photo's stored name, as the upload answered it
        assertTrue(server.state().images.containsKey(share.img));
    }

    @Test
    public void aReturnedSpaceCallsCustomerService() {
        // State "-1" marks the seeded space as returned, and for that state the details screen is
        // expected to offer customer service.
        reviewedSpace().state = "-1";
        MyParkingDetailsActivity details = openFirst(mySpaces());
        click(details.findViewById(R.id.customerService));

        Intent dial = shadowOf(details).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The details screen uses ACTION_DIAL, which needs no call permission, and the dialed
        // number comes from the call_phone string resource.
        assertEquals("tel:" + details.getString(R.string.call_phone), dial.getDataString());
    }

    /** A space of the user in HZ101 that the back office has let through review. */
    private ShareApi.Space reviewedSpace() {
        // Written straight into the backend state, skipping the registration screen. State "1" is
        // the reviewed state the details screen needs to offer publishing, and time is now in the
        // backend's format.
        ShareApi.Space space = new ShareApi.Space();
        space.id = server.state().nextId();
        space.hyid = user.hyid;
        space.ckid = "HZ101";
        space.villagename = "环西新村小区";
        space.parkingNumber = "003";
        space.street = "杭州市上城区环城西路40号";
        space.time = State.format(System.currentTimeMillis());
        space.state = "1";
        shares.spaces.add(space);
        return space;
    }

    /**
     * Waits for at least one row, clicks row 0 and returns the details screen it starts; callers
     * rely on the user having one space, so row 0 is the seeded one.
     */
    private MyParkingDetailsActivity openFirst(MyParkingActivity mine) {
        ListView list = mine.findViewById(R.id.listview);
        waitFor("my spaces", () -> list.getAdapter().getCount() > 0);
        clickItem(list, 0);
        return next(MyParkingDetailsActivity.class);
    }

    /**
     * Takes whatever the wheel selects at first, confirms the popup and returns that name.
     */
    private static String chooseFirstYard() {
        PopupWindow popup = waitFor("the yards", () -> shadowOf(app()).getLatestPopupWindow());
        WheelChoiceView wheel = popup.getContentView().findViewById(R.id.wheel_capital);
        String yard = wheel.getSeletedItem();
        click(popup.getContentView().findViewById(R.id.wheel_dialog_sure));
        return yard;
    }
}
