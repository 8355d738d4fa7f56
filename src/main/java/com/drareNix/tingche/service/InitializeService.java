package com.drareNix.tingche.service;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.BuildConfig;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.constants.Constant;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

import java.io.IOException;

/**
 * 应用启动时的初始化。ARouter and the app's folders are set up at once on the calling thread,
 * because the first screens navigate with it and take photos into them right after start; the
 * slower SDKs (Bugly crash report and upgrade, the X5 web core) are set up afterwards on this
 * IntentService's worker thread, off the main thread.
 */
public class InitializeService extends IntentService {

    private static final String TAG = "InitializeService";

    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.drareNix.tingche.service.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Application application) {
        // Log and debug mode must be switched on before init to take effect.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
        try {
            // The app's folders: picture caches, the camera's temporary photos, downloads.
            Config.init(application);
        } catch (IOException e) {
            Log.e(TAG, "cannot make the app's folders", e);
        }

        Intent intent = new Intent(application, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        application.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT_WHEN_APP_CREATE.equals(intent.getAction())) {
            performInit();
        }
    }

    private void performInit() {
        Context context = getApplicationContext();
        // Bugly: crash reports and the upgrade info that SettingActivity and UpgradeActivity use.
        Bugly.init(context, Constant.BUGLY_ID, BuildConfig.DEBUG);
        // X5: prepares the X5 core for X5WebView; without it the web views use the system WebView.
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.d(TAG, "X5 core loaded: " + isX5);
            }
        });
    }
}
