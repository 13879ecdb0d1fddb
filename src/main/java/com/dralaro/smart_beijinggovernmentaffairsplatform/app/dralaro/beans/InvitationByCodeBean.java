/*
 * Holds code, orgName and inviter as filled from JSON; it is read-only after parsing.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

public class InvitationByCodeBean {
    private String code;
    private String orgName;
    private String inviter;

    public String getCode() {
        return code;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getInviter() {
        return inviter;
    }
}
