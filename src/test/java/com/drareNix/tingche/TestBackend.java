package com.drareNix.tingche;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.db.manager.DataCacheManager;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.pushlibrary.remind.RemindUser;
import com.drareNix.tingche.ui.HomeActivity;
import com.drareNix.tingche.ui.MJAPPActivity;
import com.drareNix.tingche.ui.UserInfoActivity;
import com.drareNix.tingche.utils.DeployPreferenceUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.UserPrefsUtils;
import com.drareNix.tingche.utils.upgrade.UpgradeInfo;
import com.drareNix.tingche.view.WheelChoiceView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.AppPointer;
import backend.BackendServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests' side of the backend stand-in: one server for the whole run (the app keeps URLs built
 * on it), reset to its seed data for each test, with the app pointed at it; logging a user in;
 * starting the app and waiting for what the network brings. Also the steps the screens' tests
 * share: following the app to its next screen, tapping, typing, reading texts and messages,
 * answering a dialog or a wheel, typing a plate or a pay password.
 */
public final class TestBackend {

    /**
     * A test against the server: before each test the server has its seed data again and the app
     * is pointed at it (start()); after it the screens the test opened are closed (closeScreens()).
     */
    public abstract static class Case {

        protected BackendServer server;

        @Before
        public final void startBackend() {
            server = start();
        }

        @After
        public final void closeBackendScreens() {
            closeScreens();
        }
    }

    private static BackendServer server;
    private static int port;
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    private TestBackend() {
    }

    /**
     * The server with its seed data, the app pointed at it. The app's per-process singletons are
     * dropped (each test has a new Application) and the daily update check counts as done today,
     * so that no upgrade screen comes between a test and its screens.
     */
    public static BackendServer start() {
        if (server == null) {
            server = BackendServer.start(port);
            port = server.port();
            warmUp();
        }
        server.state().reset();
        AppPointer.pointAt(server);
        // A home screen that an earlier test left open may still have its 300 ms timer pending:
        // let it fire now, or it would make the singletons below again for that screen
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (Class<?> type : new Class<?>[]{RemindUser.class, UpgradeInfo.class, UserPrefsUtils.class, DeployPreferenceUtils.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        PreferenceUtil.write(app(), "update_count", System.currentTimeMillis());
        return server;
    }

    /**
     * Sends one request through the app's HTTP client and reads the app's local database once.
     * Loading their classes under the host takes longer than the 300 ms (real time) the home
     * screen gives its first requests before its next one cancels them (OkHttpUtils keeps one
     * request in flight).
     */
    private static void warmUp() {
        final boolean[] done = {false};
        new OkHttpRequest.Builder().url(baseUrl() + "/omcs/page/help.html").get(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                done[0] = true;
            }

            @Override
            public void onResponse(String response) {
                done[0] = true;
            }
        });
        waitFor("the app's HTTP client", () -> done[0]);
        DataCacheManager.getInstance().getDataCacheDao(app(), baseUrl());
    }

    /** Stops the server, as if the network were gone; start() brings it back on the same port. */
    public static void stop() {
        server.stop();
        server = null;
    }

    /** The server's address, also while it is stopped. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /** Logs the user in as the app's login does on success: UserPrefsUtils.putUserInfo(user). */
    public static void login(State.User user) {
        User bean = (User) GsonUtils.getInstance().parseGetObjResult(GsonUtils.getInstance().getBeantoJson(user), User.class);
        new UserPrefsUtils(app()).putUserInfo(bean);
    }

    /**
     * Starts the app from its launcher as a returning user (the guide already seen), lets the
     * splash run, points the app at the server and opens the screen the splash goes to.
     */
    public static <T extends Activity> T startApp(Class<T> expected) {
        PreferenceUtil.write(app(), "isFirstIn", false);
        screens.add(Robolectric.buildActivity(MJAPPActivity.class).setup());
        Intent next = waitFor("the splash to open the next screen", () -> shadowOf(app()).getNextStartedActivity());
        AppPointer.pointAt(baseUrl());
        return open(expected, next);
    }

    /** Builds and shows the screen an intent the app started names. */
    public static <T extends Activity> T open(Class<T> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Destroys the screens opened here, as leaving them does: their timers, location requests
     * and requests stop instead of reaching the next test. Call it after each test.
     */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
    }

    /**
     * Runs the main looper until the value is non-null and not false (10 s at most). The looper's
     * clock runs 50 ms a step while real time runs 10 ms, so delayed messages come in time and
     * the network (real time) has time to answer.
     */
    public static <T> T waitFor(String what, Callable<T> value) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            step();
            try {
                T result = value.call();
                if (result != null && !Boolean.FALSE.equals(result)) {
                    return result;
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
        }
    }

