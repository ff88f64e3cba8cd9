/*
 * Turns RxJava results into either a success callback carrying the payload or an error callback
 * carrying a message object. A server reply whose status equals HttpConfig.SUCCESS passes its data
 * to onAttachSuccess. Failure replies and thrown errors both end as a ModeErrorMessage handed to
 * onAttachError. By default that only passes the text to T.showShort, and subclasses supply
 * onAttachSuccess and may override onAttachError.
 */
package dalvenix.zensator.cc.core.net.model;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;

import dalvenix.zensator.cc.core.net.HttpConfig;
import dalvenix.zensator.cc.core.utils.T;

/**
 * 网络请求结果处理类
 */


public abstract class BaseObserver<E> implements Observer<BaseResponseModel<E>> {

    /**
     * Assigned in onSubscribe, so getDisposable returns null until the subscription has started.
     */
    Disposable mDisposable;

    protected BaseObserver() {
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(BaseResponseModel<E> responeMode) {

        if (responeMode != null) {
            // A null reply is skipped entirely, but a non-null reply must carry a status or the
            // equals call throws.
            String status = responeMode.getStatus();
            if (status.equals(HttpConfig.SUCCESS)) {
                onAttachSuccess(responeMode.getData());
            } else {
                List<BaseResponseModel.ModeErrorMessage> errors = responeMode.getErrors();
                // Only the first error is reported, and a failure reply with a null or empty error
                // list reaches neither callback.
                if (errors != null && errors.size() > 0) {
                    onAttachError(errors.get(0));
                }
            }

        }
    }

    @Override
    public void onError(Throwable e) {

        BaseResponseModel.ModeErrorMessage modeErrorMessage = new BaseResponseModel.ModeErrorMessage();
        if (e instanceof HttpException) {
            HttpException hte = (HttpException) e;
            // For an HTTP failure the status code becomes errcode, so a 404 gives errmsg and
            // errcode both "404", while a 502 keeps code "502" with a retry message.
            if (hte.code() == 502) {
                modeErrorMessage.setErrmsg("当前服务不可用，请稍后重试！");
            } else {
                modeErrorMessage.setErrmsg(String.valueOf(hte.code()));
            }

            modeErrorMessage.setErrcode(String.valueOf(hte.code()));
        } else if (e instanceof ConnectException) {
            modeErrorMessage.setErrmsg("请检查您的网络是否连接！");
        } else if (e instanceof SocketTimeoutException) {
            modeErrorMessage.setErrmsg("服务器连接超时");
        } else if (e instanceof NoRouteToHostException) {
            modeErrorMessage.setErrmsg("似乎断线了哦，稍后重试！");
        } else if (e instanceof UnknownHostException) {
            modeErrorMessage.setErrmsg("似乎断线了哦，稍后重试！");
        } else {
            // Any other exception passes its own message, which can be null, and errcode stays
            // unset on every non-HTTP branch.
            modeErrorMessage.setErrmsg(e.getMessage());
        }

        onAttachError(modeErrorMessage);

    }

    @Override
    public void onComplete() {

    }


    /**
     * Subclasses override this to react beyond showing errmsg.
     */
    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg){
        T.showShort(msg.getErrmsg());
    }


    protected abstract void onAttachSuccess(E model);


}
