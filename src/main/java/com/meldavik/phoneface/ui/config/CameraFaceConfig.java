/*
 * Plain holder of the liveness settings: each field starts at a usable default and has a setter,
 * and most have a getter. The only derived value is getAction, the number of entries in
 * checkActionList, which the constructor seeds with the blink action so a fresh instance counts
 * one action.
 */
package com.meldavik.phoneface.ui.config;

import com.meldavik.phoneface.model.CheckAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Liveness settings. CommonUtil.parseParamsXml fills it from the settings XML; a camera view
 * whose XML failed to parse keeps these defaults.
 */
public class CameraFaceConfig {

    /** 输出图像宽、高 */
    private int imgWidth = 360;
    private int imgHeight = 440;
    /** 图像压缩比 */
    private int imgCompress = 100;
    /** 瞳距范围（检测区域内的像素） */
    private int distanceEyesMin = 30;
    /**
     * The eye-distance bounds form a pixel range with defaults 30 to 200; nothing here checks that
     * the minimum stays below the maximum.
     */
    private int distanceEyesMax = 200;
    /** 是否检活：只有 isActived 为 0 时关闭 */
    private boolean isCheckLive = true;
    /** 检活方式 0 不检活，1 只眨眼，2 按动作列表 */
    private int actived = 2;
    /** 检活超时（秒） */
    private long timeoutS = 30;
    private boolean audio = true;
    /** 摄像头 0 后置，1 前置 */
    private int cameraId = 1;
    /** 清晰度要求 */
    private int definitionAsk = 0;
    /**
     * Encryption is off by default and encryptKey starts null, so it has a value only once a
     * setter supplies one.
     */
    private boolean encrypt = false;
    private String encryptKey;
    private int interfaceType = 0;
    /** 各动作的幅度阈值 */
    private int turnLeftDegree = 10;
    /**
     * All six action thresholds default to 10 and are stored without any range check.
     */
    private int turnRightDegree = 10;
    private int nodDownDegree = 10;
    private int nodUpDegree = 10;
    private int closeEyeDegree = 10;
    private int openMouthDegree = 10;
    private boolean single = true;
    /** 动作列表与动作顺序（每个字符一个动作） */
    private String actionList = "1";
    /**
     * Both strings default to the single character 1, one action in one order; they are kept as
     * given and not parsed here, so checkActionList is not rebuilt when they change.
     */
    private String actionOrder = "1";
    /** 本次要做的动作 */
    private List<Integer> checkActionList = new ArrayList<>();

    /**
     * Seeding the list keeps getAction from returning 0 for an instance built only from defaults.
     */
    public CameraFaceConfig() {
        checkActionList.add(CheckAction.ACTION_BLINK);
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgCompress(int imgCompress) {
        this.imgCompress = imgCompress;
    }

    public int getDistanceEyesMin() {
        return distanceEyesMin;
    }

    public void setDistanceEyesMin(int distanceEyesMin) {
        this.distanceEyesMin = distanceEyesMin;
    }

    public int getDistanceEyesMax() {
        return distanceEyesMax;
    }

    public void setDistanceEyesMax(int distanceEyesMax) {
        this.distanceEyesMax = distanceEyesMax;
    }

    public boolean isCheckLive() {
        return isCheckLive;
    }

    /**
     * Independent of actived; setting one leaves the other unchanged.
     */
    public void setIsCheckLive(boolean isCheckLive) {
        this.isCheckLive = isCheckLive;
    }

    public int getActived() {
        return actived;
    }

    public void setActived(int actived) {
        this.actived = actived;
    }

    public long getTimeoutS() {
        return timeoutS;
    }

    public void setTimeoutS(long timeoutS) {
        this.timeoutS = timeoutS;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public int getCameraId() {
        return cameraId;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getDefinitionAsk() {
        return definitionAsk;
    }

    public void setDefinitionAsk(int definitionAsk) {
        this.definitionAsk = definitionAsk;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    public int getTurnLeftDegree() {
        return turnLeftDegree;
    }

    public void setTurnLeftDegree(int turnLeftDegree) {
        this.turnLeftDegree = turnLeftDegree;
    }

    public int getTurnRightDegree() {
        return turnRightDegree;
    }

    public void setTurnRightDegree(int turnRightDegree) {
        this.turnRightDegree = turnRightDegree;
    }

    public int getNodDownDegree() {
        return nodDownDegree;
    }

    public void setNodDownDegree(int nodDownDegree) {
        this.nodDownDegree = nodDownDegree;
    }

    public int getNodUpDegree() {
        return nodUpDegree;
    }

    public void setNodUpDegree(int nodUpDegree) {
        this.nodUpDegree = nodUpDegree;
    }

    public int getCloseEyeDegree() {
        return closeEyeDegree;
    }

    public void setCloseEyeDegree(int closeEyeDegree) {
        this.closeEyeDegree = closeEyeDegree;
    }

    public int getOpenMouthDegree() {
        return openMouthDegree;
    }

    public void setOpenMouthDegree(int openMouthDegree) {
        this.openMouthDegree = openMouthDegree;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getActionList() {
        return actionList;
    }

    public void setActionList(String actionList) {
        this.actionList = actionList;
    }

    public String getActionOrder() {
        return actionOrder;
    }

    public void setActionOrder(String actionOrder) {
        this.actionOrder = actionOrder;
    }

    /**
     * Returns the live list, not a copy, so entries a caller adds or removes show up in getAction.
     */
    public List<Integer> getCheckActionList() {
        return checkActionList;
    }

    /**
     * Replaces the list by reference; passing null would make getAction throw, since it calls size
     * on it.
     */
    public void setCheckActionList(ArrayList<Integer> checkActionList) {
        this.checkActionList = checkActionList;
    }

    /**
     * 动作个数：the total timeout is shared out over the actions to do.
     */
    public int getAction() {
        // With the seeded default list this is 1; it counts entries, so an action listed twice
        // counts twice.
        return checkActionList.size();
    }
}
