/*
 * Declares the certification screen's three roles: a model that makes the server calls, a view
 * that the screen implements to receive results, and a presenter between the two. The model
 * reports back through IDataListener callbacks typed by what each call yields: a String for commit
 * and face detection, and a UserInfo for the refresh.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.certification;

import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.ChangUserInfoRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.io.File;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface CertificationContract {
    /**
     * Every call is asynchronous; its result arrives only through the listener passed in.
     */
    interface CertificationModel extends Model {
        void commit(ChangUserInfoRequestBody changUserInfoRequestBody,  IDataListener<String> listener);
        void updateUserInfo( IDataListener<UserInfo> listener);
        void fetchFaceDetect(File file, IDataListener<String> listener);
    }

    interface CertificationView extends BaseView {
        void attachCertificationInfo(UserInfo userInfo);
        /**
         * One attach call per document image (front, back, hand-held card and both licence sides),
         * each carrying a single string for that image.
         */
        void attachCertificationIdentityFrontId(String idCardFrontUrla);
        void attachCertificationIdentityBackId(String idCardBackUrl);
        void attachCertificationIdentityByHandId(String idCardByHandUrl);
        void attachCertificationDriveLicenseFirstId(String driveLicenseFirstUrl);
        void attachCertificationDriveLicenseSecondId(String driveLicenseSecondUrl);
        void attachCommit(String msg);
        void attachTakingPicture(int type);
        /**
         * Success delivers a token and an id; the failure callback carries no reason.
         */
        void attachFaceDetectSuccessful(String faceToken, String faceId);
        void attachFaceDetectFailure();
        void resetUi();
    }

    interface CertificationPresenter extends Presenter {
        void onActivityResult(int requestCode, int resultCode, Intent data);
        /**
         * Twelve strings in fixed order: five form fields, five document ids, then the face token
         * and face id. They are passed by position, so swapping two still compiles but sends the
         * wrong data.
         */
        void commit(String name, String idCard, String drivingLicenseNum, String drivingLicenseTime, String address, String idCardFrontId, String idCardBackId, String idCardByHandId, String driveLicenseFirstId, String driveLicenseSecondId, String faceToken, String faceId);
        void updateUserInfo();
        void faceDetect(File file, String faceId);
        /**
         * code is the request code that later comes back through onActivityResult and
         * analyzePictureResult.
         */
        void selectPhoto(int code, int scrImage);
        void saveData(boolean isChange);
        void resetData();
        /**
         * requestCode is -1 for a face photo, otherwise the picture request code given to
         * selectPhoto.
         */
        void analyzePictureResult(File file, Integer requestCode);
    }
}
