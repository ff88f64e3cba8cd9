/*
 * Sends the pickup-key, vehicle-check and cancel-order requests for an order through the app's API
 * service and relays each result to an IDataListener. Each method subscribes on the IO scheduler
 * and observes on the Android main thread, so listener callbacks run on the UI thread. Each
 * observer is passed through BaseModel's AddObserver before subscribing. BaseObserver splits the
 * outcome into onAttachSuccess and onAttachError, and the error path hands the server's error text
 * to listener.failure.
 */
package cc.zensator.dalvenix.key.tld.ui.main.checking;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.request.CheckingRequestBody;
import cc.zensator.dalvenix.key.tld.bean.request.TakeCardRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CheckingModelImpl extends BaseModel implements CheckingContract.CheckingModel {


  @Override
  public void pickupKey( String  orderId, double longitude, double latitude, IDataListener<String> listener) {
    Observable<BaseResponseModel<Object>> pickupObservable;
    // The coordinates are wrapped in a TakeCardRequestBody and turned into a request body by
    // RequestBodyFactory; the order id travels as a separate argument.
    pickupObservable = AppControl.getApiControlService().pickupKey(orderId, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)));
    Observable<BaseResponseModel<Object>> observable = pickupObservable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());

    observable.subscribe(AddObserver(new BaseObserver<Object>() {
      @Override
      protected void onAttachSuccess(Object t) {
        // The response payload is ignored; the listener always receives a fixed success text.
        listener.attach("取钥匙成功");
      }

      @Override
      protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
        listener.failure(msg.getErrmsg());
      }
    }));
  }

  @Override
  public void checking(String orderId, boolean isScratched, String cleanness, boolean wheelFunStatus, boolean lampFunStatus, List<String> imageUrls, IDataListener<Boolean> listener) {
    Observable<BaseResponseModel<Object>> checkingObservable;
    // All check answers and the image URL list go into one CheckingRequestBody.
    checkingObservable = AppControl.getApiControlService().checking(orderId, RequestBodyFactory.create(new CheckingRequestBody( isScratched, cleanness, wheelFunStatus, lampFunStatus, imageUrls)));
    Observable<BaseResponseModel<Object>> observable = checkingObservable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    observable.subscribe(AddObserver(new BaseObserver<Object>() {
          @Override
          protected void onAttachSuccess(Object o) {
            // Success is reported only as true; failures never reach attach and go to failure with
            // the error text.
            listener.attach(true);
          }

          @Override
          protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
            listener.failure(msg.getErrmsg());
          }
        }

    ));
  }


  @Override
  public void cancelOrder(String orderID,  IDataListener<String> listener) {
    Observable<BaseResponseModel<Object>> cancelObservable;
    // No request body is built; only the order id is sent.
    cancelObservable = AppControl.getApiControlService().cancelOrder(orderID);
    Observable<BaseResponseModel<Object>> observable = cancelObservable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    observable.subscribe(AddObserver(new BaseObserver<Object>() {
      @Override
      protected void onAttachSuccess(Object o) {
        try {
          // The payload is parsed as a count already used and subtracted from 5, so a payload of
          // "2.0" yields 3 remaining in the message.
          Double usedCount = Double.valueOf(o.toString());
          listener.attach("取消成功,今天剩余取消次数：" + (o == null? "5":5 - usedCount.intValue()) + "次");
        } catch (Exception e) {
          e.printStackTrace();
          listener.attach("取消成功");
        }


      }

      @Override
      protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
        listener.failure(msg.getErrmsg());
      }
    }));
  }
}
