package com.drareNix.tingche.application;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.service.InitializeService;
import com.drareNix.tingche.ui.LoginPhoneActivity;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application's start under the host: Tinker's loader, its delegate, the initialisation and the stored user. */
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
    public void startCreatesTheDelegateInitialisesRoutingAndLoadsTheStoredUser() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SampleApplication);
        SampleApplicationLike delegate = SampleApplicationLike.getInstance();
        assertTrue(delegate instanceof BaseApplication);
        assertSame(app, delegate.getApplication());

        // InitializeService: ARouter is ready at once, the slower SDKs are left to the service.
        Postcard postcard = ARouter.getInstance().build("/app/LoginPhoneActivity");
        LogisticsCenter.completion(postcard);
        assertEquals(LoginPhoneActivity.class, postcard.getDestination());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), service.getComponent().getClassName());
        assertEquals("com.drareNix.tingche.service.action.INIT", service.getAction());

        NMApplicationContext context = NMApplicationContext.getInstance();
        assertEquals("8800123", context.getCurrentUserId());
        assertSame(app, context.mContext);
        assertEquals("2.2.15", context.getPackageInfo().versionName);
    }
}
