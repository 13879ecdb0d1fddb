package cn.brimetec.chat.kit.third.utils;

import android.widget.Toast;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.App;

public class UIUtils {
    /** A short toast on the application's context. */
    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
