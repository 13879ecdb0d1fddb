/*
 * Fetches the counts of internal news and internal notices for the times stored locally. request()
 * reads the innerNewsTime and innerNoticeTime strings from the private "config" preferences and
 * puts whichever are present into a JSON body. It posts that body with a Bearer token to the
 * findCount endpoint, and countNews and countNotice from the response's data go to
 * GetInnerPublicshCountAPIF. If neither time is stored, no request is made and the callback is
 * never called.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInnerPublicshCountAPI implements INetModel {

    private Context context;
    private GetInnerPublicshCountAPIF getInnerPublicshCountAPIF;
    private String access_token;


    public interface GetInnerPublicshCountAPIF {
        /**
         * On any failure both counts are 0, so callers must check isSuccess to tell a failure
         * apart from real zero counts.
         */
        void getInnerPublicshCount(boolean isSuccess, int countNews, int countNotice);
    }

    public GetInnerPublicshCountAPI(Context context, String accessToken, GetInnerPublicshCountAPIF getInnerPublicshCountAPIF) {
        access_token = "Bearer " + accessToken;
        this.context = context;
        this.getInnerPublicshCountAPIF = getInnerPublicshCountAPIF;
    }

    @Override
    public void request() {
        // The values are read at request time, so times saved before request() is called shape the
        // body of this call.
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String innerNewsTime = config.getString("innerNewsTime", null);
        String innerNoticeTime = config.getString("innerNoticeTime", null);

        // The request is sent only when at least one time exists. With both empty the method
        // returns silently, and a caller waiting on the callback gets nothing.
        if (!Utils.isEmpty(innerNewsTime) || !Utils.isEmpty(innerNoticeTime)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // Each key is added only if its value is non-empty. For example, if only
                // innerNoticeTime is stored, the body holds only innerNoticeTime and has no news
                // key.
                if (!Utils.isEmpty(innerNewsTime)) {
                    jsonObject.put("innerNewsTime", innerNewsTime);
                }
                if (!Utils.isEmpty(innerNoticeTime)) {
                    jsonObject.put("innerNoticeTime", innerNoticeTime);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.postString()
                    .url("https://server-two.example:8010/admin/api/busMessage/findCount")
                    .content(jsonObject.toString())
                    .addHeader("Authorization", access_token)
                    .mediaType(MediaType.parse("application/json"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Mlog.d("onError局内新闻，和局内公告:" + e);
                            e.printStackTrace();
                            getInnerPublicshCountAPIF.getInnerPublicshCount(false, 0, 0);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Mlog.d("获取局内新闻，和局内公告发布数量:" + response);
                            try {
                                JSONObject result = new JSONObject(response);
                                // getInt and getJSONObject throw on missing or wrongly typed
                                // fields. That lands in the catch, which reports failure with zero
                                // counts.
                                if (result.getInt("status") == 200) {
                                    JSONObject data = result.getJSONObject("data");
                                    int countNews = data.getInt("countNews");
                                    int countNotice = data.getInt("countNotice");
                                    getInnerPublicshCountAPIF.getInnerPublicshCount(true, countNews, countNotice);
                                } else {
                                    getInnerPublicshCountAPIF.getInnerPublicshCount(false, 0, 0);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getInnerPublicshCountAPIF.getInnerPublicshCount(false, 0, 0);
                            }
                        }
                    });
        }
    }
}
