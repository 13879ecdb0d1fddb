/*
 * Fetches a ranking list over GET with OkGo, tagged with the caller's object, and hands the parsed
 * data to GetRankListIF. JsonCallback parses the body into RankBean<List<RankBean.Data>>, so
 * RankBean serves as both the envelope and the container of the items. Success needs HTTP 200, a
 * body, and an envelope status of 200.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RankBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class GetRankListAPI implements INetModel {

    private Object tag;

    private GetRankListIF getRankListIF;

    public interface GetRankListIF {
        /**
         * list may be null even on success if the body carries no data.
         */
        void getRankList(boolean isSuccess, List<RankBean.Data> list);
    }

    public GetRankListAPI(Object tag, GetRankListIF getRankListIF) {
        this.tag = tag;
        this.getRankListIF = getRankListIF;
    }

    @Override
    public void request() {

        GetRequest<RankBean<List<RankBean.Data>>> request =
                OkGo.<RankBean<List<RankBean.Data>>>get("https://server-one.example/admin/api/register/orgs/getRankList")
                        .tag(tag);
        request.execute(new JsonCallback<RankBean<List<RankBean.Data>>>() {
            @Override
            public void onSuccess(Response<RankBean<List<RankBean.Data>>> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatus() == 200) {
                    getRankListIF.getRankList(true, response.body().getData());
                } else {
                    // The failure branch still passes along whatever data a body holds, so a
                    // non-null list can arrive with isSuccess false.
                    getRankListIF.getRankList(false, response.body() == null ? null : response.body().getData());
                }
            }

            @Override
            public void onError(Response<RankBean<List<RankBean.Data>>> response) {
                // Errors give false with a null list, unlike the non-200 branch, which forwards
                // any data.
                super.onError(response);
                getRankListIF.getRankList(false, null);
            }
        });
    }
}
