package com.meldavik.phoneface.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.meldavik.phoneface.ui.camera.open.GingerbreadOpenCameraInterface;
import com.meldavik.utils.Logs;

import java.io.IOException;
import java.util.List;

/**
 * Owns the camera of the liveness screen: opens it, runs the preview and hands out one preview
 * frame (NV21) per request.
 */
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /** Preferred preview size: rotated upright it still covers the 360x440 detection area. */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private final Context context;
    private final PreviewCallback previewCallback = new PreviewCallback();
    private Camera camera;
    private boolean previewing;
    private int orientation;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera and sets it up; the preview starts with startPreview.
     *
     * @param holder   the surface to show the preview on, or null while it does not exist yet
     * @param cameraId 0 back, 1 front
     */
    public synchronized void openDriver(SurfaceHolder holder, int cameraId) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            theCamera = new GingerbreadOpenCameraInterface().open(cameraId);
            if (theCamera == null) {
                throw new IOException("Camera.open() failed");
            }
            camera = theCamera;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(GingerbreadOpenCameraInterface.sCameraId, info);
        int displayDegrees = getDisplayDegrees();
        int displayOrientation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (info.orientation + displayDegrees) % 360;
            // the front preview is shown mirrored
            displayOrientation = (360 - orientation) % 360;
        } else {
            orientation = (info.orientation - displayDegrees + 360) % 360;
            displayOrientation = orientation;
        }
        theCamera.setDisplayOrientation(displayOrientation);

        Camera.Parameters parameters = theCamera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width == PREVIEW_WIDTH && size.height == PREVIEW_HEIGHT) {
                    parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
                    theCamera.setParameters(parameters);
                    break;
                }
            }
        }
        Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
        previewCallback.setPreviewSize(previewSize.width, previewSize.height);
        Logs.d(TAG, "preview " + previewSize.width + "x" + previewSize.height + ", orientation " + orientation);

        if (holder != null) {
            theCamera.setPreviewDisplay(holder);
        }
    }

    /**
     * Shows the preview on the surface once it exists.
     */
    public synchronized void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            camera.setPreviewDisplay(holder);
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * Hands the next preview frame to handler as message what: arg1 width, arg2 height, obj the
     * NV21 bytes. One request gives one frame.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            previewCallback.setHandler(handler, what);
            theCamera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that makes a preview frame upright.
     */
    public int getOrientation() {
        return orientation;
    }

    private int getDisplayDegrees() {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Passes one frame to the handler that asked for it, then forgets the handler, so frames
     * arriving with no request pending are dropped.
     */
    private static final class PreviewCallback implements Camera.PreviewCallback {

        private Handler handler;
        private int what;
        private int width;
        private int height;

        synchronized void setPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        synchronized void setHandler(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public synchronized void onPreviewFrame(byte[] data, Camera camera) {
            Handler theHandler = handler;
            if (theHandler != null && data != null) {
                theHandler.obtainMessage(what, width, height, data).sendToTarget();
                handler = null;
            }
        }
    }
}
