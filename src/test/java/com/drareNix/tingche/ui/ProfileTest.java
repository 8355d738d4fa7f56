/*
 * Tests the user centre and the profile screens against the backend. setUp creates a user with a
 * name and one plate, and every test logs that user in. The centre test taps each entry in order
 * and checks which screen it opens. The other tests change the avatar, nickname and e-mail, or
 * fill in the profile form from the centre's banner, then compare the backend's user fields and
 * uploaded image bytes. filledProfile fills in that form up to the commit button. clickRow,
 * rowText and vehicleRow reach its rows and, by reflection, the activity's row data.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.mode.bean.UserPerfectLayoutBean;
import com.drareNix.tingche.ui.adapter.UserPerfectInformationAdapter;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.view.XKeyboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.next;
import static com.drareNix.tingche.TestBackend.text;
import static com.drareNix.tingche.TestBackend.type;
import static com.drareNix.tingche.TestBackend.waitFor;
import static com.drareNix.tingche.TestBackend.waitForToast;
import static com.drareNix.tingche.ui.AccountSteps.nextScreenName;
import static com.drareNix.tingche.ui.AccountSteps.pickPicture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre and the profile: its entries, the avatar, nickname, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends TestBackend.Case {

    /**
     * Two different pictures read from resources. Uploads are compared byte for byte with them.
     */
    private static final byte[] PICTURE = State.resource("images/banner1.png");
    private static final byte[] OTHER_PICTURE = State.resource("images/banner2.png");

    private State.User user;

    @Before
    public void setUp() {
        user = server.state().addUser("13900000005");
        user.username = "张三";
        user.pid.add(new State.Plate("浙A00001"));
    }

    @Test
    public void theUserCentreShowsTheServersProfileAndEachEntryOpensItsScreenTheWalletOnlyForAManager() {
        TestBackend.login(user);
        // The name changes after login, so the centre showing the new name shows that it reads the
        // profile from the server.
        user.username = "张三丰";
        UserInfoActivity centre = TestBackend.userCentre();
        waitFor("the name from the server", () -> text(centre, R.id.username).equals("张三丰"));

        // LinkedHashMap keeps insertion order, so the entries are tapped in the listed order. A
        // failure message names the expected screen.
        Map<Integer, String> entries = new LinkedHashMap<Integer, String>();
        entries.put(R.id.loginLayout, "ui.MyInfoActivity");
        entries.put(R.id.head, "ui.WatchBigImageActivity");
        entries.put(R.id.coupon, "CouponActivity");
        entries.put(R.id.integral, "ui.IntegralActivity");
        entries.put(R.id.ordercenter, "OrderCenterActivity");
        entries.put(R.id.payment_arrearage, "ui.QuickPaymentActivity");
        entries.put(R.id.monthly_payment, "MonthlyPaymentRecordActivity");
        entries.put(R.id.invoice, "ui.InvoiceListActivity");
        entries.put(R.id.vehicles, "ui.MyVehicleActivity");
        entries.put(R.id.parkinglot, "ui.MyParkingActivity");
        entries.put(R.id.slowdown, "ui.ShareParkingActivity");
        entries.put(R.id.parking_Report, "ui.ParkingReportActivity");
        entries.put(R.id.complaint, "ui.ComplaintRecordListActivity");
        entries.put(R.id.evaluate, "ui.ComplaintAdviceRecordActivity");
        entries.put(R.id.userManager, "ui.AccountManagerActivity");
        entries.put(R.id.rightLinearLayout, "ui.SettingActivity");
        for (Map.Entry<Integer, String> entry : entries.entrySet()) {
            click(centre, entry.getKey());
            // Each tapped entry must start a screen; nextScreenName takes that screen's class
            // name.
            String screen = nextScreenName();
            assertTrue(screen + " for " + entry.getValue(), screen.endsWith("." + entry.getValue()));
        }

        // An ordinary user gets a toast. After the manager logs in, the same centre opens the
        // wallet screen.
        click(centre, R.id.wallet);
        waitForToast("钱包服务暂未开通");
        TestBackend.login(server.state().userByPhone("13800000000"));
        click(centre, R.id.wallet);
        assertTrue(nextScreenName().endsWith(".MyBagActivity"));
    }

    @Test
    public void anAvatarFromTheAlbumReachesTheServerAndTheCentreShowsItFullSize() {
        TestBackend.login(user);
        UserInfoActivity centre = TestBackend.userCentre();
        click(centre, R.id.loginLayout);
        MyInfoActivity info = next(MyInfoActivity.class);
        // The phone number is shown with its middle digits masked.
        assertEquals("139****0005", text(info, R.id.phone));
        click(info, R.id.ll_userLayout);
        pickPicture(info, PICTURE);
        waitForToast("修改成功");
        // The avatar upload is stored under user.img, and its bytes match the picked picture.
        assertArrayEquals(PICTURE, server.state().images.get(user.img).bytes);

        // Back in the user centre, which reads the profile again when it shows
        UserInfoActivity again = TestBackend.open(UserInfoActivity.class, new Intent(app(), UserInfoActivity.class));
        // Waits until the centre stores the server's avatar key in the user_image preference.
        waitFor("the stored avatar", () -> user.img.equals(PreferenceUtil.readString(app(), "user_image")));
        click(again, R.id.head);
        // The head tap starts the full-size viewer with the image key in imageUrl. Opening it
        // checks that it starts.
        Intent big = waitFor("the full-size avatar", () -> shadowOf(app()).getNextStartedActivity());
        assertEquals(user.img, big.getExtras().getString("imageUrl"));
        TestBackend.open(WatchBigImageActivity.class, big);
    }

    @Test
    public void theNicknameAndTheEmailChangeOnTheServerAndOnTheProfile() {
        TestBackend.login(user);
        MyInfoActivity info = AccountSteps.open(MyInfoActivity.class);
        assertEquals("张三", text(info, R.id.nick));
        click(info, R.id.nickLayout);
        ModifyAutographActivity nickname = next(ModifyAutographActivity.class);
        assertEquals("张三", text(nickname, R.id.name));
        // An empty nickname is refused locally with a toast, and the screen stays open.
        type(nickname, R.id.name, "");
        click(nickname, R.id.sava);
        waitForToast("请输入昵称");
        type(nickname, R.id.name, "老张");
        click(nickname, R.id.sava);
        // Saving finishes the edit screen, updates the profile and stores the nickname on the
        // server.
        waitFor("the new nickname", () -> text(info, R.id.nick).equals("老张"));
        assertTrue(nickname.isFinishing());
        assertEquals("老张", user.username);

        click(info, R.id.emailLayout);
        ModifyEmailActivity email = next(ModifyEmailActivity.class);
        // An address with nothing after the @ is refused with a format toast.
        type(email, R.id.name, "zhang@");
        click(email, R.id.sava);
        waitForToast("邮箱格式不正确");
        type(email, R.id.name, "zhang@parking.example");
        click(email, R.id.sava);
        waitFor("the new e-mail", () -> text(info, R.id.email).equals("zhang@parking.example"));
        assertEquals("zhang@parking.example", user.email);
    }

    @Test
    public void theProfileBannerCompletesNameEmailAndAPlateWithItsLicencePhotos() throws ReflectiveOperationException {
        UserPerfectInformationActivity profile = filledProfile("张三", "zhang@parking.example");
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        // Row 2 holds the commit button.
        clickRow(rows, 2, R.id.commit);

        waitForToast("资料已完善");
        assertTrue(profile.isFinishing());
        assertEquals("张三", user.username);
        assertEquals("zhang@parking.example", user.email);
        assertEquals(1, user.pid.size());
        State.Plate plate = user.pid.get(0);
        assertEquals("浙B54321", plate.plate_number);
        // The plate's img holds the first picked photo and frontfaceimg holds the second.
        assertArrayEquals(PICTURE, server.state().images.get(plate.img).bytes);
        assertArrayEquals(OTHER_PICTURE, server.state().images.get(plate.frontfaceimg).bytes);
    }

    @Test
    @Config(qualifiers = "w320dp-h320dp")
    public void onASmallScreenTheProfileIsCommittedWithTheTypedNameAndEmailAfterTheirRowScrolledAway() throws ReflectiveOperationException {
        UserPerfectInformationActivity profile = filledProfile("李四", "li@parking.example");
        RecyclerView rows = profile.findViewById(R.id.recyclerView);

        // The commit button is in the last row; reaching it moves the name and e-mail row off screen
        rows.scrollToPosition(2);
        TestBackend.idle(100);
        // Row 0 has no view holder after scrolling, so the commit cannot read the name and e-mail
        // from that row's views.
        assertNull(rows.findViewHolderForLayoutPosition(0));
        clickRow(rows, 2, R.id.commit);

        waitForToast("资料已完善");
        assertTrue(profile.isFinishing());
        assertEquals("李四", user.username);
        assertEquals("li@parking.example", user.email);
        assertEquals(1, user.pid.size());
        assertEquals("浙B54321", user.pid.get(0).plate_number);
    }

    /**
     * The profile screen, opened from the user centre's banner by a user without plates, with the
     * name and e-mail typed, plate 浙B54321 and both licence photos picked.
     */
    private UserPerfectInformationActivity filledProfile(String name, String email) throws ReflectiveOperationException {
        // Plates are cleared before login, so the logged-in user has none when the banner is
        // checked.
        user.pid.clear();
        TestBackend.login(user);
        UserInfoActivity centre = TestBackend.userCentre();
        View banner = ((ViewGroup) centre.findViewById(R.id.confirm)).getChildAt(0);
        // The banner is the first child of the confirm container. The wait covers it being hidden
        // until the centre's data arrives.
        waitFor("the profile banner", () -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        UserPerfectInformationActivity profile = next(UserPerfectInformationActivity.class);
        RecyclerView rows = profile.findViewById(R.id.recyclerView);

        // Row 0 holds the name and e-mail fields, which are typed into directly.
        UserPerfectInformationAdapter.PersonViewHolder person =
                (UserPerfectInformationAdapter.PersonViewHolder) rows.findViewHolderForLayoutPosition(0);
        person.username.setText(name);
        person.email.setText(email);
        clickRow(rows, 1, R.id.parking_number);
        TestBackend.typePlate((XKeyboardView) profile.findViewById(R.id.view_keyboard), "浙B54321");
        clickRow(rows, 1, R.id.driving_license);
        pickPicture(profile, PICTURE);
        // A picked photo's URL reaches the row data later, so each pick is waited on before the
        // next one.
        waitFor("the licence photo", () -> vehicleRow(profile).getDrivingUrl() != null);
        clickRow(rows, 1, R.id.faceBefore);
        pickPicture(profile, OTHER_PICTURE);
        waitFor("the back photo", () -> vehicleRow(profile).getBaceUrl() != null);
        // rowText gives "" while row 1 is not laid out, so the wait keeps polling instead of
        // throwing.
        waitFor("the plate", () -> rowText(rows, 1, R.id.parking_number).equals("浙B54321"));
        return profile;
    }

    /**
     * findViewHolderForLayoutPosition gives null for a row that is not laid out, so the row must
     * be on screen or this throws NullPointerException.
     */
    private static void clickRow(RecyclerView rows, int position, int id) {
        rows.findViewHolderForLayoutPosition(position).itemView.findViewById(id).performClick();
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder row = rows.findViewHolderForLayoutPosition(position);
        return row == null ? "" : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The vehicle row's data: a picked photo lands there once it is ready. */
    @SuppressWarnings("unchecked")
    private static UserPerfectLayoutBean vehicleRow(UserPerfectInformationActivity profile) throws ReflectiveOperationException {
        // Reads the activity's private layoutBeans list by reflection; index 1 is the vehicle row.
        Field beans = UserPerfectInformationActivity.class.getDeclaredField("layoutBeans");
        beans.setAccessible(true);
        return ((List<UserPerfectLayoutBean>) beans.get(profile)).get(1);
    }
}
