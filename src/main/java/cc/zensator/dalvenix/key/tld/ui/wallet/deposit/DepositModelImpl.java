/*
 * Performs the deposit screen's network calls: it requests WeChat or Alipay deposit order data,
 * fetches user info and asks for a deposit refund. The request methods subscribe on the io
 * scheduler, deliver results on the main thread and hand each outcome to the caller's
 * IDataListener. Success goes to attach and the server's error text goes to failure. User info is
 * delegated to a HomeModelImpl that is created on first use and released in destroy.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.deposit;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.bean.request.ReturnMoneyRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.HomeModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DepositModelImpl extends BaseModel implements DepositContract.DepositModel {
    /**
     * Created lazily by getUseInfo and null until the first user-info request, which is why
     * destroy checks it.
     */
    private HomeModelImpl homeModel;

    @Override
    public void rechargeDeposit(IDataListener<WxPayEntity> listener) {
        Observable<BaseResponseModel<WxPayEntity>> observable = AppControl.getApiControlService().wxPayDeposit();
        // BaseObserver unwraps the response, handing the payload to onAttachSuccess and the error
        // message to onAttachError. The observer is passed through AddObserver from BaseModel
        // before subscribing.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(
                new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }
        ));
    }

    @Override
    public void rechargeAlDeposit(IDataListener<AlPayEntity> listener) {
        // Same flow as rechargeDeposit, but returns the Alipay order data.
        Observable<BaseResponseModel<AlPayEntity>> observable = AppControl.getApiControlService().alipayDeposit();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(
                new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }
        ));
    }

    @Override
    public void getUseInfo(IDataListener<UserInfo> listener) {
        // Reuses one HomeModelImpl across calls, so every refresh goes through the same instance
        // until destroy.
        if (homeModel == null) {
            homeModel = new HomeModelImpl();
        }
        homeModel.getUserInfo(listener);
    }

    @Override
    public void destroy() {
        // Releases this model's own resources first, then the delegated home model if one was ever
        // made.
        super.destroy();
        if (homeModel != null) {
            homeModel.destroy();
        }
    }

    @Override
    public void returnMoney(IDataListener<String> listener) {
        // The refund request names the deposit as the thing to refund through the "DEPOSIT" value
        // in its body.
        RequestBody body = RequestBodyFactory.create(new ReturnMoneyRequestBody("DEPOSIT"));
        Observable<BaseResponseModel<Object>> observable = AppControl.getApiControlService().refundMoney(body);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(
                new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        // The server's payload is ignored, and success is reported with a fixed
                        // message.
                        listener.attach("押金正在退");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }
        ));
    }
}
