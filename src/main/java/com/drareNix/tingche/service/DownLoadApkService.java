/*
 * Started service that downloads a file from the URL in its "url" extra and then hands it to the
 * installer. onStartCommand passes the URL to downLoader, which asks the OkHttp wrapper to save it
 * under Config.PATH_DOWN_FILE. The progress callback redraws notification 0 each time the
 * whole-percent value rises. On reaching 1.0 it swaps in a tappable completion notice, stops the
 * service and installs the file. On error the notification is removed and the service stops.
 * downSize carries the last shown percentage between progress callbacks.
 */
package com.drareNix.tingche.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;

import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.FileUtil;
import com.drareNix.tingche.utils.MyLogger;
import com.squareup.okhttp.Request;

import java.io.File;

public class DownLoadApkService extends Service {
    private static final String LOG_TAG = "TimerService";
    private int downSize = 0;
    private Notification mNotification;
    private NotificationManager mNotificationManager = null;
    private static final int DOWN_OK = 1;
    private static final int DOWN_ERROR = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(LOG_TAG, "onStartCommand");
        // The system may restart the service with a null intent; in that case it stops at once and
        // asks not to be restarted.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        downLoader(url);
        return super.onStartCommand(intent, flags, startId);
    }

    public void downLoader(String url) {
        // Built from the same directory and file name passed to the download below, so the
        // installer opens exactly the file that was written.
        final String path = Config.PATH_DOWN_FILE + FileUtil.getFileNameFromPath(url);
        new OkHttpRequest.Builder().url(url).destFileDir(Config.PATH_DOWN_FILE).destFileName(FileUtil.getFileNameFromPath(url)).download(new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e("dev download error " + e);
                // Cancels notification 0, the id every progress update uses, so no stale bar
                // remains after a failure.
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.cancel(0);
                stopSelf();
            }

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void inProgress(float progress) {
                // Converts the 0..1 fraction to a truncated percent, e.g. 0.426 becomes 42.
                int tProgress = (int) (100 * progress);
                // Refresh the notification once per whole percent
                if (tProgress - downSize >= 1) {
                    MyLogger.CLog().e("dev tProgress = " + tProgress);
                    Intent intent = new Intent();
                    PendingIntent pIntent = PendingIntent.getActivity(DownLoadApkService.this, 0, intent, 0);
                    mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotification = new Notification();
                    // The ongoing flag keeps the in-progress notice from being swiped away.
                    mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
                    mNotification.icon = R.mipmap.app_icon;
                    mNotification.contentView = new RemoteViews(getPackageName(), R.layout.content_view);
                    mNotification.contentIntent = pIntent;
                    mNotification.contentView.setTextViewText(R.id.content_view_text1, (int) (100 * progress) + "%");
                    mNotification.contentView.setProgressBar(R.id.content_view_progress, 100, (int) (100 * progress), false);
                    mNotificationManager.notify(0, mNotification);
                    downSize = tProgress;
                }
                // Exact comparison: only a callback reporting exactly 1.0f finishes the download
                // flow.
                if (progress == 1.0f) {
                    MyLogger.CLog().e("dev progress = " + progress);
                    Intent intent = new Intent();
                    PendingIntent pIntent = PendingIntent.getActivity(DownLoadApkService.this, 0, intent, 0);
                    mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    mNotification = new Notification();
                    // Plain assignment replaces the ongoing flag, so the finished notice can be
                    // dismissed by tapping.
                    mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotification.icon = R.mipmap.app_icon;
                    mNotification.contentView = new RemoteViews(getPackageName(), R.layout.content_view);
                    mNotification.contentIntent = pIntent;
                    mNotification.contentView.setTextViewText(R.id.content_view_text1, "下载完成，点击安装");
                    mNotification.contentView.setProgressBar(R.id.content_view_progress, 100, 100, false);
                    // Clears the progress notice before posting the finished one under the same id
                    // 0.
                    mNotificationManager.cancelAll();
                    mNotificationManager.notify(0, mNotification);
                    downSize = tProgress;
                    stopSelf();
                    AndroidUtil.installApk(DownLoadApkService.this,path);
                }
            }
        });
    }

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= 24) {
            contentUri = FileProvider.getUriForFile(this, "com.drareNix.tingche.fileProvider", new File(Config.PATH_DOWN_FILE + "zhcx.apk"));
        }else{
            contentUri = Uri.fromFile(new File(Config.PATH_DOWN_FILE + "zhcx.apk"));
        }
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

}
