/*
 * A single shared object that decides whether to offer an app update. init asks the presenter to
 * check for a new version only when enough time has passed since the last prompt. The presenter
 * reports back through upgrade, which compares the version code and the network rule and then
 * opens the upgrade screen. It also saves the prompt time. onDestroy detaches the presenter and
 * clears the shared instance.
 */
package com.drareNix.tingche.utils.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.UpgradeConstract;
import com.drareNix.tingche.enums.NetworkState;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.presenter.UpgradePresenter;
import com.drareNix.tingche.ui.UpgradeActivity;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.PreferenceUtil;

import java.lang.ref.WeakReference;

/**
 * 升级的管理工具类，全局使用一份
 */
public class UpgradeInfo implements UpgradeConstract.View {

    private static UpgradeInfo info;
    private UpgradePresenter presenter;
    private WeakReference<Activity> reference;

    /**
     * The Activity is kept only when the instance is first created; later calls ignore the
     * argument.
     */
    public static UpgradeInfo getInstance(Activity context) {
        if (info == null) {
            synchronized (UpgradeInfo.class) {
                if (info == null) {
                    info = new UpgradeInfo(context);
                }
            }
        }
        return info;
    }

    private UpgradeInfo(Activity context) {
        reference = new WeakReference<>(context);
        presenter = new UpgradePresenter();
        presenter.attachView(this);
    }

    /**
     * 初始化查询版本信息
     */
    public void init() {
        // The time is saved only when the upgrade screen actually opens. A skipped prompt, for
        // example one blocked by the network rule, does not restart the wait.
        long saveTime = PreferenceUtil.readLong(reference.get(), "update_count");
        long compareTime = DateUtils.compareTime(saveTime);
        if (compareTime / 60 > 24) {
            presenter.checkVersionUpgrade();
        }
    }

    @Override
    public void loading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void upgrade(UpgradeBean data) {
        if (reference.get() != null) {
            PackageInfo packageInfo = NMApplicationContext.getInstance().getPackageInfo();
            int versionCode = packageInfo.versionCode;
            // A newer version on the server is offered only when its code is strictly greater than
            // the installed one.
            if (data.getVersion() > versionCode) {
                //有升级版本，按要求的网络类型决定是否提示
                int state = NetworkState.getNetworkState(reference.get());
                // upNetwork 2 requires network state 1, and upNetwork 3 requires any other state;
                // all other values always prompt. For example, with upNetwork 3 and state 1 the
                // prompt is skipped.
                if ((data.getUpNetwork() != 2 || state == 1) &&
                        (data.getUpNetwork() != 3 || state != 1)) {
                    Intent intent = new Intent(reference.get(), UpgradeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("upgrade", data);
                    intent.putExtras(bundle);
                    reference.get().startActivity(intent);
                    PreferenceUtil.write(reference.get(), "update_count", DateUtils.getCurrentMillis());
                }
            }
        }
    }

    public void onDestroy() {
        // Detaching first stops the presenter from calling upgrade on this object after it is torn
        // down.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        // After this the reference is null and the static instance is reset, so a later
        // getInstance creates a new one.
        reference.clear();
        reference = null;
        synchronized (UpgradeInfo.class) {
            if (info == this) {
                info = null;
            }
        }
    }
}
