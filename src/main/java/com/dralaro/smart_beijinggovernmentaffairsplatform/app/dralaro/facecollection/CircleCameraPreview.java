/*
 * Opens the camera when the surface is created and releases it when the surface is destroyed, so
 * the camera field is set only between those two callbacks. captureImage and pause must be called
 * within that window, and setListener must come before captureImage.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.facecollection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.io.IOException;

/**
 * The round preview of the front camera: the preview runs while its surface is shown; captureImage
 * takes a picture and hands the decoded bitmap to the listener; pause(true) starts the preview again.
 */
public class CircleCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private CameraListener listener;

    public interface CameraListener {
        void onCaptured(Bitmap data);
    }

    public CircleCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval fills the view's bounds, so a square view gives a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without clipping, the outline would only shape the shadow and the preview would stay
        // rectangular.
        setClipToOutline(true);
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public void captureImage() {
        // The third callback receives JPEG bytes, which are decoded in full; the camera stops its
        // preview after a picture, which is why pause(true) exists.
        camera.takePicture(null, null, (data, c) -> listener.onCaptured(BitmapFactory.decodeByteArray(data, 0, data.length)));
    }

    public void pause(boolean reopen) {
        if (reopen) {
            camera.startPreview();
        } else {
            camera.stopPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If no camera faces front, id stays 0 and the first camera opens; with several front
        // cameras, the loop keeps the last one.
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
            }
        }
        camera = Camera.open(id);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview stops before release, and the field is cleared so the next surfaceCreated
        // opens a fresh camera.
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
