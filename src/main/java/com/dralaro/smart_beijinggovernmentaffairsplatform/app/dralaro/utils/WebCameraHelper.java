/*
 * Process-wide singleton whose onActivityResult receives activity results and does nothing with
 * them.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils;

import android.content.Intent;

/**
 * 网页选择文件的结果；这些页面不打开网页文件选择器，所以没有要交回的结果。
 */
public class WebCameraHelper {
    private static final WebCameraHelper INSTANCE = new WebCameraHelper();

    public static WebCameraHelper getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
