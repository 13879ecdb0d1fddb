/*
 * Obtains a face service token. request() builds a JSON body with fixed username and secret fields
 * and posts it with the caller's access token as a Bearer Authorization header, attaching the
 * caller's tag to the OkGo request. The response is read as a CaiResponse wrapping a FaceBean
 * whose data is the token string, and the result goes to GetFaceTokenIF.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.FaceBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFaceTokenAPI implements INetModel {
    private Object tag;
    private String token;
    private GetFaceTokenIF getFaceTokenIF;

    public GetFaceTokenAPI(Object tag,String accessToken,GetFaceTokenIF getFaceTokenIF){
        this.tag = tag;
        // The Bearer prefix is added here once, so callers pass the bare token.
        this.token = "Bearer " + accessToken;
        this.getFaceTokenIF = getFaceTokenIF;
    }

    public interface GetFaceTokenIF {
        /**
         * data holds the token on success and is null on failure. msg may carry the server's
         * description in either case.
         */
        void onResult(boolean isSuccess, String msg, String data);
    }

    @Override
    public void request() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, so this catch is not
        // expected to run. If it did, the request would still be sent with whatever fields were
        // added.
        try {
            jsonObject.put("username", "YOUR_FACE_USERNAME");
            jsonObject.put("secret", "YOUR_FACE_SECRET");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Mlog.d("---GetFaceTokenAPI-----str---");

        PostRequest<CaiResponse<FaceBean<String>>> request =
                OkGo.<CaiResponse<FaceBean<String>>>post("https://server-one.example/admin/api/face/getToken")
                        .tag(tag)
                        .headers("Content-Type", "application/json")
                        .headers("Authorization", token)
                        .upJson(jsonObject.toString());

        request.execute(new JsonCallback<CaiResponse<FaceBean<String>>>() {
            @Override
            public void onSuccess(Response<CaiResponse<FaceBean<String>>> response) {
                // Success needs HTTP 200, a body, envelope status 200 and the inner success flag.
                // The token itself is data.data, and desc is forwarded in both branches where there is
                // data; an empty answer gets the fixed message and a refusal without data its msg.
                if (response.code() == 200 && response.body() != null && response.body().status == 200
                        && response.body().data != null && response.body().data.success) {
                    getFaceTokenIF.onResult(true, response.body().data.desc, response.body().data.data);
                } else {
                    // Failure message precedence: no body gives the fixed message, a body without
                    // inner data gives the envelope msg, and otherwise the inner desc is used. For
                    // example, status 200 with success false yields desc.
                    getFaceTokenIF.onResult(false, response.body() == null ? "确认信息失败"
                            : response.body().data == null ? response.body().msg : response.body().data.desc, null);
                }
            }

            @Override
            public void onError(Response<CaiResponse<FaceBean<String>>> response) {
                super.onError(response);
                // Any OkGo error yields the same fixed message as a missing body, with null data.
                getFaceTokenIF.onResult(false, "确认信息失败", null);
            }
        });

    }
}
