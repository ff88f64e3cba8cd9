/*
 * Drives the check screen. start reads the order from the launching Intent. Photos come from the
 * camera or from a picker result, are compressed with Luban and go back to the view as ImageEntity
 * lists. On submit, checking either sends the check straight to the model or first uploads every
 * photo, collecting the returned numbers in imagesurl and calling the model once all have arrived.
 * pickupKey and cancelOrder send login time-outs to loginOut, and start must run before checking,
 * pickupKey or cancelOrder because they all need reservationOrder.
 */
package cc.zensator.dalvenix.key.tld.ui.main.checking;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ImageEntity;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.UpLoad;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.PictureSelecting;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;

public class CheckPresenterImpl extends BasePresenter<CheckingContract.CheckingView, CheckingContract.CheckingModel> implements CheckingContract.CheckingPresenter {
    /**
     * Request code for every camera shot taken through select; the result comes back through
     * onActivityResult and is handed to pictureSelecting.
     */
    private static final int SYSTEM_TAKE = 100;
    /**
     * Set only in start, from the ReservationOrder Parcelable extra; stays null if the extra is
     * absent, which checking, pickupKey and cancelOrder each test before use.
     */
    private ReservationOrder reservationOrder;
    /**
     * Created on the first camera request and reused, so onActivityResult forwards results to it
     * only after a picture has been requested.
     */
    PictureSelecting pictureSelecting;
    private List<ImageEntity> tmpurls;
    /**
     * Server numbers of the uploaded photos for the current submission, in the order their uploads
     * finish; upload compares its size with the photo count to know when all are done.
     */
    private List<String> imagesurl = new ArrayList<>();

    public CheckPresenterImpl(CheckingContract.CheckingView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new CheckingModelImpl();
    }

    @Override
    public void start() {
        super.start();
        // If the Intent has no ReservationOrder extra, reservationOrder keeps its previous value.
        if (getContext().getIntent() != null) {
            if (getContext().getIntent().hasExtra("ReservationOrder")) {
                reservationOrder = getContext().getIntent().getParcelableExtra("ReservationOrder");
            }
        }
    }

