/*
 * Uploads device information. The caller supplies a prebuilt JSON string, which request() posts
 * unchanged with a UTF-8 JSON media type to the saveDevice endpoint, then reports completion
 * through OnlyBoolIF. Nothing here builds or validates that string, so the caller alone decides
 * its format.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 上传设备信息
 */
public class CaiLogSaveDeviceAPI implements INetModel {

    /**
     * Raw request body, sent as the post content without any change.
     */
    private String args;
    private MyInterface.OnlyBoolIF onlyBoolIF;

    public CaiLogSaveDeviceAPI(String args, MyInterface.OnlyBoolIF onlyBoolIF) {
        this.args = args;
        this.onlyBoolIF = onlyBoolIF;
    }

    @Override
    public void request() {
        OkHttpUtils.postString()
                .url("https://server-one.example/admin/api/operation/saveDevice")
                .content(args)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error is the only path that reports false, and the exception
                        // itself is not logged.
                        onlyBoolIF.isDone(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("保存设备：" + response);
                        // Any response counts as done, an error as not done. The body is only logged,
                        // never checked for a status.
                        onlyBoolIF.isDone(true);
                    }
                });
    }

}
