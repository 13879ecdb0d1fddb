/*
 * Every report starts from employee(), the two ids given at construction, and each log call adds
 * its own fields before sending the JSON text through its log API. Requests are sent and not
 * waited on. If building the JSON throws, the trace is printed and nothing is sent.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils;

import android.os.Build;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.CaiLogSaveDeviceAPI;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.apis.CaiLogSaveOperationAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the signed-in employee's device and operations to the log service.
 */
public class CapinfoLogUtil {
    private String employId;
    private String employWorkId;

    public CapinfoLogUtil(String employId, String employWorkId) {
        this.employId = employId;
        this.employWorkId = employWorkId;
    }

    /**
     * Builds a fresh object on each call, so fields from one report never leak into the next.
     */
    private JSONObject employee() throws JSONException {
        return new JSONObject().put("employId", employId).put("employWorkId", employWorkId);
    }

    public void logSaveDevice(String type) {
        try {
            // The device brand, model and OS release come from android.os.Build at send time.
            JSONObject json = employee().put("type", type).put("deviceBrand", Build.BRAND)
                    .put("deviceModel", Build.MODEL).put("osVersion", Build.VERSION.RELEASE);
            // Only a successful upload is logged; a failure passes silently.
            new CaiLogSaveDeviceAPI(json.toString(), done -> { if (done) Mlog.d("设备信息已上传"); }).request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logSaveOperation(String moduleId, String operationType, String functionId, String functionName,
                                 String operationTime, String content, String remark) {
        try {
            // A null argument leaves that key out of the body, since org.json removes a key put
            // with null.
            JSONObject json = employee().put("moduleId", moduleId).put("operationType", operationType)
                    .put("functionId", functionId).put("functionName", functionName)
                    .put("operationTime", operationTime).put("content", content).put("remark", remark);
            // No callback is given, so the outcome of this report is not seen here.
            new CaiLogSaveOperationAPI(json.toString()).request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
