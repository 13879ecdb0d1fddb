/*
 * Static helpers for an empty-string test, short toasts, a one-button confirm dialog and a click
 * debounce. The debounce keeps the last accepted click in static fields, so all callers share that
 * state.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog.TextViewDialog;

public class Utils {
    private static final long FAST_CLICK_MS = 1000;
    /**
     * Id and elapsed time of the last click that isFastClick let through; they are shared by every
     * caller.
     */
    private static int lastClickId;
    private static long lastClickTime;

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for a repeated click of the same view id within FAST_CLICK_MS of the last accepted one.
     */
    public static boolean isFastClick(int id) {
        // elapsedRealtime counts from boot, so changing the wall clock cannot affect the debounce.
        long now = SystemClock.elapsedRealtime();
        // Example for id 7: clicks at 0 ms and 600 ms give false then true. The rejected click
        // does not move lastClickTime, so a third click at 1100 ms passes. A click on a different
        // id always passes and becomes the new reference.
        if (id == lastClickId && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickId = id;
        lastClickTime = now;
        return false;
    }

    public static void showDialog(Context context, String msg) {
        new TextViewDialog(context, R.style.cai_dialog_style, null, msg, "确认").show();
    }
}
