package com.meldavik.phoneface.ui.config;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.meldavik.phoneface.decode.DecodeThread;
import com.meldavik.phoneface.decode.IConstants;
import com.meldavik.phoneface.ui.camera.CameraManager;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.utils.Logs;

import java.util.ArrayList;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public class BaseCameraHandler extends Handler implements IConstants {

  private static final String TAG = BaseCameraHandler.class.getSimpleName();

  private final CameraSurfaceView mSurfaceView;
  private final DecodeThread decodeThread;
  private final CameraManager cameraManager;
  private State state;
  private CameraFaceCallback mFaceCallback;
  /**
   * Once timeout is true, later progress and timeout messages are ignored. Both flags are reset in
   * the constructor.
   */
  boolean timeout = false;
  boolean lostframe = false;
  private static enum State {
    PREVIEW,
    SUCCESS,
    DONE,
    PAUSE,
    ERROR,
  }

  public BaseCameraHandler(CameraSurfaceView surfaceView) {
    mSurfaceView = surfaceView;
    mFaceCallback = mSurfaceView.getFaceCallback();
    decodeThread = new DecodeThread(surfaceView);
    // Starts in SUCCESS so that the first restartPreviewAndDecode requests a frame.
    state = State.SUCCESS;
    // Start ourselves capturing previews and decoding.
    cameraManager = mSurfaceView.getCameraManager();
    cameraManager.startPreview();
      timeout = false;
      lostframe = false;
  }

  public void startDecodeThread() {
    decodeThread.start();
      // Above API 25, the first frame request waits 1000 ms after the thread starts. Older
      // versions request at once.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
          this.postDelayed(new Runnable() {
              @Override
              public void run() {
                  restartPreviewAndDecode();
              }
          }, 1000);
      } else {
          restartPreviewAndDecode();
      }
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case DECODE_SUCCEDED:
        Logs.d(TAG, "Decode SUCCEEDED");
        // Unless paused, every decode result, success or failure, leads to a new frame request.
        if (state != State.PAUSE) {
          state = State.SUCCESS;
          restartPreviewAndDecode();
        }
        break;
      case DECODE_FAILED:
        // We're decoding as fast as possible, so when one decode fails, start another.
        if (state != State.PAUSE) {
          state = State.ERROR;
          restartPreviewAndDecode();
        }
        break;
      case RESTART_PREVIEW:
        restartPreviewAndDecode();
        break;
      case PHOTO_VERFY_SUCCESS:
        // Setting timeout makes any later progress or timeout messages be dropped. message.obj
        // must be an ArrayList<byte[]>.
        lostframe = true;
        timeout = true;
        ArrayList<byte[]> images=(ArrayList<byte[]>)message.obj;
        if (mFaceCallback != null) {
          mFaceCallback.onResult(null, images);
        }
        break;
      case CAMERA_TIME_OUT_PROGRESS:
          if (timeout) {//超时被置为true后就什么都不做了
              Logs.e(TAG, "已经超时");
              return;
          }
          // An arg1 of -1 or less means timeout. Otherwise arg1 and arg2 are the current and max
          // progress.
          if (message.arg1 <= -1) {//小于等于-1的话，算超时了
              timeout = true;
              Logs.d(TAG,"收到超时信息");
              // Paused before the callback so the preview stops and queued messages are removed.
              pauseCamera();
              if (mFaceCallback != null) {
                  mFaceCallback.onLiveTimeOut();
              }
          }else if (mFaceCallback != null) {//不是超时信息就进行刷新操作
              mFaceCallback.onProgress(message.arg1, message.arg2);
          }
    	break;
      case LOST_FARME_PROGRESS:
          if (mFaceCallback != null) {
              mFaceCallback.onLivingNoFace();
          }
          break;
      default:
          Logs.d(TAG, "Unknown message: " + message.what);
          break;
    }
  }

  public void quitSynchronously() {
    Logs.d(TAG, "停止线程并退出");
      // Cleared first so no further events reach the activity during shutdown.
      mFaceCallback =null;
      state = State.DONE;
    // Stop the camera's preview
    cameraManager.stopPreview();
    // Wait until the decode thread is complete. This is important, since we can't worry about
    // the message queue being in a race condition during the shutdown process.
    Message quit = Message.obtain(decodeThread.getHandler(), QUIT);
    quit.sendToTarget();
    try {
      // Waits at most 500 ms, then continues even if the thread is still running.
      decodeThread.join(500);
    } catch (InterruptedException e) {
      Logs.d(TAG, "InterruptedException");
      // continue
    }
    clearMessage();
  }
    public void pauseCamera() {
        Logs.d(TAG, "暂停摄像头并阻止消息");
        state = State.PAUSE;
        cameraManager.stopPreview();
        clearMessage();
    }
    /**
     * LOST_FARME_PROGRESS and QUIT are not removed.
     */
    private void clearMessage() {
        removeMessages(RESTART_PREVIEW);
        removeMessages(PHOTO_VERFY_SUCCESS);
        removeMessages(DECODE_SUCCEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(DECODE);
        removeMessages(ONTIMER);
        removeMessages(CAMERA_TIME_OUT_PROGRESS);
    }

  /**
   * In PREVIEW or DONE this does nothing, so a repeat call while a frame is pending is ignored.
   * From PAUSE it restarts the preview and then requests a frame.
   */
  private void restartPreviewAndDecode() {
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
    } else if (state == State.PAUSE) {
        Logs.d(TAG, "超时返回"+state +"：重新启动摄像头");
        //暂停后重新启动摄像头
        cameraManager.startPreview();
        state = State.PREVIEW;
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
    } else if (state == State.ERROR) {
        state = State.PREVIEW;
        cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
    }
  }
}
