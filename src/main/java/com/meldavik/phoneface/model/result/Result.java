/*
 * The constructor accepts text and a face rectangle but stores neither.
 */
package com.meldavik.phoneface.model.result;

import android.graphics.RectF;

public final class Result {

  public Result(String text, RectF faceRet) {
  }

}
