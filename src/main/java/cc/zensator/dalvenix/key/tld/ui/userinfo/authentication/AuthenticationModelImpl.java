/*
 * Performs the three network requests of the certification screen through the shared API service.
 * Each request subscribes on the IO scheduler and delivers its result on the Android main thread,
 * so listeners may touch the view directly. Every response goes to a BaseObserver passed through
 * AddObserver, which forwards the payload to listener.attach or the server's error text to
 * listener.failure. Photos are sent as file request bodies, while the certification data goes as
 * one serialized request object.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.authentication;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.Recognition;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.AuditInformationRequestBoby;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class AuthenticationModelImpl extends BaseModel implements AuthenticationContract.AuthenticationModel {
    @Override
    public void recognitionPhoto(int type, File file, IDataListener<Recognition> listener) {
        Observable<BaseResponseModel<Recognition>> recognitionObservable=AppControl.getApiControlService().recognitionPhoto(type, RequestBodyFactory.fileCreate(file));
        // The recognition type goes to the service alongside the file body, and the Recognition
        // payload is passed to the listener as received.
        recognitionObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<Recognition>() {
            @Override
            protected void onAttachSuccess(Recognition t) {
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                // The base error handling runs before the listener is told, so anything it does
                // happens ahead of the view update.
                super.onAttachError(msg);
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void fetchFaceDetect(File file, IDataListener<String> listener) {
        // The face photo is sent without a type, and the success payload is a single string.
        Observable<BaseResponseModel<String>> faceDetectObservable=AppControl.getApiControlService().faceDetect(RequestBodyFactory.fileCreate(file));
        faceDetectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<String>() {
            @Override
            protected void onAttachSuccess(String t) {
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                super.onAttachError(msg);
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void fetchCommitCertification(String identityFrontId, String identityBackId, String driveLicenseFirstId, String driveLicenseSecondId, String drivingLicenseNumber, String faceToken, String faceId, IDataListener<UserInfo> listener) {
        // The seven identifiers are packed into one AuditInformationRequestBoby in parameter order
        // and then serialized by RequestBodyFactory.create.
        Observable<BaseResponseModel<UserInfo>> observable=AppControl.getApiControlService().informationAudit(RequestBodyFactory.create(new AuditInformationRequestBoby(identityFrontId,identityBackId,driveLicenseFirstId,driveLicenseSecondId,drivingLicenseNumber,faceToken,faceId)));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<UserInfo>() {
            @Override
            protected void onAttachSuccess(UserInfo t) {
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                // Unlike the two photo requests, this handler does not call super.onAttachError
                // and goes straight to the listener.
                listener.failure(msg.getErrmsg());
            }
        }));
    }
}
