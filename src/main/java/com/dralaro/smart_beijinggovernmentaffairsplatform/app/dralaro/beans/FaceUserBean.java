package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans;

import java.io.Serializable;

/**
 * A person the face service matched to the photo.
 */
public class FaceUserBean implements Serializable {
    private String name;
    private String unitName;

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }
}
