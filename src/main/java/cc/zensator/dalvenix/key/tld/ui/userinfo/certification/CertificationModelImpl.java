/*
 * Makes the certification screen's network calls through the shared API service from AppControl.
 * Each request runs on an I/O thread and its result is delivered on the Android main thread, so
 * listeners may update views directly. Request bodies are built by RequestBodyFactory, and each
 * BaseObserver passes through BaseModel's AddObserver before it subscribes. Success and failure
 * both reach the caller's IDataListener; the user-info refresh is handed off to HomeModelImpl.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.certification;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.ChangUserInfoRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.HomeModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CertificationModelImpl extends BaseModel implements
        CertificationContract.CertificationModel {

    @Override
    public void commit(ChangUserInfoRequestBody requestBody, final IDataListener<String> listener) {
        // The whole ChangUserInfoRequestBody is converted by RequestBodyFactory.create; the
        // server's Object payload is never read.
        Observable<BaseResponseModel<Object>> updateInfo = AppControl.getApiControlService()
                .commitInformationAudit(RequestBodyFactory.create(requestBody));

        updateInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        // On success the listener gets a fixed confirmation text, not anything
                        // from the response.
                        listener.attach("提交信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error's errmsg text reaches the listener; unlike the
                        // face-detect handler, this one does not call super.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void updateUserInfo(IDataListener<UserInfo> listener) {
        // Creates a fresh HomeModelImpl on each call and passes the listener through unchanged, so
        // delivery and threading follow that class.
        new HomeModelImpl().getUserInfo(listener);
    }

    @Override
    public void fetchFaceDetect(File file, final IDataListener<String> listener) {
        // The photo is sent as a file body built by RequestBodyFactory.fileCreate.
        Observable<BaseResponseModel<String>> faceDetectObservable = AppControl.getApiControlService()
                .faceDetect(RequestBodyFactory.fileCreate(file));

        faceDetectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String t) {
                        // The server's string payload goes to the listener unchanged.
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // BaseObserver's own error handling runs first; listener.failure is called
                        // after it, with only errmsg.
                        super.onAttachError(msg);
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
