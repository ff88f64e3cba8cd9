/*
 * Runs the certification screen from photo choice to submission. The user picks camera or album,
 * then the picture is compressed and uploaded, and its returned number is stored and shown.
 * Identity and driving-licence photos then go on to recognition, while the face photo goes on to
 * face detection. The request code travels the whole chain, from selectPhoto through the camera or
 * album result in onActivityResult to analyzePictureResult, which branches on it. Loading is shown
 * when analyzePictureResult starts and dismissed by whichever branch ends the chain.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.authentication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.Recognition;
import cc.zensator.dalvenix.key.tld.bean.UpLoad;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AuthenticationPresenterImpl extends BasePresenter<AuthenticationContract.AuthenticationView, AuthenticationContract.AuthenticationModel>
        implements AuthenticationContract.AuthenticationPresenter {

    private static final int EDIT_CARD =0x67;
    private static final int EDIT_NAME =0x66;
    private static final int EDIT_NUMBER =0x68;
    /**
     * Request code of the camera result handled in onActivityResult, whose extras carry the actual
     * picture code.
     */
    public static final int TAKE_PHOTO = 0xc9;
    /**
     * Picture request codes choose the branch in analyzePictureResult, and every one except
     * DRIVELICENSESECONDIDCODE also leads to a recognition request.
     */
    public static final int IDENTITYFRONTIDCODE =0x66;
    public static final int IDENTITYBACKIDCODE =0x67;
    public static final int IDENTITYBYHANDIDCODE =0x68;
    public static final int DRIVELICENSEFIRSTIDCODE =0x69;
    public static final int DRIVELICENSESECONDIDCODE =0x6A;
    /**
     * Created lazily when the album is first opened and reused afterwards; onActivityResult
     * forwards unmatched results to it only once it exists.
     */
    private PictureSelecting pictureSelecting;
    private ActionSheetDialog mPicSheetDialog;
    private UserInfo userInfo;
    /**
     * Text returned from the edit screens under the DATA extra.
     */
    private String name, idcard, number;
    /**
     * Upload numbers of the latest photo for each request code, written in analyzePictureResult.
     */
    private String identityfrontid;
    private String identitybackid;
    private String identitybyhandid;
    private String drivelicensefirstid;
    private String drivelicensesecondid;
    public AuthenticationPresenterImpl(AuthenticationContract.AuthenticationView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        this.mModel = new AuthenticationModelImpl();
    }

    /**
     * 在编辑修改图片的时候，首先要弹出选择图片的弹框
     */
    @Override
    public void selectPhoto(int code) {
        // Each call replaces mPicSheetDialog, and the item listener captures code so the chosen
        // source reports back under the same request code.
        mPicSheetDialog = new ActionSheetDialog(getContext(),
                new String[]{"相机", "从相册选择"},
                null);
        mPicSheetDialog.isTitleShow(false);
        mPicSheetDialog.widthScale(1f);
        mPicSheetDialog.cornerRadius(0f);
        mPicSheetDialog.tvCancelMargin(0f);
        mPicSheetDialog.lvBgColor(Color.WHITE);
        mPicSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
        mPicSheetDialog.cancelText(Color.parseColor("#e33030"));
        mPicSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            mPicSheetDialog.dismiss();
            // Item 0 is the camera entry, which the view handles; any other item opens the album.
            if (position == 0) {
                mView.attachTakingPicture(code);
            } else {
                openSystemAlbum(code);
            }
        });
        mPicSheetDialog.show();
    }

    @Override
    public void faceDetect(File file, String faceId) {
        // There is no showLoading here because, when reached from an upload, the loading from
        // analyzePictureResult is still visible, and both outcomes dismiss it.
        mModel.fetchFaceDetect(file, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                mView.dismissLoading();
                // The detection result is passed on as the face token together with the caller's
                // faceId.
                mView.attachFaceDetectSuccessful(object,faceId);
            }

            @Override
            public void failure(String msg) {
                mView.showMessage(msg);
                mView.dismissLoading();
                mView.attachFaceDetectFailure();
            }
        });
    }

    @Override
    public void IdentifyPhoto(int type, File file) {
        // This is shown again even though the upload chain already shows loading; both listener
        // paths dismiss it.
        mView.showLoading();
        mModel.recognitionPhoto(type, file, new IDataListener<Recognition>() {
            @Override
            public void attach(Recognition object) {
                mView.dismissLoading();
                // A null recognition dismisses loading but sends the view no callback.
                if(object!=null){
                    mView.attachIdentifySuccessful(object,type);
                }

            }

            @Override
            public void failure(String msg) {
                mView.dismissLoading();
                mView.attachIdentifyFailure(msg,type);

            }
        });
    }

    @Override
    public void commitCertification(String identityFrontId, String identityBackId, String driveLicenseFirstId, String driveLicenseSecondId, String drivingLicenseNumber, String faceToken, String faceId) {
        mView.showLoading();
        mModel.fetchCommitCertification(identityFrontId, identityBackId, driveLicenseFirstId, driveLicenseSecondId, drivingLicenseNumber, faceToken, faceId, new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo object) {
                mView.dismissLoading();
                mView.attachCertificationSuccessful(object);
            }

            @Override
            public void failure(String msg) {
                // On failure the message is both shown as a toast-style message and handed to the
                // view's failure callback.
                mView.dismissLoading();
                mView.showMessage(msg);
                mView.attachCertificationFailure(msg);
            }
        });
    }

    /**
     * 从相册选择图片
     *
     * @param requestCode
     */
    private void openSystemAlbum(int requestCode) {
        if (pictureSelecting == null) {
            // The callback routes every selected file, with its request code, into
            // analyzePictureResult.
            pictureSelecting = new PictureSelecting(getContext(), (file, code) -> analyzePictureResult(file,code), false);
        }
        pictureSelecting.openSystemAlbum(requestCode);
    }

    /**
     * 拍照
     *
     * @param requestCode
     */
    private void takePictures(int requestCode) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getContext(), (file, code) -> analyzePictureResult(file,code), false);
        }
        pictureSelecting.takePictures(requestCode);
    }

    /**
     * 解析图片
     *
     * @param requestCode
     */
    @Override
    public void analyzePictureResult(File file, Integer requestCode) {
        // Compresses, uploads, then branches on requestCode; for example 0x66 stores the number as
        // identityfrontid, notifies the view and calls IdentifyPhoto(2, file), while 0x6A stores
        // drivelicensesecondid and stops with loading dismissed.
        mView.showLoading();
        // Luban leaves files below the ignoreBy size (500 KB) uncompressed and compresses larger
        // ones before upload.
        Luban.with(getContext())
                .ignoreBy(500)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // This file is the compressed output and shadows the method parameter, so
                        // upload, recognition and face detection all use it.
                        Observable<BaseResponseModel<List<UpLoad>>> upload =AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file));
                        upload.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> t) {
                                        // Only the first entry's number is used; a null or empty
                                        // list is reported as a server data error.
                                        if (t != null && t.size() > 0) {
                                            String no = t.get(0).getNo();
                                            // -1 marks the face photo, which goes to face
                                            // detection with its upload number as faceId instead
                                            // of to recognition.
                                            if(requestCode==-1){
                                                faceDetect(file,no);
                                            }else {
                                                // type stays 0 for IDENTITYBYHANDIDCODE, so the
                                                // hand-held photo is recognized with type 0; the
                                                // front side uses 2, the back 1 and the first
                                                // licence page 3.
                                                int type=0;
                                                if (requestCode == IDENTITYFRONTIDCODE) {
                                                    identityfrontid=no;
                                                    mView.attachCertificationIdentityFrontId(no);
                                                    type=2;
                                                } else if (requestCode == IDENTITYBACKIDCODE) {
                                                    identitybackid=no;
                                                    mView.attachCertificationIdentityBackId(no);
                                                    type=1;
                                                }
                                                else  if(requestCode == IDENTITYBYHANDIDCODE ){
                                                    identitybyhandid=no;
                                                    mView.attachCertificationIdentityByHandId(no);
                                                }else if(requestCode==DRIVELICENSEFIRSTIDCODE){
                                                    drivelicensefirstid=no;
                                                    type=3;
                                                    mView.attachCertificationDriveLicenseFirstId(no);
                                                }
                                                else {
                                                    // Any code not matched above, not only
                                                    // DRIVELICENSESECONDIDCODE, lands here; with no
                                                    // recognition to follow, this branch must dismiss
                                                    // loading itself before returning.
                                                    drivelicensesecondid=no;
                                                    mView.attachCertificationDriveLicenseSecondId(no);
                                                    mView.dismissLoading();
                                                    return;
                                                }
                                                // Loading is still visible at this point and is
                                                // dismissed by IdentifyPhoto's listener.
                                                IdentifyPhoto(type,file);
                                            }
                                        } else {
                                            mView.showMessage("服务器返回数据有错");
                                            mView.dismissLoading();
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                                        // An upload error ends the chain and leaves the stored
                                        // numbers unchanged.
                                        mView.dismissLoading();
                                        mView.showMessage(msg.getErrmsg());
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure ends the chain before any upload.
                        mView.dismissLoading();
                        mView.showMessage("压缩图片失败！");
                    }
                }).launch();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored entirely, including cancelled picks.
        if (resultCode == Activity.RESULT_OK) {
            // EDIT_NAME, EDIT_CARD and EDIT_NUMBER have the same values as IDENTITYFRONTIDCODE,
            // IDENTITYBACKIDCODE and IDENTITYBYHANDIDCODE, so results with those request codes land
            // in these branches and never reach pictureSelecting.
            if(requestCode == EDIT_NAME){
                name = data.getStringExtra("DATA");
            }else if(requestCode == EDIT_CARD){
                idcard = data.getStringExtra("DATA");
            }else if (requestCode == EDIT_NUMBER){
                number = data.getStringExtra("DATA");
            }else if (requestCode == TAKE_PHOTO) {
                // A TAKE_PHOTO result carries the picture request code and file name in its
                // extras, and the path is PATH_IMAGES with the name appended directly.
                int code = data.getExtras().getInt("code");
                String fileName = data.getExtras().getString("fileName");
                analyzePictureResult(new File(PhotoStorageUtils.PATH_IMAGES + fileName),code);
            } else {
                // If pictureSelecting has not been created yet, the result is dropped without any
                // message.
                if (pictureSelecting != null) {
                    pictureSelecting.handleImageResult(requestCode, resultCode, data);
                }
            }

        }
    }
}
