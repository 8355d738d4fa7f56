package com.drareNix.tingche.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of issue 7 do as a user: follow the screen the app opens, type a plate, read a message. */
final class VehicleSteps {

    private VehicleSteps() {
    }

    /** Opens the screen the app starts next. */
    static <T extends Activity> T next(Class<T> expected) {
        return TestBackend.open(expected, waitFor("the app to open " + expected.getSimpleName(),
                () -> shadowOf(app()).getNextStartedActivity()));
    }

    /**
     * Taps the view, then lets the screen handle it: the app's ButterKnife clicks take no other tap
     * until the main looper runs (a double-tap guard).
     */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    /**
     * Starts the app on the home screen and waits for its first requests (the lots nearby come
     * last), as a user would before tapping: the app's network core keeps one request of the
     * home's kind in flight, and a later one would cancel the next screen's.
     */
    static HomeActivity startHome() {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        waitFor("the lots nearby", () -> text(home, R.id.nearbyPark).matches("附近有[1-9]\\d*个停车场"));
        return home;
    }

    /** Types the plate on the app's plate keyboard, tapping each key on the keyboard the position shows. */
    static void type(KeyboardView keyboard, String plate) {
        if (keyboard.getKeyboard() == null) {
            throw new AssertionError("the plate keyboard is not open");
        }
        for (int i = 0; i < plate.length(); i++) {
            String label = plate.substring(i, i + 1);
            Keyboard.Key pressed = null;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.label != null && label.equals(key.label.toString())) {
                    pressed = key;
                }
            }
            if (pressed == null) {
                throw new AssertionError("no key " + label + " on the keyboard shown");
            }
            float x = keyboard.getPaddingLeft() + pressed.x + pressed.width / 2f;
            float y = keyboard.getPaddingTop() + pressed.y + pressed.height / 2f;
            long now = SystemClock.uptimeMillis();
            keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /**
     * Taps "take a photo" on the photo sheet shown, and does what the camera app does with the
     * screen's request: writes a picture where it asks, answers OK. The app fixed its folders
     * (Config) under the external storage of the first test of the run, and the host gives each
     * test another: the storage is put back where the app found it, as on a device, so that the
     * app's file provider takes the camera's file.
     */
    static void takePicture(Activity screen, int color) throws IOException {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Config.PATH_IMAGE_TEMP_PATH).getParent().getParent());
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.photograph);
        ShadowActivity.IntentForResult camera = waitFor("the camera to be asked",
                () -> shadowOf(screen).getNextStartedActivityForResult());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The app shares the file through its FileProvider; the camera writes that file
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(Config.PATH_IMAGE_TEMP_PATH + output.getLastPathSegment())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the camera's screen was started too: it is not one of the app's
        shadowOf(app()).getNextStartedActivity();
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The row at this position as the list shows it, once it has it. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the right-hand (confirming) button of the app's two-button dialog shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.yes));
    }

    /** Waits until the app's message (a toast) says the text. */
    static void waitForToast(String text) {
        waitFor("the message " + text, () -> text.equals(toast()));
    }

    /** The text of the toast shown last, or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.tostMess);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root showing exactly this text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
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
}
