/*
 * Holds the callback type through which group-management calls report success, a message and the
 * resulting group data.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.WpsGroupInfoBean;

/**
 * 金山群组接口的回调
 */
public class WpsUtils {
    public interface WpsGroupIF {
        void wpsGroupResult(boolean isSuccess, String msg, WpsGroupInfoBean data);
    }
}
