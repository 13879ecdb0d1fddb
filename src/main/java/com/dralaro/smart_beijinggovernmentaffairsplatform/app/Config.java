package com.dralaro.smart_beijinggovernmentaffairsplatform.app;

import android.os.Environment;

import java.io.File;

/**
 * Folders the camera screen saves its photos and videos into; they are made when first used.
 */
public class Config {
    public static final String PHOTO_SAVE_DIR = dir("wfc/photo");
    public static final String VIDEO_SAVE_DIR = dir("wfc/video");

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
