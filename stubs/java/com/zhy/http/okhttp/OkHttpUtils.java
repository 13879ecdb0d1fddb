/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members the app
 * calls, doing the real work on OkHttp, with callbacks on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.request.RequestCall;

public class OkHttpUtils {
    public static RequestCall postString() {
        return new RequestCall("POST");
    }

    public static RequestCall get() {
        return new RequestCall("GET");
    }
}
