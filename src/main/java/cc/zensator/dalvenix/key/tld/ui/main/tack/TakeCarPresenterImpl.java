/*
 * Drives the take-car screen. Each action checks its input, shows progress, calls the matching
 * TakeCarModelImpl method and maps the listener result onto the view. Two progress styles are
 * used: the view's showLoading/dismissLoading, and a single lazily built LDialog whose text
 * showDialog replaces and which hideDialog closes either at once or with a delay. Failure handlers
 * first ask CheckLoginTimeOut whether the message means the session expired; if so they broadcast
 * the logingchang intent. The photo flow chains analyzePictureResult (compress, then upload) into
 * faceDetect.
 */
package cc.zensator.dalvenix.key.tld.ui.main.tack;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.UpLoad;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;
import cc.zensator.dalvenix.key.tld.view.CToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TakeCarPresenterImpl extends BasePresenter<TakeCarContract.TakeCarView, TakeCarContract.TakeCarModel> implements TakeCarContract.TakeCarPresenter {
    /**
     * One toast-style dialog shared by all actions. It is null until the first showDialog and is
     * then reused, so successive progress and result texts replace each other in the same window.
     */
    LDialog lDialog;
    /**
     * Starts true and is cleared by any pickupKey failure. After that, later pickupKey error
     * messages are no longer shown. A success never resets it.
     */
    private boolean isFrist = true;
    public TakeCarPresenterImpl(TakeCarContract.TakeCarView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // Supplies the model used by every action below.
        mModel =
                new TakeCarModelImpl();
    }


    @Override
    public void loginOut() {
        // Session expiry is signalled app-wide by this broadcast action instead of being handled
        // on this screen.
        getContext().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void masterOpen(String id, double longitude, double latitude, String faceToken) {
        // An empty id returns before any dialog opens, so nothing needs closing.
        if(StringHelper.isEmpty(id)){
            mView.showMessage("订单id不能为空");
            return;
        }
        showDialog("正在开门...");
        mModel.masterOpen(id, longitude, latitude, faceToken, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                // The success text replaces the progress text in the same open dialog.
                // hideDialog(true) then leaves it visible for a while before it is dismissed.
                showDialog(object);
                hideDialog(true);
                mView.attachOpen(object);
            }

            @Override
            public void failure(String msg) {
                // On session timeout the dialog closes immediately, no error text is shown and
                // logout is broadcast. Any other message is shown in the dialog and dismissed with
                // a delay.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    hideDialog(false);
                    loginOut();
                } else {
                    showDialog(msg);
                    hideDialog(true);
                }
            }
        });
    }

    @Override
    public void isFactValidate() {
        mModel.isFactValidate(new IDataListener<Object>() {
            @Override
            public void attach(Object object) {
                // The payload must be integer text such as "1". It is parsed from toString and
                // passed to the view as an int.
                mView.attachIsFactValidateSuccessful(Integer.parseInt(object.toString()));
            }

            @Override
            public void failure(String msg) {
                // The view is told of the failure before the timeout check, so it is notified even
                // when the session has expired.
                mView.attachIsFactValidateFailure();
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                    hideDialog(false);
                } else {
                    showDialog(msg);
                    hideDialog(true);
                }
            }
        });

    }

    @Override
    public void cancelOrder(String orderNo) {
        // Empty input is reported by a toast rather than through the view, and no request is made.
        if(StringHelper.isEmpty(orderNo)) {
            CToast.showToast(getContext(),"订单编号为空");
            return;
        }
        showDialog("正在取消...");
        mModel.cancelOrder(orderNo, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                // The dialog closes at once because the result message, for example the
                // remaining-cancel count, goes to the view instead of the dialog.
                hideDialog(false);
                mView.attachCancel(object);
            }

            @Override
            public void failure(String msg) {
                if(CheckLoginTimeOut.checkTimeOut(msg)){
                    hideDialog(false);
                    loginOut();
                }
                else{
                    showDialog(msg);
                    hideDialog(true);
                }
            }
        });
    }

    /**
     * Variant without the empty check or a dialog. The view gets attachCancel with no text, and
     * its loading indicator is dismissed on both outcomes.
     */
    @Override
    public void cancelOrder(String orderNo,boolean isLoading) {
        mModel.cancelOrder(orderNo, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                mView.attachCancel();
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // A timeout still triggers logout, but any other error is dropped without a
                // message.
                if(CheckLoginTimeOut.checkTimeOut(msg)){
                    loginOut();
                }
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void pickupKey(String orderNo, double longitude, double latitude) {
        if(StringHelper.isEmpty(orderNo)){
            mView.showMessage("订单编号为空");
            return;
        }
        // Progress uses the view's loading indicator rather than the LDialog, so both callbacks
        // only need dismissLoading.
        mView.showLoading();
        mModel.pickupKey(orderNo, longitude, latitude, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                mView.attachPickupKey(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if(CheckLoginTimeOut.checkTimeOut(msg)){
                    loginOut();
                }else{
                    // Example: the first non-timeout failure shows its message and clears isFrist,
                    // and a second failure shows nothing. A timeout failure also clears the flag.
                    if(isFrist ){
                        mView.showMessage(msg);
                    }
                }
                mView.dismissLoading();
                isFrist = false;
            }
        });
    }

    @Override
    public void cardBlast(String id, double longitude, double latitude) {
        if(StringHelper.isEmpty(id)){
            CToast.showToast(getContext(),"订单id不能为空");
            return;
        }
        // Same dialog flow as masterOpen, except that success does not call the view. The result
        // only appears as dialog text.
        showDialog("正在鸣笛...");
        mModel.cardBlast(id, longitude, latitude, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                showDialog(object);
                hideDialog(true);
            }

            @Override
            public void failure(String msg) {
                if(CheckLoginTimeOut.checkTimeOut(msg)){
                    loginOut();
                    hideDialog(false);
                }else{
                    showDialog(msg);
                    hideDialog(true);
                }
            }
        });
    }

    @Override
    public void faceDetect(File file) {
        //远程人脸匹配
        mView.showLoading();
        if (mModel != null)
            mModel.fetchFaceDetect(file, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    mView.dismissLoading();
                    // A null result skips attachFaceDetectSuccessful, but loading has already been
                    // dismissed.
                    if (object != null) {
                        mView.attachFaceDetectSuccessful(object);
                    }
                }

                @Override
                public void failure(String msg) {
                    mView.dismissLoading();
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                        hideDialog(false);
                    } else {
                        showDialog(msg);
                        hideDialog(true);
                    }
                    // Runs after the dialog handling in both the timeout and the ordinary error
                    // case, so the view always learns that detection failed.
                    mView.attachFaceDetectFailure();
                }
            });
    }

    @Override
    public void analyzePictureResult(File photo) {
        //人脸识别
        mView.showLoading();
        // Luban compresses the photo asynchronously and reports through the listener below.
        // ignoreBy(500) sets its size threshold below which files are left uncompressed.
        Luban.with(getContext())
                .ignoreBy(500)
                .load(photo).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final File file) {
                // The loading indicator shown above stays up through this upload. When faceDetect
                // follows, it shows loading again and dismisses it in its own callbacks.
                Observable<BaseResponseModel<List<UpLoad>>> upload = AppControl.getApiControlService().upload(RequestBodyFactory.fileCreate(photo));
                upload.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<List<UpLoad>>() {
                            @Override
                            protected void onAttachSuccess(List<UpLoad> t) {
                                // A null or empty list counts as a bad server reply. Only a
                                // non-empty list continues to remote face matching.
                                if (t != null && t.size() > 0) {
                                    faceDetect(file);
                                } else {
                                    mView.dismissLoading();
                                    mView.showMessage("服务器返回数据有错");
                                }
                            }

                            @Override
                            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                                mView.dismissLoading();
                                mView.showMessage(msg.getErrmsg());
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMessage("压缩图片失败！");
            }
        }).launch();

    }

    @Override
    public void getOrderInfo(String orderNo) {
        // Only a non-empty order number triggers the request. Otherwise the view gets an error
        // message and no loading is shown.
        if(!StringHelper.isEmpty(orderNo)){
            mView.showLoading();
            mModel.getOrderInfo(orderNo, new IDataListener<ReservationOrder>() {
                @Override
                public void attach(ReservationOrder reservationOrder) {
                    mView.attachReservationOrder(reservationOrder);
                    mView.dismissLoading();
                }
                @Override
                public void failure(final String msg) {
                    if(CheckLoginTimeOut.checkTimeOut(msg)){
                        loginOut();
                    }else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }else{
            mView.showMessage("订单编号为空！");
        }
    }

    /**
     * Three cases. The first call builds the dialog from toast_layout, sets the text and shows it.
     * If the dialog is already showing, only the message text is swapped. If it was built but is
     * hidden, the text is set and the dialog is shown again.
     */
    public void showDialog(String msg){
        if(lDialog == null){
            lDialog = new LDialog();
            lDialog.CreateDailog(getContext(),R.layout.toast_layout,true);
            TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
            viewById.setText(msg);
            lDialog.show();
        }else if(lDialog.getDialog().isShowing()){
            TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
            viewById.setText(msg);
        }else{
            TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
            viewById.setText(msg);
            lDialog.show();
        }
    }

    @Override
    public void destroy() {
        // Closes any dialog immediately before base teardown runs, so it is not left on screen.
        hideDialog(false);
        super.destroy();
    }

    /**
     * true defers dismissal through dismissAtTime(1000) so a result text stays readable, and false
     * dismisses at once. Does nothing if showDialog was never called.
     */
    public void hideDialog(boolean delayed){
        if(lDialog != null){
            if(delayed){
                lDialog.dismissAtTime(1000);
            }else{
                lDialog.dismiss();
            }
        }
    }
}
