package com.meldavik.phoneface.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meldavik.phoneface.ui.camera.CameraManager;
import com.meldavik.phoneface.ui.config.BaseCameraHandler;
import com.meldavik.phoneface.ui.config.CameraFaceCallback;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.utils.Logs;

import java.io.IOException;

/**
 * Camera preview of the liveness check. The host activity passes on its onResume, onPause and
 * onDestroy: resume opens the camera and starts the capture loop (BaseCameraHandler and its decode
 * thread), pause stops it and closes the camera.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = CameraSurfaceView.class.getSimpleName();

    private final CameraManager cameraManager;
    /** Settings in use; the defaults stay when the host sets none. */
    private CameraFaceConfig faceConfig = new CameraFaceConfig();
    private CameraFaceCallback faceCallback;
    private BaseCameraHandler baseCameraHandler;
    private boolean hasSurface;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraManager = new CameraManager(context);
        getHolder().addCallback(this);
    }

    public void setFaceConfig(CameraFaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public CameraFaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceCallback(CameraFaceCallback faceCallback) {
        this.faceCallback = faceCallback;
    }

    public CameraFaceCallback getFaceCallback() {
        return faceCallback;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public BaseCameraHandler getBaseCameraHandler() {
        return baseCameraHandler;
    }

    public void onResume() {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(hasSurface ? getHolder() : null, faceConfig.getCameraId());
        } catch (IOException | RuntimeException e) {
            Logs.e(TAG, "open camera failed: " + e.getMessage());
            return;
        }
        // The decode side reads the handler from this view, so it is stored before the decode
        // thread starts. Built here on the main thread, where its callbacks touch views.
        BaseCameraHandler handler = new BaseCameraHandler(this);
        baseCameraHandler = handler;
        handler.startDecodeThread();
    }

    /**
     * Stops the capture loop and closes the camera; a second call does nothing.
     */
    public void onPause() {
        if (baseCameraHandler != null) {
            baseCameraHandler.quitSynchronously();
            baseCameraHandler = null;
        }
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        onPause();
        getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        try {
            cameraManager.setPreviewDisplay(holder);
        } catch (IOException e) {
            Logs.e(TAG, "setPreviewDisplay failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
