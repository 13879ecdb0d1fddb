/*
 * checkUpdata fetches the newest version from the backend and compares its versionCode with the
 * installed app's. Only when the server's is higher does it show a dialog whose button opens the
 * download URL in whichever app handles it. The activity hosts the dialog and tags the request;
 * isForce decides whether the back key can cancel it.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.appupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Asks the backend for the newest version and, when it is newer than the installed one, offers its
 * download. With isForce the offer cannot be dismissed.
 */
public class AppUpdateUtil {
    private Activity activity;
    private boolean isForce;

    public static class VersionBean {
        public int versionCode;
        public String versionName;
        public String downloadUrl;
    }

    public AppUpdateUtil(Activity activity, boolean isForce) {
        this.activity = activity;
        this.isForce = isForce;
    }

    public void checkUpdata() {
        // Tagged with the activity, so OkGo can cancel the request by that tag.
        OkGo.<CaiResponse<VersionBean>>get(Values.SERVICE_URL_IM() + "/admin/api/app/version")
                .tag(activity)
                .execute(new JsonCallback<CaiResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(Response<CaiResponse<VersionBean>> response) {
                        // Example: with 12 installed, a server versionCode of 13 shows the dialog,
                        // while 12 or any non-200 status shows nothing.
                        if (response.body() != null && response.body().status == 200
                                && response.body().data.versionCode > installedVersionCode()) {
                            showUpdate(response.body().data);
                        }
                    }
                });
    }

    /**
     * Falls back to 0 when the package cannot be found, so any positive server versionCode then
     * counts as newer.
     */
    private int installedVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdate(VersionBean version) {
        // The answer arrives asynchronously, so a dialog for an activity that is already finishing
        // is skipped rather than shown.
        if (activity.isFinishing()) {
            return;
        }
        // With isForce, setCancelable(false) keeps the back key from closing it. The single button
        // starts an ACTION_VIEW intent for downloadUrl.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version.versionName)
                .setMessage("请下载安装新版本")
                .setCancelable(!isForce)
                .setPositiveButton("下载", (d, w) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl))))
                .show();
    }
}
