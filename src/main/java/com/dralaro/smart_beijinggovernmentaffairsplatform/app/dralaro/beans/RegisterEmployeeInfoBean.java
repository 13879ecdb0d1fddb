/*
 * The employee record shown on the details screen. It is Serializable so it can travel in a
 * Bundle, as UserInfoFragment's arguments do. employId also forms the messages address, gender
 * decides the icon, and portrait is the image address.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

import java.io.Serializable;

public class RegisterEmployeeInfoBean implements Serializable {
    private String employId;
    private String employWorkId;
    private String cadreOrService;
    private String name;
    private String gender;
    private String position;
    private String mobile;
    private String department;
    private String portrait;

    public String getEmployId() {
        return employId;
    }

    public String getEmployWorkId() {
        return employWorkId;
    }

    public String getCadreOrService() {
        return cadreOrService;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getPosition() {
        return position;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartment() {
        return department;
    }

    public String getPortrait() {
        return portrait;
    }
}
