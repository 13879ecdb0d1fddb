/*
 * Opens a mini program in two steps. First it sends a GET to the backend's app-address endpoint
 * with the bearer token and the item's appId and corpId. Then, on status 200, it starts
 * DWebViewActivity with the item, whose url now holds the returned address. Failures show a toast,
 * and on success and error alike the optional callback learns whether the screen was opened. The
 * instance holds no state.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.utils;

import android.app.Activity;
import android.content.Intent;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.DWebViewActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.editmenu.FunctionItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Opens a mini program: asks the backend for its address, then shows it in DWebViewActivity.
 */
public class StartSmallprogramUtil {
    private static final StartSmallprogramUtil INSTANCE = new StartSmallprogramUtil();

    public static StartSmallprogramUtil getInstance() {
        return INSTANCE;
    }

    public void dealApp(Activity activity, String accessToken, MyInterface.OnlyBoolIF callback, FunctionItem app) {
        OkGo.<CaiResponse<String>>get(Values.SERVICE_URL_IM() + "/admin/api/app/address")
                .headers("Authorization", "Bearer " + accessToken)
                .params("appId", app.appId)
                .params("corpId", app.corpId)
                .execute(new JsonCallback<CaiResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CaiResponse<String>> response) {
                        // A body that failed to parse (null) or any status other than 200 counts
                        // as failure.
                        boolean ok = response.body() != null && response.body().status == 200;
                        if (ok) {
                            // Writes into the caller's own FunctionItem, so the caller keeps the
                            // address afterwards; the item reaches DWebViewActivity by
                            // serialization.
                            app.url = response.body().data;
                            Intent intent = new Intent(activity, DWebViewActivity.class);
                            intent.putExtra("app", app);
                            activity.startActivity(intent);
                        } else {
                            // Shows the backend's msg when there is a body, and a generic text
                            // otherwise.
                            Utils.showToast(activity, response.body() == null ? "打开失败" : response.body().msg);
                        }
                        if (callback != null) {
                            callback.isDone(ok);
                        }
                    }

                    @Override
                    public void onError(Response<CaiResponse<String>> response) {
                        // Network and parse errors land here; the callback gets false, just as for
                        // a non-200 reply.
                        super.onError(response);
                        Utils.showToast(activity, "打开失败");
                        if (callback != null) {
                            callback.isDone(false);
                        }
                    }
                });
    }
}
