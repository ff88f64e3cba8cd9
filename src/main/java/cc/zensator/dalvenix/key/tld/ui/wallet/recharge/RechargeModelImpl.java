/*
 * Sends recharge orders and user-info requests for the recharge presenter. Each payment method
 * builds a PayRequestBody from the amount string and posts it to its own endpoint on the IO
 * scheduler. The result is delivered on the main thread, calling listener.attach with the decoded
 * payload or listener.failure with the server's error message. User info comes from a fresh
 * HomeModelImpl.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.recharge;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.bean.request.PayRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.HomeModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class RechargeModelImpl extends BaseModel implements RechargeContract.RechargeModel {


    @Override
    public void recharge(String money, IDataListener<WxPayEntity> listener) {
        Observable<BaseResponseModel<WxPayEntity>> observable = AppControl.getApiControlService().wxPay(RequestBodyFactory.create(new PayRequestBody(money)));
        // The observer passes through BaseModel's AddObserver before subscribing. Main-thread
        // delivery lets the presenter's listener update views directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<WxPayEntity>() {
            @Override
            protected void onAttachSuccess(WxPayEntity t) {
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void rechargeAl(String money, IDataListener<AlPayEntity> listener) {
        Observable<BaseResponseModel<AlPayEntity>> observable = AppControl.getApiControlService().alipay(RequestBodyFactory.create(new PayRequestBody(money)));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<AlPayEntity>() {
            @Override
            protected void onAttachSuccess(AlPayEntity t) {
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void getUseInfo(IDataListener<UserInfo> listener) {
       // A new HomeModelImpl is made on each call, so this screen shares the home screen's
       // user-info request and its error handling.
       new HomeModelImpl().getUserInfo(listener);
    }
}
