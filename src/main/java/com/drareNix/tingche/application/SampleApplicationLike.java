/*
 * A Tinker ApplicationLike delegate that holds a static reference to itself and a stack of open
 * activities. Activities add and remove themselves through it. finishAll and the exit methods
 * finish every activity on the stack, then kill this package's background processes and may end
 * the process. onBaseContextAttached installs MultiDex and Tinker before onCreate. onCreate must
 * run before any stack method, because it creates the stack.
 */
package com.drareNix.tingche.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.util.Stack;

public class SampleApplicationLike extends DefaultApplicationLike {
    /**
     * Set in onCreate, so getInstance returns null before the application delegate has been
     * created.
     */
    private static SampleApplicationLike mBaseApplication;
    private Stack<Activity> mActivitys;
    private Context mContext;

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The stack is created here, not in the constructor, so addActivity or removeActivity
        // called before onCreate would hit a null stack.
        mActivitys = new Stack<>();
        mBaseApplication = this;
        mContext = this.getApplication();
        try {
            NMApplicationContext.getInstance().init(this.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SampleApplicationLike getInstance() {
        return mBaseApplication;
    }

    /**
     * 添加Activity到容器中
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // The contains check makes adding the same activity twice a no-op, so each activity is
        // finished at most once by finishAll.
        if (!mActivitys.contains(activity)) {
            mActivitys.add(activity);
        }
    }

    /**
     * 从容器中移除Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (!mActivitys.isEmpty()) {
            mActivitys.remove(activity);
        }
    }

    public void cancleActivity() {
        if (mActivitys.isEmpty()) {

        }
    }

    /**
     * 遍历所有Activity并finish
     */
    public   void finishAll() {
        // Pops from the top, so the most recently added activity is finished first: with A then B
        // added, B is finished, then A.
        while (!mActivitys.isEmpty()) {
            Activity mActivity = mActivitys.pop();
            mActivity.finish();
        }
        mActivitys.clear();
    }

    public  void exit() {
       exit(false);
    }

    public void exit(boolean isExit) {
       finishAll();
        // Only background processes of this package are killed; the process stays alive unless
        // System.exit follows.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        assert manager != null;
        manager.killBackgroundProcesses(mContext.getPackageName());
        // exit() passes false, so only exit(true) ends the process.
        if (isExit) System.exit(0);
    }

    /**
     * 退出应用
     */
    public  void exitApp(Context context) {
        finishAll();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assert manager != null;
        manager.killBackgroundProcesses(context.getPackageName());
        System.exit(0);
    }

    /**
     * 注册activity生命周期的监听
     *
     * @param callback
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
        // The router is released last, after Beta, when the application terminates.
        ARouter.getInstance().destroy();
    }
}
