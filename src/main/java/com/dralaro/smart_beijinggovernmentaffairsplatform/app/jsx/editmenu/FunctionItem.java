package com.dralaro.smart_beijinggovernmentaffairsplatform.app.jsx.editmenu;

import java.io.Serializable;

/**
 * An app of the menu: a web page (url) or a mini program (appId).
 */
public class FunctionItem implements Serializable {
    public String url;
    public String isOld;
    public String appName;
    public String appId;
    public String appClassify;
    public String corpId;
}
