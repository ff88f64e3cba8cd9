/*
 * Presenter that sits between a coupon view and CouponModelImpl. It shows a loading state, calls
 * the model, and sends successes to attachCards or attachExchangCard. A failure goes to loginOut
 * when CheckLoginTimeOut matches its message, and to the view otherwise. Both card-fetch overloads
 * share one first-call flag, so only the first fetch shows the loading indicator. Every reply
 * dismisses it, whether it succeeded or failed.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import android.app.Activity;
import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class CouponPresenterImpl extends BasePresenter<CouponContract.CouponView, CouponContract.CouponModel> implements CouponContract.CouponPresenter {
    public CouponPresenterImpl(CouponContract.CouponView baseView, Activity context) {
        super(baseView, context);
    }
    /**
     * Shared by both getCards overloads; after the first request is sent, later fetches skip
     * showLoading.
     */
    private boolean isFrist =true;
    @Override
    protected void initModel() {
        mModel = new CouponModelImpl();
    }


    @Override
    public void getCards( String status, double amount) {
        // Later calls skip showLoading but still call dismissLoading when the reply arrives.
        if (isFrist ) {
            mView.showLoading();
        }
        mModel.getCards(status,amount, new IDataListener<List<Coupon>>() {
            @Override
            public void attach(List<Coupon> object) {
                mView.attachCards(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // A message recognised as a login timeout sends the user to login handling instead
                // of failCards; loading is dismissed in both branches.
                if (CheckLoginTimeOut.checkTimeOut(msg)){
                    loginOut();
                }else{
                    mView.failCards(msg);
                }
                mView.dismissLoading();
            }
        });
        // Cleared right after the request is sent, before the reply arrives on the main thread.
        isFrist=false;
    }

    @Override
    public void getCards(String status) {

        if (isFrist ) {
            mView.showLoading();
        }
        mModel.getCards(status, new IDataListener<List<Coupon>>() {
            @Override
            public void attach(List<Coupon> object) {
                mView.attachCards(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg)){
                    loginOut();
                }else{
                    mView.failCards(msg);
                }
                mView.dismissLoading();
            }
        });
        isFrist=false;
    }

    @Override
    public void exchangCard(String cardPassword) {
        // An empty code only prompts the user for input, and no request is made.
        if (StringHelper.isEmpty(cardPassword)){
            mView.showMessage("请输入兑换码");
        }else{
            mView.showLoading();
            mModel.exchangCard(cardPassword, new IDataListener<Object>() {
                @Override
                public void attach(Object object) {
                    // The model's result is ignored; the view is given the fixed success text and
                    // also shows it as a message.
                    mView.attachExchangCard("兑换成功");
                    mView.showMessage("兑换成功");
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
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
    public void loginOut() {
        // Broadcasts the "logingchang" action before opening MainActivity; the current activity is
        // not finished here.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(),MainActivity.class));
    }
}
