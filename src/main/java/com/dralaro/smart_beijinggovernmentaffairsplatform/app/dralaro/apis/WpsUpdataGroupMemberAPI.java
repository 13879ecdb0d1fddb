/*
 * Sends one PUT request that changes the members of an IM group and reports the outcome to a
 * WpsUtils.WpsGroupIF callback. The constructor only stores its arguments. request() builds the
 * URL from groupId and action, sends args as a Gson JSON body with the token as the Authorization
 * header, and runs asynchronously through OkGo. The callback gets true and the server's msg only
 * for HTTP 200 with a non-null body whose status is 200. Every other path passes false with a
 * fixed message, and the data argument is always null.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.google.gson.Gson;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.WpsUtils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;

import java.util.Map;

/**
 * 金山 更新群成员
 */
public class WpsUpdataGroupMemberAPI implements INetModel {

    private String token;
    private String groupId;//群号
    private String action;//操作

    private Map<String, Object> args;
    private WpsUtils.WpsGroupIF wpsGroupIF;

    /**
     * Passed to OkGo's tag(), so the caller can cancel this request together with any others that
     * share the same tag object.
     */
    private Object tag;

    public WpsUpdataGroupMemberAPI(Object tag, String token,
                                   String groupId, String action,
                                   Map<String, Object> args,
                                   WpsUtils.WpsGroupIF wpsGroupIF) {
        this.tag = tag;
        this.token = token;
        this.groupId = groupId;
        this.action = action;
        this.args = args;
        this.wpsGroupIF = wpsGroupIF;
    }

    @Override
    public void request() {
        // Both path parts are joined as given. For example, groupId "g1" and action "add" give
        // SERVICE_URL_IM() + "/admin/api/wps/groups/g1/members/add". The token goes into
        // Authorization unchanged.
        PutRequest<CaiResponse<String>> request =  OkGo.<CaiResponse<String>>put(Values.SERVICE_URL_IM() + "/admin/api/wps/groups/"+groupId+"/members/"+action)
                .tag(tag)
                .headers("Content-Type","application/json")
                .headers("Authorization",token)
                .upJson(new Gson().toJson(args));

        request.execute(new JsonCallback<CaiResponse<String>>() {
            @Override
            public void onSuccess(Response<CaiResponse<String>> response) {
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().status == 200) {
                        wpsGroupIF.wpsGroupResult(true, response.body().msg, null);
                    } else {
                        wpsGroupIF.wpsGroupResult(false, "金山解散群组失败", null);
                    }
                } else {
                    wpsGroupIF.wpsGroupResult(false, "金山解散群组失败", null);
                }
            }

            @Override
            public void onError(Response<CaiResponse<String>> response) {
                super.onError(response);
                wpsGroupIF.wpsGroupResult(false, "金山解散群组失败", null);
            }
        });
    }


}
