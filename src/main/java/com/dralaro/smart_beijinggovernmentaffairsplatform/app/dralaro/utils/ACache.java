/*
 * Java-serializes values into files named by key, inside a folder named after the cache in the
 * app's cache directory.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache in the app's cache folder: one folder a name, one file a key.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        // The folder is made on first use; get runs again without harm once it exists.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // An existing file for the key is overwritten, and the stream is closed even when writing
        // fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Failures are only printed, so a put can silently leave nothing stored.
            e.printStackTrace();
        }
    }
}
