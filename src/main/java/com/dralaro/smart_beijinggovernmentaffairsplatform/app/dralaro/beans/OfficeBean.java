/*
 * Read-only holder of orgId, orgName and createTime; createTime is a java.util.Date, so its JSON
 * value must parse as a date.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

import java.util.Date;

public class OfficeBean {
    private String orgId;
    private String orgName;
    private Date createTime;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
