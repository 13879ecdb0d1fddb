package com.dralaro.smart_beijinggovernmentaffairsplatform.app;

import android.app.Application;
import android.content.Context;

/**
 * The application: gives code without a context of its own (UIUtils) the application's.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
