package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.R;

import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the sharing, booking and photo screens: follow the screen the app opens,
 * tap a text or an item, take or pick a picture, read the message.
 */
final class ShareSteps {

    private ShareSteps() {
    }

    /** Opens the screen the app starts next. */
    static <T extends Activity> T next(Class<T> expected) {
        return TestBackend.open(expected, waitFor("the app to open " + expected.getSimpleName(),
                () -> shadowOf(app()).getNextStartedActivity()));
    }

    /** My spaces, as the user centre opens them. */
    static MyParkingActivity mySpaces() {
        return mySpaces(userCentre());
    }

    /** The user centre, as the home screen opens it. */
    static UserInfoActivity userCentre() {
        click(home().findViewById(R.id.leftLinearLayout));
        return next(UserInfoActivity.class);
    }

    /**
     * The app started, with the home screen's location fix and its lots nearby in: the app sends
     * one request at a time (OkHttpUtils), so a later screen's request is not cut off by them.
     */
    static HomeActivity home() {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        TextView address = home.findViewById(R.id.addressName);
        TextView nearby = home.findViewById(R.id.nearbyPark);
        waitFor("the home screen's lots nearby",
                () -> address.length() > 0 && nearby.getText().toString().matches("附近有[1-9]\\d*个停车场"));
        return home;
    }

    /** My spaces, opened from the user centre. */
    static MyParkingActivity mySpaces(UserInfoActivity centre) {
        click(centre.findViewById(R.id.parkinglot));
        return next(MyParkingActivity.class);
    }

    /** The request the screen started for a result (camera, album). */
    static ShadowActivity.IntentForResult nextForResult(Activity screen) {
        return waitFor("a request for a result", () -> shadowOf(screen).getNextStartedActivityForResult());
    }

    /** Taps the first view under root showing exactly this text. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        click(view);
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife takes one tap of any view per
     * frame, so the next tap comes after this one's frame.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's toast shown last (MyToast), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tostMess)).getText().toString();
    }

    static void waitForToast(String text) {
        waitFor("the message " + text, () -> text.equals(toast()));
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row or cell at this position as the list or grid shows it (laid out or not). */
    static View item(AdapterView<?> list, int position) {
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        return shown != null ? shown : list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    /** Taps the row of a list whose rows open something (its item click listener). */
    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(item(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the camera in the photo sheet shown last and does what the camera app does with the
     * request: writes a picture where it asks, answers OK.
     */
    static void takePicture(Activity screen) throws IOException {
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "拍照");
        ShadowActivity.IntentForResult camera = nextForResult(screen);
        // The file provider's content URI is its root's name ("tingche", the app's folder; see
        // file_paths.xml) and the file's path in that folder
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String inFolder = output.getPath().substring(output.getPathSegments().get(0).length() + 2);
        writePicture(new File(new File(Config.PATH_IMAGE_TEMP_PATH).getParentFile(), inFolder).getPath(), Color.BLUE);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** A small JPEG picture at the path, as a camera or the album holds one. */
    static void writePicture(String path, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Hands the result a screen finished with to the screen that opened it for that result. */
    static void returnResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
