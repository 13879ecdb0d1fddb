/*
 * Sends a GET to "/admin/api/user/info" with a Bearer token and reports the employee bean parsed
 * by JsonCallback from the CaiResponse wrapper. Only the UserInfoIF callback carries the outcome.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RegisterEmployeeInfoBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Fetches the signed-in employee's info for an access token.
 */
public class GetUserInfoAPI implements INetModel {
    private String token;
    private UserInfoIF userInfoIF;

    /**
     * Reports either true with the data or false with null; no message is passed on.
     */
    public interface UserInfoIF {
        void userResult(boolean result, RegisterEmployeeInfoBean employeeInfoBean);
    }

    public GetUserInfoAPI(String accessToken, UserInfoIF userInfoIF) {
        this.token = "Bearer " + accessToken;
        this.userInfoIF = userInfoIF;
    }

    @Override
    public void request() {
        // No tag is set, so this request cannot be cancelled by tag.
        OkGo.<CaiResponse<RegisterEmployeeInfoBean>>get(Values.SERVICE_URL_IM() + "/admin/api/user/info")
                .headers("Authorization", token)
                .execute(new JsonCallback<CaiResponse<RegisterEmployeeInfoBean>>() {
                    @Override
                    public void onSuccess(Response<CaiResponse<RegisterEmployeeInfoBean>> response) {
                        // A non-null body with status 200 is enough; the data passed on may itself
                        // still be null.
                        if (response.body() != null && response.body().status == 200) {
                            userInfoIF.userResult(true, response.body().data);
                        } else {
                            userInfoIF.userResult(false, null);
                        }
                    }

                    @Override
                    public void onError(Response<CaiResponse<RegisterEmployeeInfoBean>> response) {
                        super.onError(response);
                        // Network or parse errors end the same way as a non-200 status: false with
                        // null.
                        userInfoIF.userResult(false, null);
                    }
                });
    }
}
