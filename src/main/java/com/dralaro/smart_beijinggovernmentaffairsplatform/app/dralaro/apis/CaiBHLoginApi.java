/*
 * Posts a login request as JSON to the IM service's user login path and reports the outcome
 * through a ResultIF callback. The constructor stores the argument map and the callback. request()
 * serializes the map with Gson, sends it through OkGo, and maps the envelope's status either to
 * success with data or to failure with the server's message. OkGo errors give a fixed network
 * message instead.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import com.google.gson.Gson;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.BHLoginBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

public class CaiBHLoginApi implements INetModel {

  private Object tag;
  private Map<String, String> args;
  private MyInterface.ResultIF<BHLoginBean> resultIF;

  public CaiBHLoginApi(Object tag, Map<String, String> args, MyInterface.ResultIF<BHLoginBean> resultIF) {
    this.tag = tag;
    this.args = args;
    this.resultIF = resultIF;
  }

  @Override public void request() {
    final PostRequest<CaiResponse<BHLoginBean>> request = OkGo.<CaiResponse<BHLoginBean>>post(
        Values.SERVICE_URL_IM() + "/admin/api/user/login").upJson(new Gson().toJson(args));
    request.execute(new JsonCallback<CaiResponse<BHLoginBean>>() {
      @Override public void onSuccess(Response<CaiResponse<BHLoginBean>> response) {
        // Success is judged by the envelope's numeric status field, not by the HTTP code. Any
        // other status passes the server's msg on with null data.
        if (response.body().status == 200) {
          resultIF.onResult(true, null, response.body().data);
        } else {
          resultIF.onResult(false, response.body().msg, null);
        }
      }

      @Override public void onError(Response<CaiResponse<BHLoginBean>> response) {
        // The superclass handler runs first, then the callback gets failure with the fixed network
        // message and null data.
        super.onError(response);
        resultIF.onResult(false, "请求数据异常, 请检查网络", null);
      }
    });
  }
}
