package com.drareNix.tingche.utils;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面间传递对象：对象本身留在进程内的池中，Intent 里只放它的取件号，
 * 因此可以传未实现 Serializable/Parcelable 的对象（如回调监听器）。
 * Strings and ints go into the Intent as ordinary extras, so screens can read them either way.
 * A new object put under the same name replaces the older one in the pool; an Intent still
 * holding the older ticket then reads the default value.
 */
public class IntentObjectPool {
    private static final String TICKET_PREFIX = "IntentObjectPool:";
    private static final Map<String, Object> pool = new HashMap<>();
    /** name → the ticket last issued for it */
    private static final Map<String, String> ticketsByName = new HashMap<>();
    private static long nextTicket;

    public static synchronized void putObjectExtra(Intent intent, String name, Object value) {
        String ticket = TICKET_PREFIX + name + ":" + (nextTicket++);
        String previous = ticketsByName.put(name, ticket);
        if (previous != null) {
            pool.remove(previous);
        }
        pool.put(ticket, value);
        intent.putExtra(name, ticket);
    }

    /**
     * 取出对象（可重复读取）。
     * An extra put without this pool (for example a Serializable through Intent.putExtra) is
     * returned as it is. Missing or released: defaultValue.
     */
    public static synchronized Object getObjectExtra(Intent intent, String name, Object defaultValue) {
        if (intent == null) {
            return defaultValue;
        }
        Bundle extras = intent.getExtras();
        Object extra = extras == null ? null : extras.get(name);
        if (extra instanceof String && ((String) extra).startsWith(TICKET_PREFIX)) {
            return pool.containsKey(extra) ? pool.get(extra) : defaultValue;
        }
        return extra == null ? defaultValue : extra;
    }

    public static void putStringExtra(Intent intent, String name, String value) {
        intent.putExtra(name, value);
    }

    public static String getStringExtra(Intent intent, String name) {
        return intent == null ? null : intent.getStringExtra(name);
    }

    public static void putIntExtra(Intent intent, String name, int value) {
        intent.putExtra(name, value);
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        return intent == null ? defaultValue : intent.getIntExtra(name, defaultValue);
    }
}
