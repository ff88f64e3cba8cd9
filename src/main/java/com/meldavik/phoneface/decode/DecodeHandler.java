/*
 * Processes camera preview frames for face liveness checking and posts results to the camera
 * handler. Each DECODE frame goes from YUV to RGB through SsDuck. It is then rotated and its
 * centre is cropped for face detection and attribute reads. A frame with a face first passes an
 * eye-distance gate and then the check for the current action. Each action fills small per-frame
 * buffers and compares their spread with thresholds from CameraFaceConfig; a pass stores the frame
 * in faceRgbList and moves to the next action in mActionList. When liveCheckSuccess and
 * normalPicSuccess are both set, sendFaceData turns the stored frames into JPEG bytes and posts
 * them as PHOTO_VERFY_SUCCESS, while a separate countdown task sends CAMERA_TIME_OUT_PROGRESS once
 * a second.
 */
package com.meldavik.phoneface.decode;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meldavik.phoneface.common.executor.AsyncTaskExecInterface;
import com.meldavik.phoneface.common.executor.AsyncTaskExecManager;
import com.meldavik.phoneface.model.CheckAction;
import com.meldavik.phoneface.ui.camera.open.GingerbreadOpenCameraInterface;
import com.meldavik.phoneface.ui.config.BaseCameraHandler;
import com.meldavik.phoneface.ui.config.CameraFaceCallback;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.utils.FileUtils;
import com.meldavik.utils.Logs;
import com.smartshino.face.FaceAttr;
import com.smartshino.face.SsDuck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 取出byte[]数据处理（解码）并调用SsDuck
 */
public final class DecodeHandler extends Handler implements IConstants {

    /**
     * This handler runs on the looper thread that message QUIT quits. Frame decoding, action checks
     * and delays all happen here, while the countdown runs in a separate AsyncTask that shares
     * mTimeout and downTime.
     */
    private static final String TAG = DecodeHandler.class.getSimpleName();

    /**
     * Cleared only by QUIT, after which handleMessage returns at once for every message.
     */
    private boolean running = true;

    /**
     * Receives every status message this class sends (DECODE_FAILED, DECODE_SUCCEDED,
     * LOST_FARME_PROGRESS, CAMERA_TIME_OUT_PROGRESS, PHOTO_VERFY_SUCCESS) and runs the posted
     * callback Runnables.
     */
    private final BaseCameraHandler baseHandler;

    /**
     * 视频流的次数
     */
    private int times = 0;

    private static final int CHECK_INTERVAL_TIME = 600;
    /**
     * Milliseconds that onTimerAction sleeps on the calling thread before it restarts the
     * countdown.
     */
    private static final int DELAYMS = 500;
    /**
     * Sets the size of tempValue, tempNodValue and tempTurnValue, so an action is judged on the
     * fourth buffered frame; times is the write index into these buffers.
     */
    private static final int TEMP_VALUE_LENGTH = 4;//动作缓冲帧（次数）

    /**
     * 活体动作全部完成
     */
    private boolean liveCheckSuccess = false;

    // 普通照片采集成功
    private boolean normalPicSuccess = false;

    /**
     * 是否发送倒计时消息
     */
    private boolean downTime = true;

    /**
     * 结果已发送
     */
    private boolean isSended = false;

    /**
     * 是否已开始检测（检测到人脸后开始）
     */
    private boolean isStartChecking = false;

    // 当前保存的动作
    private int mCurrentAction = CheckAction.NO_ACTION;

    /**
     * 动作列表
     */
    private List<Integer> mActionList = new ArrayList<>();

    /**
     * 眼距过远
     */
    private int ylCount = 0;
    /**
     * 眼距过近
     */
    private int kjCount = 0;

    /**
     * 图片集合
     */
    private ArrayList<byte[]> faceRgbList = new ArrayList<>();
    /**
     * 当前解析出来的人脸属性
     */
    private FaceAttr mFaceAttr = new FaceAttr();
    /**
     * Read once in the constructor; supplies the action list, thresholds, timeout and image size
     * used below.
     */
    private CameraFaceConfig mFaceConfig;
    /**
     * May be null; checkSuccess and sendState skip their posts when it is.
     */
    private CameraFaceCallback mFaceCallback;

    /**
     * Runs each TimerActionAsyncTask created by onTimerAction.
     */
    private AsyncTaskExecInterface taskExecAction;

    /**
     * Does every image operation here: conversion, rotation, cropping, detection, attribute reads
     * and JPEG encoding.
     */
    private SsDuck mSsDuck;

    /**
     * Camera orientation in degrees, read once; rotateData uses it with the camera id to pick the
     * rotation argument.
     */
    private int mOrientation;
    private CameraSurfaceView mSurfaceView;

    /**
     * Counts face-less frames after checking has started; see checkingNoFace.
     */
    private int countNoFace = 0;

    // 人脸识别中(中间)
    private int middleInit;

    // 张眼
    private int Feye;
    // 左转
    private int Flz;
    // 右转
    private int Frz;
    // 张嘴
    private int Fom;
    // 低头
    private int FnodDown;
    // 抬头
    private int FnodUp;
    // 转头
    private int Fturned;
    // 点头
    private int Fnod;
    // 成功
    private int Fover;
    // 过远
    private int Fkj;
    // 过近
    private int Fhy;
    // 正脸
    private int Front;

    /**
     * Wall time of the last detectFaceData call, from conversion through detection; front adds it
     * up.
     */
    private long oneFrameTime;//一帧时间
    /**
     * Built up by front and set back to 0 on every frame without a face, so the 600 ms wait in
     * front needs face frames with no face-less frame between them.
     */
    long frontFacePrepareTime = 0L;//正脸采集准备时间

    /**
     * Width and height of the current frame. It goes to DoRotate with the RGB data, and after
     * rotateData the code reads it as the frame size for every crop.
     */
    int[] hWdHi = new int[2];
    /**
     * Allocated fresh for each frame in detectFaceData, so a reference stored in faceRgbList or
     * faceTempEye is not overwritten by later frames.
     */
    byte[] faceRgb24 = null;
    /**
     * Centre crop of faceRgb24 that SsMobiFrame runs on.
     */
    byte[] dstRgb24 = null;
    /**
     * Set by distribute on each face frame and checked as non-null by sendFaceData; cleared after
     * the photos are posted.
     */
    com.meldavik.phoneface.model.result.Result faceResult = null;

    // 睁眼时的人脸图像
    byte[] faceTempEye = null;
    /**
     * Main degree buffer shared by every action check; each check sorts it in place once it is
     * full.
     */
    private int[] tempValue;
    /**
     * Nod degrees buffered next to tempValue by closeEye, openMouth and yaw to check that the head
     * stayed still.
     */
    int[] tempNodValue = new int[TEMP_VALUE_LENGTH];
    /**
     * Turn degrees buffered by closeEye and openMouth for the same stability check.
     */
    int[] tempTurnValue = new int[TEMP_VALUE_LENGTH];

