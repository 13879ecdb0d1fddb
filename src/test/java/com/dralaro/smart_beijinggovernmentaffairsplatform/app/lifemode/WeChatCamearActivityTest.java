/*
 * Tests the capture-and-upload screen with the JCameraView from the stubs, which captures a frame
 * on tap and writes a short MP4 on long press. The test registers itself on the default EventBus
 * to keep the last FileRespBean and BusFileBean posted, and stores a token and user id in the
 * "config" preferences before each start. start passes string extras in key, value pairs, and
 * child reaches the camera view's tip text and back control. The checks cover the bytes the
 * backend stored for photos and videos, the id suffix for video, the photo-only and video-only
 * modes, a custom upload target, and a refused upload.
 */
package com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Files;

import com.dralaro.smart_beijinggovernmentaffairsplatform.BackendTest;
import com.dralaro.smart_beijinggovernmentaffairsplatform.R;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.dralaro.beans.BusFileBean;
import com.dralaro.smart_beijinggovernmentaffairsplatform.app.lifemode.bean.FileRespBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class WeChatCamearActivityTest extends BackendTest {
    private FileRespBean file;
    private BusFileBean bus;
    private WeChatCamearActivity activity;
    private View camera;

    /**
     * EventBus delivers by parameter type; each handler keeps only the most recent event.
     */
    @Subscribe
    public void on(FileRespBean e) {
        file = e;
    }

    @Subscribe
    public void on(BusFileBean e) {
        bus = e;
    }

    @Before
    public void signIn() {
        // Registered before the activity starts so posts made during the test are caught; the
        // @After method removes this instance from the shared bus.
        EventBus.getDefault().register(this);
        // The activity takes the access token and user id from the "config" preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("access_token", backend.signIn("zhangwei")).putString("id", "E1001").apply();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private void start(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatCamearActivity.class);
        // Extras come in key, value pairs; an odd count would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        activity = Robolectric.buildActivity(WeChatCamearActivity.class, intent).setup().get();
        camera = activity.findViewById(R.id.jcameraview);
    }

    private View child(int i) {
        // Child 0 is the tip text and child 1 the back control, in the order the camera view adds
        // them.
        return ((ViewGroup) camera).getChildAt(i);
    }

    private static byte[] head(String id) {
        // The first eight bytes of the stored upload, enough for a PNG signature or an MP4 ftyp
        // box.
        return Arrays.copyOfRange(Files.stored.get(id), 0, 8);
    }

    @Test
    public void tapUploadsPhotoAndPostsItsId() throws Exception {
        start();
        camera.performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The PNG signature shows the photo was uploaded as PNG.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head(file.getId()));
    }

    @Test
    public void videoOnlyRecordsOnLongPressAndPostsIdWithSuffix() throws Exception {
        start("type", "2");
        assertEquals("长按摄像", ((TextView) child(0)).getText());
        camera.performClick();
        // A tap in record-only mode is ignored: no dialog appears and no upload starts.
        assertNull(ShadowDialog.getLatestDialog());
        camera.performLongClick();
        waitFor(() -> activity.isFinishing());
        String id = file.getId();
        assertTrue(id.endsWith("_1"));
        // Dropping the two-character "_1" suffix gives the stored file, whose bytes 4 to 7 spell
        // ftyp.
        assertEquals("ftyp", new String(head(id.substring(0, id.length() - 2)), 4, 4));
    }

    @Test
    public void photoOnlyIgnoresLongPressAndBackCloses() {
        start("type", "1");
        assertEquals("轻触拍照", ((TextView) child(0)).getText());
        camera.performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        // The back control finishes the screen without uploading.
        child(1).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customUploadPostsTheAnswer() throws Exception {
        Url.baseUrl = "https://server-one.example";
        start("uploadUrl", "/lifemode/upload", "subscribeId", "S9");
        camera.performClick();
        waitFor(() -> bus != null);
        // The answer from the custom upload is posted as a BusFileBean whose text includes the
        // subscribeId extra and the user id from preferences.
        assertTrue(bus.getS(), bus.getS().contains("\"subscribeId\":\"S9\",\"userId\":\"E1001\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedUploadToastsAndCloses() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putString("access_token", "expired").apply();
        start();
        camera.performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // A refused upload posts no FileRespBean.
        assertNull(file);
    }
}
