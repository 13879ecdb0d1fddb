/*
 * Keeps the message so it can be set before or after create. show and cancel need create to have
 * run first, or dialog is still null.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框: setMessage, then create once, then show and cancel as often as needed.
 */
public class LoadingProgressDialog {
    private String message;
    private ProgressDialog dialog;

    public void setMessage(String message) {
        this.message = message;
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public void create(Context context, int themeResId) {
        dialog = new ProgressDialog(context, themeResId);
        dialog.setMessage(message);
        // The dialog cannot be dismissed with back or an outside touch; only cancel() closes it.
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
