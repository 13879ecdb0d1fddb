/*
 * Looks up an invitation by its code with a GET to a fixed portal URL, sets no Authorization
 * header of its own, and hands the result to an InvitationByCodeIF callback. The code travels only
 * in the URL path, and the JSON object built from it is used just for the debug log. Replies
 * decode as InvitationCodeResponse<InvitationByCodeBean>. When a body exists, failures carry the
 * server's msg; only onError supplies a fixed message.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.InvitationCodeResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.InvitationByCodeBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class getInvitationByCodeAPI implements INetModel {

    private String code;
    private InvitationByCodeIF invitationByCodeIF;
    private Object tag;

    public getInvitationByCodeAPI(Object tag, String code, InvitationByCodeIF invitationByCodeIF) {
        this.tag = tag;
        this.code = code;
        this.invitationByCodeIF = invitationByCodeIF;
    }

    @Override
    public void request() {
        // Built only for the log line below. A JSONException from put is printed, and the log
        // still runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code",code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Mlog.d("--------通过code获取邀请码内容----------"+jsonObject.toString());
        GetRequest<InvitationCodeResponse<InvitationByCodeBean>> request = OkGo.<InvitationCodeResponse<InvitationByCodeBean>>get("https://portal.example/admin/api/invitations/"+code)
                .tag(tag)
                .headers("Content-Type", "application/json");

        request.execute(new JsonCallback<InvitationCodeResponse<InvitationByCodeBean>>() {
            @Override
            public void onSuccess(Response<InvitationCodeResponse<InvitationByCodeBean>> response) {
                if (response.code()== 200 && response.body() != null) {
                    if (response.body().status == 200) {
                        invitationByCodeIF.onResult(true,null, response.body().data);
                    } else {
                        invitationByCodeIF.onResult(false,response.body().msg, null);
                    }
                } else {
                    // A non-200 HTTP reply may still have a decoded body. Its msg is forwarded
                    // when the body is present; otherwise the message is null.
                    invitationByCodeIF.onResult(false, response.body() != null ? response.body().msg : null,null);
                }
            }

            @Override
            public void onError(Response<InvitationCodeResponse<InvitationByCodeBean>> response) {
                super.onError(response);
                invitationByCodeIF.onResult(false, "请求数据异常", null);
            }
        });
    }

    /**
     * On success msg is null and data is the decoded bean. On failure data is null and msg may
     * also be null.
     */
    public interface InvitationByCodeIF{
        void onResult(boolean success,String msg, InvitationByCodeBean data);
    }
}
