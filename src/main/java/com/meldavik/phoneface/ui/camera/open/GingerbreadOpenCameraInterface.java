package com.meldavik.phoneface.ui.camera.open;

import android.hardware.Camera;

import com.meldavik.utils.Logs;

/**
 * Opens a camera by id (API 9 and later).
 */
public final class GingerbreadOpenCameraInterface implements OpenCameraInterface {

    private static final String TAG = GingerbreadOpenCameraInterface.class.getSimpleName();

    /**
     * Id of the camera opened last: 0 is the back camera, any other id a front one. The decode
     * side picks its frame rotation by it.
     */
    public static int sCameraId = 0;

    /**
     * Opens the camera with the given id, or camera 0 when the device has no such camera.
     *
     * @return the camera, or null when the device has none
     */
    @Override
    public Camera open(int index) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Logs.e(TAG, "No cameras!");
            return null;
        }
        int cameraId = index;
        if (cameraId < 0 || cameraId >= numCameras) {
            Logs.e(TAG, "Requested camera does not exist: " + index);
            cameraId = 0;
        }
        Camera camera = Camera.open(cameraId);
        sCameraId = cameraId;
        return camera;
    }
}
