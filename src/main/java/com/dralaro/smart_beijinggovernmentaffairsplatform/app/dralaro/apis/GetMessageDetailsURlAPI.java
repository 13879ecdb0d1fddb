/*
 * Looks up the jump link for a message (to-do) detail page. request() issues a GET to the IM
 * service's messages path with the message id appended, the channel as a query parameter and a
 * Bearer Authorization header. It then passes the data.url value to GetMessageDetailsURlIF. Any
 * failure reports false with a null url.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageDetailsURlAPI implements INetModel {

    private String token;
    private String id;
    private String channel;
    private GetMessageDetailsURlIF getMessageDetailsURlIF;

    public interface GetMessageDetailsURlIF {
        void getMessDetailsURL(boolean isSuccess, String url);
    }

    public GetMessageDetailsURlAPI(String token, String id, String channel, GetMessageDetailsURlIF getMessageDetailsURlIF) {
        this.token = "Bearer " + token;
        this.id = id;
        this.channel = channel;
        this.getMessageDetailsURlIF = getMessageDetailsURlIF;
    }

    @Override
    public void request() {
        // The id is appended as a path segment. For example, id 42 gives SERVICE_URL_IM() +
        // "/admin/api/messages/42".
        String detailsURL_Url = Values.SERVICE_URL_IM() + "/admin/api/messages/" + id;
        OkHttpUtils.get().url(detailsURL_Url)
                .addParams("channel", channel)
                .addHeader("Authorization", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                getMessageDetailsURlIF.getMessDetailsURL(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("获取消息（待办）详情跳转链接:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        // optString returns an empty string rather than throwing when url is
                        // absent, so success can come with an empty url. A missing data object
                        // still throws and reports failure.
                        String url = jsonObject.getJSONObject("data").optString("url");
                        getMessageDetailsURlIF.getMessDetailsURL(true, url);
                    } else {
                        getMessageDetailsURlIF.getMessDetailsURL(false, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getMessageDetailsURlIF.getMessDetailsURL(false, null);
                }
            }
        });
    }
}