    @Override
    public void checking(boolean scratch, String sanitaryState, boolean wheelOk, boolean goingWell, List<String> picList) {
        // Guards both a missing order and an empty order number; no loading is shown and no
        // request is made.
        if (reservationOrder == null || StringHelper.isEmpty(reservationOrder.getNo())) {
            mView.showMessage(getContext().getResources().getString(R.string.order_number_not_null));
            return;
        }
        // Photos are optional only when the state is CLEAN and all three flags are true, which are
        // the default radio choices in CheckingActivity; any other mix needs at least one photo,
        // else the dialog below is shown. Example: GARBAGE with an empty picList goes to the
        // dialog.
        if (("CLEAN".equals(sanitaryState) && scratch && goingWell && wheelOk) || picList.size() != 0) {
            // Cleared before every attempt because upload appends to it and counts its size;
            // entries left from an earlier attempt would end the count early.
            imagesurl.clear();
            mView.showLoading();
            // With no photos the empty imagesurl is sent as the image list.
            if (picList.size() == 0) {
                mModel.checking(reservationOrder.getNo(), scratch, sanitaryState, wheelOk, goingWell, imagesurl, new IDataListener<Boolean>() {
                    @Override
                    public void attach(Boolean object) {
                        mView.dismissLoading();
                        mView.attachCheckingSubmitSuccess();
                    }

                    @Override
                    public void failure(String msg) {
                        mView.dismissLoading();
                        mView.showMessage(getContext().getString(R.string.checking_submit_failure) + msg);
                    }
                });
            } else {
                // The model call waits until upload reports that every photo has a server number.
                upload(picList, new IDataListener<Boolean>() {
                    @Override
                    public void attach(Boolean object) {
                        // false comes from a per-file upload error, where upload has already shown
                        // the server message, so only the spinner is cleared.
                        if (object) {
                            mModel.checking(reservationOrder.getNo(), scratch, sanitaryState, wheelOk, goingWell, imagesurl, new IDataListener<Boolean>() {
                                @Override
                                public void attach(Boolean object) {
                                    mView.dismissLoading();
                                    mView.attachCheckingSubmitSuccess();
                                }

                                @Override
                                public void failure(String msg) {
                                    mView.dismissLoading();
                                    mView.showMessage(getContext().getString(R.string.checking_submit_failure) + msg);
                                }
                            });
                        } else {
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        mView.dismissLoading();
                        // Reached when compression or the Flowable fails; per-file upload errors
                        // arrive through attach(false) instead.
                        mView.showMessage("当前网络可能不好！");
                    }
                });
            }
        } else {

            // One-button dialog that only closes itself; the user has to add a photo and submit
            // again.
            final NormalDialog materialD = new NormalDialog(getContext());
            materialD.setOnBtnClickL(() -> materialD.dismiss());
            materialD.btnText("确定");
            materialD.btnNum(1);
            materialD.contentGravity(Gravity.CENTER);
            materialD.content("您选择的异常情况请至少上传一张照片取证，谢谢您的配合。");
            materialD.isTitleShow(false);
            materialD.show();

        }
    }

    /**
     * Compresses imgs on an io thread with Luban, leaving files under 500 KB as they are, then
     * starts one upload per resulting file. Each success adds the No of its first UpLoad to
     * imagesurl, and attach(true) fires once imagesurl holds as many entries as imgs. With three
     * photos, whichever success arrives third triggers it. Each failed upload calls attach(false)
     * and shows its message; compression errors go to failure.
     */
    private void upload(List<String> imgs, IDataListener<Boolean> iDataListener) {
        Flowable.just(imgs)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getContext())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        // Each file becomes its own request body; the requests run in parallel on
                        // io threads and report on the main thread.
                        Observable<BaseResponseModel<List<UpLoad>>> upload = AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(file));
                        upload.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<List<UpLoad>>() {
                                    @Override
                                    protected void onAttachSuccess(List<UpLoad> t) {
                                        // An empty response list adds nothing, so the count cannot
                                        // reach imgs.size() for that submission.
                                        if (t.size() > 0) {
                                            String no = t.get(0).getNo();
                                            imagesurl.add(no);
                                            if (imagesurl.size() == imgs.size()) {
                                                iDataListener.attach(true);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                                        iDataListener.attach(false);
                                        mView.showMessage(msg.getErrmsg());
                                    }
                                });
                    }
                }, throwable -> iDataListener.failure(throwable.getMessage()));
    }

    @Override
    public void select(int freeSlots) {
        // freeSlots is not used; every call opens the camera for a single picture.
        takePictures(SYSTEM_TAKE);
    }

    /**
     * 调起系统相机拍照
     *
     * @param requestCode 请求的code
     */
    private void takePictures(int requestCode) {
        // The callback sends each captured file to analyzePictureResult.
        if (pictureSelecting == null)
            pictureSelecting = new PictureSelecting(getContext(), (file, code) -> {
                analyzePictureResult(file, code);
            }, false);
        //调相机
        pictureSelecting.takePictures(requestCode);
    }

    /**
     * Compresses the captured photo and passes the resulting entries to the view, which appends
     * them to its grid; the spinner is cleared on success and on failure.
     */
    private void analyzePictureResult(File file, Integer requestCode) {
        mView.showLoading();
        parsePhoto2(file.getPath(), new IDataListener<List<ImageEntity>>() {
            @Override
            public void attach(List<ImageEntity> object) {
                mView.attachUrls(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                mView.dismissLoading();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册选图结果
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            // Only results with request code 233 are read here; the chosen paths arrive in the
            // SELECTED_PHOTOS string list.
            if (data != null) {
                List<String> tmps = data.getStringArrayListExtra("SELECTED_PHOTOS");
                mView.showLoading();
                parsePhoto(tmps, new IDataListener<List<ImageEntity>>() {
                    @Override
                    public void attach(List<ImageEntity> object) {
                        mView.attachUrls(object);
                        mView.dismissLoading();
                    }

                    @Override
                    public void failure(String msg) {
                        mView.dismissLoading();
                    }
                });
            }
        }
        // Forwarded for every result, the 233 case included, so camera results for SYSTEM_TAKE
        // reach the callback set in takePictures.
        if (pictureSelecting != null)
            pictureSelecting.handleImageResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the picked paths off the main thread and wraps each output file as an ImageEntity
     * of type 1, which CheckingActivity treats as a real photo as opposed to its type -1 add tile.
     */
    private void parsePhoto(List<String> tmps, IDataListener<List<ImageEntity>> iDataListener) {
        Flowable.just(tmps)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getContext())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        imageEntities.add(new ImageEntity(1, file.getPath()));
                    }
                    iDataListener.attach(imageEntities);
                }, throwable -> iDataListener.failure(throwable.getMessage()));
    }

    /**
     * Same pipeline as parsePhoto for one camera path; Luban's get() still returns a list, so each
     * file is wrapped as type 1.
     */
    private void parsePhoto2(String tmps, IDataListener<List<ImageEntity>> iDataListener) {
        Flowable.just(tmps)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(getContext())
                        .ignoreBy(500)
                        .load(list)
                        .get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> {
                    List<ImageEntity> imageEntities = new ArrayList<>();
                    for (int i = 0; i < files.size(); i++) {
                        File file = files.get(i);
                        imageEntities.add(new ImageEntity(1, file.getPath()));
                    }
                    iDataListener.attach(imageEntities);
                }, throwable -> iDataListener.failure(throwable.getMessage()));
    }

    @Override
    public void pickupKey() {
        // The order is checked in two steps, a null order first and then an empty number, both
        // with the same message.
        if (reservationOrder == null) {
            mView.showMessage("订单编号为空");
            return;
        }
        String orderNo = reservationOrder.getNo();
        // The reservation coordinates stored on the order are sent with the key pickup request.
        double longitude = reservationOrder.getReservationLocationLongitude();
        double latitude = reservationOrder.getReservationLocationLatitude();
        if (StringHelper.isEmpty(orderNo)) {
            mView.showMessage("订单编号为空");
            return;
        }
        mView.showLoading();
        mModel.pickupKey(orderNo, longitude, latitude, new IDataListener<String>() {

            @Override
            public void attach(String object) {
                mView.attachPickupKey(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // A time-out message signs the user out through loginOut instead of being shown;
                // the spinner is cleared either way.
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    loginOut();
                else
                    mView.showMessage(msg);
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void cancelOrder() {
        // Only a null order is checked here; the number is passed on as it is.
        if (reservationOrder == null) {
            mView.showMessage("订单编号为空");
            return;
        }
        String orderNo = reservationOrder.getNo();
        mView.showLoading();
        mModel.cancelOrder(orderNo, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                mView.dismissLoading();
                // The server message goes to the view, which shows it in a dialog that closes the
                // screen.
                mView.attachCancel(object);
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg))
                    loginOut();
                else
                    mView.showMessage(msg);
                mView.dismissLoading();
            }
        });
    }
}
