/*
 * Result callback whose code is one of the three constants and whose data is typed by T.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.bhoa;

public interface DsbridgeCallBackIF<T> {
    int CALLBACK_SUCCEED = 200;

    int CALLBACK_CANCEL = -100;

    int CALLBACK_FAILED = -101;

    void onResult(int code, T data);
}
