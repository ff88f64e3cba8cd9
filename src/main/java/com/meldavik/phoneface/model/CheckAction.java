package com.meldavik.phoneface.model;

/**
 * Action codes passed to CameraFaceCallback.onLiving, where MeldaVikLiveActivity switches on them.
 * Negative values mean no action or no progress update.
 */
public class CheckAction {
	
	/** 不做活体检测 */
	public static final int NO_ACTION = -1;
	/** 不更新进度 */
	public static final int NO_CHECK = -2;
	/** 眨眼 */
	public static final int ACTION_BLINK = 1;
	/** 张嘴 */ 
	public static final int ACTION_OPEN_MOUTH = 2;
	/** 摇头往左 */ 
	public static final int ACTION_TURN_LEFT = 3;
	/** 摇头往右 */ 
	public static final int ACTION_TURN_RIGHT = 4;
	/** 抬头 */ 
	public static final int ACTION_NOD_UP = 5;
	/** 低头 */ 
	public static final int ACTION_NOD_DOWN = 6;
	/** 左右晃动 */ 
	public static final int ACTION_TURNED = 7;
	/** 上下晃动 */ 
	public static final int ACTION_NOD = 8;
	/** 正视摄像头 */ 
	public static final int ACTION_FRONT = 9;
	/** 靠近摄像头 */ 
	public static final int ACTION_CLOSER = 10;
	/** 远离摄像头 */ 
	public static final int ACTION_FURTHER = 11;
	
	/** 是活体，全部检测通过 */ 
	public static final int ACTION_VERFY_SUCCESS = 100;

}
