/*
 * Shows an update prompt for a newer app version, filled from an UpgradeBean passed in the
 * launching Intent under "upgrade", and lets the user either dismiss it or install or download the
 * APK. While the view is being filled, it checks whether a file of at least the expected size
 * already sits at the download path; that result decides whether the right button installs or
 * downloads. DownloadService is started and also bound, and its binder is kept so button clicks
 * can start or cancel a download. Dismissing sets a flag that onDestroy reads to close the whole
 * application.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.BaseApplication;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.service.DownloadService;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.FileUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * 升级内容界面
 */

public class UpgradeActivity extends Activity implements View.OnClickListener{

    private TextView upgradeTitle, upgradeCode, upgradeCover, upgradeTime, content;
    private Button cancel, right;
    private int type;
    /**
     * isExist records that a complete-sized APK was found at path; isFinish is read in onDestroy
     * to decide whether to exit the app.
     */
    private boolean isExist=false,isFinish = false;
    private String path;
    private String downloadUrl = "";
    private Intent intent;

    /**
     * Stays null until onServiceConnected runs, so every use must allow for a click that arrives
     * before the bind completes.
     */
    private DownloadService.DownloadBind downloadBind;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_dialog);
        BaseApplication.getInstance().addActivity(this);
        initView();
        initData();
        // 启动下载更新最新版本服务
        intent = new Intent(this, DownloadService.class);
        // The service is started as well as bound, so it keeps running after onDestroy unbinds and
        // a download begun here can outlive this screen.
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    // 初始化控件
    public void initView(){
        ImageView banner = (ImageView) findViewById(R.id.upgrade_bannel);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.upgrade_text);
        upgradeTitle = (TextView) findViewById(R.id.upgrade_title);
        upgradeCode = (TextView) findViewById(R.id.upgrade_code);
        upgradeCover = (TextView) findViewById(R.id.upgrade_cover);
        upgradeTime = (TextView) findViewById(R.id.upgrade_time);
        content = (TextView) findViewById(R.id.content);
        cancel = (Button) findViewById(R.id.btn_cancel);
        right = (Button) findViewById(R.id.btn_right);
        cancel.setOnClickListener(this);
        right.setOnClickListener(this);
        try {
            Config.init(getApplicationContext());
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    // 初始化 升级 弹窗 数据
    private void initData(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle && bundle.containsKey("upgrade")) {
            UpgradeBean upgradeBean = (UpgradeBean) bundle.getParcelable("upgrade");
            if (null != upgradeBean){
                initUpgradeInfo(upgradeBean);
            }
        }
    }

    /**
     * Type 2 gets the cancel label and any other value gets the exit label. onClick reads the same
     * field to decide whether dismissing closes the app.
     */
    private void initUpgradeInfo(UpgradeBean bean){
        if(!StringUtil.isEmpty(bean.getUpTitle())) upgradeTitle.setText(bean.getUpTitle());
        upgradeCode.setText(getResources().getString(R.string.upgrade_code) + bean.getVersionName());
        upgradeCover.setText(getResources().getString(R.string.upgrade_cover) + FileUtil.formatFileSize(bean.getFileSize()));
        upgradeTime.setText(getResources().getString(R.string.upgrade_time) + bean.getUptime());
        content.setText(bean.getDescribe());
        type = bean.getUpType();
        if(type == 2) cancel.setText(getResources().getString(R.string.upgrade_cancel));
        else cancel.setText(getResources().getString(R.string.upgrade_exit));
        // 检查之前有没有下载过 最新版本的 apk ，是否完整
        path = Config.PATH_DOWN_APK + FileUtil.getFileNameFromPath(bean.getDownloadUrl());
        // The local name comes from the last part of the download URL, so the same URL always maps
        // to the same cached file under Config.PATH_DOWN_APK.
        File file = new File(path);
        if(file.exists()) {
            // A file counts as complete when its length reaches the advertised size. For example,
            // 5,242,880 bytes on disk against a fileSize of 5,242,880 switches the button to
            // install mode.
            if (file.length() >= bean.getFileSize()) {
                isExist = true;
                right.setText(getResources().getString(R.string.upgrade_right_1));
            }
        } else {
            isExist = false;
            file.delete();
        }
        downloadUrl = bean.getDownloadUrl();
    }

    /**
     * Fills the same views as initUpgradeInfo, but from Bugly's Beta.getUpgradeInfo(). Here the
     * cancel label is chosen by upgradeType == 1 instead of 2, and publishTime is formatted as
     * "yyyy-MM-dd HH:mm".
     */
    private void initBuglyData(){
        // 从 Bugly 获取升级信息 升级信息弹窗
        if(!StringUtil.isEmpty(Beta.getUpgradeInfo().title)) upgradeTitle.setText(Beta.getUpgradeInfo().title);
        upgradeCode.setText(getResources().getString(R.string.upgrade_code) + Beta.getUpgradeInfo().versionName);
        upgradeCover.setText(getResources().getString(R.string.upgrade_cover) + FileUtil.formatFileSize(Beta.getUpgradeInfo().fileSize));
        long upTime = Beta.getUpgradeInfo().publishTime;
        upgradeTime.setText(getResources().getString(R.string.upgrade_time) + DateUtils.getStringByFormat(upTime, "yyyy-MM-dd HH:mm"));
        String str = Beta.getUpgradeInfo().newFeature;
        content.setText(str);
        type = Beta.getUpgradeInfo().upgradeType;
        if(type == 1) cancel.setText(getResources().getString(R.string.upgrade_cancel));
        else cancel.setText(getResources().getString(R.string.upgrade_exit));
        // 检查之前有没有下载过 最新版本的 apk ，是否完整
        path = Config.PATH_DOWN_APK + FileUtil.getFileNameFromPath(Beta.getUpgradeInfo().apkUrl);
        File file = new File(path);
        if(file.exists()) {
            if (file.length() >= Beta.getUpgradeInfo().fileSize) {
                isExist = true;
                right.setText(getResources().getString(R.string.upgrade_right_1));
            }
        } else {
            isExist = false;
            file.delete();
        }
        downloadUrl = Beta.getUpgradeInfo().apkUrl;
    }

    @Override
    public void onClick(View view) {
        // On the right button, the method returns without finishing when no complete file exists
        // and the service is not yet bound, so the prompt stays open for another tap.
        int id = view.getId();
        if(id == R.id.btn_cancel) {
            // 暂不更新
            if (null != downloadBind) downloadBind.cancelDownload();
            // finish() only schedules destruction, so isFinish can still be set on the next line
            // and is seen by onDestroy.
            this.finish();
            // type 不为 2 时，页面销毁后退出应用
            if(type != 2) isFinish = true;
        } else if (id == R.id.btn_right) {
            // 立即更新/立即安装
            if (isExist) AndroidUtil.installApk(UpgradeActivity.this, path);
            else if (null != downloadBind) downloadBind.startDownload(downloadUrl);
            else return;
            // Reached only after an install was launched or a download was handed to the service.
            this.finish();
        }
    }

    /**
     * Only the connect callback does work. It casts the binder to DownloadService.DownloadBind,
     * which assumes the bound service returns that type.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBind= (DownloadService.DownloadBind) service;
        }
    };

    /*
    进行判断处理，若文件存在则直接安装，否则启动下载
     */
    public void isActiveApk(){
        // Installs the cached file when isExist is set; otherwise it downloads from Bugly's apkUrl
        // rather than downloadUrl, and it dereferences downloadBind without a null check.
        if(isExist)AndroidUtil.installApk(UpgradeActivity.this, path);
        else downloadBind.startDownload(Beta.getUpgradeInfo().apkUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        // Pairs with the bindService call in onCreate.
        unbindService(connection);
        // Set only by the cancel button when type is not 2, which closes the whole application
        // through BaseApplication.
        if(isFinish) BaseApplication.getInstance().exit();
    }
}