    /**
     * Reset on each frame in rotateData to at most 360, clamped to the frame width.
     */
    private int mCropImgW;// 裁剪后的人脸区域宽
    /**
     * Reset on each frame in rotateData to at most 440, clamped to the frame height.
     */
    private int mCropImgH;// 裁剪后的人脸区域高
    /**
     * Seconds left. Written by onTimerAction and timerActionCancel on this handler's thread, and
     * decremented by the countdown task on its own thread; -1 ends the countdown loop.
     */
    int mTimeout = 20; // 超时时间
    /**
     * Sent as arg2 with each countdown tick.
     */
    int mTimeMax = 20; // 最大超时时间
    /**
     * The countdown task holds this monitor for its whole loop, so a second task's loop can start
     * only after an earlier one has left its own.
     */
    final byte[] lock = new byte[0];
    /**
     * Set by onTimerAction and cleared by timerActionCancel.
     */
    private TimerActionAsyncTask timerActionAsyncTask;

    /**
     * Must run on the looper thread that will handle this handler's messages, since onTimerAction
     * sleeps DELAYMS on the calling thread.
     */
    DecodeHandler(CameraSurfaceView surfaceView) {
        this.baseHandler = surfaceView.getBaseCameraHandler();
        mSurfaceView = surfaceView;
        mOrientation = surfaceView.getCameraManager().getOrientation();

        mFaceConfig = surfaceView.getFaceConfig();
        mFaceCallback = surfaceView.getFaceCallback();

        // initCurrentAction clears the list before refilling it, so this first fill is not
        // doubled.
        mActionList.addAll(mFaceConfig.getCheckActionList());
        taskExecAction = new AsyncTaskExecManager().build();

        mSsDuck = SsDuck.getInstance(surfaceView.getContext());

        // Runs before initCurrentAction, while both success flags are still false and
        // isStartChecking is false. A countdown task is therefore always launched here, counting
        // from the default mTimeout of 20.
        onTimerAction();

        // Allocated after the first onTimerAction, which does not touch the buffers.
        tempValue = new int[TEMP_VALUE_LENGTH];

        initCurrentAction();

    }

    /**
     * 初始化当前动作
     */
    private void initCurrentAction() {
        // Clearing first keeps the list from holding the constructor's entries twice.
        mActionList.clear();
        mActionList.addAll(mFaceConfig.getCheckActionList());
        // An empty action list marks the live check done at once, and mCurrentAction then stays
        // NO_ACTION. Without the live check the picture is still to be taken by noLiveCheck, which
        // then sets normalPicSuccess.
        if (mFaceConfig.getCheckActionList().isEmpty()) {
            // When the list is empty but live checking is on, both flags are true, so the next
            // face frame that reaches sendFaceData finishes the check at once.
            normalPicSuccess = mFaceConfig.isCheckLive();
            liveCheckSuccess = true;
        } else {
            // The head of the list is the current action. setNextState removes it through
            // isRandomArrayEmpty when the action passes.
            mCurrentAction = mActionList.get(0);
        }

        // When getActived() is 1, the first action is always ACTION_BLINK, whatever the list
        // holds.
        if (mFaceConfig.getActived() == 1) {
            mCurrentAction = CheckAction.ACTION_BLINK;
        }
    }

    /**
     * Runs on this handler's looper thread. Each step here, including the sleeps in setDelayMs,
     * delays the frames waiting in the queue.
     */
    public void handleMessage(Message message) {
        if (!running) {
            Logs.e(TAG, "消息队列已经关闭");
            return;
        }
        // DECODE carries a frame in obj, with width in arg1 and height in arg2. QUIT stops the
        // handler and its looper, and ONTIMER restarts the countdown. After QUIT, running stays
        // false and every later message is dropped.
        switch (message.what) {
            case DECODE: // 解码人脸数据

                // isSended is set only by sendFaceData; QUIT and ONTIMER are still handled after
                // it.
                if (isSended) { // 已完成检活则不再处理
                    Logs.d(TAG, "检活完毕");
                    break;
                }
                decodeArray((byte[]) message.obj, message.arg1, message.arg2);

                break;
            case QUIT:
                this.running = false;
                // Called from handleMessage, myLooper is this handler's own looper, so quitting it
                // ends further delivery to this handler.
                Looper.myLooper().quit();

                // Also stops the countdown thread, which would otherwise keep posting ticks after
                // the looper has quit.
                timerActionCancel();
                break;
            case ONTIMER:
                onTimerAction();

                break;
            default:
                break;
        }
    }

    /**
     * 数据处理
     */
    private void decodeArray(byte[] ssImageData, int vWidth, int vHeight) {
        if (ssImageData == null) {
            Logs.e(TAG, "数据data为空");
            return;
        }

        Logs.i(TAG, "yuv length:" + ssImageData.length);

        // The first face frame switches checking on and restarts the countdown. With
        // isStartChecking now true, onTimerAction works out mTimeout from the config instead of
        // keeping the earlier value.
        if (detectFaceData(ssImageData, vWidth, vHeight)) {
            if (!isStartChecking) {
                isStartChecking = true;
                onTimerAction();
            }
            // distribute must run first: it sets faceResult, which sendFaceData needs before it
            // will post photos.
            distribute();
            sendFaceData();

        } else {
            Logs.d(TAG, "正在找脸！");
            // Restarts the 600 ms wait in front.
            frontFacePrepareTime = 0;
            checkingNoFace(isStartChecking);

            // 识别中也提示下
            if (baseHandler != null) {
                // Sent for every face-less frame, whether or not checking has started.
                Message message = Message.obtain(baseHandler, DECODE_FAILED);
                message.sendToTarget();
            }
        }
    }

    private void checkingNoFace(boolean checkingStarted) {
        if (checkingStarted) {
            // Frames without a face before the first face frame are not counted.
            countNoFace++;
            // countNoFace is never cleared by a face frame. Any 3 frames without a face after
            // checking started, consecutive or not, reset times and post LOST_FARME_PROGRESS.
            if (countNoFace >= 3) {
                countNoFace = 0;
                times = 0;

                // 通知外部
                Message message = Message.obtain(baseHandler, LOST_FARME_PROGRESS);
                message.sendToTarget();
            }
        }
    }

