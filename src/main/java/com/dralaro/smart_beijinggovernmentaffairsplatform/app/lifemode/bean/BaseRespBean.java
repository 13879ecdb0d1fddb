package com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode.bean;

/**
 * The file service's answer to an upload: status, msg and the stored file's id and content type.
 */
public class BaseRespBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
