/*
 * Presenter for the capture screen with no logic of its own. It passes the view and activity to
 * BasePresenter and supplies a FaceRecognitionModelImpl as its model.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.recognition;

import android.app.Activity;

import dalvenix.zensator.cc.core.BasePresenter;

public class FaceRecognitionPresenterImpl extends BasePresenter<FaceRecognitionContract.FaceRecognitionView,FaceRecognitionContract.FaceRecognitionModel> implements FaceRecognitionContract.FaceRecognitionPresenter {

    public FaceRecognitionPresenterImpl(FaceRecognitionContract.FaceRecognitionView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // Assigns the mModel field inherited from BasePresenter; this class declares no field of
        // its own.
        mModel = new FaceRecognitionModelImpl();
    }
}
