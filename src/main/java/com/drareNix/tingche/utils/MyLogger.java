/*
 * Creates a logger whose tag is the simple name of the class that asked for it, taken from the
 * current stack trace. Each instance writes error-level messages only while LogUtils.isDebug is
 * true.
 */
package com.drareNix.tingche.utils;

import android.util.Log;

/**
 * 按调用类打日志：MyLogger.CLog().e(...) 以调用者的类名为标签。
 * Output follows LogUtils.isDebug.
 */
public class MyLogger {
    private final String tag;

    private MyLogger(String tag) {
        this.tag = tag;
    }

    /**
     * 以调用 CLog() 的类的简单类名作为标签
     */
    public static MyLogger CLog() {
        String tag = "MyLogger";
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is this method; stack[1] is the caller.
        if (stack.length > 1) {
            String className = stack[1].getClassName();
            // For a nested class a.b.Outer$Inner this gives Outer$Inner; a name with no dot stays
            // whole, since lastIndexOf returns -1.
            tag = className.substring(className.lastIndexOf('.') + 1);
        }
        return new MyLogger(tag);
    }

    public void e(String msg) {
        if (LogUtils.isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public void e(Throwable e) {
        if (LogUtils.isDebug) {
            Log.e(tag, String.valueOf(e), e);
        }
    }
}
