/*
 * Holds the base address of the server that uploads are posted to.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode;

public class Url {
    //上传服务器地址
    public static String baseUrl = "https://203.0.113.10:443";
}
