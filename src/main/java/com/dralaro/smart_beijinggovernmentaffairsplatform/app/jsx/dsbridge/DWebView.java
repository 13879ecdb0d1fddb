/*
 * Implements the native side of a dsBridge-style protocol. One object registered as _dsbridge
 * receives every page call and dispatches it by reflection to Java objects registered per
 * namespace. Only public methods marked @JavascriptInterface are reachable: ones taking one
 * Object, or an Object plus a CompletionHandler for asynchronous calls. Every result or error goes
 * through answer as a code/data JSON string.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * dsBridge web view: the page calls window._dsbridge.call("namespace.method", '{"data":arg}') and gets
 * '{"code":0,"data":value}'; with "_dscbstub":"fn" in the arguments the method takes a
 * CompletionHandler and its value reaches the page as fn({"code":0,"data":value}).
 */
public class DWebView extends WebView {
    /**
     * Maps a namespace to its handler object. The empty string is the default namespace, and
     * registering a namespace again replaces the earlier object.
     */
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    /**
     * JSONObject.put drops the key for a null value, so a null result gives {"code":0}. The
     * fallback keeps the reply parseable if put throws.
     */
    private static String answer(int code, Object data) {
        try {
            return new JSONObject().put("code", code).put("data", data).toString();
        } catch (Exception e) {
            return "{\"code\":-1}";
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String method, String argStr) {
            // Example: "detail.getDetailData" gives namespace "detail" and name "getDetailData".
            // For "readed", dot is -1, so the namespace is "" and substring(0) keeps the whole
            // name. Splitting at the last dot lets namespaces contain dots.
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            try {
                JSONObject args = new JSONObject(argStr);
                Object data = args.opt("data");
                // A present stub selects the two-argument asynchronous signature; without it, the
                // one-argument form is looked up.
                String stub = args.optString("_dscbstub", null);
                // An unregistered namespace leaves target null, and a wrong signature throws
                // NoSuchMethodException. Both land in the catch and reach the page as code -1.
                Method m = stub == null ? target.getClass().getMethod(name, Object.class)
                        : target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                    return answer(-1, "method not found: " + method);
                }
                if (stub == null) {
                    return answer(0, m.invoke(target, data));
                }
                // The handler may be completed later from any thread; post queues the script call
                // on the view's thread. Each completion calls the page function with its own
                // code-0 answer.
                CompletionHandler<Object> handler = value ->
                        post(() -> loadUrl("javascript:" + stub + "(" + answer(0, value) + ")"));
                m.invoke(target, data, handler);
                // The synchronous reply to an asynchronous call carries no data; the real value
                // arrives through the stub.
                return answer(0, null);
            } catch (Exception e) {
                return answer(-1, "call failed: " + method + " " + e);
            }
        }
    }
}