    /** Runs the main looper for the given time of its clock, as waitFor does. */
    public static void idle(long millis) {
        for (long spent = 0; spent < millis; spent += 50) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- the user's steps ----

    /**
     * Starts the app as a returning user and waits until the home screen has sent its delayed
     * requests (the pass reminder 300 ms after it opens, then the lots nearby once it shows where
     * the device is) and they are answered: the next screen's requests are then not cancelled by
     * them (OkHttpUtils keeps one request in flight). What the screens so far have started (the
     * camera, the home screen's own) is behind the user.
     */
    public static HomeActivity home() {
        forgetStartedScreens();
        HomeActivity home = startApp(HomeActivity.class);
        String locating = home.getString(R.string.circum_location);
        TextView address = home.findViewById(R.id.addressName);
        TextView nearby = home.findViewById(R.id.nearbyPark);
        // it starts at "附近有0个停车场"; the seed has lots around the device
        waitFor("the home screen's requests", () -> address.length() > 0 && !address.getText().toString().equals(locating)
                && nearby.getText().toString().matches("附近有[1-9]\\d*个停车场") && networkIdle());
        forgetStartedScreens();
        return home;
    }

    /** The user centre, as the home screen's left button opens it. */
    public static UserInfoActivity userCentre() {
        click(home(), R.id.leftLinearLayout);
        return next(UserInfoActivity.class);
    }

    /** Whether the app's HTTP client (okhttp.request.OkHttpRequest's) has no request running or waiting. */
    public static boolean networkIdle() {
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpRequest.class, "client");
        return client.getDispatcher().getRunningCallCount() + client.getDispatcher().getQueuedCallCount() == 0;
    }

    private static void forgetStartedScreens() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Shows the screen the app starts next (an intent or an ARouter route). */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = waitFor("the screen " + type.getSimpleName(), () -> shadowOf(app()).getNextStartedActivity());
        if (intent.getComponent() == null) {
            throw new AssertionError("expected " + type.getSimpleName() + ", the app started " + intent);
        }
        return open(type, intent);
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife takes one tap of any view per
     * frame, so the next tap comes after this one's frame.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view on the screen that shows exactly this text. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the first view under root that shows exactly this text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        click(view);
    }

    /**
     * The first view under root that shows exactly this text, or null. Views that are not
     * visible and the rows and cells of lists and grids (AdapterView) are passed over.
     */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /**
     * The row at the position of a list, once the list has it. A list that shows no view for it
     * (not laid out yet, or in a popup) is laid out first.
     */
    public static View row(RecyclerView list, int position) {
        return waitFor("row " + position, () -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
                return null;
            }
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
            }
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** The view of the screen's fragment of the type, once it has one. */
    public static View fragmentView(FragmentActivity screen, Class<? extends Fragment> type) {
        return waitFor("the " + type.getSimpleName(), () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
            return null;
        });
    }

    /** The text of the latest toast, the app's own (MyToast) or a plain one, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(R.id.tostMess);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast (MyToast is one shared toast whose text changes) shows the text. */
    public static void waitForToast(String text) {
        waitFor("the message " + text, () -> text.equals(toast()));
    }

    /** Taps a button of the dialog shown last. */
    public static void clickInDialog(int id) {
        Dialog dialog = waitFor("the dialog", ShadowDialog::getLatestDialog);
        click(dialog.findViewById(id));
    }

    /** Answers "yes" in the app's confirmation dialog shown last. */
    public static void confirm() {
        clickInDialog(R.id.yes);
    }

    /** Turns the wheel of the choice popup that is showing to the item and confirms it. */
    public static void choose(String item) {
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

    /** Presses the keys of the plate, one after another, on the app's plate keyboard (what a key press reports). */
    public static void typePlate(KeyboardView keyboard, String plate) {
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (int i = 0; i < plate.length(); ) {
            int key = plate.codePointAt(i);
            keys.onKey(key, new int[]{key});
            i += Character.charCount(key);
        }
    }

    /** Taps the digits on the screen's pay-password number pad. */
    public static void typePin(Activity screen, String digits) {
        typeOnPad(screen.findViewById(R.id.inputMethodView), digits);
    }

    /** Taps the digits on the number pad of the pay-password sheet (ui.fragment.PayFragment) that the screen shows. */
    public static void typePayPassword(FragmentActivity screen, String password) {
        DialogFragment sheet = waitFor("the pay password sheet",
                () -> (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Pay"));
        View pad = waitFor("the number pad", () -> {
            View view = sheet.getDialog() == null ? null : sheet.getDialog().findViewById(R.id.inputMethodView);
            return view != null && view.getWidth() > 0 ? view : null;
        });
        typeOnPad(pad, password);
    }

    private static void typeOnPad(View pad, String digits) {
        for (char digit : digits.toCharArray()) {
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
