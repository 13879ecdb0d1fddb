package com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode.bean;

/**
 * EventBus event of the camera screen: the id of the uploaded file ("_1" appended for a video).
 */
public class FileRespBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
