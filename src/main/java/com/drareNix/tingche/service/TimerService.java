/*
 * Background service that fires a PureMVC facade notification every three seconds while it runs.
 * onCreate starts a java.util.Timer whose task posts a Message to MyHandler, and onDestroy cancels
 * both. Timer tasks run on the timer's own thread; the handler moves each tick onto the looper
 * thread it was created on. requestLogin and requestServerPost form a separate path that posts to
 * the server and forwards the raw response.
 */
package com.drareNix.tingche.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.puremvc.java.patterns.facade.Facade;

public class TimerService extends Service {
    private static final String LOG_TAG = "TimerService";

    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Created during service construction on the main thread, so its messages are handled there.
     */
    private final MyHandler mHandler = new MyHandler();

    /**
     * Milliseconds, used both as the first delay and as the repeat period.
     */
    private static final int ALARM_INTERVAL = 3000;



    @Override
    public void onCreate() {
        super.onCreate();
        startTime();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy");
        stopTime();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(LOG_TAG, "onStartCommand");
        // The value 1 is START_STICKY, so the system recreates the service after killing it.
        return 1;
    }

    public void startTime(){
        // Each call makes a new timer, so stopTime must run before startTime is called again, or
        // the old timer keeps firing.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                // The handler reacts the same way to any message, so this value is not read.
                message.what = 1;
                mHandler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, ALARM_INTERVAL, ALARM_INTERVAL);
    }
    public void stopTime(){
        if (timer != null) {
            timer.cancel();
            // Nulling after cancel makes a repeated stopTime call do nothing.
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }


    public void requestLogin(){
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();
        // The parameter map is handed to setModelsParameter before it is sent with the login
        // request.
        webParameters.setModelsParameter(partem);
        requestServerPost("/mobile/user/login", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                MyLogger.CLog().e("response login response !" + response);
                try {
                    // Parse failures are caught and only printed, so a bad response never reaches
                    // the caller.
                    GsonUtils.getInstance().parseGetCode(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void requestServerPost(final String url, final HashMap<String, String> partem, final ResultCallback callback) {
        // The path is appended to WebParameters_Version.HTTP_HEADER to form the full URL.
        new OkHttpRequest.Builder().url( WebParameters_Version.HTTP_HEADER+ url).params(partem).post(
                new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        MyLogger.CLog().e(e);
                        // The caller's callback must be non-null; both results are forwarded to it
                        // after logging.
                        callback.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLogger.CLog().e("response login response !" + response);
                        callback.onResponse(response);
                    }
                }
        );
    }

    // Broadcasts a facade notification on every timer tick
    private  static class  MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Facade.getInstance().sendNotification("com.cb.notification.SEARCH_TRANSIT_SUCCESS");
        }
    }

}
