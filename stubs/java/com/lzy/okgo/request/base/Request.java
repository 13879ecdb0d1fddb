/*
 * Stand-in for OkGo's request builder (not served): collects url, tag, headers, params, files or a
 * JSON body, sends them with OkHttp and hands the converted answer to the callback on the main thread;
 * 404 and codes of 500 or more go to onError.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    private final String method;
    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    private okhttp3.Request build() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        RequestBody body = null;
        if (!files.isEmpty()) {
            MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
            params.forEach(m::addFormDataPart);
            // Each file part goes out as application/octet-stream, whereas OkGo guesses the part's
            // type from the file name.
            files.forEach((k, f) -> m.addFormDataPart(k, f.getName(),
                    RequestBody.create(MediaType.get("application/octet-stream"), f)));
            body = m.build();
        } else if (json != null) {
            body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        } else if (method.equals("GET")) {
            params.forEach(u::addQueryParameter);
        } else {
            okhttp3.FormBody.Builder f = new okhttp3.FormBody.Builder();
            params.forEach(f::add);
            body = f.build();
        }
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(u.build()).tag(tag).method(method, body);
        headers.forEach(b::header);
        return b.build();
    }

    /**
     * Unlike OkGo, no onStart runs before the call and no onFinish after it, so the callback only
     * ever gets onSuccess or onError.
     */
    public void execute(AbsCallback<T> callback) {
        OkGo.CLIENT.newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.MAIN.post(() -> callback.onError(new Response<>(null, -1, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response r = raw) {
                    if (r.code() == 404 || r.code() >= 500) {
                        throw new IOException("HTTP " + r.code() + " " + r.message());
                    }
                    T body = callback.convertResponse(r);
                    OkGo.MAIN.post(() -> callback.onSuccess(new Response<>(body, r.code(), null)));
                } catch (Throwable e) {
                    OkGo.MAIN.post(() -> callback.onError(new Response<>(null, raw.code(), e)));
                }
            }
        });
    }
}
