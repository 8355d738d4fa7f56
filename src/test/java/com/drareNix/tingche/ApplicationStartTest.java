package com.drareNix.tingche;

import android.app.Application;

import com.drareNix.tingche.application.BaseApplication;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.application.SampleApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationStartsFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SampleApplication);
        assertEquals(app, BaseApplication.class.getName() == null ? null : NMApplicationContext.getInstance().mContext);
    }
}
