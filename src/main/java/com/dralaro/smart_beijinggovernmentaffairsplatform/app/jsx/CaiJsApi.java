/*
 * Exposes the methods a page in a DWebView calls through the bridge; each receives the page's
 * argument as an Object. Data requests go to a DetailDataIF and button actions to a
 * DetailActionIF, and the owning screen sets both before the page uses them. Action calls are
 * moved onto the UI thread. File upload is handed to the hosting activity, which must implement
 * ActivityCallBack, and its result is returned through the bridge's CompletionHandler.
 * closeLoading only posts an EventBus event.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa.DsbridgeCallBackIF;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.dsbridge.CompletionHandler;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.eventbus.EB_CloseLoading;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 网页通过 DWebView 调用的方法
 */
public class CaiJsApi {
    /**
     * Kept so calls can be posted to its UI thread and it can be cast to ActivityCallBack;
     * detailDataIF and detailActionIF stay null until their setters run.
     */
    private final Activity activity;
    private DetailDataIF detailDataIF;
    private DetailActionIF detailActionIF;

    public CaiJsApi(Activity activity) {
        this.activity = activity;
    }

    public void setDetailDataIF(DetailDataIF detailDataIF) {
        this.detailDataIF = detailDataIF;
    }

    public void setDetailActionIF(DetailActionIF detailActionIF) {
        this.detailActionIF = detailActionIF;
    }

    /**
     * 详情数据：1 详情 JSON，2 回退文件 id，3 是否签批
     */
    @JavascriptInterface
    public void getDetailData(Object what, CompletionHandler<String> handler) {
        // what is whatever JSON value the page sent; the number 1 and the string "1" both become
        // "1" and parse to 1. A non-numeric value throws, and the bridge reports that to the page
        // as code -1. The listener's code is ignored; only its data string is completed back to
        // the page.
        detailDataIF.callback(Integer.parseInt(String.valueOf(what)), (code, data) -> handler.complete(data));
    }

    @JavascriptInterface
    public void lcjlAction(Object args) {
        // Posted to the UI thread so the listener can touch views whatever thread the bridge call
        // arrives on; args is ignored, as in the other three action methods.
        activity.runOnUiThread(detailActionIF::lcjlAction);
    }

    @JavascriptInterface
    public void readed(Object args) {
        activity.runOnUiThread(detailActionIF::readed);
    }

    @JavascriptInterface
    public void returnAction(Object args) {
        activity.runOnUiThread(detailActionIF::returnAction);
    }

    @JavascriptInterface
    public void sendAction(Object args) {
        activity.runOnUiThread(detailActionIF::sendAction);
    }

    @JavascriptInterface
    public void uploadFileNew(Object args, CompletionHandler<String> handler) {
        // The cast requires the host activity to implement ActivityCallBack. Otherwise a
        // ClassCastException is thrown, which the bridge turns into a code -1 reply.
        // handler::complete forwards the UploadFileNewIF string to the page's callback.
        ActivityCallBack callBack = (ActivityCallBack) activity;
        activity.runOnUiThread(() -> callBack.uploadFileNew(args, handler::complete));
    }

    /**
     * 关闭loading加载中...
     */
    @JavascriptInterface
    public void closeLoading(Object args) {
        // Posted on EventBus's default bus for whichever subscriber shows the loading indicator;
        // nothing is returned to the page.
        EventBus.getDefault().post(new EB_CloseLoading());
    }

    /**
     * Implemented by the screen: answers the numbered request what (see getDetailData) by calling
     * callBackIF with a code and a data string.
     */
    public interface DetailDataIF {
        void callback(int what, DsbridgeCallBackIF<String> callBackIF);
    }

    public interface DetailActionIF {
        void lcjlAction();

        void readed();

        void returnAction();

        void sendAction();
    }

    public interface ImagePathIF {
        void getImagePath(ArrayList paths);
    }

    public interface UploadFileNewIF {
        void onResult(String result);
    }

    /**
     * ScanCodeIF through UploadFileIF declare no methods and appear only as parameter types of
     * ActivityCallBack.
     */
    public interface ScanCodeIF {
    }

    public interface UserInfoIF {
    }

    public interface SSTakePhotoIF {
    }

    public interface SystemContactIF {
    }

    public interface UpLoadImageIF {
    }

    public interface ChooseUserIF {
    }

    public interface UserCodeIF {
    }

    public interface UploadFileIF {
    }

    /**
     * Contract the hosting activity must fulfil; of its methods, this class calls only
     * uploadFileNew.
     */
    public interface ActivityCallBack {
        void setImagePathIF(ImagePathIF imagePathIF);

        void scanCode(ScanCodeIF scanCodeIF);

        void getUserInfo(UserInfoIF userInfoIF);

        void openWXProgram(Object object);

        void sharedAppMsg(Object object);

        void openSStakePhoto(String oId, SSTakePhotoIF ssTakePhotoIF);

        void systemContact(SystemContactIF systemContactIF);

        void refreshPage();

        void tokeCamera(JSONObject params, UpLoadImageIF upLoadImageIF);

        void setChooseUserIF(ChooseUserIF chooseUserIF);

        void getUserCode(UserCodeIF userCodeIF);

        void uploadFileNew(Object object, UploadFileNewIF uploadFileNewIF);

        void uploadFile(Object object, UploadFileIF uploadFileIF);

        void tokePhoto(JSONObject params, UpLoadImageIF upLoadImageIF);

        void onBack(boolean was_canceled);
    }
}
