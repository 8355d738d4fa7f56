package com.drareNix.tingche;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drareNix.tingche.db.manager.DataCacheManager;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.pushlibrary.remind.RemindUser;
import com.drareNix.tingche.ui.MJAPPActivity;
import com.drareNix.tingche.utils.DeployPreferenceUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.UserPrefsUtils;
import com.drareNix.tingche.utils.upgrade.UpgradeInfo;
import com.squareup.okhttp.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
 * starting the app and waiting for what the network brings.
 */
public final class TestBackend {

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
}
