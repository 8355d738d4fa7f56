package com.drareNix.tingche.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.view.XKeyboardView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account screens: open them as the app does, type, tap, read. */
final class AccountSteps {

    private static int pictures;

    private AccountSteps() {
    }

    /**
     * Starts the app as a returning user and opens the user centre from the home screen once the
     * home screen has its lots (its requests would cancel the centre's: OkHttpUtils keeps one).
     */
    static UserInfoActivity userCentre() {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        waitFor("the lots nearby", () -> !text(home, R.id.nearbyPark).equals("附近有0个停车场"));
        TestBackend.idle(500);
        click(home, R.id.leftLinearLayout);
        return next(UserInfoActivity.class);
    }

    /** Shows the screen the app starts next. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = waitFor("the screen " + type.getSimpleName(), () -> shadowOf(app()).getNextStartedActivity());
        return TestBackend.open(type, intent);
    }

    /** The class name of the screen the app starts next. */
    static String nextScreenName() {
        return waitFor("the next screen", () -> shadowOf(app()).getNextStartedActivity()).getComponent().getClassName();
    }

    static <T extends Activity> T open(Class<T> type) {
        return TestBackend.open(type, new Intent(app(), type));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife takes one tap of any view per
     * frame, so the next tap comes after this one's frame.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's toast (MyToast, one shared toast whose text changes) shows the text. */
    static void waitForToast(String text) {
        waitFor("the message " + text, () -> text.equals(toast()));
    }

    /** The text of the toast shown last in this test, or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tostMess)).getText().toString();
    }

    /** Taps the code button and waits for the app to say the code was sent. */
    static void requestCode(Activity screen) {
        click(screen, R.id.code);
        waitForToast("验证码已发送");
    }

    /**
     * Chooses the album in the photo sheet that is showing and picks a picture there: the album
     * answers the screen with the picture's content URI.
     */
    static void pickPicture(Activity screen, byte[] picture) {
        PopupWindow sheet = waitFor("the photo sheet", () -> shadowOf(app()).getLatestPopupWindow());
        sheet.getContentView().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/" + (++pictures));
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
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

    /** Taps the digits on the screen's pay-password number pad (keys 1-9 in three columns, then 0). */
    static void typePin(Activity screen, String digits) {
        View pad = screen.findViewById(R.id.inputMethodView);
        for (char digit : digits.toCharArray()) {
            int key = digit == '0' ? 10 : digit - '1';
            float x = (key % 3 + 0.5f) * pad.getWidth() / 3;
            float y = (key / 3 + 0.5f) * pad.getHeight() / 4;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
