package cc.zensator.dalvenix.key.tld.utils;

import android.hardware.Camera;

/**
 * Whether the camera can be opened now (permission granted, camera present and not in use).
 */
public class CameraCanUseUtils {

    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
