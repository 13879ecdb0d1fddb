package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

/**
 * An ad: its image on the portal, and the web link or mini program appId it opens.
 */
public class ADImageBean {
    private String imagePath;
    private String appType;
    private String infomercialLink;
    private String infomercialThemeName;

    public String getImagePath() {
        return imagePath;
    }

    public String getAppType() {
        return appType;
    }

    public String getInfomercialLink() {
        return infomercialLink;
    }

    public String getInfomercialThemeName() {
        return infomercialThemeName;
    }
}
