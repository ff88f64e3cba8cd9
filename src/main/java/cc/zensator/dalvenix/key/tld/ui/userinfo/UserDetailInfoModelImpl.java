/*
 * Sends the user detail screen's profile requests to the shared API service and reports each
 * outcome to the caller's IDataListener. Each request is subscribed on the io scheduler and
 * observed on the Android main thread, and its observer is passed through BaseModel's AddObserver.
 * Fetching user info is delegated to a HomeModelImpl that is created on first use and destroyed
 * together with this model. Failures always pass the server's error message to the listener's
 * failure method.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.ChangUserInfoRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.HomeModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;
import cc.zensator.dalvenix.key.tld.utils.UserInfoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class UserDetailInfoModelImpl extends BaseModel implements UserDetailInfoContract.UserDetailInfoModel {

    /**
     * Null until the first updateUserInfo call, which is why destroy checks it before use.
     */
    private HomeModelImpl homeModel;

    @Override
    public void isFactValidate(final IDataListener<Object> listener) {
        Observable<BaseResponseModel<Object>> validateObservable = AppControl.getApiControlService().isFactValidate();
        // subscribeOn moves the network call off the main thread; observeOn brings the callbacks
        // back to it so listeners may update views directly.
        validateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void updateUserInfo(IDataListener<UserInfo> listener) {
        // One HomeModelImpl serves every call, so destroy releases all of their requests.
        if (homeModel == null) {
            homeModel = new HomeModelImpl();
        }
        homeModel.getUserInfo(listener);
    }

    @Override
    public void destroy() {
        // super.destroy runs first for this model's own state; the delegated HomeModelImpl is a
        // separate model and needs its own destroy call.
        super.destroy();
        if (homeModel != null) {
            homeModel.destroy();
        }
    }

    /**
     * 修改用户的信息
     *
     * @param changUserInfoRequestBody
     * @param listener
     */
    @Override
    public void changUserInfo(ChangUserInfoRequestBody changUserInfoRequestBody, final IDataListener<String> listener) {
        // The request body is converted by RequestBodyFactory.create. On success the response
        // payload is ignored, and the listener gets a fixed confirmation string in place of any
        // server data.
        Observable<BaseResponseModel<Object>> updateInfo = AppControl.getApiControlService().
                changUserInfo(RequestBodyFactory.create(changUserInfoRequestBody));
        updateInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object userInfo) {
                        listener.attach("更新用户信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }


    @Override
    public void changUserHead(final String headPortraitId, final IDataListener<String> listener) {
        // Only the head portrait id is set on the body. On success the listener gets back the same
        // id it was called with, not anything read from the response.
        ChangUserInfoRequestBody changUserInfoRequestBody = new ChangUserInfoRequestBody();
        changUserInfoRequestBody.setHeadPortraitId(headPortraitId);
        Observable<BaseResponseModel<Object>> updateInfo = AppControl.getApiControlService().
                changUserInfo(RequestBodyFactory.create(changUserInfoRequestBody));
        updateInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object userInfo) {
                        listener.attach(headPortraitId);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void changUserGender(@Nullable String gender, IDataListener<String> listener) {
        // The gender is normalized by UserInfoUtils.formGender before sending. The call then goes
        // to the body-based changUserInfo, so success reports that overload's fixed message.
        String formattedGender = UserInfoUtils.formGender(gender);
        ChangUserInfoRequestBody changUserInfoRequestBody = new ChangUserInfoRequestBody();
        changUserInfoRequestBody.setGender(formattedGender);
        changUserInfo(changUserInfoRequestBody, listener);
    }

    // Does nothing; the listener is never called.
    @Override
    public void changUserEmail(@Nullable String email, IDataListener<String> listener) {
    }

    /**
     *
     * @param changUserInfoType  指定类型修改，该参数值为ChangUserInfoType中的一种
     * @param data
     * @param listener
     */
    @Override
    public void changUserInfo(@ChangUserInfoTypeParams ChangUserInfoType changUserInfoType, @Nullable String data, final IDataListener<String> listener) {
        // Only the field matching the type is set. For example, NAME with "Li" sends a body with
        // just name set to "Li". If the type is null, no equals test matches and a body with no
        // field set is still sent.
        ChangUserInfoRequestBody changUserInfoRequestBody = new ChangUserInfoRequestBody();
        if (ChangUserInfoType.GENDER.equals(changUserInfoType)) {
            // Gender goes through the same formGender normalization as changUserGender, so both
            // paths send the same form.
            changUserInfoRequestBody.setGender(UserInfoUtils.formGender(data));
        } else if (ChangUserInfoType.HEADPORTRAITID.equals(changUserInfoType)) {
            changUserInfoRequestBody.setHeadPortraitId(data);
        } else if (ChangUserInfoType.NAME.equals(changUserInfoType)) {
            changUserInfoRequestBody.setName(data);
        } else if (ChangUserInfoType.EMAIL.equals(changUserInfoType)) {
            changUserInfoRequestBody.setEmail(data);
        }

        Observable<BaseResponseModel<Object>> updateInfo = AppControl.getApiControlService().
                changUserInfo(RequestBodyFactory.create(changUserInfoRequestBody));
        updateInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object userInfo) {
                        // The success text here differs from the one in the body-based overload,
                        // so callers can tell the two paths apart only by this message.
                        listener.attach("修改用户信息成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
