/*
 * Uploads one usage record and does not wait for a result. The constructor keeps the caller's JSON
 * string, and request() posts it to the saveOperation endpoint with a UTF-8 JSON media type. There
 * is no callback, so callers learn nothing about the outcome, and responses are only logged.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 上传设备使用记录
 */
public class CaiLogSaveOperationAPI implements INetModel {

    private String args;

    /**
     * The operation string becomes the request body as it is.
     */
    public CaiLogSaveOperationAPI(String operation) {
        this.args = operation;
    }

    @Override
    public void request() {
        OkHttpUtils.postString()
                .url("https://server-one.example/admin/api/operation/saveOperation")
                .content(args)
                .mediaType(MediaType.parse("application/json;charset=UTF-8"))
                .build()
                .execute(new StringCallback() {
                    // Errors are neither logged nor reported.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("设备记录操作:" + response);
                    }
                });
    }

}
