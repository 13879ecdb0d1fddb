/*
 * Stand-in for okhttputils' request builders and RequestCall (not served): url, query params,
 * headers and a string body, sent with OkHttp; a 2xx answer's text reaches onResponse, anything else
 * onError, both on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.lzy.okgo.OkGo;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {
    private final String method;
    private HttpUrl.Builder url;
    private final Request.Builder request = new Request.Builder();
    private String content = "";
    private MediaType mediaType = MediaType.get("text/plain;charset=utf-8");

    public RequestCall(String method) {
        this.method = method;
    }

    public RequestCall url(String url) {
        this.url = HttpUrl.get(url).newBuilder();
        return this;
    }

    public RequestCall addParams(String key, String value) {
        url.addQueryParameter(key, value);
        return this;
    }

    public RequestCall addHeader(String key, String value) {
        request.header(key, value);
        return this;
    }

    public RequestCall content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        return this;
    }

    /**
     * Unlike okhttputils, the callback gets no onBefore before the call and no onAfter once it
     * ends, so only onResponse or onError runs.
     */
    public void execute(StringCallback callback) {
        RequestBody body = method.equals("GET") ? null : RequestBody.create(mediaType, content);
        OkGo.CLIENT.newCall(request.url(url.build()).method(method, body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String text = r.body().string();
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + ": " + text);
                    }
                    OkGo.MAIN.post(() -> callback.onResponse(text, 0));
                } catch (IOException e) {
                    OkGo.MAIN.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
