/*
 * Holds regionId and regionName as parsed; it has no setters.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

public class RegistRegionBean {
    private String regionId;
    private String regionName;

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
