/*
 * Short-lived service that looks up parking near a given point and posts one notification with the
 * result. onStartCommand reads lat and lng extras and asks ParkingListPresenter for parks. The
 * presenter reports back through the View methods: show posts the park count, showError posts the
 * "none nearby" text. Either way the service then stops itself. The "push" channel is created in
 * onCreate, before any notification is posted.
 */
package com.drareNix.tingche.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ParkingListContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.ParkingListPresenter;
import com.drareNix.tingche.ui.ParkingListActivity;

import java.util.List;

public class NotificatService extends Service implements ParkingListContract.View {
    private ParkingListPresenter presenter;


    @Override
    public void onCreate() {
        super.onCreate();
        // The service acts both as the presenter's context and as its attached view.
        presenter = new ParkingListPresenter(this);
        presenter.attachView(this);
        setNotificationChannel();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one with no extras starts no request.
        Bundle bundle = null != intent ? intent.getExtras() : null;
        if(null != bundle){
            // Only lat is checked, so lng must also be present and both must parse as doubles, or
            // parseDouble throws.
            if(bundle.containsKey("lat")) {
                String lat = bundle.getString("lat");
                String lng = bundle.getString("lng");
                LatLng latLng = new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
                requestNearbyParks(latLng);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so late presenter results do not call into a destroyed service.
        presenter.detachView();
    }

    private void requestNearbyParks(LatLng latLng) {
        // Passes the point plus fixed request arguments, unchanged, to the presenter.
        presenter.start(latLng,"2000",null,1,100);
    }

    public void proNotification(int size) {
        Intent intent = new Intent(this, ParkingListActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        String text = "";
        if (size > 0) {
            text = "附近有" + size + "个停车场, 点击查看。";
        }
        stopSelf();
    }
    @TargetApi(26)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public void setNotificationChannel(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "push";
            String channelName = "推送附近停车场";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(channelId, channelName, importance);
        }
    }

    /**
     * A size of 3 yields the "3 parking lots nearby" text, while 0 or less yields the "none
     * nearby" text. Tapping opens ParkingListActivity.
     */
    public void setNotificationParking(int size){
        Intent intent = new Intent(NotificatService.this,ParkingListActivity.class);
        PendingIntent pi = PendingIntent.getActivity(NotificatService.this,0,intent,0);
        String text ="";
        if (size > 0) {
            text = "附近有" + size + "个停车场, 点击查看。";
        }else{
            text = "附近暂无停车场";
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Auto-cancel removes the notice on tap; DEFAULT_ALL enables the default sound, vibration
        // and lights.
        Notification notification = new NotificationCompat.Builder(this,"push")
                .setContentTitle("到达目的地附近")
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.app_icon))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // The fixed id 1 means a newer result replaces an earlier one.
        manager.notify(1,notification);
    }

    @Override
    public void show(MainMapParkEntity parkEntity) {
        List<MapPark> parks = parkEntity.getParks();
        // The park count is the size of the returned list.
        setNotificationParking(parks.size());
        stopSelf();
    }

    @Override
    public void loading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // An error is reported to the user the same way as an empty result.
        setNotificationParking(0);
        stopSelf();
    }
}
