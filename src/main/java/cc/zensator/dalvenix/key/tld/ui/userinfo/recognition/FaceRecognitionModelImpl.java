/*
 * Model for the capture screen with nothing beyond BaseModel.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.recognition;

import dalvenix.zensator.cc.core.BaseModel;

public class FaceRecognitionModelImpl extends BaseModel implements FaceRecognitionContract.FaceRecognitionModel {
}
