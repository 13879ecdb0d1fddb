/*
 * Sends one PUT request that renames an IM group, posting args as a Gson JSON body to
 * SERVICE_URL_IM() + "/admin/api/wps/groups/" + groupId with the token as the Authorization
 * header. The constructor only stores its arguments. request() runs asynchronously through OkGo
 * and reports through a WpsUtils.WpsGroupIF callback. Success needs HTTP 200, a non-null body and
 * a body status of 200, and then passes the decoded WpsGroupInfoBean with a null message. Every
 * other path passes false, a fixed message and null data.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.google.gson.Gson;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.WpsGroupInfoBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.WpsUtils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;

import java.util.Map;

/**
 * 金山 更新群名称
 */
public class WpsUpdataGroupNameAPI implements INetModel {

    private String token;
    private String groupId;
    private Map<String, Object> args;
    private WpsUtils.WpsGroupIF wpsGroupIF;

    private Object tag;

    public WpsUpdataGroupNameAPI(Object tag, String token,
                                 String groupId,
                                 Map<String, Object> args,
                                 WpsUtils.WpsGroupIF wpsGroupIF) {
        this.tag = tag;
        this.token = token;
        this.groupId = groupId;
        this.args = args;
        this.wpsGroupIF = wpsGroupIF;
    }

    @Override
    public void request() {
        PutRequest<CaiResponse<WpsGroupInfoBean>> request =  OkGo.<CaiResponse<WpsGroupInfoBean>>put(Values.SERVICE_URL_IM() + "/admin/api/wps/groups/"+groupId)
                .tag(tag)
                .headers("Content-Type","application/json")
                .headers("Authorization",token)
                .upJson(new Gson().toJson(args));

        request.execute(new JsonCallback<CaiResponse<WpsGroupInfoBean>>() {
            @Override
            public void onSuccess(Response<CaiResponse<WpsGroupInfoBean>> response) {
                // The body carries its own status, so an HTTP 200 reply still counts as a failure
                // when that status is not 200.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().status == 200) {
                        wpsGroupIF.wpsGroupResult(true, null, response.body().data);
                    } else {
                        wpsGroupIF.wpsGroupResult(false, "金山修改群组名称失败", null);
                    }
                } else {
                    wpsGroupIF.wpsGroupResult(false, "金山修改群组名称失败", null);
                }
            }

            @Override
            public void onError(Response<CaiResponse<WpsGroupInfoBean>> response) {
                // super.onError runs JsonCallback's own error handling first. Then the listener is
                // told false with the same fixed text for any response delivered to onError.
                super.onError(response);
                wpsGroupIF.wpsGroupResult(false, "金山修改群组名称失败", null);
            }
        });
    }


}
