/*
 * Stand-in for SafeDK's logger (an ad-monitoring SDK): d writes the line to the log.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String line) {
        Log.d("SafeDK", line);
    }
}
