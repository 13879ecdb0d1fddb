/*
 * Loads the list of work units for registration. request() makes a GET without headers to the
 * register orgs endpoint and checks the status field. It then converts the data array into
 * OfficeBean objects with Gson and hands them to GetOfficeListIF. A transport error, a non-200
 * status or a JSONException all give false with a null list.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.OfficeBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GetOfficeListAPI implements INetModel {

    private GetOfficeListIF getOfficeListIF;

    public interface GetOfficeListIF {
        /**
         * list is null whenever isSuccess is false.
         */
        void getOfficeList(boolean isSuccess, List<OfficeBean> list);
    }

    public GetOfficeListAPI(GetOfficeListIF getOfficeListIF) {
        this.getOfficeListIF = getOfficeListIF;
    }

    @Override
    public void request() {
        OkHttpUtils.get()
                .url("https://server-one.example/admin/api/register/orgs")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getOfficeListIF.getOfficeList(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("获取工作单位列表:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                // Date-typed fields in OfficeBean, if any, are parsed with the
                                // yyyy-MM-dd HH:mm pattern. A new Gson instance is built for each
                                // response.
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                java.lang.reflect.Type type = new TypeToken<List<OfficeBean>>() {
                                }.getType();
                                // The org.json array is serialized back to a string so Gson can
                                // map it with the generic TypeToken. An empty array yields an
                                // empty list with success true, while a missing or non-array data
                                // field throws JSONException and reports failure.
                                List<OfficeBean> list = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                getOfficeListIF.getOfficeList(true, list);
                            } else {
                                getOfficeListIF.getOfficeList(false, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getOfficeListIF.getOfficeList(false, null);
                        }
                    }
                });
    }
}
