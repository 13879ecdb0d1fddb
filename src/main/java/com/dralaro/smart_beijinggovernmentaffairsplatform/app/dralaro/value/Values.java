package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.value;

public class Values {
    /**
     * Host of the IM service and of the admin/api calls.
     */
    public static String SERVICE_URL_IM() {
        return "https://server-one.example";
    }
}
