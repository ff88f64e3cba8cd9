/*
 * Receives liveness events: action prompts, no face found, timeout, capture, progress updates, and
 * the final images.
 */
package com.meldavik.phoneface.ui.config;

import com.meldavik.phoneface.model.result.Result;

import java.util.List;

public interface CameraFaceCallback {
    void onLiving(int action);
    void onLivingNoFace();
    void onLiveTimeOut();
    void onTake();


    void onProgress(int progress, int max);

    void onResult(Result result, List<byte[]> images);


}
