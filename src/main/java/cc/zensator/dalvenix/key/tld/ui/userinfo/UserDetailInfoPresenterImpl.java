/*
 * Drives the user-detail screen. It shows the cached user record, refreshes it through the model,
 * and turns name, email, gender and avatar edits into model change calls. Name and email are
 * edited in a separate activity started for a result, gender is picked from a two-item action
 * sheet, and the avatar comes from camera or album capture; the file is uploaded first and the
 * returned number is saved. The host activity must forward onActivityResult here, because both the
 * edit results and the picture results arrive only there. Each successful change re-fetches the
 * user and sends the "changuserinfo" broadcast for other receivers.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.UpLoad;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class UserDetailInfoPresenterImpl extends BasePresenter<UserDetailInfoContract.UserDetailInfoView,
        UserDetailInfoContract.UserDetailInfoModel> implements UserDetailInfoContract.UserDetailInfoPresenter{
    /**
     * Request codes for startActivityForResult. onActivityResult matches only EDIT_NAME and
     * EDIT_EMAIL itself and hands any other code, including these two picture codes, to
     * pictureSelecting.
     */
    private static final int SYSTEM_TAKE = 100;
    private static final int SYSTEM_PIC = 101;
    private static final int EDIT_NAME = 102;
    private static final int EDIT_EMAIL = 103;
    /**
     * Both sheets are built on first use and reused afterwards; destroy dismisses whichever one is
     * still showing.
     */
    private ActionSheetDialog mPicSheetDialog;
    private ActionSheetDialog mGenderSheetDialog;

    public UserDetailInfoPresenterImpl(UserDetailInfoContract.UserDetailInfoView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        mModel = new UserDetailInfoModelImpl();
    }

    @Override
    public void start() {
        // Shows the locally cached user at once, if there is one, then asks the server for fresh
        // data, so the screen is filled before the network reply arrives.
        if (AppControl.getUserInfo() != null) {
            mView.attachUpdateUserInfo(AppControl.getUserInfo());
        }
        updateUserInfo();
    }

    @Override
    public void destroy() {
        // Dismissing before super.destroy leaves no sheet window showing once the presenter is
        // torn down.
        if (mPicSheetDialog != null && mPicSheetDialog.isShowing()){
            mPicSheetDialog.dismiss();
        }

        if (mGenderSheetDialog != null && mGenderSheetDialog.isShowing()) {
            mGenderSheetDialog.dismiss();
        }
        super.destroy();
    }

    @Override
    public void updateUserInfo(){
        // The refresh only runs when getLoginUser is non-null; otherwise the user is told they are
        // not logged in.
        if (AppControl.getLoginUser() != null) {
            //本地有用户信息，更新一下，保证是最新的用户信息
            mModel.updateUserInfo(new IDataListener<UserInfo>() {
                @Override
                public void attach(UserInfo object) {
                    // Pushes the fresh record to the view and announces the change with the
                    // "changuserinfo" broadcast.
                    mView.attachUpdateUserInfo(object);
                    mContext.get().sendBroadcast(new Intent("changuserinfo"));

                }

                @Override
                public void failure(String msg) {
                    // A message that CheckLoginTimeOut reports as a session timeout logs the user
                    // out instead of being shown.
                    if (CheckLoginTimeOut.checkTimeOut(msg)){
                        loginOut();
                    }else{
                        mView.showMessage(msg);
                    }
                }
            });
        }else {
            mView.showMessage("您还没有登录");
        }
    }

    @Override
    public void startOfName(String name) {
        // The edit screen receives a title, the current value under EDIT_DATA and a matcher key.
        // The edited value comes back under DATA and is read in onActivityResult for EDIT_NAME.
        Intent intent = new Intent(getContext(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "姓名");
        intent.putExtra("EDIT_DATA", name);
        intent.putExtra("matcher", "name");
        getContext().startActivityForResult(intent,EDIT_NAME);
    }

    @Override
    public void editEmail(String email) {
        // Uses the same edit screen as the name, but with no matcher extra; the result returns
        // under DATA with EDIT_EMAIL.
        Intent intent = new Intent(getContext(), ChangeUserDetailInfoActivity.class);
        intent.putExtra("title", "邮箱");
        intent.putExtra("EDIT_DATA",email);
        getContext().startActivityForResult(intent,EDIT_EMAIL);
    }

    @Override
    public void clickPhoto() {
        // Sheet item 0 is the camera and item 1 is the album. The listener dismisses the sheet
        // first, then starts the chosen capture with its request code.
        if (mPicSheetDialog == null){
            mPicSheetDialog = new ActionSheetDialog(getContext(), new String[]{"相机", "从相册选择"}, null);
            mPicSheetDialog.isTitleShow(false);
            mPicSheetDialog.widthScale(1f);
            mPicSheetDialog.cornerRadius(0f);
            mPicSheetDialog.tvCancelMargin(0);
            mPicSheetDialog.lvBgColor(Color.WHITE);
            mPicSheetDialog.cancelText(Color.parseColor("#e33030"));
            mPicSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
            mPicSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                //处理点击后的动作
                mPicSheetDialog.dismiss();
                if (position == 0) {
                    takePictures(SYSTEM_TAKE);
                } else {
                    openSystemAlbum(SYSTEM_PIC);
                }
            });
        }
        mPicSheetDialog.show();
    }

    @Override
    public void selectGender() {
        if (mGenderSheetDialog == null) {
            // Position 0 sends "男" and any other position sends "女" as the GENDER value, so the
            // label text itself goes to the model, not an index.
            mGenderSheetDialog = new ActionSheetDialog(getContext(),new String[]{"男","女"},null);
            mGenderSheetDialog.isTitleShow(false);
            mGenderSheetDialog.widthScale(1f);
            mGenderSheetDialog.cornerRadius(0f);
            mGenderSheetDialog.tvCancelMargin(0);
            mGenderSheetDialog.lvBgColor(Color.WHITE);
            mGenderSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
            mGenderSheetDialog.cancelText(Color.parseColor("#e33030"));
            mGenderSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
                mGenderSheetDialog.dismiss();
                changUserInfo(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.GENDER,position == 0 ? "男" : "女");

            });
        }
        mGenderSheetDialog.show();
    }

    /**
     * Shared by takePictures and openSystemAlbum and created by whichever runs first. Both create
     * it with the same callback, so a picture result always reaches analyzePictureResult. It stays
     * null until the user picks from the photo sheet, and until then onActivityResult skips
     * picture results.
     */
    private PictureSelecting pictureSelecting;

    //调用相机，不结束此界面
    private void takePictures(int requestCode) {
        if (pictureSelecting == null){
            pictureSelecting = new PictureSelecting(getContext(), (file, code) -> {
                analyzePictureResult(file, code);
            });
        }
        pictureSelecting.takePictures(requestCode);

    }

    private void analyzePictureResult(File file, Integer requestCode) {
        mView.showLoading();
        // Uploads the picked file on the io scheduler and handles the reply on the main thread.
        // The first UpLoad's number becomes the new HEADPORTRAITID value.
        Observable<BaseResponseModel<List<UpLoad>>> upload = AppControl.getApiControlService()
                .upload(RequestBodyFactory.fileCreate(file));
        upload.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<UpLoad>>() {
            @Override
            protected void onAttachSuccess(List<UpLoad> t) {
                // Loading is dismissed before changUserInfo runs, because that call shows its own
                // loading indicator.
                mView.dismissLoading();
                // A null or empty list counts as a malformed reply; if there are several entries,
                // only the first is used.
                if (t != null && t.size() > 0){
                    //上传成功
                    changUserInfo(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.HEADPORTRAITID,t.get(0).getNo());
                }else{
                    mView.showMessage("服务器返回数据有错");
                }
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                // The error path also dismisses loading, so the indicator never stays up after an
                // upload attempt.
                mView.showMessage(msg.getErrmsg());
                mView.dismissLoading();
            }
        });
    }

    //打开手机相册，参数：RequestCode
    private void openSystemAlbum(int requestCode) {
        if (pictureSelecting == null){
            pictureSelecting = new PictureSelecting(getContext(), (file, code) -> {
                analyzePictureResult(file, code);
            });
        }
        pictureSelecting.openSystemAlbum(requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code, picture results included, so
        // pictureSelecting only ever receives RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == EDIT_NAME){
                String name =  data.getStringExtra("DATA");
                // An empty edit is dropped here; changUserInfo would also reject it.
                if (!StringHelper.isEmpty(name)){
                    changUserInfo(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.NAME,name);
                }
            } else if (requestCode == EDIT_EMAIL){
                String email =  data.getStringExtra("DATA");
                if (!StringHelper.isEmpty(email)){
                    changUserInfo(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType.EMAIL,email);
                }
            }else{
                // Any other code is treated as a picture result. pictureSelecting handles it and
                // calls back into analyzePictureResult.
                if (pictureSelecting != null){
                    pictureSelecting.handleImageResult(requestCode,resultCode,data);
                }
            }
        }
    }

    //修改个人信息
    @Override
    public void changUserInfo(UserDetailInfoContract.UserDetailInfoModel.ChangUserInfoType updateType, String updateValue) {
        //验证数据有效性
        if (StringHelper.isEmpty(updateValue)){
            return ;
        }
        // With no cached user, the change is skipped without a message or a loading indicator.
        UserInfo userInfo = AppControl.getUserInfo();
        if (userInfo != null){
            mView.showLoading();
            mModel.changUserInfo(updateType, updateValue, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    //成功
                    mView.dismissLoading();
                    // Re-fetches the user so the view shows the stored value. That refresh sends
                    // its own broadcast when it succeeds, in addition to the one below.
                    updateUserInfo();
                    mContext.get().sendBroadcast(new Intent("changuserinfo"));
                }

                @Override
                public void failure(String msg) {
                    //失败
                    if (CheckLoginTimeOut.checkTimeOut(msg)){
                        loginOut();
                    }else{
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void isFactValidate(){
        mView.showLoading();
        mModel.isFactValidate(new IDataListener<Object>() {
            @Override
            public void attach(Object object) {
                mView.dismissLoading();
                // The reply's string form must be a decimal integer, for example "1" gives 1, and
                // that status code goes to the view; Integer.parseInt throws on anything else.
                mView.attachIsFactValidateSuccessful(Integer.parseInt(object.toString()));
            }

            @Override
            public void failure(String msg) {
                mView.dismissLoading();
                mView.showMessage(msg);
            }
        });
    }
}
