package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

/**
 * EventBus event of the camera screen's custom upload: the upload address's answer as text.
 */
public class BusFileBean {
    private String s;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
