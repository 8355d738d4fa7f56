package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng analytics (see com.umeng.commonsdk.UMConfigure for why the served SDK is not
 * used). Umeng's servers cannot be had, so pages, sessions, events and sign-ins are written to the
 * log instead of being uploaded.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void openActivityDurationTrack(boolean track) {
        Log.d(TAG, "activity duration track " + track);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.d(TAG, "scenario " + type);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "session resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        Log.d(TAG, "event " + eventId + " " + params + " value " + value);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.d(TAG, "sign in " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }
}
