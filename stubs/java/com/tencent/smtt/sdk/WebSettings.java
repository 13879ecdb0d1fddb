/*
 * Stand-in for the X5 engine's WebSettings (com.tencent.smtt.sdk): the setters the app calls, handed
 * on to the android.webkit.WebSettings of the WebView stand-in.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    /**
     * Only SINGLE_COLUMN exists in this stub, while the X5 enum also has NORMAL and
     * NARROW_COLUMNS.
     */
    public enum LayoutAlgorithm { SINGLE_COLUMN }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings s) {
        this.s = s;
    }

    public void setDefaultTextEncodingName(String encoding) {
        s.setDefaultTextEncodingName(encoding);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        s.setJavaScriptEnabled(enabled);
    }

    public void setBlockNetworkImage(boolean block) {
        s.setBlockNetworkImage(block);
    }

    public void setTextZoom(int zoom) {
        s.setTextZoom(zoom);
    }

    public void setSupportZoom(boolean support) {
        s.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        s.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        s.setDisplayZoomControls(enabled);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }

    public void setDomStorageEnabled(boolean enabled) {
        s.setDomStorageEnabled(enabled);
    }
}