    // 识别人脸
    private boolean detectFaceData(byte[] ssImageData, int vWidth, int vHeight) {
        // Frame size from the DECODE message's arg1 and arg2.
        hWdHi[0] = vWidth;
        hWdHi[1] = vHeight;
        long frameStart = System.currentTimeMillis();

        // RGB24 needs 3 bytes per pixel; a 640x480 frame gives 921600 bytes.
        faceRgb24 = new byte[hWdHi[0] * hWdHi[1] * 3];

        mSsDuck.YuvToRgb(ssImageData, hWdHi[0], hWdHi[1], faceRgb24);
        long end = System.currentTimeMillis();

        Logs.i(TAG, "YuvToRgb花费时间 " + (end - frameStart));

        // 旋转由yuv转换过来的图像
        rotateData(faceRgb24);
        // Uses hWdHi and the crop size as rotateData left them.
        int faceNum = detectFaceRGB();

        long frameEnd = System.currentTimeMillis();
        // 记录一帧的时间
        oneFrameTime = (frameEnd - frameStart);
        // A frame counts as a face only if detection finds at least one face and all five
        // attribute reads succeed.
        if (faceNum > 0 && hasFaceAttr()) {
            return true;
        } else {
            return false;
        }
    }

    private void distribute() {
        // A non-null result marks this as a face frame for sendFaceData.
        faceResult = new com.meldavik.phoneface.model.result.Result("FIND_FACE", null);

        int pmax = mFaceConfig.getDistanceEyesMax();
        int pmin = mFaceConfig.getDistanceEyesMin();
        // Uses the eye points read by hasFaceAttr for this frame.
        double distanceEyes = this.getEyeDistance();

        Logs.d(TAG, "distanceEyes=" + distanceEyes);
        // ylCount is reset only in detectAction, so once it reaches 3 every further frame above
        // the maximum resets times and sleeps 1 s. The prompt itself is posted only once, through
        // the Fhy counter. Example: with a maximum of 100, three frames at 120 with no in-range
        // frame between them trigger ACTION_FURTHER.
        if (distanceEyes > pmax) {// 眼距过远
            ylCount++;
            if (ylCount >= 3) {
                times = 0;
                stateCallback(CheckAction.ACTION_FURTHER);
                // Sleeps on this handler thread, so frames queue up during the pause.
                setDelayMs(1000);
            }

        } else if (distanceEyes < pmin) {// 眼距过近
            // Works like the upper bound: three frames below the minimum, with no in-range frame
            // between them, post ACTION_CLOSER.
            kjCount++;
            if (kjCount >= 3) {
                times = 0;
                stateCallback(CheckAction.ACTION_CLOSER);
                setDelayMs(1000);
            }

        } else {
            // 动作检测
            detectAction();
        }
    }

    private void sendFaceData() {
        if (baseHandler != null) {
            // Sent for every face frame, before any check of whether the work is done.
            Message message = Message.obtain(baseHandler, DECODE_SUCCEDED);
            message.sendToTarget();
        }

        if (faceResult != null) {
            // Both flags are set together when the last action passes (setNextState, closeEye in
            // mode 1, noLiveCheck). The frame that sets them is therefore sent straight away by
            // this call.
            if (liveCheckSuccess && normalPicSuccess) {

                // From here on, DECODE messages are dropped in handleMessage.
                isSended = true;
                // Stops countdown ticks at once, before timerActionCancel ends the task.
                downTime = false;

                stateCallback(CheckAction.ACTION_VERFY_SUCCESS);
                timerActionCancel();

                if (faceRgbList.size() > 0) {
                    // Output size comes from the config, clamped to the frame. Example: config
                    // 480x640 on a 360x640 frame gives 360x640.
                    int imgWidth = mFaceConfig.getImgWidth();
                    int imgHeight = mFaceConfig.getImgHeight();

                    if (hWdHi[0] < imgWidth) {
                        imgWidth = hWdHi[0];
                    }
                    if (hWdHi[1] < imgHeight) {
                        imgHeight = hWdHi[1];
                    }

                    // Raw RGB size is used as the upper bound for the encoded JPEG.
                    byte[] tempJpg = new byte[imgWidth * imgHeight * 3];
                    // One crop buffer is reused for each stored frame, since each is encoded
                    // before the next crop.
                    byte[] dstRgb = new byte[imgWidth * imgHeight * 3];

                    ArrayList<byte[]> lists = new ArrayList<byte[]>();

                    long getBitmapStart = System.currentTimeMillis();
                    for (int i = 0; i < faceRgbList.size(); i++) {

                        // Null entries are skipped and produce no JPEG.
                        if (faceRgbList.get(i) == null) {
                            continue;
                        }
                        // Centred crop. Example: a 480x640 frame with 360x440 output gives x = 240
                        // - 180 = 60 and y = 320 - 220 = 100.
                        int[] crop_rect = new int[]{(hWdHi[0] / 2 - imgWidth / 2),
                                (hWdHi[1] / 2 - imgHeight / 2), imgWidth, imgHeight};// 裁剪图像Rect

                        mSsDuck.CropImg(dstRgb, crop_rect, faceRgbList.get(i), hWdHi[0], hWdHi[1],
                                0, SsDuck.ENV_SET);

                        int[] hw = new int[]{imgWidth, imgHeight}; // 旋转后的图像的大小
                        // hw gives DoRotate the crop's own size, not the full frame's.
                        mSsDuck.DoRotate(dstRgb, hw, -1000);

                        // 图像转换JPG
                        int jpgSize = mSsDuck.RgbToJpg(dstRgb, imgWidth, imgHeight, tempJpg, 0, 0);
                        // Copies only the jpgSize bytes written, so each list entry is exactly one
                        // JPEG.
                        byte[] faceJpg = new byte[jpgSize];
                        System.arraycopy(tempJpg, 0, faceJpg, 0, jpgSize);

                        lists.add(faceJpg);
                    }
                    long getBitmapStop = System.currentTimeMillis();
                    Logs.d(TAG, "转化图像花费时间 " + (getBitmapStop - getBitmapStart) + " ms");

                    // The list of JPEG byte arrays goes to baseHandler as the message obj, one
                    // entry per non-null stored frame.
                    Message message = Message.obtain(baseHandler, PHOTO_VERFY_SUCCESS, lists);
                    message.sendToTarget();

                    times = 0;
                    // 发送后做一次初始化
                    liveCheckSuccess = false;
                    normalPicSuccess = false;
                    if (faceRgbList != null) {
                        faceRgbList.clear();
                        // isSended is already true, so no later frame reaches an action method
                        // that would add to the list.
                        faceRgbList = null;
                    }

                    faceResult = null;
                } else {
                    // If no frame was stored, isSended is still true and the countdown is
                    // cancelled, so decoding stops without a photo message.
                    Logs.e(TAG, "采集图片数据失败");
                    return;
                }

            }
        }
    }

