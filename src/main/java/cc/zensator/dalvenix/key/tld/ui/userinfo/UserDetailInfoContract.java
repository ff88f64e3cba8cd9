/*
 * Declares the three roles of the user detail screen: the view that shows results, the model that
 * makes the profile requests, and the presenter between them. The presenter calls model methods,
 * the model answers each request through an IDataListener callback, and the presenter passes
 * results to the view's attach methods.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.ChangUserInfoRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.annotations.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface  UserDetailInfoContract {
    interface UserDetailInfoView extends BaseView {
        /**
         * Receives the user info the presenter fetched through the model's updateUserInfo.
         */
        void attachUpdateUserInfo(UserInfo userInfo);

        /**
         * Receives the status from the fact-validation check started by the presenter's
         * isFactValidate.
         */
        void attachIsFactValidateSuccessful(Integer status);
    }

    interface  UserDetailInfoModel extends Model {

        /**
         * The result arrives only through the listener, as attach on success or failure with a
         * message.
         */
        void updateUserInfo(IDataListener<UserInfo> listener);

        void changUserInfo(ChangUserInfoRequestBody changUserInfoRequestBody, IDataListener<String> listener);

        void changUserHead(String headPortraitId, IDataListener<String> listener);

        void changUserEmail(@Nullable String email, IDataListener<String> listener);

        void changUserGender(@Nullable String gender, IDataListener<String> listener);

        void isFactValidate(IDataListener<Object> listener);

        /**
         * The type picks which single profile field data fills; the other fields of the request
         * are left unset.
         */
        void changUserInfo(@ChangUserInfoTypeParams ChangUserInfoType changUserInfoType, @Nullable String data, IDataListener<String> listener);


        /**
         * Each constant carries a string key that getChangUserInfoType returns.
         * UserDetailInfoModelImpl chooses the field by comparing the constants themselves, not
         * these strings.
         */
        enum ChangUserInfoType {
            HEADPORTRAITID("headPortraitId"),
            NAME("name"),
            GENDER("gender"),
            EMAIL("email");

            ChangUserInfoType(String changUserInfoType) {
                this.changUserInfoType = changUserInfoType;
            }

            private String changUserInfoType;

            public String getChangUserInfoType() {
                return changUserInfoType;
            }
        }

        /**
         * Marker annotation with no members; it may only be placed on parameters and is kept at
         * runtime.
         */
        @Target({ElementType.PARAMETER})
        @Retention(RetentionPolicy.RUNTIME)
        public @interface ChangUserInfoTypeParams {
        }
    }


    interface  UserDetailInfoPresenter extends Presenter {
        void updateUserInfo();

        void changUserInfo(@UserDetailInfoModel.ChangUserInfoTypeParams  UserDetailInfoModel.ChangUserInfoType changUserInfoType, @Nullable String data);

        void startOfName(String newName);

        void editEmail(String newEmail);

        void clickPhoto();

        /**
         * Takes the activity's result callback so the presenter can handle results of screens it
         * started.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void selectGender();

        void isFactValidate();
    }



}
