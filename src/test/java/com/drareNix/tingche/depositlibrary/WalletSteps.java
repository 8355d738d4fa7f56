package com.drareNix.tingche.depositlibrary;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.ui.HomeActivity;
import com.drareNix.tingche.ui.UserInfoActivity;
import com.drareNix.tingche.view.PwdInputMethodView;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.XKeyboardView;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the wallet and monthly-pass screens: open the user centre, follow the app
 * to its next screen, tap, type, read toasts, turn a wheel, type a plate on the plate keyboard
 * and the pay password on the password sheet.
 */
final class WalletSteps {

    private WalletSteps() {
    }

    /**
     * Starts the app as a returning user and waits until the home screen has sent its delayed
     * requests (the pass reminder 300 ms after it opens, then the lots nearby once it shows where
     * the device is) and they are answered: the next screen's requests are then not cancelled by
     * them (OkHttpUtils keeps one request in flight).
     */
    static HomeActivity startApp() {
        HomeActivity home = TestBackend.startApp(HomeActivity.class);
        String locating = home.getString(com.drareNix.tingche.R.string.circum_location);
        waitFor("the home screen's requests",
                () -> !text(home, com.drareNix.tingche.R.id.addressName).equals(locating) && networkIdle());
        return home;
    }

    /** Whether the app's HTTP client (okhttp.request.OkHttpRequest's) has no request running or waiting. */
    private static boolean networkIdle() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpRequest.class, "client");
        return client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount() == 0;
    }

    /** Starts the app as a returning user and opens the user centre from the home screen. */
    static UserInfoActivity userCentre() {
        HomeActivity home = startApp();
        click(home, com.drareNix.tingche.R.id.leftLinearLayout);
        return next(UserInfoActivity.class);
    }

    /** Shows the screen the app starts next (an intent or an ARouter route). */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = waitFor("the screen " + type.getSimpleName(), () -> shadowOf(app()).getNextStartedActivity());
        return TestBackend.open(type, intent);
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife takes one tap of any view per
     * frame, so the next tap comes after this one's frame.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the view on the screen that shows exactly this text. */
    static void tap(Activity screen, String text) {
        View view = shown(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        }
        click(view);
    }

    private static View shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the view (which may not exist yet) shows the text. */
    static void waitForText(View root, int id, String text) {
        waitFor("\"" + text + "\"", () -> {
            TextView view = root.findViewById(id);
            return view != null && text.equals(view.getText().toString());
        });
    }

    static void waitForText(Activity screen, int id, String text) {
        waitForText(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * Waits until the latest toast, the app's own (MyToast, one shared toast whose text changes)
     * or a plain one, shows the text.
     */
    static void waitForToast(String text) {
        waitFor("the message " + text, () -> {
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast.getView() != null) {
                TextView message = toast.getView().findViewById(com.drareNix.tingche.view.R.id.tostMess);
                if (message != null) {
                    return text.equals(message.getText().toString());
                }
            }
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** The view of the screen's fragment of the type, once it has one. */
    static View fragmentView(FragmentActivity screen, Class<? extends Fragment> type) {
        return waitFor("the " + type.getSimpleName(), () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
            return null;
        });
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
        click(popup.getContentView().findViewById(R.id.wheel_dialog_sure));
    }

    /** Presses the keys of the plate, one after another, on the plate keyboard. */
    static void typePlate(XKeyboardView keyboard, String plate) {
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (int i = 0; i < plate.length(); ) {
            int key = plate.codePointAt(i);
            keys.onKey(key, new int[]{key});
            i += Character.charCount(key);
        }
    }

    /** Taps the digits on the number pad of the pay-password sheet (ui.fragment.PayFragment) that the screen shows. */
    static void typePayPassword(FragmentActivity screen, String password) {
        DialogFragment sheet = waitFor("the pay password sheet",
                () -> (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Pay"));
        PwdInputMethodView pad = waitFor("the number pad", () -> {
            PwdInputMethodView view = sheet.getDialog() == null ? null
                    : (PwdInputMethodView) sheet.getDialog().findViewById(com.drareNix.tingche.R.id.inputMethodView);
            return view != null && view.getWidth() > 0 ? view : null;
        });
        for (char digit : password.toCharArray()) {
            // keys from the top left: 1 2 3 / 4 5 6 / 7 8 9 / - 0 delete
            int key = digit == '0' ? 10 : digit - '1';
            float x = (key % 3 + 0.5f) * pad.getWidth() / 3;
            float y = (key / 3 + 0.5f) * pad.getHeight() / 4;
            long now = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
