/*
 * Bound service that downloads an APK through DownLoadTask and reports progress in notification 1
 * on the DOWNLOAD_APK channel. Clients drive it through DownloadBind: start, pause and cancel. The
 * task reports back through loadListener. A null downLoadTask means no download is running. Every
 * terminal callback resets it to null, so a later startDownload can begin again. The channel is
 * only created in onStartCommand, so on API 26+ the service must be started once before
 * startDownload posts to it.
 */
package com.drareNix.tingche.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DownLoadListener;
import com.drareNix.tingche.utils.DownLoadTask;
import com.drareNix.tingche.utils.FileUtil;

import java.io.File;

public class DownloadService extends Service{

    private DownLoadTask downLoadTask;

    private String downloadUrl;

    /**
     * Receives the task's callbacks; all post to id 1, so each update replaces the last.
     */
    private DownLoadListener loadListener = new DownLoadListener() {
        @Override
        public void onSuccess(String path) {
            downLoadTask = null;
            // Leaves the foreground state and removes its notice; the result is then posted as a
            // plain notification with no progress bar, since -1 is not above 0.
            stopForeground(true);
            getNotificationManager().notify(1,getNotification("下载成功", -1));
            AndroidUtil.installApk(DownloadService.this,path);
        }

        @Override
        public void onFailed() {
            downLoadTask = null;
            stopForeground(true);
            getNotificationManager().notify(1,getNotification("下载失败", -1));
        }

        @Override
        public void onPaused() {
            // Only clears the task. The foreground notice stays, and startDownload can create a
            // fresh task.
            downLoadTask = null;
        }

        @Override
        public void onCancel() {
            downLoadTask = null;
            stopForeground(true);
        }

        @Override
        public void onProgress(int progress) {
            getNotificationManager().notify(1, getNotification("下载中", progress));
        }
    };

    private DownloadBind bind = new DownloadBind();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return bind;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request; creating a channel that already exists is harmless.
        setNotificationChannel();
        return super.onStartCommand(intent, flags, startId);
    }

    public void setNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "DOWNLOAD_APK";
            String channelName = "下载新版本";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(channelId, channelName, importance);
        }
    }

    @TargetApi(26)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        channel.enableVibration(false);
        // Vibration is turned off, and the all-zero pattern adds no buzz for this channel.
        channel.setVibrationPattern(new long[]{0});
        assert notificationManager != null;
        notificationManager.createNotificationChannel(channel);
    }
    public class DownloadBind extends Binder {
        public void startDownload(String url) {
            // A start request is ignored while a task exists, so repeated taps do not start
            // parallel downloads.
            if (downLoadTask == null) {
                downloadUrl = url;
                downLoadTask = new DownLoadTask(loadListener);
                downLoadTask.execute(downloadUrl);
                // Uses id 1, the same id as progress updates, so onProgress updates this
                // foreground notice.
                startForeground(1, getNotification("下载中...", 0));
            }
        }

        public void paseDownload() {
            if (downLoadTask != null) {
                downLoadTask.pauseDownload();
            }
        }

        public void cancelDownload() {
            if (downLoadTask != null) {
                // A running task cancels itself and reports through onCancel, which clears the
                // task and the foreground state.
                downLoadTask.cancelDownload();
            } else {
                // No running task: remove the partial file and its notification
                if (downloadUrl != null) {
                    String fileName = FileUtil.getFileNameFromPath(downloadUrl);
                    File file = new File(Config.PATH_DOWN_APK+fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    getNotificationManager().cancel(1);
                    stopForeground(true);
                }
            }
        }
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification getNotification(String title, int progress) {
        Intent intent = new Intent();
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);

        // The channel id must match the one created in setNotificationChannel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"DOWNLOAD_APK");
        builder.setSmallIcon(R.mipmap.app_small_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        builder.setContentIntent(pi);
        builder.setContentTitle(title);
        // A progress of 0 or -1 shows only the title; 37 adds the text "37%" and a bar at 37 out
        // of 100.
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        return builder.build();
    }
}
