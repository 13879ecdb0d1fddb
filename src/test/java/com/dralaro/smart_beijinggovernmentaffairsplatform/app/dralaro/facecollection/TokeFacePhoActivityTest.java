/*
 * Tests the face photo screen with a shadowed Camera whose takePicture stops the preview and then
 * posts the JPEG bytes set by the test to the main looper. start caches an access token, chooses
 * the picture bytes, builds the activity and fires surfaceCreated on the preview so the camera
 * begins previewing. A first tap on the photo button takes a picture and switches to a confirm
 * state with a cancel control; cancel goes back to previewing, and a tap in the confirm state
 * uploads the picture. A matched photo ends by starting SureActivity with the user's name, while a
 * refused one shows the service's message in a dialog.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.facecollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralaro.smart_beijinggovernmentaffairsplatform.BackendTest;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.CacheUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Native graphics mode lets Bitmap.compress produce real JPEG bytes, which the backend then reads
 * as an image.
 */
@Config(shadows = TokeFacePhoActivityTest.PictureCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TokeFacePhoActivityTest extends BackendTest {
    /** The device: stops the preview and, a moment later, hands over the JPEG picture. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Set by the constructor, so it refers to the shadow of the most recently opened Camera,
         * which the test queries for preview state.
         */
        static PictureCamera last;
        /**
         * Static and read when takePicture runs, so each start must set it before the camera is
         * used.
         */
        static byte[] picture;

        public PictureCamera() {
            last = this;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Stopping first mirrors the device, so the activity has to restart the preview itself
            // after a cancel.
            stopPreview();
            // Posted rather than called directly, so the JPEG callback runs later on the main
            // looper, after the click has returned and the loading dialog is up.
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(picture, null));
        }
    }

    private TokeFacePhoActivity activity;

    private TokeFacePhoActivity start(String accessToken, byte[] picture) {
        // The token decides the backend's answer; "expired" yields a refusal instead of a match.
        CacheUserInfo.getInstance().setData(accessToken, null, "bearer", 0, "zhangwei", null);
        PictureCamera.picture = picture;
        activity = Robolectric.buildActivity(TokeFacePhoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TokeFacePhoActivity.class)).setup().get();
        CircleCameraPreview preview = activity.findViewById(R.id.circle_camera_preview);
        // The window shows the preview's surface.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int icon() {
        // Reports which resource id the photo button's drawable was created from, which tells the
        // capture state from the confirm state.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_takePhoto)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True only while some ProgressDialog among the shown dialogs is still showing.
     */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 64 by 64 bitmap encoded at quality 90 gives a small, valid JPEG.
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void photoIsConfirmedAndMatched() throws Exception {
        start(backend.signIn("zhangwei"), jpeg());
        assertTrue(PictureCamera.last.isPreviewing());
        click(R.id.iv_takePhoto);
        // The loading dialog is up while the posted picture callback has not yet run.
        assertTrue(loading());
        waitFor(() -> activity.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        assertFalse(loading());
        // In the confirm state the button shows icon_queren and the close control is gone.
        assertEquals(R.mipmap.icon_queren, icon());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_close).getVisibility());
        // Cancel must restore icon_paizhao and the close control, and the preview must be running
        // again.
        click(R.id.tv_cancel);
        assertEquals(R.mipmap.icon_paizhao, icon());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_close).getVisibility());
        assertTrue(PictureCamera.last.isPreviewing());
        click(R.id.iv_takePhoto);
        waitFor(() -> activity.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        // A tap in the confirm state sends the photo, showing loading until the answer arrives.
        click(R.id.iv_takePhoto);
        assertTrue(loading());
        waitFor(() -> activity.isFinishing());
        Intent sure = shadowOf(activity).getNextStartedActivity();
        SureActivity shown = Robolectric.buildActivity(SureActivity.class, sure).setup().get();
        // The confirmation screen, built from the intent the finishing activity started, shows the
        // name the backend matched.
        assertEquals("张伟", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void refusalsShowTheServiceMessage() throws Exception {
        refused(start("expired", jpeg()), "登录已过期，请重新登录"); // a refusal with no face data
        // Bytes that are not an image reach the backend and come back as a refusal with a retake
        // message.
        refused(start(backend.signIn("zhangwei"), "no picture".getBytes()), "照片不是图片，请重新拍照");
    }

    private void refused(TokeFacePhoActivity activity, String message) throws Exception {
        click(R.id.iv_takePhoto);
        waitFor(() -> activity.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        click(R.id.iv_takePhoto);
        // Waits for a dialog that is not the progress dialog, which is the one holding the
        // service's message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertFalse(loading());
        // Clears the recorded dialogs so the next refusal's wait and loading check do not see this
        // one.
        ShadowDialog.reset();
    }
}
