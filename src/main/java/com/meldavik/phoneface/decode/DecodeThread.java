/*
 * Runs a background thread with its own Looper, on which a DecodeHandler bound to the surface view
 * processes messages. Other threads get that handler through getHandler, which waits until run has
 * created it.
 */
package com.meldavik.phoneface.decode;

import android.os.Handler;
import android.os.Looper;

import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.utils.Logs;

import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of living detection, test if one face is alived.
 */
public final class DecodeThread extends Thread {

    private final CameraSurfaceView mSurfaceView;
    private Handler handler;
    private final CountDownLatch handlerInitLatch;

    public DecodeThread(CameraSurfaceView cameraFaceView) {
        this.mSurfaceView = cameraFaceView;
        handlerInitLatch = new CountDownLatch(1);
    }

    public Handler getHandler() {
        try {
            // Blocks the caller until run counts down the latch; after an interrupt, the returned
            // handler may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            Logs.e("DecodeThread", "InterruptedException");
            this.stop();
            ie.printStackTrace();
        }
        return handler;
    }

    @Override
    public void run() {
        // The Looper must be prepared on this thread before a Handler can be created on it.
        Looper.prepare();
        handler = new DecodeHandler(mSurfaceView);
        // Counted down only after the handler is assigned, so waiters see the new handler.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
