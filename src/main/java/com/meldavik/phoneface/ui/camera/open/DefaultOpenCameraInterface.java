/*
 * Opens the default camera with Camera.open() and ignores the index argument.
 */
package com.meldavik.phoneface.ui.camera.open;

import android.hardware.Camera;

final class DefaultOpenCameraInterface implements OpenCameraInterface {

  @Override
  @SuppressWarnings("deprecation")
 public Camera open(int index) {
  	return Camera.open();//打开相机对象而已，没有传参数
  }

}
