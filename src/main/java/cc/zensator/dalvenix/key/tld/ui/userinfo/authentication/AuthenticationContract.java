/*
 * Declares the three roles of a certification screen for identity and driving-licence photos. The
 * presenter takes photos in, uploads them and requests recognition or face detection. The model
 * performs the network calls and reports through IDataListener. The view receives every result
 * through its attach callbacks.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.authentication;

import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.Recognition;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.io.File;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface AuthenticationContract {
    interface AuthenticationPresenter extends Presenter {
        /**
         * type is passed unchanged to the recognition request and echoed back in
         * attachIdentifySuccessful or attachIdentifyFailure, so the view can tell which photo a
         * result belongs to.
         */
        void IdentifyPhoto(int type, File file);

        void commitCertification(String identityFrontId, String identityBackId, String driveLicenseFirstId, String driveLicenseSecondId, String drivingLicenseNumber, String faceToken, String faceId);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * faceId is the upload number of the face photo and is handed back with the detection
         * result in attachFaceDetectSuccessful.
         */
        void faceDetect(File file, String faceId);

        void selectPhoto(int code);

        /**
         * requestCode is -1 for a face photo, otherwise one of the presenter's picture request codes.
         */
        void analyzePictureResult(File file, Integer requestCode);


    }

    interface AuthenticationModel extends Model {
        void recognitionPhoto(int type, File file, IDataListener<Recognition> listener);

        void fetchFaceDetect(File file, IDataListener<String> listener);

        void fetchCommitCertification(String identityFrontId, String identityBackId, String driveLicenseFirstId, String driveLicenseSecondId, String drivingLicenseNumber, String faceToken, String faceId, IDataListener<UserInfo> listener);

    }

    interface AuthenticationView extends BaseView {
        void attachIdentifySuccessful(Recognition recognition,int type);

        void attachIdentifyFailure(String message,int type);

        void attachCertificationSuccessful(UserInfo userInfo);

        void attachCertificationFailure(String message);

        void attachFaceDetectSuccessful(String faceToken, String faceId);

        void attachFaceDetectFailure();

        /**
         * The presenter calls this when the camera option is chosen, passing the request code the
         * picture must come back under.
         */
        void attachTakingPicture(int code);

        /**
         * Each of these setters receives the upload number returned for the photo of its request
         * code.
         */
        void attachCertificationIdentityFrontId(String identityFrontId);

        void attachCertificationIdentityBackId(String identityBackId);

        void attachCertificationIdentityByHandId(String identityByHandId);

        void attachCertificationDriveLicenseFirstId(String driveLicenseFirstId);

        void attachCertificationDriveLicenseSecondId(String driveLicenseSecondId);

    }
}
