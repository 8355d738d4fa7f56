/*
 * Wires app-wide setup into the Tinker application delegate that extends SampleApplicationLike. A
 * static block registers default header and footer builders for SmartRefreshLayout once, when the
 * class loads. onCreate runs the parent's setup, then starts InitializeService and configures
 * Umeng analytics inside one try block, so a failure is printed instead of stopping app start.
 * onBaseContextAttached runs before onCreate and installs MultiDex and then Tinker through Beta.
 * onTerminate releases Beta after the parent's teardown.
 */
package com.drareNix.tingche.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import com.drareNix.tingche.R;
import com.drareNix.tingche.service.InitializeService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends SampleApplicationLike {

    static {
        //设置下拉刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.app_backgroud, R.color.gray_text);
                ClassicsHeader classicsHeader = new ClassicsHeader(context);
                classicsHeader.setTextSizeTitle(14);
                classicsHeader.setTextSizeTime(12);
                classicsHeader.setDrawableSize(18);
                classicsHeader.setDrawableProgressSize(18);
                // Header and footer both use a 100 ms finish duration, so the end of a
                // pull-to-refresh and of a load-more look the same.
                classicsHeader.setFinishDuration(100);
                classicsHeader.setAccentColor(context.getResources().getColor(R.color.gray_text));
                classicsHeader.setDrawableMarginRight(8);
                return classicsHeader;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The footer setters return the footer, so the chain ends with the configured
                // footer as the return value.
                return new ClassicsFooter(context).setDrawableSize(16).setTextSizeTitle(14).setDrawableMarginRight(8).setFinishDuration(100);
            }
        });
    }

    public BaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        // The parent onCreate must run first: it creates the activity stack and the static
        // instance and loads NMApplicationContext before the service is started.
        super.onCreate();
        // If InitializeService.start throws, initCommonet is skipped because both calls share this
        // try block.
        try {
            InitializeService.start(getApplication());
            initCommonet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCommonet() {
        UMConfigure.init(getApplication(), 1, null);
        UMConfigure.setLogEnabled(false);
        //设置是否对日志信息进行加密，默认false（不加密）。
        UMConfigure.setEncryptEnabled(false);
        //禁止默认的页面统计方式，这样将不会再自动统计Activity。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 注册activity生命周期的监听
     *
     * @param callback
     */
    @TargetApi(14)
    @Override
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        // The delegate is not itself an Application, so registration goes to the real Application
        // from getApplication().
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed on the base context before Tinker so classes in secondary dex
        // files can be loaded during patch setup.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
    }
}
