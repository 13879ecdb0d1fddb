/*
 * Posts the argument map as JSON to the IM service's register loginCheck path and hands a String
 * result to a ResultIF callback. It has the same shape as the login call but reads different
 * envelope fields: the string code and message instead of the numeric status and msg.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.callback.JsonCallback;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.model.CaiResponse;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces.MyInterface;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.taskpool.INetModel;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value.Values;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

public class CaiBHLoginCheckApi implements INetModel {

  private Object tag;
  private Map<String, String> args;
  private MyInterface.ResultIF<String> resultIF;

  public CaiBHLoginCheckApi(Object tag, Map<String, String> args, MyInterface.ResultIF<String> resultIF) {
    this.tag = tag;
    this.args = args;
    this.resultIF = resultIF;
  }

  @Override public void request() {
    final PostRequest<CaiResponse<String>> request =
        OkGo.<CaiResponse<String>>post(Values.SERVICE_URL_IM() + "/admin/api/register/loginCheck")
            .upJson(new Gson().toJson(args));

    request.execute(new JsonCallback<CaiResponse<String>>() {
      @Override public void onSuccess(Response<CaiResponse<String>> response) {
        // TextUtils.equals compares the string code with "200", so a null code counts as failure
        // rather than throwing. On failure the server's message field, not msg, is forwarded.
        if (TextUtils.equals("200", response.body().code)) {
          resultIF.onResult(true, null, response.body().data);
        } else {
          resultIF.onResult(false, response.body().message, null);
        }
      }

      @Override public void onError(Response<CaiResponse<String>> response) {
        // Any error OkGo reports ends in the fixed network message with null data.
        super.onError(response);
        resultIF.onResult(false, "请求数据异常, 请检查网络", null);
      }
    });
  }
}
