/*
 * Wraps android.util.Log with a minimum-level filter held in one static field, plus helpers that
 * split long text across several entries. The gated methods v, d, i, w and e log only when the
 * stored level is at or below their own rank; since the level starts above every rank, all of them
 * stay silent until the field is changed. logHttps and print call Log.e directly and bypass the
 * filter, while large sends its pieces through e and so obeys it.
 */
package com.velleno.hiai.utils;

import android.util.Log;

public class LogUtils {
    private static final int VERBOSE = 1;
    private static final int DEBUG = 2;
    private static final int INFO = 3;
    private static final int WARN = 4;
    private static final int ERROR = 5;
    private static final int Nothing = 6;
    /**
     * Starts at Nothing (6), which is higher than ERROR (5), so every check such as level <= ERROR
     * fails.
     */
    private static int level = Nothing;

    public static void v(String tag, String msg) {
        if (level <= VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (level <= DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (level <= INFO) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (level <= WARN) {
            Log.w(tag, msg);
        }
    }

    /**
     * Returns whatever Log.e returns when the message passes the filter, and 0 when it is filtered
     * out.
     */
    public static int e(String tag, String msg) {
        if (level<=ERROR){
            return Log.e(tag, msg);
        }else {
            return 0;
        }
    }

    public static void logHttps(String tag, String msg) {

        if (msg.contains("https:") || msg.contains("http:")) {
            msg = msg.replace("http", "--");
        }
            Log.e(tag, msg);
    }

    public static void large(String tag, String msg) {
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        // A 7000-char message is logged as 3072, then 3072, then the 856 left after the loop, each
        // with a dashed prefix; 3072 chars or fewer go out once without the prefix.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            e(tag, msg);
        } else {
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                e(tag, "-------------------" + logContent);
            }
            e(tag, "-------------------" + msg);
        }
    }
    public static int print(String tag, String msg, String className, String function, String Line) {
        String locaClass = "";
        // Only the part after the last "/" is kept, so "com/a/Foo" prints as "Foo".
        int locaIndex = className.lastIndexOf("/");
        if (locaIndex != -1) {
            className = className.substring(locaIndex + 1);
        }
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {
            // Under 100 chars gets a bare header; 100 to 3072 chars are framed by dashed lines;
            // longer text gets a header entry, 3072-char chunks and a closing entry.
            if (length < 100) {
                return Log.e(tag, locaClass + className + ":" + function + ":" + Line + ":\n" + msg + "\n");
            } else {
                return Log.e(tag, locaClass + className + ":" + function + ":" + Line + ":\n" + "-----------------------------\n" + msg + "\n-----------------------------\n");
            }
        } else {
            Log.e(tag, locaClass + className + ":" + function + ":" + Line + "\n----------------------------------------------------------------------");
            while (msg.length() > segmentSize) {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.e(tag, logContent);
            }
            return Log.e(tag, msg+"\n----------------------------------------------------------------------\n");
        }
    }

}
