/*
 * Stand-in for the camera library's JCameraView (com.cjt2325.cameralibrary, not served; a device).
 * A dark "preview" with the tip text and a back control: a tap, where the features allow it,
 * captures what the view shows as a Bitmap; a long press, where allowed, writes a short .mp4 file
 * into the save path and hands on its path with that Bitmap as the first frame.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    /** The header of an empty MP4 file (an ftyp box). */
    private static final byte[] MP4 = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};

    private final TextView tip;
    private int features = BUTTON_STATE_BOTH;
    private String savePath;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setText("轻触拍照，长按摄像");
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView back = new TextView(context);
        back.setTextColor(Color.WHITE);
        back.setText("返回");
        back.setPadding(40, 40, 40, 40);
        back.setOnClickListener(v -> leftClickListener.onClick());
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> {
            if (features != BUTTON_STATE_ONLY_RECORDER) {
                jCameraListener.captureSuccess(frame());
            }
        });
        setOnLongClickListener(v -> features != BUTTON_STATE_ONLY_CAPTURE && record());
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private boolean record() {
        File video = new File(savePath, "video_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(MP4);
        } catch (IOException e) {
            errorListener.onError();
            return true;
        }
        jCameraListener.recordSuccess(video.getAbsolutePath(), frame());
        return true;
    }

    public void setSaveVideoPath(String path) {
        savePath = path;
    }

    public void setFeatures(int state) {
        features = state;
    }

    public void setTip(String tip) {
        this.tip.setText(tip);
    }

    public void setMediaQuality(int quality) {
        // The stand-in records no real video, so the bit rate is not used.
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        leftClickListener = clickListener;
    }

    public void onResume() {
        // No camera device to open.
    }

    public void onPause() {
        // No camera device to release.
    }
}
