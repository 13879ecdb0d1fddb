package cn.brimetec.chat.kit.third.utils;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.App;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils.Utils;

public class UIUtils {
    /** A short toast on the application's context. */
    public static void showToast(String msg) {
        Utils.showToast(App.getContext(), msg);
    }
}
