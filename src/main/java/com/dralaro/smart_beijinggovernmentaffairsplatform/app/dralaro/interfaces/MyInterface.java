package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.interfaces;

public interface MyInterface {
    interface ResultIF<T> {
        void onResult(boolean b, String s, T result);
    }

    interface OnlyBoolIF {
        void isDone(boolean b);
    }
}
