/*
 * Two shared callbacks: a result with a success flag and message, or just a done flag.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces;

public interface MyInterface {
    interface ResultIF<T> {
        void onResult(boolean isSuccess, String msg, T result);
    }

    interface OnlyBoolIF {
        void isDone(boolean done);
    }
}
