/*
 * A token answer filled from JSON by field name, so the field names must match the JSON keys;
 * there are getters only.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

public class BHLoginBean {
    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
