/* Stand-in for the camera library's ErrorListener (com.cjt2325.cameralibrary, not served). */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
