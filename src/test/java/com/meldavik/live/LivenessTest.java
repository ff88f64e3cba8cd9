package com.meldavik.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import cc.zensator.dalvenix.key.tld.SystemConfig;

import com.meldavik.phoneface.ui.camera.CameraManager;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.CommonUtil;

/**
 * The face check (issue 11, job 6): the app's settings, and frames handed in through the host's
 * camera: a face at a fitting distance gives the picture, a face too far gets its prompt, no face
 * ends in the time-out.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessTest {

    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    /** An NV21 640x480 preview frame: plain grey, with a patterned oval of the given width. */
    private static byte[] frame(int faceWidth) {
        int w = 640;
        int h = 480;
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x - w / 2) / (faceWidth / 2.0);
                double dy = (y - h / 2) / (faceWidth * 0.6);
                nv21[y * w + x] = (byte) (dx * dx + dy * dy < 1 ? ((x / 4 + y / 4) % 2 == 0 ? 40 : 90) : 180);
            }
        }
        return nv21;
    }

    private static MeldaVikLiveActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeldaVikLiveActivity.class)
                .putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(RuntimeEnvironment.getApplication()).DEFAULT_EDITPARAMS);
        return Robolectric.buildActivity(MeldaVikLiveActivity.class, intent).setup().get();
    }

    /** Hands frames to the camera until the screen finishes or the time is up. */
    private static void show(MeldaVikLiveActivity live, byte[] frame, long millis) throws Exception {
        CameraManager manager = ((CameraSurfaceView) live.findViewById(R.id.surfaceView)).getCameraManager();
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(manager);
        long end = System.currentTimeMillis() + millis;
        while (!live.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String hint(Activity live) {
        return ((TextView) live.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void settingsAskForNoActionFromTheFrontCamera() {
        CameraFaceConfig config = new CameraFaceConfig();
        assertTrue(CommonUtil.parseParamsXml(SystemConfig.getInstance(RuntimeEnvironment.getApplication()).DEFAULT_EDITPARAMS, config));
        assertFalse(config.isCheckLive());
        assertEquals(1, config.getCameraId());
        assertEquals(30, config.getTimeoutS());
        assertEquals(Collections.singletonList(1), config.getCheckActionList());
        assertEquals(1, config.getAction());

        assertFalse(CommonUtil.parseParamsXml("<param><timeOut>5</timeOut></param>", new CameraFaceConfig()));
        assertEquals("timeOut参数错误，请检查是否有非法参数或是参数越界", CommonUtil.sMessage);
    }

    @Test
    public void faceTooFarIsToldToComeCloserThenGivesThePicture() throws Exception {
        MeldaVikLiveActivity live = start();
        show(live, frame(60), 6000);
        assertEquals("请向前靠近一点", hint(live));
        assertFalse(live.isFinishing());

        show(live, frame(220), 15000);
        assertTrue(live.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        File picture = new File(MeldaVikLiveActivity.PATH_IMAGES + shadowOf(live).getResultIntent().getStringExtra("fileName"));
        assertTrue(picture.length() > 0);
    }

    @Test
    public void noFaceEndsInTheTimeOut() throws Exception {
        MeldaVikLiveActivity live = start();
        show(live, frame(0), 30000);
        assertTrue(live.isFinishing());
        assertEquals("超时，请重新检测", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(live).getResultIntent());
    }
}
