package com.drareNix.tingche.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the order, complaint, appeal, report and invoice screens: following the app
 * to its next screen, reading toasts, tapping a text, answering a dialog or a wheel, typing on the
 * plate keyboard, taking a photo with the camera; and a parking of theirs that they have paid.
 */
final class UserSteps {

    private UserSteps() {
    }

    /**
     * Starts the app on the home screen and waits until it has shown the lots nearby: the home
     * screen asks for them once the device has a location, and the app keeps one request in
     * flight (OkHttpUtils), so a screen opened earlier would lose its request to it.
     */
    static HomeActivity home() {
        forgetStartedScreens();
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        // it starts at "附近有0个停车场"; the seed has lots around the device
        TextView nearby = home.findViewById(R.id.nearbyPark);
        waitFor("the lots nearby", () -> nearby.getText().toString().matches("附近有[1-9]\\d*个停车场"));
        forgetStartedScreens();
        return home;
    }

    /** What the screens so far have started (the camera, the home screen's own) is behind us. */
    private static void forgetStartedScreens() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The screen the app starts next (an intent or an ARouter route), shown. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = waitFor("the next screen", () -> shadowOf(app()).getNextStartedActivity());
        if (intent.getComponent() == null) {
            throw new AssertionError("expected " + type.getSimpleName() + ", the app started " + intent);
        }
        return TestBackend.open(type, intent);
    }

    /** The text of the latest toast, the app's own (MyToast) or a plain one, or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.drareNix.tingche.view.R.id.tostMess);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view showing exactly this text in the screen. */
    static void tap(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        }
        view.performClick();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers "yes" in the confirmation dialog that is showing. */
    static void confirm() {
        Dialog dialog = waitFor("the dialog", ShadowDialog::getLatestDialog);
        dialog.findViewById(R.id.yes).performClick();
    }

    /** Turns the wheel of the choice popup that is showing to the item and confirms it. */
    static void choose(String item) {
        PopupWindow popup = waitFor("the choice", () -> {
            PopupWindow latest = shadowOf(app()).getLatestPopupWindow();
            return latest != null && latest.isShowing() ? latest : null;
        });
        WheelChoiceView wheel = popup.getContentView().findViewById(R.id.wheel_capital);
        for (int index = 0; !item.equals(wheel.getSeletedItem()); index++) {
            if (index >= wheel.getViewAdapter().getItemsCount()) {
                throw new AssertionError("no \"" + item + "\" to choose");
            }
            wheel.setSeletion(index);
        }
        popup.getContentView().findViewById(R.id.wheel_dialog_sure).performClick();
    }

    /** Presses the keys of the plate, one after another, on the plate keyboard. */
    static void typePlate(XKeyboardView keyboard, String plate) throws ReflectiveOperationException {
        // what a key press reports (the getter is protected)
        Method getter = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        getter.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) getter.invoke(keyboard);
        for (int i = 0; i < plate.length(); ) {
            int key = plate.codePointAt(i);
            keys.onKey(key, new int[]{key});
            i += Character.charCount(key);
        }
    }

    /**
     * Chooses the camera in the photo sheet that is showing and takes a photo: the camera writes a
     * picture where the screen asked it to be stored and gives the screen its answer.
     */
    static void takePhoto(Activity screen) throws IOException {
        PopupWindow sheet = waitFor("the photo sheet", () -> shadowOf(app()).getLatestPopupWindow());
        sheet.getContentView().findViewById(R.id.photograph).performClick();
        Intent camera = waitFor("the camera", () -> shadowOf(screen).peekNextStartedActivityForResult() == null
                ? null : shadowOf(screen).getNextStartedActivityForResult().intent);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("not the camera: " + camera);
        }
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // the app's file provider shares <external storage>/tingche/ under the name "tingche"
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring(1));
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // the camera is answered: it is not a screen the app goes on to
        Intent started = shadowOf(app()).peekNextStartedActivity();
        if (started != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
            shadowOf(app()).getNextStartedActivity();
        }
    }

    /**
     * Grants what the camera needs, as the user does when the app first asks. The app keeps its
     * storage paths (Config) from its first start in this run, while the host gives each test a
     * new external storage: it is set back to the one those paths lie on, as on a device.
     */
    static void grantCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(new File(Config.PATH_IMAGE_TEMP_PATH).getParentFile().getParentFile().toPath());
    }

    /** The row at the position of a list, once the list shows it. */
    static View row(RecyclerView list, int position) {
        return waitFor("row " + position, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** A parking of the user that ended endedAgo minutes ago after the given minutes, and was paid. */
    static State.ParkingRecord paidParking(State state, State.User user, String ckid, String code, String plate,
                                           long minutes, long endedAgo) {
        long end = System.currentTimeMillis() - endedAgo * 60000L;
        State.ParkingRecord record = state.park(user.hyid, ckid, code, plate, end - minutes * 60000L);
        record.endTime = end;
        record.payment = state.lot(ckid).price(minutes);
        record.payStatus = 1;
        return record;
    }
}