    /**
     * 按摄像头和方向旋转从yuv直接转过来的图像
     */
    private void rotateData(byte[] faceRgb24) {
        Logs.e(TAG, "DoRotate旋转前宽：" + hWdHi[0] + ",高：" + hWdHi[1]);
        long rotateStart = System.currentTimeMillis();

        // Camera id 0 and the others differ only at 90 degrees, where the argument is 1 or -1. An
        // orientation other than 0, 90, 180 or 270 leaves the frame and hWdHi unrotated.
        if (GingerbreadOpenCameraInterface.sCameraId == 0) {
            switch (mOrientation) {
                case 0:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 0);
                    break;
                case 90:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 1);
                    break;
                case 180:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 2);
                    break;
                case 270:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 3);
                    break;
                default:
                    break;
            }
        } else {
            switch (mOrientation) {
                case 0:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 0);
                    break;
                case 90:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, -1);
                    break;
                case 180:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 2);
                    break;
                case 270:
                    mSsDuck.DoRotate(faceRgb24, hWdHi, 3);
                    break;
                default:
                    break;
            }
        }

        long rotateStop = System.currentTimeMillis();
        // Detection works on a centre crop of at most 360x440. Example: a rotated 480x640 frame
        // gives 360x440, while a 320x240 frame gives 320x240.
        mCropImgW = 360;
        mCropImgH = 440;

        if (hWdHi[0] < mCropImgW) {
            mCropImgW = hWdHi[0];
        }

        if (hWdHi[1] < mCropImgH) {
            mCropImgH = hWdHi[1];
        }

        Logs.d(TAG, "DoRotate花费时间 " + (rotateStop - rotateStart) + "MS");

    }

    /**
     * 图片Rgb数据人脸识别
     *
     * @return 人脸数
     */
    private int detectFaceRGB() {
        long start = System.currentTimeMillis();

        // Cropping also calls Alginit with the crop size, which must come before SsMobiFrame.
        dstRgb24 = cropFaceData(mCropImgW, mCropImgH);

        // 识别人脸，返回人脸结果
        long SsMobiFrameStart = System.currentTimeMillis();

        // detectFaceData treats any return above 0 as a face found.
        int faceNum = mSsDuck.SsMobiFrame(dstRgb24, 0, 1, SsDuck.ENV_SET);

        Logs.d(TAG, "tcInt=" + faceNum);

        long SsMobiFrameStop = System.currentTimeMillis();

        Logs.d(TAG, "SsMobiFrame接口: " + faceNum + " 花费时间" + (SsMobiFrameStop - SsMobiFrameStart) + "ms");
        Logs.d(TAG, "单帧时间: " + (SsMobiFrameStop - start) + "ms");

        return faceNum;
    }

    /**
     * 裁剪，要处理的人脸数据
     */
    private byte[] cropFaceData(int cropW, int cropH) {

        long start = System.currentTimeMillis();

        // Example: a 360x440 crop needs 360 * 440 * 3 = 475200 bytes.
        byte[] dst = new byte[cropW * cropH * 3];

        // Rectangle as x, y, width, height, centred in the rotated frame.
        int[] crop_rect = new int[]{(hWdHi[0] / 2 - cropW / 2), (hWdHi[1] / 2 - cropH / 2), cropW,
                cropH};// 裁剪图像Rect

        mSsDuck.CropImg(dst, crop_rect, faceRgb24, hWdHi[0], hWdHi[1], 0, SsDuck.ENV_SET);

        Logs.d(TAG, "裁剪后宽:" + cropW + ",高:" + cropH);

        // 识别前先初始化下
        mSsDuck.Alginit(cropW, cropH);

        long end = System.currentTimeMillis();
        Logs.d(TAG, "cropImg时间：" + (end - start) + "ms");

        return dst;

    }

    // 获取人脸属性
    private boolean hasFaceAttr() {
        // The && chain stops at the first failed read, so the arrays after it keep the previous
        // frame's values; the whole frame then counts as having no face.
        if (getFaceInfo(10004, mFaceAttr.getClarityArray())
                && getFaceInfo(5, mFaceAttr.getEyePoints())
                && getFaceInfo(6, mFaceAttr.getEyeArrayDegree())
                && getFaceInfo(8, mFaceAttr.getMouthArrayDegree())
                && getFaceInfo(0, mFaceAttr.getHeadPosition())
        ) {
            return true;
        } else {
            return false;
        }
    }

    // 获取信息
    private boolean getFaceInfo(int macro_type, int[] arrays) {
        int ret;
        // The SDK writes the requested attribute into arrays; any negative return counts as
        // failure.
        ret = mSsDuck.SsMobiIsoGo(macro_type, arrays, 0, 0, SsDuck.ENV_SET);

        if (ret >= 0) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * 动作检测
     */
    private void detectAction() {

        // Clearing both counters means the distance prompts need three out-of-range frames since
        // the last in-range frame.
        ylCount = 0;
        kjCount = 0;

        if (mFaceConfig.isCheckLive()) { // 活体检测时候
            // Called on every frame; the per-action counters in stateCallback make sure the prompt
            // is posted only once.
            stateCallback(mCurrentAction);

            switch (mCurrentAction) {
                case CheckAction.ACTION_BLINK:
                    long SsMobiIsoGoStart = System.currentTimeMillis();

                    long SsMobiIsoGoStop = System.currentTimeMillis();
                    Logs.d(TAG, "获取属性花费时间" + (SsMobiIsoGoStop - SsMobiIsoGoStart) + "ms");
                    // 张合眼
                    closeEye();
                    break;
                case CheckAction.ACTION_OPEN_MOUTH:
                    openMouth();// 张合嘴
                    break;
                case CheckAction.ACTION_TURN_LEFT:
                    yawLeft(mFaceAttr.getTurnedDegree()); // 头左转
                    break;
                case CheckAction.ACTION_TURN_RIGHT:
                    yawRight(mFaceAttr.getTurnedDegree());// 头右转
                    break;
                case CheckAction.ACTION_NOD_UP:
                    nodHeadUp(mFaceAttr.getHeadPosition());// 头抬
                    break;
                case CheckAction.ACTION_NOD_DOWN:
                    nodHeadDown(mFaceAttr.getHeadPosition()); // 头低
                    break;
                case CheckAction.ACTION_TURNED:
                    yaw(mFaceAttr.getTurnedDegree()); // 头转
                    break;
                case CheckAction.ACTION_NOD:
                    nodHead(mFaceAttr.getNodDegree()); // 点头
                    break;
                case CheckAction.ACTION_FRONT:
                    front(); // 正面回答
                    break;
                default:
                    break;
            }
        } else {
            // Without the live check, each in-range frame counts toward noLiveCheck.
            stateCallback(CheckAction.NO_CHECK);
            noLiveCheck(faceRgb24);//无源特殊处理
        }

    }

    /**
     * 获取两眼间距
     *
     * @return 两眼间距
     */
    private double getEyeDistance() {
        // The eye points array holds x1, y1, x2, y2.
        int[] eyes = mFaceAttr.getEyePoints();
        // Euclidean distance. Example: (100,200) and (160,208) give sqrt(3600 + 64) ≈ 60.5.
        return Math.sqrt((eyes[2] - eyes[0]) * (eyes[2] - eyes[0]) + (eyes[3] - eyes[1]) * (eyes[3] - eyes[1]));
    }

    /**
     * 无源特殊处理：
     */
    private void noLiveCheck(byte[] element) {
        // Counts in-range face frames in the shared times counter, which distance prompts and lost
        // frames also reset. Capture happens on the fourth count.
        times++;
        if (times > 3) {// 连续多帧后采集
            // element is the current faceRgb24, a fresh array that later frames do not overwrite.
            faceRgbList.add(element);
            setDelayMs(1000);
            times = 0;
            liveCheckSuccess = true;
            // Setting both flags before this frame's sendFaceData call means this same frame ends
            // the check.
            normalPicSuccess = true;
        }
    }

    // 正脸采集
    private void front() {

        // Example: at 150 ms per frame, the checks start on the fourth face frame (150, 300, 450,
        // 600).
        frontFacePrepareTime += this.oneFrameTime;
        if (frontFacePrepareTime >= 600) {
            int eyesDegree = mFaceAttr.getEyeDegree();
            int mouthDegree = mFaceAttr.getMouthDegree();
            int turnedDegree = mFaceAttr.getTurnedDegree();
            int nodDegree = mFaceAttr.getNodDegree();
            int sharp = mFaceAttr.getClarity();
            Logs.d(TAG, "sharp=" + sharp);

            Logs.d(TAG, "closeEye当前值======" + eyesDegree);
            Logs.d(TAG, "mouthDegree当前值======" + mouthDegree);
            Logs.d(TAG, "turnedDegree当前值======" + turnedDegree);
            Logs.d(TAG, "nodDegree当前值======" + nodDegree);

            // The face must be frontal: eyes open above 30, mouth closed below 20, turn strictly
            // between -6 and 14, nod strictly between 0 and 25, and clarity above the configured
            // level.
            if ((eyesDegree > 30) && (mouthDegree < 20) && (turnedDegree < 14)
                    && (turnedDegree > -6) && (nodDegree < 25) && (nodDegree > 0) && (sharp > mFaceConfig.getDefinitionAsk())) {
                // Frames that fail do not reset times, so any two passing frames after the wait
                // advance the action.
                times++;
                if (times >= 2) { // 多帧判定
                    times = 0;
                    faceRgbList.add(faceRgb24);//正面回答，采用当前帧
                    setNextState();// 下一步
                }
            }
        }

    }

    /**
     * 张闭眼
     */
    private void closeEye() {

        int eyesDegree = mFaceAttr.getEyeDegree();

        int turnedDegree = mFaceAttr.getTurnedDegree();
        int nodDegree = mFaceAttr.getNodDegree();

        // A frame outside turn (-15,15) or nod (-5,25) resets times and throws away the frames
        // buffered so far.
        if (turnedDegree > -15 && turnedDegree < 15) {
            if (nodDegree > -5 && nodDegree < 25) {

                if (eyesDegree > 30) { // 睁眼30度时候
                    // Keeps the latest open-eye frame, so the stored picture shows open eyes
                    // rather than the frame that finished the blink.
                    faceTempEye = faceRgb24;
                }

                Logs.d(TAG, "closeEye当前值======" + eyesDegree);

                // 缓存多帧数值
                if (times < tempValue.length) {
                    Logs.d(TAG, "closeEye缓存值======" + times + " :" + eyesDegree);
                    tempValue[times] = eyesDegree;
                    tempNodValue[times] = nodDegree;
                    tempTurnValue[times] = turnedDegree;
                    times++;
                }

                // 判断动作满足条件
                if (times >= tempValue.length) {
                    times = 0;
                    // After sorting, index 0 is the minimum and the last index is the maximum, so
                    // each difference below is a range.
                    Arrays.sort(tempValue);
                    Arrays.sort(tempNodValue);
                    Arrays.sort(tempTurnValue);

                    int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                    int fabsNod = tempNodValue[tempNodValue.length - 1] - tempNodValue[0];
                    int fabsTurn = tempTurnValue[tempTurnValue.length - 1] - tempTurnValue[0];

                    // The head must stay still during the blink: nod range at most 10 and turn
                    // range at most 15.
                    if (fabsNod <= 10 && fabsTurn <= 15) {
                        Logs.d(TAG, "closeEye闭眼差值：" + fabs);
                        // Example: eye degrees 45, 40, 12, 44 sort to 12, 40, 44, 45, giving a
                        // range of 33 and a minimum of 12 below 30. This passes when the
                        // configured close-eye degree is below 33.
                        if (fabs > mFaceConfig.getCloseEyeDegree() && tempValue[0] < 30)// 差值大于配置
                        {
                            // Uses the clarity read by hasFaceAttr on this frame.
                            int sharp = mFaceAttr.getClarity();
                            Logs.d(TAG, "sharp=" + sharp);

                            if (sharp > mFaceConfig.getDefinitionAsk()) {
                                // Stores the saved open-eye frame, or the current one if no frame
                                // above 30 was seen.
                                faceRgbList.add(faceTempEye == null ? faceRgb24 : faceTempEye);
                                // In mode 1 a blink ends the check at once: both flags are set
                                // without setNextState, so the list is not advanced and the
                                // countdown is not restarted.
                                if (mFaceConfig.getActived() == 1) { // 激活
                                    normalPicSuccess = true;
                                    liveCheckSuccess = true;
                                    checkSuccess();

                                } else {
                                    setNextState();
                                }
                            }
                        }
                    } else {
                        Logs.e(TAG, "动作幅度过大 fabsNod:" + fabsNod + " fabsTurn:" + fabsTurn);
                    }

                }
            } else {
                Logs.e(TAG, "点头角度大 noded:" + nodDegree);

                // 需要从头开始检测
                times = 0;
            }
        } else {
            Logs.e(TAG, "转头角度大 turened:" + turnedDegree);
            // 需要从头开始检测
            times = 0;
        }
    }

    /**
     * 张闭嘴
     */
    private void openMouth() {

        int turnedDegree = mFaceAttr.getTurnedDegree();
        int nodDegree = mFaceAttr.getNodDegree();
        int mouthDegree = mFaceAttr.getMouthDegree();

        // Uses the same head-position gate and stability limits as closeEye.
        if (turnedDegree > -15 && turnedDegree < 15) {
            if (nodDegree > -5 && nodDegree < 25) {
                Logs.d(TAG, "mouthDegree当前值======" + mouthDegree);

                // 缓存多帧数值
                if (times < tempValue.length) {
                    Logs.d(TAG, "mouthDegree缓存值======" + times + " :" + mouthDegree + " nod:" + nodDegree + " turned:" + turnedDegree);
                    tempValue[times] = mouthDegree;
                    tempNodValue[times] = nodDegree;
                    tempTurnValue[times] = turnedDegree;
                    times++;
                }

                // 判断动作满足条件
                if (times >= tempValue.length) {
                    times = 0;
                    Arrays.sort(tempValue);
                    Arrays.sort(tempNodValue);
                    Arrays.sort(tempTurnValue);

                    int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                    int fabsNod = tempNodValue[tempNodValue.length - 1] - tempNodValue[0];
                    int fabsTurn = tempTurnValue[tempTurnValue.length - 1] - tempTurnValue[0];

                    if (fabsNod <= 10 && fabsTurn <= 15) {
                        // The mouth must both move (range above the configured degree) and open
                        // wide (maximum above 30). Example: 5, 8, 35, 40 give a range of 35 and a
                        // maximum of 40.
                        if (fabs > mFaceConfig.getOpenMouthDegree() && tempValue[tempValue.length - 1] > 30) {
                            int sharp = mFaceAttr.getClarity();
                            Logs.d(TAG, "sharp=" + sharp);

                            if (sharp > mFaceConfig.getDefinitionAsk()) {
                                // Stores the current frame, the one that filled the buffer.
                                faceRgbList.add(faceRgb24);
                                setNextState();// 下一步
                            }
                        }
                    } else {
                        Logs.e(TAG, "动作幅度过大 fabsNod:" + fabsNod + " fabsTurn:" + fabsTurn);
                    }
                }
            } else {
                Logs.e(TAG, "点头角度大 noded:" + nodDegree);

                times = 0;
            }
        } else {
            Logs.e(TAG, "转头角度大 turened:" + turnedDegree);
            times = 0;
        }

    }

    /**
     * 抬头，headPosition[1]为俯仰角
     */
    private void nodHeadUp(int[] headPosition) {

        // Reads index 1 of the head position array, which hasFaceAttr fills.
        int pitchDegree = headPosition[1];
        Logs.d(TAG, "nodHeadUp当前值======" + pitchDegree);

        // Only frames with pitch below 10 are buffered. Others are skipped without resetting
        // times, so the four samples need not be in a row.
        if (pitchDegree < 10) {

            // 缓存多帧数值
            if (times < tempValue.length) {
                Logs.d(TAG, "nodHeadUp缓存值======" + times + " :" + pitchDegree);
                tempValue[times] = pitchDegree;
                times++;
            }

            // 判断动作满足条件
            if (times >= tempValue.length) {
                times = 0;
                Arrays.sort(tempValue);
                int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                Logs.d(TAG, "fabs阈值:" + fabs);

                if (fabs > this.mFaceConfig.getNodUpDegree()) // 差值大于配置
                {
                    // Repeats the clarity read from hasFaceAttr on this frame just before the
                    // threshold check.
                    mSsDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0,
                            SsDuck.ENV_SET);
                    int sharp = mFaceAttr.getClarityArray()[0];
                    Logs.d(TAG, "sharp=" + sharp);

                    if (sharp > mFaceConfig.getDefinitionAsk()) {
                        faceRgbList.add(faceRgb24);
                        setNextState();// 下一步
                    }

                }
            }
        }
    }

    /**
     * 低头，headPosition[1]为俯仰角
     */
    private void nodHeadDown(int[] headPosition) {

        int pitchDegree = headPosition[1];
        Logs.d(TAG, "nodHeadDown当前值======" + pitchDegree);

        // Only frames with pitch of 10 or more are buffered; others are skipped without resetting
        // times.
        if (pitchDegree >= 10) {

            // 缓存多帧数值
            if (times < tempValue.length) {
                Logs.d(TAG, "nodHeadDown缓存值======" + times + " :" + pitchDegree);
                tempValue[times] = pitchDegree;
                times++;
            }

            // 判断动作满足条件
            if (times >= tempValue.length) {
                times = 0;
                Arrays.sort(tempValue);
                int fabs = tempValue[tempValue.length - 1] - tempValue[0];
                Logs.d(TAG, "fabs阈值:" + fabs);

                Logs.d(TAG, "低头阈值:" + this.mFaceConfig.getNodDownDegree());
                if (fabs > this.mFaceConfig.getNodDownDegree()) // 差值大于配置
                {
                    mSsDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0,
                            SsDuck.ENV_SET);
                    int sharp = mFaceAttr.getClarityArray()[0];
                    Logs.d(TAG, "sharp=" + sharp);
                    if (sharp > this.mFaceConfig.getDefinitionAsk()) {
                        faceRgbList.add(faceRgb24);
                        setNextState();
                    }
                }
            }
        }
    }

    /**
     * 点头
     */
    private void nodHead(int nodDegree) {

        // Nod degrees are buffered with no head-position gate, so any four face frames in range
        // are judged.
        if (times < tempValue.length) {
            Logs.d(TAG, "nodHead缓存值======" + times + " :" + nodDegree);

            tempValue[times] = nodDegree;
            times++;
        }

        // 判断动作满足条件
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue);
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            Logs.d(TAG, "fabs阈值:" + fabs);

            Logs.d(TAG, "低头阈值:" + this.mFaceConfig.getNodDownDegree());
            // Needs a range above the down and up thresholds combined, less 5. Example: 15 and 15
            // require a range above 25.
            if (fabs > (this.mFaceConfig.getNodDownDegree() + this.mFaceConfig.getNodUpDegree() - 5))
            // 差值大于配置
            {
                mSsDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0,
                        SsDuck.ENV_SET);
                int sharp = mFaceAttr.getClarityArray()[0];
                Logs.d(TAG, "sharp=" + sharp);
                if (sharp > this.mFaceConfig.getDefinitionAsk()) {
                    faceRgbList.add(faceRgb24);
                    setNextState();// 下一步
                }

            }
        }

    }

    /**
     * 摇头
     */
    private void yaw(int yawDegree) {
        // Nod degrees are buffered next to the turn degrees to reject frames where the head also
        // nodded.
        int nodDegree = mFaceAttr.getNodDegree();

        Logs.d(TAG, "yaw当前值======" + yawDegree);

        if (times < tempValue.length) {
            Logs.d(TAG, "yaw缓存值======" + times + " :" + yawDegree + " nodDegree:" + nodDegree);
            tempValue[times] = yawDegree;
            tempNodValue[times] = nodDegree;
            times++;
        }

        // 判断动作满足条件
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue);
            Arrays.sort(tempNodValue);

            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            int fabsNod = tempNodValue[tempNodValue.length - 1] - tempNodValue[0];

            // A nod range above 10 rejects the window, whatever the turn range.
            if (fabsNod > 10) {
                Logs.e(TAG, "动作幅度过大 fabsNod:" + fabsNod);
            } else if (fabs > this.mFaceConfig.getTurnLeftDegree() + 5) {
                mSsDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0,
                        SsDuck.ENV_SET);
                int sharp = mFaceAttr.getClarityArray()[0];
                Logs.d(TAG, "sharp=" + sharp);
                if (sharp > this.mFaceConfig.getDefinitionAsk()) {
                    faceRgbList.add(faceRgb24);
                    setNextState();// 下一步
                }
            }
        }
    }

    /**
     * 左转
     */
    private void yawLeft(int yawDegree) {

        Logs.d(TAG, "Leftyaw当前值======" + yawDegree);

        // 缓存未满时才记录
        if (times < tempValue.length) {
            // While the buffer fills, frames with a positive yaw are skipped, so only yaw of 0 or
            // less is buffered. Example: -2, -5, -20, -30 give a range of 28.
            if (yawDegree > 0) {
                return;
            }
            Logs.d(TAG, "yawLeft缓存值======" + times + " :" + yawDegree);
            tempValue[times] = yawDegree;
            times++;
        }

        // 判断动作满足条件
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue);
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            Logs.d(TAG, "fabs阈值:" + fabs);

            Logs.d(TAG, "左转阈值:" + this.mFaceConfig.getTurnLeftDegree());
            if (fabs > this.mFaceConfig.getTurnLeftDegree()) // 差值大于配置

            {
                // Uses the clarity from hasFaceAttr rather than a fresh read.
                int sharp = mFaceAttr.getClarity();
                Logs.d(TAG, "sharp=" + sharp);
                if (sharp > this.mFaceConfig.getDefinitionAsk()) { // 做判别
                    faceRgbList.add(faceRgb24);
                    setNextState();// 下一步
                }

            }
        }
    }

    /**
     * 右转
     */
    private void yawRight(int yawDegree) {

        Logs.d(TAG, "Rightyaw当前值======" + yawDegree);

        // 缓存未满时才记录
        if (times < tempValue.length) {
            // While the buffer fills, frames with a negative yaw are skipped, so only yaw of 0 or
            // more is buffered.
            if (yawDegree < 0) {
                return;
            }
            Logs.d(TAG, "yawRight缓存值======" + times + " :" + yawDegree);
            tempValue[times] = yawDegree;
            times++;
        }

        // 判断动作满足条件
        if (times >= tempValue.length) {
            times = 0;
            Arrays.sort(tempValue);
            int fabs = tempValue[tempValue.length - 1] - tempValue[0];
            Logs.d(TAG, "fabs阈值:" + fabs);

            Logs.d(TAG, "右转阈值:" + this.mFaceConfig.getTurnRightDegree());
            if (fabs > this.mFaceConfig.getTurnRightDegree()) // 差值大于配置
            {
                // Fresh clarity read, as in nodHeadUp.
                mSsDuck.SsMobiIsoGo(10004, mFaceAttr.getClarityArray(), 0, 0,
                        SsDuck.ENV_SET);
                int sharp = mFaceAttr.getClarityArray()[0];
                Logs.d(TAG, "sharp=" + sharp);
                if (sharp > this.mFaceConfig.getDefinitionAsk()) {
                    faceRgbList.add(faceRgb24);
                    setNextState();// 下一步
                }

            }
        }

    }

    /**
     * 检测倒计时开始
     */
    private synchronized void onTimerAction() {

        // Cancels any running countdown first, so at most one task is referenced at a time.
        timerActionCancel();
        // Sleeps while holding this object's monitor and on the calling thread, which is this
        // handler's thread when called from a message.
        setDelayMs(DELAYMS);

        // Once both flags are set, no new countdown is started.
        if (!liveCheckSuccess || !normalPicSuccess) {

            // Before the first face frame, mTimeout is not worked out again, so the new task
            // counts from whatever value it holds: 20 at construction, or -1 after an earlier
            // cancel.
            if (isStartChecking) {// 已开始检测

                Logs.d(TAG, "onTimerAction开始计时！");
                // 取属性
                int action = mFaceConfig.getAction();
                // 按激活方式计算超时时间
                int IsActived = mFaceConfig.getActived();
                // The config timeout is in seconds, cut to an int.
                int timeOut = (int) mFaceConfig.getTimeoutS();

                // Modes 0 and 1 give the whole timeout to each countdown. Mode 2 splits it by
                // getAction(): for example 30 s and 3 gives 10 s. Any other mode keeps the
                // previous mTimeout.
                if (IsActived == 0) {
                    mTimeout = timeOut;
                    mTimeMax = mTimeout;
                } else if (IsActived == 1) {
                    mTimeout = timeOut;
                    mTimeMax = timeOut;
                } else if (IsActived == 2) {
                    mTimeout = timeOut / action;
                    mTimeMax = mTimeout;
                }

            }

            this.timerActionAsyncTask = new TimerActionAsyncTask();
            this.taskExecAction.execute(this.timerActionAsyncTask);
            // Set after the task is queued; this re-enables ticks that timerActionCancel switched
            // off.
            this.downTime = true;
        }
    }

    /**
     * 倒计时线程
     */
    private final class TimerActionAsyncTask extends AsyncTask<Object, Integer, Object> {

        /**
         * Runs on the executor's background thread and talks to the UI side only through
         * baseHandler messages.
         */
        @Override
        protected Object doInBackground(Object... objects) {
            if (baseHandler == null) {
                Logs.e(TAG, "fragment.getHandler()为空");

            } else {
                // First tick carries the starting value in arg1 and no arg2.
                Message msg = baseHandler.obtainMessage();
                msg.what = CAMERA_TIME_OUT_PROGRESS;
                msg.arg1 = mTimeout;
                baseHandler.sendMessage(msg);

                try {
                    synchronized (lock) {

                        // Each pass sleeps about 1 s, decrements and posts. Starting from 20,
                        // ticks go 19 down to -1, 21 after the first, and the loop exits once -1
                        // has been sent.
                        while (mTimeout >= 0) {

                            try {
                                // cancel(true) interrupts this sleep, but the interrupt is caught
                                // and the loop goes on. It ends only because timerActionCancel set
                                // mTimeout to -1.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                Logs.e(TAG, "InterruptedException");
                                e.printStackTrace();
                            } catch (Exception e) {
                                Logs.e(TAG, "Exception");
                                e.printStackTrace();
                            }

                            msg = baseHandler.obtainMessage();
                            msg.what = CAMERA_TIME_OUT_PROGRESS;
                            msg.arg1 = --mTimeout;
                            msg.arg2 = mTimeMax;

                            // The decrement always happens; downTime only decides whether the tick
                            // is posted.
                            if (downTime) {
                                baseHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }
            return null;
        }
    }

    /**
     * 动作列表状态转换
     */
    private void setNextState() {
        // 初始化检测项准备
        initResume();

        // initResume clears the prompt counters so the next action's prompt is posted;
        // checkSuccess then posts onTake once for each action passed.
        checkSuccess();

        // Example: with [BLINK, MOUTH], a passed blink removes BLINK and MOUTH becomes current; a
        // passed mouth empties the list and sets both flags.
        if (isRandomArrayEmpty()) {
            normalPicSuccess = true;
            liveCheckSuccess = true;
        } else {
            mCurrentAction = mActionList.get(0);
        }

        // Restarts the countdown for the next action, or only cancels it and sleeps when both
        // flags are now set.
        onTimerAction();
    }

    /**
     * 是否列表完成
     */
    private boolean isRandomArrayEmpty() {
        // Removes the finished action at index 0, then reports whether the list is empty; an empty
        // list stays empty.
        if (!mActionList.isEmpty()) {
            mActionList.remove(0);
        }

        if (mActionList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    // 通知采集完成
    private void checkSuccess() {
        if (mFaceCallback != null) {
            // Posted so that onTake runs on baseHandler's thread rather than the decode thread.
            baseHandler.post(new Runnable() {
                @Override
                public void run() {

                    mFaceCallback.onTake();
                }
            });
        }
    }

    /**
     * Each action has its own counter. The prompt is posted only while that counter is 0, and
     * every call increments it, so one action frame after another posts its prompt once. Action
     * prompts clear the distance counters, so a distance prompt can be posted again later.
     */
    private void stateCallback(int action) {

        switch (action) {
            case CheckAction.ACTION_BLINK: // 张合眼
                resetPrompt();
                if (Feye == 0) {
                    sendState(action);
                }
                Feye++;
                break;
            case CheckAction.ACTION_OPEN_MOUTH: // 张合嘴
                resetPrompt();
                if (Fom == 0) {
                    sendState(action);
                }
                Fom++;
                break;

            case CheckAction.ACTION_TURN_LEFT: // 左转
                resetPrompt();
                if (Flz == 0) {
                    sendState(action);
                }
                Flz++;
                break;
            case CheckAction.ACTION_TURN_RIGHT: // 右转
                resetPrompt();
                if (Frz == 0) {
                    sendState(action);
                }
                Frz++;
                break;
            case CheckAction.ACTION_NOD_UP: // 抬头
                resetPrompt();
                if (FnodUp == 0) {
                    sendState(action);
                }
                FnodUp++;
                break;
            case CheckAction.ACTION_NOD_DOWN: // 低头
                resetPrompt();
                if (FnodDown == 0) {
                    sendState(action);
                }
                FnodDown++;
                break;
            case CheckAction.ACTION_TURNED: // 摇头
                resetPrompt();
                if (Fturned == 0) {
                    sendState(action);
                }
                Fturned++;
                break;
            case CheckAction.ACTION_NOD: // 点头
                resetPrompt();
                if (Fnod == 0) {
                    sendState(action);
                }
                Fnod++;
                break;
            case CheckAction.ACTION_FRONT:// 正面回答
                resetPrompt();
                if (Front == 0) {
                    sendState(action);
                }
                Front++;
                break;
            case CheckAction.ACTION_CLOSER:// 过远
                // Clearing every action counter makes the current action's prompt post again once
                // the face is back in range.
                initResume();
                Fhy = 0;
                Fover = 0;

                if (Fkj == 0) {
                    sendState(action);
                }
                Fkj++;
                break;
            case CheckAction.ACTION_FURTHER:// 过近
                initResume();
                Fover = 0;
                Fkj = 0;

                if (Fhy == 0) {
                    sendState(action);
                }
                Fhy++;
                break;

            // Posts the success prompt once and clears the distance counters.
            case CheckAction.ACTION_VERFY_SUCCESS:// 完成
                Fkj = 0;
                Fhy = 0;
                if (Fover == 0) {
                    sendState(action);
                }
                Fover++;
                break;

            default:
                break;
        }

    }

    // 初始化状态检测
    private void initResume() {
        // Leaves Fhy and Fkj alone; resetPrompt clears those.
        Feye = 0;
        Flz = 0;
        Frz = 0;
        Fom = 0;
        Fnod = 0;
        FnodUp = 0;
        FnodDown = 0;
        Fturned = 0;
        Fover = 0;
        Front = 0;
    }

    // 重置提示
    private void resetPrompt() {
        Fhy = 0;
        Fkj = 0;
    }

    // 状态回调
    private void sendState(final int action) {
        // Posts onLiving on baseHandler's thread; nothing is sent if either the callback or the
        // handler is missing.
        if (mFaceCallback != null && baseHandler != null) {
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    mFaceCallback.onLiving(action);
                }
            });
        }
    }

    /**
     * 延时
     *
     * @param millsecond 毫秒
     */
    private void setDelayMs(long millsecond) {
        try {
            // Blocks the calling thread, usually this handler's thread, so queued frames wait; an
            // interrupt ends the delay early.
            Thread.sleep(millsecond);
        } catch (InterruptedException e) {
            Logs.e(TAG, "InterruptedException");
            e.printStackTrace();
        }
    }

    /**
     * 检测倒计时取消
     */
    private synchronized void timerActionCancel() {
        // Clearing downTime silences ticks at once, even if the task is still between sleeps.
        downTime = false;
        AsyncTask<?, ?, ?> tmp = timerActionAsyncTask;
        if (tmp != null) {
            Logs.d(TAG, "timerActionCancel停止超时检测");
            tmp.cancel(true);
            // Forces the countdown loop's condition to fail; this is done only when a task is
            // referenced.
            mTimeout = -1;
            timerActionAsyncTask = null;
        }
    }

    /**
     * Suffix for saveRgbToDisk file names, incremented on each save.
     */
    int index = 0;

    private void saveRgbToDisk() {

        // Raw RGB size is used as the bound for the JPEG output.
        byte[] tempJpg = new byte[mCropImgW * mCropImgH * 3];
        int[] hw = new int[]{mCropImgW, mCropImgH}; // 旋转后的图像的大小
        // Works on the last detection crop, with the crop size as its dimensions.
        mSsDuck.DoRotate(dstRgb24, hw, -1000);
        // 图像转换JPG
        int jpgSize = mSsDuck.RgbToJpg(dstRgb24, mCropImgW, mCropImgH, tempJpg, 0, 0);
        byte[] faceJpg = new byte[jpgSize];
        // Copies only the written JPEG bytes.
        System.arraycopy(tempJpg, 0, faceJpg, 0, jpgSize);

        // Writes to the external storage root, with index making each name unique within this
        // handler.
        FileUtils.writeFile(FileUtils.getExternalSdCardPath() + "/TC_NoFace_1201_" + (index++) + ".jpg", faceJpg);

    }


}
