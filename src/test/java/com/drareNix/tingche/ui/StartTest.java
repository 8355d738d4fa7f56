/*
 * Walks the launch sequence, advancing Robolectric's main looper by hand. On a first run the
 * splash starts the guide; clicking the last guide page clears the isFirstIn preference and starts
 * home; a second splash then goes straight to home. Each next screen is built from the Intent the
 * previous one started, because Robolectric records started activities rather than launching them.
 * The second launch's branch depends on the preference written earlier in the same test.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drareNix.tingche.R;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher: splash, the first-run guide, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheGuideThenHomeAndTheNextStartGoesHome() {
        MJAPPActivity splash = Robolectric.buildActivity(MJAPPActivity.class).setup().get();
        // Advances the main looper clock by 600 ms so the splash's delayed start can run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        ViewPager pager = welcome.findViewById(R.id.guide_viewpager);
        // Jumps to page index 2 without animation and idles so the pager lays it out; the test
        // then treats the pager's last child as that page.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.viewpager_image);
        page.performClick();
        // readBooleanDefTrue gives true when the key is unset, so false here proves the click
        // wrote isFirstIn.
        assertFalse(PreferenceUtil.readBooleanDefTrue(RuntimeEnvironment.getApplication(), "isFirstIn"));
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Idles home 500 ms so its setup runs before the three views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(homeActivity.findViewById(R.id.mapview));
        assertNotNull(homeActivity.findViewById(R.id.view_pager));
        assertNotNull(homeActivity.findViewById(R.id.nearbyPark));

        MJAPPActivity again = Robolectric.buildActivity(MJAPPActivity.class).setup().get();
        // The second launch is given 3100 ms, much longer than the first, before its started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent second = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());
    }
}
