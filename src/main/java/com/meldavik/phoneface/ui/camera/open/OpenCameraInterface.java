package com.meldavik.phoneface.ui.camera.open;

import android.hardware.Camera;

/**
 * Opens a camera by its id.
 */
public interface OpenCameraInterface {

    Camera open(int index);
}
