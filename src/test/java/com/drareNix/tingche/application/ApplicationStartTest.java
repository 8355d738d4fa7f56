package com.drareNix.tingche.application;

import android.content.Intent;

import com.drareNix.tingche.service.InitializeService;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The application's start under the host: the initialisation service and the stored user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationStartTest.SignedInApplication.class)
public class ApplicationStartTest {

    /** A later start of a signed-in user: the preferences hold the user before the app's onCreate runs. */
    public static class SignedInApplication extends TestSampleApplication {
        @Override
        public void onCreate() {
            PreferenceUtil.write(this, "user_id", "8800123");
            super.onCreate();
        }
    }

    @Test
    public void startStartsTheInitialisationServiceAndLoadsTheStoredUser() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitializeService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.drareNix.tingche.service.action.INIT", service.getAction());

        assertEquals("8800123", NMApplicationContext.getInstance().getCurrentUserId());
    }
}
