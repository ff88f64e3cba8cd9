/*
 * Runs the face check screen on Robolectric's camera shadows. cameras() registers a back camera 0
 * and a front camera 1, start() opens the screen with settings given as XML, and show() pushes
 * synthetic NV21 frames into the preview callback while advancing the main looper. The frames vary
 * the face oval's size and eye band, so that tests cover a close face, a far face, no face, a
 * blink request, and a picture folder that cannot be created. The result code, the result intent's
 * fileName and the hint or toast text are the outcomes read back.
 */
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import cc.zensator.dalvenix.key.tld.SystemConfig;

import com.meldavik.phoneface.ui.camera.CameraManager;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.CommonUtil;

/**
 * The face check (issue 11, job 6): the app's settings, and frames handed in through the host's
 * camera: a face at a fitting distance gives the picture, a face too far gets its prompt, no face
 * ends in the time-out; a picture that cannot be written is not returned, and the blink after the
 * front face needs the eyes closing.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessTest {

    /**
     * The default settings choose camera 1, so the front camera must exist with its orientation
     * before any screen opens.
     */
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
        // NV21 holds a full luma plane of w*h bytes followed by interleaved chroma of half that
        // size: 640*480*3/2 = 460800 bytes.
        int w = 640;
        int h = 480;
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Filling with 128 makes the chroma neutral grey. Only the luma plane is drawn below.
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The oval's half-width is faceWidth/2 and its half-height faceWidth*0.6, so width
                // 220 gives 110 by 132 pixels around the centre (320, 240).
                double dx = (x - w / 2) / (faceWidth / 2.0);
                double dy = (y - h / 2) / (faceWidth * 0.6);
                // Inside the oval a 4x4 checkerboard of 40 and 90 gives texture, and outside is
                // flat 180. With faceWidth 0, dx is infinite or NaN, so no pixel passes the test
                // and the frame has no oval at all.
                nv21[y * w + x] = (byte) (dx * dx + dy * dy < 1 ? ((x / 4 + y / 4) % 2 == 0 ? 40 : 90) : 180);
            }
        }
        return nv21;
    }

    /** A face of width 220 looking straight, eyes open: plain skin with a patterned band of eyes. */
    private static byte[] eyesOpen() {
        byte[] nv21 = frame(220);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // Only oval pixels are changed, since the background is exactly 180 and the oval
                // never holds 180.
                if (nv21[y * 640 + x] != (byte) 180) {
                    // The oval becomes flat 110 except for columns 300 to 344, where the
                    // checkerboard is kept as the band of eyes.
                    nv21[y * 640 + x] = (byte) (x >= 300 && x < 345 && (x / 4 + y / 4) % 2 == 0 ? 40 : 110);
                }
            }
        }
        return nv21;
    }

    private static MeldaVikLiveActivity start() {
        // Uses the app's default settings from SystemConfig, the same XML the settings test
        // parses.
        return start(SystemConfig.getInstance(RuntimeEnvironment.getApplication()).DEFAULT_EDITPARAMS, false);
    }

    /** The screen with the given settings; noActions: their action list emptied before the camera starts. */
    private static MeldaVikLiveActivity start(String param, boolean noActions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeldaVikLiveActivity.class)
                .putExtra(MeldaVikLiveActivity.EXTRA_PARAM, param);
        ActivityController<MeldaVikLiveActivity> controller = Robolectric.buildActivity(MeldaVikLiveActivity.class, intent).create();
        // The list is cleared after create() but before start(), because clearing it later would
        // be too late for the checks the camera starts.
        if (noActions) {
            ((CameraSurfaceView) controller.get().findViewById(R.id.surfaceView)).getFaceConfig().getCheckActionList().clear();
        }
        // The remaining lifecycle steps run only now, after any change to the settings.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Hands frames to the camera until the screen finishes or the time is up. */
    private static void show(MeldaVikLiveActivity live, byte[] frame, long millis) throws Exception {
        CameraManager manager = ((CameraSurfaceView) live.findViewById(R.id.surfaceView)).getCameraManager();
        // The camera is a private field of CameraManager, so it is read by reflection to reach its
        // shadow and the preview callback.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(manager);
        long end = System.currentTimeMillis() + millis;
        while (!live.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(camera).invokePreviewCallback(frame);
            // The real sleep gives background detection work time to run, while each pass moves
            // the main looper 100 ms, so posted delays come due faster than wall-clock time.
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
        // The default settings parse, ask for no liveness action, use camera 1, time out after 30
        // s, and keep action 1 both as the action list and as the current action.
        assertTrue(CommonUtil.parseParamsXml(SystemConfig.getInstance(RuntimeEnvironment.getApplication()).DEFAULT_EDITPARAMS, config));
        assertFalse(config.isCheckLive());
        assertEquals(1, config.getCameraId());
        assertEquals(30, config.getTimeoutS());
        assertEquals(Collections.singletonList(1), config.getCheckActionList());
        assertEquals(1, config.getAction());

        // Parsing rejects XML that has only a timeOut, and the reason is left in
        // CommonUtil.sMessage.
        assertFalse(CommonUtil.parseParamsXml("<param><timeOut>5</timeOut></param>", new CameraFaceConfig()));
        assertEquals("timeOut参数错误，请检查是否有非法参数或是参数越界", CommonUtil.sMessage);
    }

    @Test
    public void faceTooFarIsToldToComeCloserThenGivesThePicture() throws Exception {
        MeldaVikLiveActivity live = start();
        // A 60-wide oval is too small, so the screen keeps prompting the user to come closer and
        // does not finish.
        show(live, frame(60), 6000);
        assertEquals("请向前靠近一点", hint(live));
        assertFalse(live.isFinishing());

        // A 220-wide oval is accepted. The screen ends with RESULT_OK and a fileName naming a
        // non-empty picture directly inside PATH_IMAGES.
        show(live, frame(220), 15000);
        assertTrue(live.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        File picture = new File(MeldaVikLiveActivity.PATH_IMAGES + shadowOf(live).getResultIntent().getStringExtra("fileName"));
        assertTrue(picture.length() > 0);
        assertEquals("in the pictures' folder", new File(MeldaVikLiveActivity.PATH_IMAGES), picture.getParentFile());
    }

    @Test
    public void pictureWithoutActionsIsReturnedAndOneNotWrittenIsNot() throws Exception {
        // With the action list emptied, a fitting face alone is enough to return a picture.
        MeldaVikLiveActivity live = start(SystemConfig.getInstance(RuntimeEnvironment.getApplication()).DEFAULT_EDITPARAMS, true);
        show(live, frame(220), 15000);
        assertTrue(live.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(live).getResultCode());
        assertTrue(new File(MeldaVikLiveActivity.PATH_IMAGES + shadowOf(live).getResultIntent().getStringExtra("fileName")).length() > 0);

        // storage unavailable: a plain file stands where the pictures' folder goes
        File cache = new File(MeldaVikLiveActivity.PATH_IMAGES).getParentFile();
        // The tree is deleted deepest first so that each directory is empty before it is removed.
        try (Stream<Path> files = Files.walk(cache.toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        // A plain file under the folder's parent name means the pictures folder cannot be created,
        // so writing the picture must fail.
        assertTrue(cache.createNewFile());
        try {
            live = start();
            show(live, frame(220), 15000);
            assertTrue(live.isFinishing());
            // A picture that could not be written ends the screen with RESULT_CANCELED rather than
            // OK.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(live).getResultCode());
        } finally {
            // Removing the blocking file in finally keeps later tests able to write pictures.
            cache.delete();
        }
    }

    @Test
    public void blinkAfterTheFrontFaceNeedsEyesClosing() throws Exception {
        // These settings turn on the live check with action A1, which the test expects to show up
        // as the blink prompt.
        MeldaVikLiveActivity live = start("<param><isActived>2</isActived><timeOut>30</timeOut><deviceIdx>1</deviceIdx>"
                + "<actionList>A1</actionList><actionOrder>A1</actionOrder></param>", false);
        long end = System.currentTimeMillis() + 20000;
        // Open-eye frames are fed in 500 ms slices until the blink prompt appears, for at most 20
        // s of wall-clock time.
        while (!"请眨眨眼".equals(hint(live)) && System.currentTimeMillis() < end) {
            show(live, eyesOpen(), 500);
        }
        // Four more seconds with the eyes always open must neither pass the check nor change the
        // prompt.
        show(live, eyesOpen(), 4000);
        assertEquals("请眨眨眼", hint(live));
        assertFalse(live.isFinishing());
    }

    @Test
    public void noFaceEndsInTheTimeOut() throws Exception {
        MeldaVikLiveActivity live = start();
        // An empty frame for up to 30 s reaches the screen's time-out, which shows its toast and
        // finishes without a result intent.
        show(live, frame(0), 30000);
        assertTrue(live.isFinishing());
        assertEquals("超时，请重新检测", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(live).getResultIntent());
    }
}
