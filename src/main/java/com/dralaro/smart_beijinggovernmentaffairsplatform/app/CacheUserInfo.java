/*
 * Holds the current tokens and employee info in one process-wide instance. Callers store them
 * together through setData and later read the access token and the employee bean.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app;

import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.RegisterEmployeeInfoBean;

/**
 * The signed-in session, kept in memory for the screens that follow sign-in.
 */
public class CacheUserInfo {
    /**
     * Created eagerly, so getInstance never returns null; the data stays null until setData runs.
     */
    private static final CacheUserInfo INSTANCE = new CacheUserInfo();

    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expiresAt;
    private String loginName;
    private RegisterEmployeeInfoBean infobean;

    public static CacheUserInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces all six values at once, so a partial earlier session never survives a new setData.
     */
    public void setData(String access_token, String refresh_token, String token_type, long expiresAt,
                        String loginName, RegisterEmployeeInfoBean infobean) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.token_type = token_type;
        this.expiresAt = expiresAt;
        this.loginName = loginName;
        this.infobean = infobean;
    }

    public String getAccess_token() {
        return access_token;
    }

    public RegisterEmployeeInfoBean getInfobean() {
        return infobean;
    }
}
