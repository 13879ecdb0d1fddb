/*
 * JavaScript interface called by the page on the WebView's bridge thread. UI work such as toasts
 * and finish is moved to the main thread with runOnUiThread. onBackToList and closeLoading notify
 * other screens through EventBus. closeWindow returns a fixed string to the page.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus.EB_CloseLoading;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus.EB_OnBackToList;

import org.greenrobot.eventbus.EventBus;

public class WindowJsApi {
    public Activity activity;

    public WindowJsApi(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onBackToList(String json) {
        Mlog.d("szftnjs-onBackToList");
        // The toast, the event and finish all run on the UI thread, in that order, so
        // H5DetailActivity receives EB_OnBackToList before this activity closes.
        activity.runOnUiThread(() -> {
            ToastUtils.showLong(json);
            EventBus.getDefault().post(new EB_OnBackToList(false));
            activity.finish();
        });
    }

    /**
     * 关闭当前窗口
     */
    @JavascriptInterface
    public String closeWindow() {
        Mlog.d("调用了关闭窗口");
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
        // The string is returned at once; finish runs later on the UI thread.
        return "调用成功";
    }

    /**
     * 关闭loading加载中...
     */
    @JavascriptInterface
    public void closeLoading() {
        Mlog.d("szftnJs-closeLoading");
        // Posted from the bridge thread. Subscribers marked ThreadMode.MAIN receive it on the main
        // thread.
        EventBus.getDefault().post(new EB_CloseLoading());
    }
}
