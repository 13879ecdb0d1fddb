/*
 * Hosts a DWebView that loads the URL passed in the intent and answers bridge requests from the
 * page using the other extras. findView sets up the WebView, registers CaiJsApi and WindowJsApi
 * and builds the loading dialog. init reads the extras, shows the dialog and loads the page, so
 * findView must run first or lpd is still null. The dialog stays up until the page calls
 * WindowJsApi.closeLoading, which posts EB_CloseLoading. closeLoading receives that event on the
 * main thread and cancels the dialog. onDestroy tears down the WebView and unregisters from
 * EventBus.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.park.CaiBaseActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.CaiJsApi;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge.DWebView;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus.EB_CloseLoading;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailWebActivity extends CaiBaseActivity {
    private DWebView webView;
    private LoadingProgressDialog lpd;
    /**
     * Raw detail JSON from the "info" extra, handed unchanged to the page when it asks with what
     * == 1.
     */
    private String detailJson;
    /**
     * False when the caller sent no "isSign" extra.
     */
    private boolean isSign;
    /**
     * Stays null unless the caller sent the extra. H5DetailActivity's return and send actions send
     * "", so the page then receives an empty string, not null.
     */
    private String postBackFileId;

    @Override
    public void findView() {
        webView = findViewById(R.id.webview);
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptEnabled(true); //设置支持js

        setting.setTextZoom(100);//设置字体大小

        setting.setSupportZoom(false); //禁用缩放手势
        setting.setBuiltInZoomControls(false);//禁用变化
        setting.setDisplayZoomControls(false);//不现实缩放按钮

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 设置支持混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http sub-resources that strict mode
            // would block.
            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //开启DOM
        setting.setDomStorageEnabled(true);
        //设置加载监听事件
        webView.setWebViewClient(webViewClient);
        //设置缓冲事件监听
        webView.setWebChromeClient(webChromeClient);
        // Bridge objects are registered here, before init loads any URL, so the page's first
        // script calls can find them.
        initJSX();
        // The dialog must exist before init, which calls lpd.show().
        setLpd();
    }

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在加载，请稍等...");
        lpd.create(this, 0);
    }

    @Override
    public void init() {
        // Registered before the page starts loading, so an early EB_CloseLoading from the page is
        // not missed.
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra("url");
        detailJson = getIntent().getStringExtra("info");
        isSign = getIntent().getBooleanExtra("isSign", false);
        if (getIntent().hasExtra("postBackFileId")) {
            postBackFileId = getIntent().getStringExtra("postBackFileId");
        }
        Mlog.d("地址：" + url);
        // Shown before loadUrl and dismissed only by the EB_CloseLoading event, not by
        // page-finished callbacks.
        lpd.show();
        webView.loadUrl(url);
    }

    private void initJSX() {
        CaiJsApi api = new CaiJsApi(this);
        api.setDetailDataIF(new CaiJsApi.DetailDataIF() {
            @Override
            public void callback(int what, DsbridgeCallBackIF<String> callBackIF) {
                // The page picks the value by code: 1 returns the detail JSON, 2 the
                // postBackFileId, and 3 the sign flag as a string. With isSign true, code 3
                // answers "1". Any other code is never answered.
                if (what == 1) {
                    //获取数据
                    callBackIF.onResult(DsbridgeCallBackIF.CALLBACK_SUCCEED, detailJson);
                }
                if (what == 2) {
                    callBackIF.onResult(DsbridgeCallBackIF.CALLBACK_SUCCEED, postBackFileId);
                }
                if (what == 3) {
                    callBackIF.onResult(DsbridgeCallBackIF.CALLBACK_SUCCEED, isSign ? "1" : "0");
                }
            }
        });
        webView.addJavascriptObject(api, null);
        // Gives the page the native closeWindow, closeLoading and onBackToList calls that end this
        // screen or dismiss its dialog.
        WindowJsApi windowJsApi = new WindowJsApi(this);
        webView.addJavascriptInterface(windowJsApi, null);
    }

    /**
     * MAIN delivery lets lpd.cancel run on the UI thread even though the event is posted from a
     * JavaScript bridge thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLoading(EB_CloseLoading eB_closeLoading) {
        lpd.cancel();
    }


    /**
     * 设置webview加载事件
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Every navigation is reloaded into this same view, and returning true stops the
            // default handling. A null URL is ignored but still reported as handled.
            if (url != null) {
                DetailWebActivity.this.webView.loadUrl(url);
            }
            return true;
        }
    };
    /**
     * 加载进度
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        // Only calls super, so load progress has no effect on the dialog.
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    };

    @Override
    public int layoutResID() {
        return R.layout.activity_webview_detail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before being stopped and destroyed. After that
        // webView is nulled, so the null check stops a second teardown.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Matches the register call in init; it runs whether or not the WebView existed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
