/*
 * Wraps the face token and a base64 photo in a JSON body and POSTs it to "/admin/api/face/upload"
 * with a Bearer header. The answer is parsed as CaiResponse holding a FaceBean holding a list of
 * FaceUserBean. Exactly one GetFaceTokenIF callback reports the matched persons or the reason for
 * failure.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.FaceBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.FaceUserBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Posts a base64 photo with the access token and the face token to the face service and hands back
 * the persons it matched, or the service's message.
 */
public class UpLoadFacePicAPI implements INetModel {
    private Object tag;
    private String token;
    private String faceToken;
    /**
     * The image already encoded as a base64 string; it is sent as is.
     */
    private String photo;
    private GetFaceTokenIF getFaceTokenIF;

    public UpLoadFacePicAPI(Object tag, String accessToken, String faceToken, String photo, GetFaceTokenIF getFaceTokenIF) {
        this.tag = tag;
        this.token = "Bearer " + accessToken;
        this.faceToken = faceToken;
        this.photo = photo;
        this.getFaceTokenIF = getFaceTokenIF;
    }

    public interface GetFaceTokenIF {
        void onResult(boolean isSuccess, String msg, List<FaceUserBean> data);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Field names faceToken and image are what the service reads.
            jsonObject.put("faceToken", faceToken);
            jsonObject.put("image", photo);
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with whatever keys were set.
            e.printStackTrace();
        }

        OkGo.<CaiResponse<FaceBean<List<FaceUserBean>>>>post(Values.SERVICE_URL_IM() + "/admin/api/face/upload")
                .tag(tag)
                .headers("Authorization", token)
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<CaiResponse<FaceBean<List<FaceUserBean>>>>() {
                    @Override
                    public void onSuccess(Response<CaiResponse<FaceBean<List<FaceUserBean>>>> response) {
                        // All five checks must hold: HTTP 200, a body, status 200, a FaceBean, and
                        // its success flag. For example, status 200 with success false is a
                        // failure.
                        if (response.code() == 200 && response.body() != null && response.body().status == 200
                                && response.body().data != null && response.body().data.success) {
                            getFaceTokenIF.onResult(true, response.body().data.desc, response.body().data.data);
                        } else {
                            // With a body and a FaceBean, the service's desc is shown even on
                            // failure, e.g. success false with desc "no face" gives (false, "no
                            // face", null); otherwise the fixed failure text is used.
                            getFaceTokenIF.onResult(false, response.body() == null || response.body().data == null
                                    ? "上传照片失败" : response.body().data.desc, null);
                        }
                    }

                    @Override
                    public void onError(Response<CaiResponse<FaceBean<List<FaceUserBean>>>> response) {
                        super.onError(response);
                        // Any transport or parse error ends with the same fixed failure text and
                        // no data.
                        getFaceTokenIF.onResult(false, "上传照片失败", null);
                    }
                });
    }
}
