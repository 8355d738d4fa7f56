/*
 * Runs the settings screen: it shows the combined size of several cache folders, clears them on
 * request, opens the help and about pages, starts an upgrade check, dials the service number and,
 * for manager users, offers a pop-up list of server base addresses. onCreateMainView calls
 * initViews, which installs a static upgrade listener on Beta and measures the cache; onDestroy
 * removes that listener again. All row clicks go through one ButterKnife handler. Dialing goes
 * through a runtime-permission path whose result returns in onRequestPermissionsResult under
 * request code 102, which then retries the call.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.AppClearCache;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.mode.bean.Version;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.ChangeService01;
import com.drareNix.tingche.utils.FileUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.MyToast;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.squareup.okhttp.Request;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述： setting
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.clear)
    LinearLayout clear;
    @BindView(R.id.help)
    LinearLayout help;
    @BindView(R.id.customerService)
    LinearLayout customerService;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.newVersion)
    LinearLayout newVersion;
    @BindView(R.id.manager)
    LinearLayout manager;

    @BindView(R.id.cache)
    TextView cache;
    /**
     * Lets the first branch of callPhone request CALL_PHONE only once per activity instance; after
     * that a missing permission shows a toast and then falls through to the ActivityCompat request
     * below it.
     */
    private boolean hasRequestComAuth = false;
    /**
     * Created on the first manager click and reused, so the same pop-up instance is refilled on
     * later clicks.
     */
    private ChangeService01 service;
    Version versionEdition;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_setting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.setting));
        initViews();
    }
    /**
     * Replaces the static listener on Beta, so results of Beta.checkUpgrade reach this activity.
     * Each callback acts only when its flag is true: success opens UpgradeActivity, no version
     * shows a toast, and failure shows a plain toast.
     */
    private void addUpgrade() {
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
                if (b) {
                    Toast.makeText(context, "onUpgradeFailed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                if (b) {
                    startActivity(new Intent(SettingActivity.this,UpgradeActivity.class));
                }          }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                if (b) {
                    Toast.makeText(context,
                            getApplication().getResources().getString(R.string.news_versions),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };
    }

    /**
     * Runs once from onCreateMainView, after setMainView, because the bound views such as cache
     * and manager must exist before the size label and visibility are set.
     */
    private void initViews() {
        addUpgrade();
        getCacheSize();
        if (Logger.isManager(this)){
            manager.setVisibility(View.VISIBLE);
        }else{
            manager.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation first; the first button does nothing, and the second clears the cache
     * and refreshes the size label.
     */
    public void crearCache(){
        showAlertDialog(getString(R.string.clear_cache), getString(R.string.no), getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSubmitDialog(getString(R.string.clearing));
                        // The progress dialog is closed when clearing throws, and again once the
                        // cache has been measured after clearing, whatever size remains.
                        try {
                            AppClearCache.clearCache(SettingActivity.this.context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            closeSubmitDialog();
                        }
                        getCacheSize();
                        closeSubmitDialog();
                    }
                });
    }
    /**
     * Sums six locations: four Config cache paths, the download path, and an image disk-cache
     * directory under the app cache dir. The total is written to the cache label and returned. If
     * a folder measurement throws, the label shows only what was summed before it; for example, if
     * the third folder fails, only the first two sizes are displayed.
     */
    private long getCacheSize(){
        long totalSize = 0;
        try {
            File iconCacheFolder = new File(Config.PATH_CACHE_ICON);
            File savedImageFolder = new File(Config.PATH_USER_SAVE_IMAGE);
            File imagesCacheFolder = new File(Config.PATH_CACHE_IMAGES);
            File tempCacheFolder = new File(Config.PATH_IMAGE_TEMP_PATH);
            File imagefile=new File(Config.PATH_DOWN_FILE);
            File glideFile = new File(this.context.getCacheDir() + "/image_manager_disk_cache");
            if (iconCacheFolder != null) {
                // Plain assignment gives the same result as adding here, because totalSize is
                // still 0 at this point.
                totalSize = FileUtil.getFolderSize(iconCacheFolder);
            }
            if (savedImageFolder != null) {
                totalSize += FileUtil.getFolderSize(savedImageFolder);
            }
            if (imagesCacheFolder != null) {
                totalSize += FileUtil.getFolderSize(imagesCacheFolder);
            }
            if (tempCacheFolder != null){
                totalSize +=FileUtil.getFolderSize(tempCacheFolder);
            }
            if (imagefile !=null){
                totalSize +=FileUtil.getFolderSize(imagefile);
            }
            if (glideFile != null){
                totalSize +=FileUtil.getFolderSize(glideFile);
            }
            cache.setText(FileUtil.formatFileSize(totalSize));
        } catch (Exception e) {
            cache.setText(FileUtil.formatFileSize(totalSize));
            Logger.error("get CacheSize error", e);
        }
        return totalSize;
    }

    @OnClick({R.id.help, R.id.customerService, R.id.about, R.id.newVersion, R.id.clear,R.id.manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help:
                // The help page is opened with its URL and title passed as the "loadUrl" and
                // "title" extras.
                Intent intent1=new Intent(this,WebParkingWitActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("loadUrl", WebParameters.WEB_HELP_URL);
                bundle.putString("title","帮助中心");
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.customerService:
                // The reminder text has the service number formatted into it; only the second
                // button dials.
                showActionDialog(getString(R.string.reminder), String.format(getResources().getString(R.string.reminder04), getResources().getString(R.string.call_phone)), getString(R.string.no), getString(R.string.dial_phone), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(getString(R.string.call_phone));
                    }
                });
                break;
            case R.id.about:
                String url = WebParameters.WEB_ABOUT_ME_URL;
                Intent intent = new Intent(this, AboutActivity.class);
                IntentObjectPool.putStringExtra(intent, "loadUrl", url);
                startActivity(intent);
                break;
            case R.id.newVersion:
                /**手动检查大版本更新**/
                Beta.checkUpgrade(true,true);
                break;
            case R.id.clear:
                crearCache();
                break;
            case R.id.manager:
                // The address list is rebuilt on each click, while the pop-up object is kept in
                // the service field.
                List<String> strings = initServiceData();
                if(service == null){
                    service = new ChangeService01(this);
                }
                service.setData(strings);
                service.showPopByLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new list of four fixed base addresses in a fixed order; the pop-up shows them in
     * that order.
     */
    private List<String> initServiceData() {
        List<String> strings = new ArrayList<>();
        strings.add("http://203.0.113.16:8082/");
        strings.add("http://cos.service-a.example/");
        strings.add("http://tunnel.service-a.example/cos");
        strings.add("https://app.service-b.example/cos");
        return strings;
    }

    /**
     * Does nothing but show a toast when the SIM state is absent or unknown. Hyphens are stripped
     * before building the tel: URI, so "12-34" becomes "tel:1234". From API 23 on, a missing
     * CALL_PHONE permission triggers a request and returns; the call is retried from
     * onRequestPermissionsResult. Any exception from the call intent is logged and reported with a
     * toast.
     */
    private void callPhone(String phone) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simStatus = tm.getSimState();
        if (simStatus == TelephonyManager.SIM_STATE_ABSENT || simStatus == TelephonyManager.SIM_STATE_UNKNOWN) {
            MyToast.makeText(context, R.string.sim_card_invalid, Toast.LENGTH_SHORT).show();
        } else {
            Uri uri = Uri.parse("tel:" + phone.replaceAll("-", ""));
            Intent it = new Intent(Intent.ACTION_CALL, uri);
            try {
                // Below API 23 there are no runtime permissions to check, so the call intent
                // starts directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!hasCompletePhoneAuth()) {
                        if (!hasRequestComAuth) {
                            hasRequestComAuth = true;
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 102);
                            return;
                        } else {
                            showToastMessage(getString(R.string.telephone_permissions));
                        }
                    }
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 102);
                        return;
                    }
                }
                startActivity(it);
            } catch (Exception e) {
                Logger.error("Can't call", e);
                MyToast.makeText(context, R.string.call_phone_invalid, Toast.LENGTH_SHORT).show();
            }
        }
    }
    //网络请求检测是否有版本更新
    private void getVersionUpdate() {
        // Posts the package name and app version to the update endpoint; a response that fails the
        // code check is only logged, and failures are ignored or logged.
        HashMap<String, String> partem = new HashMap<>();
        partem.put("appPackage", getPackageName());
        partem.put("appversion", "" + Config.getVersion(context));
        requestServerPost("/mobile/user/updateApp", partem, new ResultCallback<String>() {
            @Override
            public void onFailure(String responseData) {

            }

            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (!GsonUtils.getInstance().parseGetCode(response)) {
                        MyLogger.CLog().e("devuser no version ...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }
    /**
     * Asks PackageManager about CALL_PHONE for this app's own package name, separately from the
     * ActivityCompat check in callPhone.
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = getPackageManager();
        return (pm.checkPermission(Manifest.permission.CALL_PHONE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onDestroy() {
        // Beta holds the listener statically, so it is cleared here to stop callbacks from
        // starting UpgradeActivity from a destroyed activity.
        Beta.upgradeStateListener = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(getString(R.string.call_phone));
                }
                break;
            default:
                break;
        }
    }
}
