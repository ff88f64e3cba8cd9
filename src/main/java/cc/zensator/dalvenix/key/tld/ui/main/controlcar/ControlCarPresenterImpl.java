/*
 * Sits between the car-control view and `ControlCarModelImpl`, turning button actions and order
 * refreshes into model calls and view updates. Each action checks its id, shows a wait message and
 * calls the model. Its callback then shows the result and dismisses the loading indicator,
 * checking `mView` for null because the reply arrives later. Failures that `CheckLoginTimeOut`
 * flags send the `logingchang` broadcast instead of being shown. The shared `isCardReturn` flag
 * marks a return in progress; while it is set, order-info requests are skipped and their late
 * results dropped.
 */
package cc.zensator.dalvenix.key.tld.ui.main.controlcar;

import android.app.Activity;
import android.content.Intent;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.NetworkUtils;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ControlCarPresenterImpl extends BasePresenter<ControlCarContract.ControlCarView, ControlCarContract.ControlCarModel> implements ControlCarContract.ControlCarPresenter {
    /**
     * Volatile so every thread reads the current value. It is set at the start of `cardReturn` and
     * cleared in both of its callbacks; until then, `getOrderInfo` does nothing.
     */
    private volatile boolean isCardReturn = false;

    public ControlCarPresenterImpl(ControlCarContract.ControlCarView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new ControlCarModelImpl();
    }

    @Override
    public void loginOut() {
        // Sends a broadcast whose action is the literal `logingchang`; whatever receiver is
        // registered for that action handles the session end.
        getContext().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void cardBlast(String id, double longitude, double latitude) {
        // An empty id only shows a message: no request is sent and no wait dialog opens, so there
        // is nothing to dismiss.
        if (StringHelper.isEmpty(id)) {
            mView.showAttachStr("订单id不能为空");
        } else {
            mView.showWaitStr("正在鸣笛...");
            mModel.cardBlast(id, longitude, latitude, new IDataListener<String>() {

                @Override
                public void attach(String object) {
                    // The null check covers a view that was detached while the request was
                    // running.
                    if (mView != null) {
                        mView.showAttachStr(object);
                        mView.dismissLoading();
                    }
                }

                @Override
                public void failure(String msg) {
                    if (mView != null) {
                        // On a login timeout, the error text is not shown, but the loading
                        // indicator is still dismissed in both branches.
                        if (CheckLoginTimeOut.checkTimeOut(msg)) {
                            loginOut();
                        } else
                            mView.showAttachStr(msg);
                        mView.dismissLoading();
                    }
                }
            });
        }

    }

    @Override
    public void cardOpen(String id, double longitude, double latitude) {
        if (StringHelper.isEmpty(id)) {
            mView.showAttachStr("订单id不能为空");
        } else {
            mView.showWaitStr("正在开门...");
            mModel.cardOpen(id, longitude, latitude, new IDataListener<String>() {

                @Override
                public void attach(String object) {
                    if (mView != null) {
                        mView.showAttachStr(object);
                        mView.dismissLoading();
                    }
                }

                @Override
                public void failure(String msg) {
                    if (mView != null) {
                        if (CheckLoginTimeOut.checkTimeOut(msg)) {
                            loginOut();
                        } else
                            mView.showAttachStr(msg);
                        mView.dismissLoading();
                    }
                }
            });
        }

    }

    @Override
    public void cardClose(String id) {
        if (StringHelper.isEmpty(id)) {
            mView.showAttachStr("订单id不能为空");
        } else {
            mView.showWaitStr("正在关门...");
            mModel.cardClose(id, new IDataListener<String>() {

                @Override
                public void attach(String object) {
                    if (mView != null) {
                        mView.showAttachStr(object);
                        mView.dismissLoading();
                    }
                }

                @Override
                public void failure(String msg) {
                    if (mView != null) {
                        if (CheckLoginTimeOut.checkTimeOut(msg)) {
                            loginOut();
                        } else
                            mView.showAttachStr(msg);
                        mView.dismissLoading();
                    }
                }
            });
        }

    }

    @Override
    public void cardReturn(String orderNo) {
        // Only this action returns early when there is no view, before it touches any state.
        if (mView == null) {
            return;
        }
        if (StringHelper.isEmpty(orderNo)) {
            mView.showAttachStr("订单不存在");
        } else {
            // Set before the request, so an order refresh started now is skipped, and one already
            // in flight discards its result.
            isCardReturn = true;
            mView.showWaitStr("正在还车...");
            mModel.cardReturn(orderNo, new IDataListener<String>() {

                @Override
                public void attach(String object) {
                    if (mView != null) {
                        // Maps the server code to a message. For example, `RETURN_SUCCESS` shows
                        // success and calls `atttchCardReturn`, `NO_LOCATION_FOUND` shows an
                        // out-of-range failure, and any unlisted code shows the unknown-error
                        // text.
                        if ("RETURN_SUCCESS".equals(object)) {
                            mView.showAttachStr("还车成功");
                            mView.atttchCardReturn(object);
                        } else if ("NO_LOCATION_FOUND".equals(object)) {
                            mView.showAttachStr("还车失败，车辆不在场站范围内");
                        } else if ("LOCATION_NOT_MATCH".equals(object)) {
                            //输入的还车地址和车辆实际还车地址不一致
                            mView.showAttachStr("还车失败，选择的场站不是车辆所在场站");
                        } else if ("VEHICLE_GETCHECKINFO_FAIL".equals(object)) {
                            //还车的时候获取车辆的判定信息出现异常
                            mView.showAttachStr("还车失败，获取车辆校验信息失败");
                        } else if ("VEHICLE_ACCCHECK_FAIL".equals(object)) {
                            //还车的时候车辆还在点火状态
                            mView.showAttachStr("还车失败，车辆未熄火");
                        } else if ("VEHICLE_GETSTATE_FAIL".equals(object)) {
                            //还车的时候获取车辆当前状态失败
                            mView.showAttachStr("还车失败，获取车辆当前状态失败");
                        } else if ("VEHICLE_LOCK_FAIL".equals(object)) {
                            //还车的时候车辆上锁失败
                            mView.showAttachStr("还车失败，车辆自动锁门失败，请重试");
                        } else if ("VEHICLE_POWEROFF_FAIL".equals(object)) {
                            //还车的时候车辆自动断电失败
                            mView.showAttachStr("还车失败，车辆自动断电失败，请重试");
                        } else if ("NO_AMOUNT_INFO".equals(object)) {
                            //还车的时候获取车辆费用信息失败
                            mView.showAttachStr("还车失败，获取车辆费用信息失败");
                        } else if ("LOCATION_NO_PARKING".equals(object)) {
                            //还车时目的场站无车位
                            mView.showAttachStr("还车失败，当前场站车位不足");
                        } else if ("RESERVATION_LOCATION_UNIQUE".equals(object)) {
                            //预约车不能在其他场站还车，只能去取车场站还车
                            mView.showAttachStr("该车辆不支持在该场站还车，请到取车场站还车");
                        } else if ("RETURN_LOCATION_UNIQUE".equals(object)) {
                            //场站不允许外来车辆还车
                            mView.showAttachStr("该场站不支持外来车辆还车，请到其他场站还车");
                        } else {
                            // Reached for a null result as well, because each comparison calls
                            // `equals` on the constant.
                            mView.showAttachStr("还车失败，未知错误");
                        }
                        mView.dismissLoading();
                        // Cleared only after the result is shown, so order refreshes resume once
                        // the return is settled.
                        isCardReturn = false;
                    }
                }

                @Override
                public void failure(String msg) {
                    if (mView != null) {
                        if (CheckLoginTimeOut.checkTimeOut(msg)) {
                            loginOut();
                        } else {
                            mView.showAttachStr(msg);
                            // `failCardReturn` fires only for request errors that are not
                            // timeouts; rejection codes such as `VEHICLE_LOCK_FAIL` arrive through
                            // `attach` and never call it.
                            mView.failCardReturn(msg);
                        }
                        mView.dismissLoading();
                        isCardReturn = false;
                    }
                }
            });

        }
    }

    @Override
    public void getOrderInfo(String orderNo) {
        // Nothing happens unless AppControl.getLoginUser() is non-null and no return is pending.
        if (AppControl.getLoginUser() != null && !isCardReturn) {
            // An empty order number skips the request and, unless a return is pending, shows a
            // message saying the order number is empty.
            if (!StringHelper.isEmpty(orderNo)) {
                mModel.getOrderInfo(orderNo, new IDataListener<ReservationOrder>() {

                    @Override
                    public void attach(ReservationOrder reservationOrder) {
                        // Checked again because a return may have started between sending this
                        // request and its reply.
                        if (!isCardReturn && mView != null) {
                            mView.attachReservationOrder(reservationOrder);
                            mView.dismissLoading();
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // During a return, failures are dropped entirely, including the timeout
                        // broadcast, so the return's own callbacks control the view.
                        if (!isCardReturn) {
                            if (CheckLoginTimeOut.checkTimeOut(msg)) {
                                loginOut();
                            } else {
                                if (mView != null)
                                    mView.showMessage(msg);
                            }
                            if (mView != null)
                                mView.dismissLoading();
                        }
                    }
                });
            } else {
                if (!isCardReturn) {
                    // Unlike the callbacks, this branch does not check `mView` for null.
                    mView.showAttachStr("订单编号为空！");
                    mView.dismissLoading();
                }
            }
        }
    }

    @Override
    public void getTimeOrderInfo(String orderNo) {
        // When there is no network, nothing is requested and no message is shown; `getOrderInfo`
        // itself does not check connectivity.
        if (NetworkUtils.isConnected(getContext()))
            getOrderInfo(orderNo);
    }

    @Override
    public void destroy() {
        // Only delegates to the base class; `isCardReturn` keeps its current value.
        super.destroy();
    }
}
