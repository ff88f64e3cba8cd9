/*
 * Runs a certification screen where the user enters identity and driving-licence details and
 * uploads photos of documents. A photo comes from the camera or the album through an action sheet.
 * It returns via onActivityResult to a lazily built PictureSelecting, is compressed with Luban and
 * uploaded. The returned file number then goes to a view callback chosen by the request code that
 * travelled with it, while code -1 sends it to face detection instead. commit checks the form
 * fields in a fixed order before sending them through the model, and start fills the view from the
 * logged-in user. Loading shown by analyzePictureResult, commit and updateUserInfo is dismissed in
 * each of their callbacks, including the face-detection hand-off.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.certification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.UpLoad;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.ChangUserInfoRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CameraCanUseUtils;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Flowable;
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

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Uses mView, mModel, getContext and loginOut from BasePresenter without declaring them here;
 * initModel supplies the model instance.
 */
public class CertificationPresenterImpl extends BasePresenter<CertificationContract.CertificationView, CertificationContract.CertificationModel> implements CertificationContract.CertificationPresenter {
    //从相册中选择
    private static final int SYSTEM_PIC = 101;
    //从相机中选择
    private static final int SYSTEM_TAKE = 100;
    //修改姓名
    private static final int EDIT_NAME = 102;
    //修改身份证
    private static final int EDIT_CARD = 103;
    //修改驾驶证档案编号
    private static final int EDIT_NUMBER = 104;
    //身份证正面
    public static final int IDENTITYFRONTIDCODE = EDIT_NAME;
    //身份证反面
    public static final int IDENTITYBACKIDCODE = EDIT_CARD;
    //手持身份证
    public static final int IDENTITYBYHANDIDCODE = EDIT_NUMBER;
    //驾驶证正页
    public static final int DRIVELICENSEFIRSTIDCODE = EDIT_NUMBER + 1;
    //驾驶证副页
    public static final int DRIVELICENSESECONDIDCODE = EDIT_NUMBER + 2;

    /**
     * Rebuilt on every selectPhoto call and kept as a field so the item listener can dismiss it.
     */
    private ActionSheetDialog mPicSheetDialog;
    /**
     * Shared by the album and camera paths; it is created on the first request of either kind and
     * then reused, with its result callback wired to analyzePictureResult.
     */
    private PictureSelecting pictureSelecting;

    /**
     * Set only in start, and only when a user is logged in; resetData dereferences it, so start
     * must have loaded a user first.
     */
    private UserInfo userInfo;

    /**
     * Filled from userInfo in start at the same time the view receives it.
     */
    private String name;
    private String idcard;
    private String number;
    private String time;
    /**
     * Held as an Activity because getAppDetailSettingIntent needs its package name and calls
     * startActivity on it.
     */
    private Activity context;
    //拍照
    public static final int TAKE_PHOTO = 201;

    public CertificationPresenterImpl(CertificationContract.CertificationView view, Activity context) {
        super(view, context);
        this.context = context;
    }

    @Override
    protected void initModel() {
        mModel = new CertificationModelImpl();
    }

