package com.drareNix.tingche;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.ui.MJAPPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.AppPointer;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in in-process, then the app from the
 * manifest's launcher under Robolectric; lets the splash run and points the app at the server (as
 * the settings' server switch does), goes through the first-run guide as a new user would and
 * writes a screenshot of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private int shot;

    @Test
    public void start() throws IOException {
        BackendServer server = BackendServer.start(0);
        Activity screen = Robolectric.buildActivity(MJAPPActivity.class).setup().get();
        screenshot(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppPointer.pointAt(server);
        screen = open(shadowOf(screen).getNextStartedActivity());
        ViewPager guide = screen.findViewById(R.id.guide_viewpager);
        for (int page = 1; page < guide.getAdapter().getCount(); page++) {
            guide.setCurrentItem(page, false);
            screenshot(screen);
        }
        guide.getChildAt(guide.getChildCount() - 1).findViewById(R.id.viewpager_image).performClick();
        Activity home = open(shadowOf(screen).getNextStartedActivity());
        // the home screen fills in from the server; its update check then opens the upgrade screen
        TextView nearby = home.findViewById(R.id.nearbyPark);
        TestBackend.waitFor("the nearby lots", () -> !nearby.getText().toString().equals("附近有0个停车场"));
        TestBackend.idle(1000);
        screenshot(home);
        Intent upgrade = shadowOf(home).getNextStartedActivity();
        if (upgrade != null) {
            open(upgrade);
        }
        server.stop();
    }

    private Activity open(Intent intent) throws IOException {
        Activity activity = Robolectric.buildActivity(loadActivityClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        screenshot(activity);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadActivityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void screenshot(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // cross-fades (Glide's images) start at their first draw and end 300 ms later
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
