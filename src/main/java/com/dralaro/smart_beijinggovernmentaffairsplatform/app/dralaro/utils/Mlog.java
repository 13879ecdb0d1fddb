/*
 * Sends debug messages to logcat under one fixed tag; a null message is logged as the text "null".
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils;

import android.util.Log;

public class Mlog {
    private static final String TAG = "Mlog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