    @Override
    public void selectPhoto(int code,int scrImage) {
        // Item 0 is the camera and item 1 the album; the listener below depends on this order.
        mPicSheetDialog = new ActionSheetDialog(getContext(), new String[]{"相机", "从相册选择"}, null);
        mPicSheetDialog.isTitleShow(false);
        mPicSheetDialog.scrImage(scrImage);
        mPicSheetDialog.widthScale(1.0f);
        mPicSheetDialog.cornerRadius(0);
        mPicSheetDialog.tvCancelMargin(0);
        mPicSheetDialog.lvBgColor(Color.WHITE);
        mPicSheetDialog.dividerColor(Color.parseColor("#EDF3FB"));
        mPicSheetDialog.cancelText(Color.parseColor("#e33030"));
        // The code given to selectPhoto comes back to analyzePictureResult as requestCode, so it
        // decides which slot receives the uploaded file number.
        mPicSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            mPicSheetDialog.dismiss();
            if (position == 0) {
                // If the camera check fails, the user sees a message and is sent to this app's
                // settings page rather than to the camera.
                if (CameraCanUseUtils.isCameraCanUse()) {
                    takePictures(code);
                } else {
                    mView.showMessage("没有打开相机权限，请到应用程序权限管理开启权限");
                    getAppDetailSettingIntent();
                }
            } else {
                openSystemAlbum(code);
            }
        });
        mPicSheetDialog.show();
    }

    /**
     * 启动应用的设置
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // The two branches cover every SDK level: 9 and up opens the standard app-details screen
        // for this package URI, and 8 and below names the older settings activity directly,
        // passing the package as an extra.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * Reached from analyzePictureResult with request code -1 while the loading it showed is still
     * up, so it shows no loading of its own.
     */
    @Override
    public void faceDetect(File file, String faceId) {
        mModel.fetchFaceDetect(file, new IDataListener<String>() {
            // Loading is dismissed before the view is told, on success and on failure. The faceId
            // passed in is the upload number, handed back unchanged.
            @Override
            public void attach(String object) {
                mView.dismissLoading();
                mView.attachFaceDetectSuccessful(object, faceId);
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
    public void saveData(boolean empty) {

    }

    @Override
    public void resetData() {
        // Clears the review type on the presenter's userInfo, then lets the view reset its
        // widgets.
        userInfo.setReviewType("");
        mView.resetUi();
    }

    @Override
    public void start() {
        super.start();
        // With no logged-in user nothing is read and the view is given no info.
        if (AppControl.getUserInfo() != null) {
            try {
                // If clone throws CloneNotSupportedException, the trace is printed and the view
                // receives nothing.
                userInfo = AppControl.getUserInfo().clone();
                name =userInfo.getName();
                idcard = userInfo.getIdentityNumber();
                number = userInfo.getDrivingLicenseNumber();
                time = userInfo.getExpirationEndDate();
                mView.attachCertificationInfo(userInfo);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择本地图片
     */
    private void openSystemAlbum(int request) {
        // Lazy creation here and in takePictures means whichever path runs first builds the shared
        // instance.
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getContext(), (file, requestCode) -> analyzePictureResult(file, requestCode), false);
        }
        pictureSelecting.openSystemAlbum(request);
    }

    /**
     * 拍照
     */
    private void takePictures(int code) {
        if (pictureSelecting == null) {
            pictureSelecting = new PictureSelecting(getContext(), (file, requestCode) -> analyzePictureResult(file, requestCode), false);
        }
        pictureSelecting.takePictures(code);
    }

    private void luban(File file) {
        Luban.with(getContext())
                .ignoreBy(500)
                .load(file)                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Compresses every path on an io thread with Luban's blocking get(), then starts one
     * independent upload per resulting file. The listener is called only from the error callback,
     * with false, once for each failed upload, and the error text is shown each time; three files
     * with two failed uploads give two calls.
     */
    private void zipFile(List<String> imgs, IDataListener<Boolean> iDataListener) {
        Flowable.just(imgs)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getContext())
                        .ignoreBy(500)
                        .load(list)                     //传人要压缩的图片
                        .get())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        files -> {
                            for (int i = 0; i < files.size(); i++) {
                                File file = files.get(i);
                                Observable<BaseResponseModel<List<UpLoad>>> upload = AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file));
                                upload.subscribeOn(Schedulers.io())              //请求在新的线程中执行
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<List<UpLoad>>() {
                                            @Override
                                            protected void onAttachSuccess(List<UpLoad> t) {
                                                String id = null;
                                                // An empty result leaves id null instead of indexing
                                                // into the list.
                                                if (t.size() > 0) {
                                                    id = t.get(0).getNo();
                                                }
                                            }

                                            @Override
                                            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                                                iDataListener.attach(false);
                                                mView.showMessage(msg.getErrmsg());
                                            }
                                        });
                            }
                        }
                );
    }

    @Override
    public void analyzePictureResult(File file, Integer requestCode) {
        // Loading goes up before compression starts, and every branch below takes it down, either
        // directly or through faceDetect.
        mView.showLoading();
        // ignoreBy(500) sets the size in KB below which Luban leaves the file uncompressed;
        // launch() at the end starts compression asynchronously and reports through the listener.
        Luban.with(getContext())
                .ignoreBy(500)
                .load(file)                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // This parameter shadows the method's file, so both the upload and any
                        // face detection use the compressed file.
                        Observable<BaseResponseModel<List<UpLoad>>> upload = AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file));
                        upload.subscribeOn(Schedulers.io())              //请求在新的线程中执行
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> t) {
                                        // A null or empty list counts as a bad server reply and
                                        // ends the flow here with a message.
                                        if (t == null || t.size() <= 0) {
                                            mView.showMessage("服务器返回数据有错");
                                            mView.dismissLoading();
                                            return;
                                        }
                                        // Only the first entry's number is used.
                                        String no = t.get(0).getNo();
                                        // Code -1 marks a face photo: its number goes to
                                        // faceDetect, whose callbacks dismiss loading, which is
                                        // why this branch does not.
                                        if (requestCode == -1) {
                                            faceDetect(file, no);
                                        } else {
                                            // Codes 102 to 105 each pick their own slot; any other
                                            // code, 106 included, ends up as the driving-licence
                                            // second page.
                                            if (requestCode == IDENTITYFRONTIDCODE) {
                                                mView.attachCertificationIdentityFrontId(no);
                                            } else if (requestCode == IDENTITYBACKIDCODE) {
                                                mView.attachCertificationIdentityBackId(no);
                                            } else if (requestCode == IDENTITYBYHANDIDCODE) {
                                                mView.attachCertificationIdentityByHandId(no);
                                            } else if (requestCode == DRIVELICENSEFIRSTIDCODE) {
                                                mView.attachCertificationDriveLicenseFirstId(no);
                                            } else {
                                                mView.attachCertificationDriveLicenseSecondId(no);
                                            }
                                            mView.dismissLoading();
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                                        mView.showMessage(msg.getErrmsg());
                                        mView.dismissLoading();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure stops the flow before any upload is attempted.
                        mView.showMessage("压缩图片失败！");
                        mView.dismissLoading();
                    }
                }).launch();    //启动压缩
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are forwarded; TAKE_PHOTO (201) is left out, and nothing is
        // forwarded until an album or camera request has created pictureSelecting.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != TAKE_PHOTO && pictureSelecting != null)
                pictureSelecting.handleImageResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void commit(String name, String idCard, String number, String endData, String address, String identityFrontId, String identityBackId, String identityByHandId
            , String driveLicenseFirstId, String driveLicenseSecondId, String faceToken, String faceId) {
        // Checks run in this order and only the first missing or bad field is reported, so a form
        // missing both name and photos shows just the name message; faceToken and faceId are not
        // checked and go into the body as given.
        if (StringHelper.isEmpty(name)) {
            mView.showMessage("姓名不能为空");
        } else if (StringHelper.isEmpty(idCard)) {
            mView.showMessage("身份证不能为空");
        } else if (StringHelper.isEmpty(number)) {
            mView.showMessage("驾驶证档案编号不能为空");
        } else if (number.trim().length() != 12) {
            mView.showMessage("驾驶证档案编号格式不正确");
        } else if (StringHelper.isEmpty(endData)) {
            mView.showMessage("驾驶证有效期至不能为空");
        } else if (StringHelper.isEmpty(address)) {
            mView.showMessage("身份证地址不能为空");
        } else if (StringHelper.isEmpty(identityFrontId)) {
            mView.showMessage("请上传身份证（正面）");
        } else if (StringHelper.isEmpty(identityBackId)) {
            mView.showMessage("请上传身份证（反面）");
        } else if (StringHelper.isEmpty(identityByHandId)) {
            mView.showMessage("请上传手持身份证");
        } else if (StringHelper.isEmpty(driveLicenseFirstId)) {
            mView.showMessage("请上传驾驶证（正页）");
        } else if (StringHelper.isEmpty(driveLicenseSecondId)) {
            mView.showMessage("请上传驾驶证（副页）");
        } else {
            mView.showLoading();
            ChangUserInfoRequestBody requestBody = new ChangUserInfoRequestBody();
            requestBody.setName(name);
            requestBody.setIdentityNumber(idCard);
            requestBody.setDrivingLicenseNumber(number);
            requestBody.setExpirationEndDate(endData);
            requestBody.setAddress(address);
            requestBody.setIdentityFrontId(identityFrontId);
            requestBody.setIdentityBackId(identityBackId);
            requestBody.setIdentityByHandId(identityByHandId);
            requestBody.setDriveLicenseFirstId(driveLicenseFirstId);
            requestBody.setDriveLicenseSecondId(driveLicenseSecondId);
            requestBody.setFaceToken(faceToken);
            requestBody.setFaceId(faceId);
            // The model sends the filled request body; on success the view gets the reply before
            // loading is dismissed.
            mModel.commit(requestBody, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    mView.attachCommit(object);
                    mView.dismissLoading();
                    // Broadcasts the "changuserinfo" action so any receiver registered for it can
                    // react to the changed user info.
                    getContext().sendBroadcast(new Intent("changuserinfo"));
                }

                @Override
                public void failure(String msg) {
                    // A login timeout message triggers loginOut without showing the text, and any
                    // other message is shown; loading is dismissed either way.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void updateUserInfo() {
        mView.showLoading();
        // Fetches fresh info from the model and passes it straight to the view; unlike start, it
        // leaves userInfo and the cached fields as they were.
        mModel.updateUserInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo object) {
                mView.attachCertificationInfo(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                mView.showMessage(msg);
                mView.dismissLoading();
            }
        });
    }
}
