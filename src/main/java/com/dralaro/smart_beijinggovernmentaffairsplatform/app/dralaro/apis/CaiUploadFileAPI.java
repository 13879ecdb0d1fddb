/*
 * Builds a multipart POST to "/admin/api/file/upload" with a Bearer header and reports one outcome
 * through ResultIF. The result is a success with the parsed body, or a failure with a message and
 * no result.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode.bean.BaseRespBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Uploads a file (multipart) to the file service with the caller's access token and hands back the
 * stored file's id and type, or the service's message.
 */
public class CaiUploadFileAPI implements INetModel {
    /**
     * Passed to OkGo's tag, so callers can cancel this upload by the same tag.
     */
    private Object tag;
    private String token;
    private File file;
    private MyInterface.ResultIF<BaseRespBean> resultIF;

    public CaiUploadFileAPI(Object tag, String accessToken, File file, MyInterface.ResultIF<BaseRespBean> resultIF) {
        this.tag = tag;
        // The prefix is added once here, so callers pass the bare token.
        this.token = "Bearer " + accessToken;
        this.file = file;
        this.resultIF = resultIF;
    }

    @Override
    public void request() {
        // Passing a File to params makes OkGo send the body as multipart under the field name
        // "file".
        OkGo.<BaseRespBean>post(Values.SERVICE_URL_IM() + "/admin/api/file/upload")
                .tag(tag)
                .headers("Authorization", token)
                .params("file", file)
                .execute(new JsonCallback<BaseRespBean>() {
                    @Override
                    public void onSuccess(Response<BaseRespBean> response) {
                        // Success needs both a parsed body and a status field of 200; a 200 HTTP
                        // answer with another status still counts as a failure.
                        if (response.body() != null && response.body().getStatus() == 200) {
                            resultIF.onResult(true, response.body().getMsg(), response.body());
                        } else {
                            // The service's msg is passed on when a body exists, e.g. status 500
                            // with msg "too big" gives (false, "too big", null); without a body
                            // the fixed failure text is used.
                            resultIF.onResult(false, response.body() == null ? "上传失败" : response.body().getMsg(), null);
                        }
                    }

                    @Override
                    public void onError(Response<BaseRespBean> response) {
                        // The base handling runs first, then the caller always hears of the
                        // failure.
                        super.onError(response);
                        resultIF.onResult(false, "上传失败", null);
                    }
                });
    }
}
