/*
 * Watches the phone's SMS store for changes and hands the six-digit code from the newest inbox
 * message to a callback. Each change re-reads only the newest inbox row and skips an id already
 * handled. The message goes through DefaultSmsFilter, and only text the filter returns is searched
 * for a code. Call registerSMSObserver to start watching and unregisterSMSObserver to stop.
 */
package com.drareNix.tingche.receiver.sms;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码监听：收件箱有新短信时读出最新一条，经 SmsFilter 过滤后取出其中的6位验证码，
 * 回调给 SmsResponseCallback（回调在主线程，可直接填入输入框）。
 * Needs the READ_SMS permission; without it nothing is read.
 */
public class SmsObserver extends ContentObserver {

    /**
     * The whole SMS tree is watched with descendants included, so a change under any SMS sub-URI
     * triggers onChange.
     */
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    //验证码：不与其他数字相连的6位数字
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9])[0-9]{6}(?![0-9])");

    private final Context mContext;
    private final SmsResponseCallback mCallback;
    private final SmsFilter smsFilter = new DefaultSmsFilter();
    /**
     * The inbox reports several changes for one message; a message is handed on once.
     */
    private long lastSmsId = -1;

    public SmsObserver(Context context, SmsResponseCallback callback) {
        // A handler on the main looper makes onChange, and so the callback, run on the main
        // thread.
        super(new Handler(Looper.getMainLooper()));
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * 注册短信变化监听
     */
    public void registerSMSObserver() {
        mContext.getContentResolver().registerContentObserver(SMS_URI, true, this);
    }

    /**
     * 注销短信变化监听
     */
    public void unregisterSMSObserver() {
        mContext.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Permission is checked on each change, so a permission revoked after registering only
        // silences the observer.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Ordered by date descending, so the first row is the newest inbox message.
        Cursor cursor = mContext.getContentResolver().query(SMS_INBOX_URI,
                new String[]{"_id", "address", "body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            if (id == lastSmsId) {
                return;
            }
            // The id is recorded before filtering, so a rejected message is not examined again on
            // the next change.
            lastSmsId = id;
            String sender = cursor.getString(cursor.getColumnIndex("address"));
            String body = cursor.getString(cursor.getColumnIndex("body"));
            String content = smsFilter.filter(sender, body);
            // A null from the filter means the message is not a code message and is ignored.
            if (content == null) {
                return;
            }
            // In "code 123456, valid for 5 minutes" the match is 123456. A seven-digit run gives
            // no match, and only the first match is passed on.
            Matcher matcher = CODE_PATTERN.matcher(content);
            if (matcher.find()) {
                mCallback.onCallbackSmsContent(matcher.group());
            }
        } finally {
            // The finally block closes the cursor on every path, including the early returns.
            cursor.close();
        }
    }
}
