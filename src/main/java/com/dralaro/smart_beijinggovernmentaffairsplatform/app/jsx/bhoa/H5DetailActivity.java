/*
 * Shows one document's detail page in a DWebView under a title bar. init decodes the "info" JSON
 * into DetailInfoBean, then uses it to choose the URL to load and the title to show. The page
 * reaches native code through CaiJsApi. DetailDataIF hands back the raw JSON, and DetailActionIF
 * opens DetailWebActivity on the flow-record, return or send URL with the same JSON. EventBus
 * events from WindowJsApi either dismiss the loading dialog or return the JSON to the caller and
 * finish. Of the ActivityCallBack methods, only setImagePathIF, uploadFileNew and the
 * activity-result handling do any work.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.park.CaiBaseActivity;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Mlog;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.WebCameraHelper;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.CaiJsApi;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge.DWebView;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus.EB_CloseLoading;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus.EB_OnBackToList;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.http.UploadFileNewApi;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class H5DetailActivity extends CaiBaseActivity implements CaiJsApi.ActivityCallBack {
    private DWebView dwebView;
    private LoadingProgressDialog lpd;
    /**
     * The exact "info" string, kept so it can be passed on and returned without re-encoding the
     * bean.
     */
    private String detailJson;
    private TextView tv_title;
    /**
     * Set in init. The three open…Action methods read their URLs from it.
     */
    private DetailInfoBean detailInfoBean;
    /**
     * Set by the page through setImagePathIF. onActivityResult calls it when a picker returns with
     * request code 1.
     */
    private CaiJsApi.ImagePathIF imagePathIF;
    private CaiJsApi jsApi;

    @Override
    public void findView() {
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        // Only the back arrow is used here, so the close icon is hidden.
        findViewById(R.id.iv_close).setVisibility(View.GONE);
        tv_title = findViewById(R.id.tv_title);
        dwebView = findViewById(R.id.webview);
        // Static call, so it turns off remote debugging for WebViews process-wide, not just for
        // this one.
        DWebView.setWebContentsDebuggingEnabled(false);
        WebSettings setting = dwebView.getSettings();
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptEnabled(true); //设置支持js
        setting.setBlockNetworkImage(false); //这个api主要是控制webview是否显示网络图片

        setting.setTextZoom(100);//设置字体大小

        setting.setSupportZoom(false); //禁用缩放手势
        setting.setBuiltInZoomControls(false);//禁用变化
        setting.setDisplayZoomControls(false);//不现实缩放按钮

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 设置支持混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //开启DOM
        setting.setDomStorageEnabled(true);
        //设置加载监听事件
        dwebView.setWebViewClient(webViewClient);
        //设置缓冲事件监听
        dwebView.setWebChromeClient(webChromeClient);
        initJSX();
        // Must run before init, which shows the dialog.
        setLpd();
    }

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在加载，请稍等...");
        lpd.create(this, 0);
    }

    @Override
    public void init() {
        lpd.show();
        EventBus.getDefault().register(this);
        detailJson = getIntent().getStringExtra("info");
        // Gson fills the bean by matching field names, so keys with no matching field are dropped.
        detailInfoBean = new Gson().fromJson(detailJson, DetailInfoBean.class);
        // The choice goes in order. A non-empty h5Url wins; otherwise an exact h5Intro match picks
        // a deprecated URL. For example, h5Url "" with h5Intro "传阅审批" loads cyspInfoUrl. If
        // nothing matches, no page loads and the dialog stays until an EB_CloseLoading arrives.
        if (!TextUtils.isEmpty(detailInfoBean.getH5Url())) {
            dwebView.loadUrl(detailInfoBean.getH5Url());
        } else if (TextUtils.equals("发文审批", detailInfoBean.getH5Intro())) {
            dwebView.loadUrl(detailInfoBean.getFwspInfoUrl());
        } else if (TextUtils.equals("传阅审批", detailInfoBean.getH5Intro())) {
            dwebView.loadUrl(detailInfoBean.getCyspInfoUrl());
        }

        // The title comes from h5Intro whichever URL was chosen.
        tv_title.setText(detailInfoBean.getH5Intro());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fanhui) {
            onBackPressed();
        }
    }

    private void initJSX() {
        jsApi = new CaiJsApi(this);
        jsApi.setDetailDataIF(new CaiJsApi.DetailDataIF() {
            @Override
            public void callback(int what, DsbridgeCallBackIF<String> callBackIF) {
                Mlog.d("调用了获取详情数据接口");
                // Only code 1 is answered here. Unlike DetailWebActivity, codes 2 and 3 get no
                // callback.
                if (what == 1) {
                    //获取数据
                    callBackIF.onResult(DsbridgeCallBackIF.CALLBACK_SUCCEED, detailJson);
                }
            }
        });
        jsApi.setDetailActionIF(new CaiJsApi.DetailActionIF() {
            @Override
            public void lcjlAction() {
                openLcjlAction();
            }

            @Override
            public void readed() {

            }

            @Override
            public void returnAction() {
                openReturnAction();
            }

            @Override
            public void sendAction() {
                openSendAction();
            }
        });
        // Registered in findView, before init loads the page.
        dwebView.addJavascriptObject(jsApi, null);
    }

    /**
     * 设置webview加载事件
     */
    WebViewClient webViewClient = new WebViewClient() {
        // Defers to the default handling, unlike DetailWebActivity, which forces every link into
        // its own view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };
    /**
     * 加载进度
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }
    };

    @Override
    protected void onDestroy() {

        // Same teardown order as DetailWebActivity: detach, stop, disable JavaScript, clear,
        // destroy, then null the field.
        if (dwebView != null) {
            ViewParent parent = dwebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(dwebView);
            }

            dwebView.stopLoading();
            dwebView.getSettings().setJavaScriptEnabled(false);
            dwebView.clearHistory();
            dwebView.clearView();
            dwebView.removeAllViews();
            dwebView.destroy();
            dwebView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posted by WindowJsApi.onBackToList, which DetailWebActivity registers. This activity then
     * returns its own original detailJson under "json", not the string the page passed, and
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackList(EB_OnBackToList eB_onBackToList) {
        Intent intent = new Intent();
        intent.putExtra("json", detailJson);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeLoading(EB_CloseLoading eB_closeLoading) {
        lpd.cancel();
    }

    /**
     * Sends no "postBackFileId" or "isSign" extras, so in DetailWebActivity the page gets null for
     * code 2 and "0" for code 3.
     */
    public void openLcjlAction() {
        Intent intent = new Intent(mContext, DetailWebActivity.class);
        intent.putExtra("url", detailInfoBean.getLcjlUrl());
        intent.putExtra("info", detailJson);
        startActivity(intent);
    }

    /**
     * The empty postBackFileId makes code 2 return "" rather than null. The false isSign makes
     * code 3 return "0".
     */
    public void openReturnAction() {
        Intent intent = new Intent(mContext, DetailWebActivity.class);
        intent.putExtra("url", detailInfoBean.getReturnUrl());
        intent.putExtra("info", detailJson);
        intent.putExtra("postBackFileId", "");
        intent.putExtra("isSign", false);
        startActivity(intent);
    }

    /**
     * Same extras as the return action. Only the URL differs.
     */
    public void openSendAction() {
        Intent intent = new Intent(mContext, DetailWebActivity.class);
        intent.putExtra("url", detailInfoBean.getSendUrl());
        intent.putExtra("info", detailJson);
        intent.putExtra("postBackFileId", "");
        intent.putExtra("isSign", false);
        startActivity(intent);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_h5_detail;
    }

    @Override
    public void onBack(boolean was_canceled) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to WebCameraHelper first, whatever the request code.
        WebCameraHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 1 with RESULT_OK and data hands the "extra_result_items" list to the
            // page's image-path callback.
            if (requestCode == 1) {
                if (data != null) {
                    ArrayList photoLists = (ArrayList) data.getSerializableExtra("extra_result_items");
                    imagePathIF.getImagePath(photoLists);
                }
            }
        } else if (requestCode == 66) {
            finish();
        }
    }


    @Override
    public void setImagePathIF(CaiJsApi.ImagePathIF imagePathIF) {
        // Kept until the next picker result arrives, then used once per result.
        this.imagePathIF = imagePathIF;
    }

    /**
     * scanCode and the other ActivityCallBack methods below are empty, except uploadFileNew. Their
     * callback objects are never invoked here, so page calls that wait on them get no answer from
     * this activity.
     */
    @Override
    public void scanCode(CaiJsApi.ScanCodeIF scanCodeIF) {

    }

    @Override
    public void getUserInfo(CaiJsApi.UserInfoIF userInfoIF) {

    }

    @Override
    public void openWXProgram(Object object) {

    }

    @Override
    public void sharedAppMsg(Object object) {

    }

    @Override
    public void openSStakePhoto(String oId, CaiJsApi.SSTakePhotoIF ssTakePhotoIF) {

    }

    @Override
    public void systemContact(CaiJsApi.SystemContactIF systemContactIF) {

    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void tokeCamera(JSONObject params, CaiJsApi.UpLoadImageIF upLoadImageIF) {

    }

    @Override
    public void setChooseUserIF(CaiJsApi.ChooseUserIF chooseUserIF) {

    }

    @Override
    public void getUserCode(CaiJsApi.UserCodeIF userCodeIF) {

    }

    @Override
    public void uploadFileNew(Object object, CaiJsApi.UploadFileNewIF uploadFileNewIF) {
        // The request itself is handled by UploadFileNewApi, which is given the page's argument
        // and callback unchanged.
        new UploadFileNewApi(this, object, uploadFileNewIF).request();
    }

    @Override
    public void uploadFile(Object object, CaiJsApi.UploadFileIF uploadFileIF) {

    }

    @Override
    public void tokePhoto(JSONObject params, CaiJsApi.UpLoadImageIF upLoadImageIF) {

    }
}
