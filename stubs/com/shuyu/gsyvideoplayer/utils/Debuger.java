// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, AAR-only): utils.Debuger, the part the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Logs only after enable().
 */
public class Debuger {
    public static final String LOG_TAG = "GSYVideoPlayer";
    public static boolean DEBUG_TAG = false;

    public static void enable() {
        DEBUG_TAG = true;
    }

    public static void printfLog(String log) {
        if (DEBUG_TAG && log != null) {
            Log.i(LOG_TAG, log);
        }
    }
}
