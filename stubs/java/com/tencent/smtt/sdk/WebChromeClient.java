/*
 * Stand-in for the X5 engine's WebChromeClient (com.tencent.smtt.sdk): only the member the app overrides.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
