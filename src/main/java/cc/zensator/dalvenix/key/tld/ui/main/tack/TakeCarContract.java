package cc.zensator.dalvenix.key.tld.ui.main.tack;

import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.io.File;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * Contract for the pick-up screen. The presenter calls the model and reports back through the
 * attach callbacks.
 */
public interface TakeCarContract {

    /**
     * 生命周期实现
     */
    interface TakeCarView extends BaseView {
        /**
         * Both attachCancel overloads follow a cancelled order. This one also carries text to show
         * the user.
         */
        void attachCancel(String msg);

        void attachCancel();

        void attachPickupKey(String msg);

        void attachOpen(String msg);

        void attachReservationOrder(ReservationOrder reservationOrder);

        /**
         * A token from a successful face detection is passed on to masterOpen.
         */
        void attachFaceDetectSuccessful(String faceToken);

        void attachFaceDetectFailure();

        /**
         * status says whether face capture must happen before opening. The fragment treats 1 as
         * required.
         */
        void attachIsFactValidateSuccessful(Integer status);

        void attachIsFactValidateFailure();
    }

    /**
     * 数据获取
     */
    interface TakeCarModel extends Model {
        /**
         * 取消订单
         *
         * @param orderNo
         * @param listener
         */
        void cancelOrder(String orderNo, IDataListener<String> listener);


        /**
         * 取钥匙
         *
         * @param orderId
         * @param returnLocationLongitude
         * @param returnLocationLatitude
         * @param listener
         */
        void pickupKey(String orderId, double returnLocationLongitude, double returnLocationLatitude, IDataListener<String> listener);

        /**
         * 车内信息
         *
         * @param orderId
         * @param longitude
         * @param latitude
         * @param listener
         */
        void masterOpen(String orderId, double longitude, double latitude, String faceToken, IDataListener<String> listener);

        /**
         * 车内寻车
         *
         * @param orderId
         * @param longitude
         * @param listener
         */
        void cardBlast(String orderId, double longitude, double latitude, IDataListener<String> listener);

        /**
         * 获取订单详情
         */
        void getOrderInfo(String orderNo, IDataListener<ReservationOrder> listener);

        /**
         * 人脸识别
         *
         * @param file
         * @param listener
         */
        void fetchFaceDetect(File file, IDataListener<String> listener);

        void getUserInfo(IDataListener<UserInfo> listener);
        /**
         * 人脸对比验证
         *
         * @param listener
         */
        void isFactValidate(IDataListener<Object> listener);
    }

    /**
     * 管理调用生命周期接口
     */
    interface TakeCarPresenter extends Presenter {
        /**
         * Used when the user confirms or the countdown ends. The two-argument form with false is
         * used when the order is already expired on load.
         */
        void cancelOrder(String orderNo);
        /**
         * 取消订单
         *
         * @param orderNo
         * @param showMessage
         */
        void cancelOrder(String orderNo, boolean showMessage);

        /**
         * 取钥匙
         *
         * @param orderId
         * @param returnLocationLongitude
         * @param returnLocationLatitude
         */
        void pickupKey(String orderId, double returnLocationLongitude, double returnLocationLatitude);

        /**
         * 车内信息
         *
         * @param orderId
         * @param longitude
         * @param latitude
         */
        void masterOpen(String orderId, double longitude, double latitude, String faceToken);

        /**
         * 车内寻车
         *
         * @param orderId
         * @param longitude
         */
        void cardBlast(String orderId, double longitude, double latitude);

        /**
         * 获取订单详情
         */
        void getOrderInfo(String orderid);

        /**
         * //人脸验证，获取检查url
         *
         * @param file
         */
        void faceDetect(File file);

        /**
         * 验证图片返回结果
         *
         * @param file
         */
        void analyzePictureResult(File file);

        /**
         * The answer arrives through attachIsFactValidateSuccessful or
         * attachIsFactValidateFailure.
         */
        void isFactValidate();


    }


}
