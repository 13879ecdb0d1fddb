package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

import java.io.Serializable;

public class RegisterEmployeeInfoBean implements Serializable {
    private String employId;
    private String employWorkId;
    private String cadreOrService;
    private String name;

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
}
