/*
 * Uploads one local file on behalf of a page. request() builds the File from the page argument and
 * hands it, with the cached access token, to CaiUploadFileAPI. The callback is turned into one
 * string for UploadFileNewIF: the result serialized as JSON on success, otherwise the message.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.http;

import android.app.Activity;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.CaiUploadFileAPI;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.CaiJsApi;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;

/**
 * 上传网页参数 {"filePath": 本地文件} 指定的文件，把文件服务的回答（失败时是提示）交回网页
 */
public class UploadFileNewApi {
    private final Activity activity;
    private final Object args;
    private final CaiJsApi.UploadFileNewIF uploadFileNewIF;

    public UploadFileNewApi(Activity activity, Object args, CaiJsApi.UploadFileNewIF uploadFileNewIF) {
        this.activity = activity;
        this.args = args;
        this.uploadFileNewIF = uploadFileNewIF;
    }

    public void request() {
        // args must be a JSONObject, which is how the bridge delivers a page's object argument; a
        // missing filePath gives an empty path.
        File file = new File(((JSONObject) args).optString("filePath"));
        new CaiUploadFileAPI(activity, CacheUserInfo.getInstance().getAccess_token(), file,
                (isSuccess, msg, result) -> uploadFileNewIF.onResult(isSuccess ? new Gson().toJson(result) : msg)).request();
    }
}
