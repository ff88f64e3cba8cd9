/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from these
 * annotations. @Path arguments replace the matching {placeholder} in the URL, and @Query arguments
 * are appended as query parameters. JSON bodies arrive as ready-made RequestBody objects, so this
 * interface neither knows nor checks their fields. Almost every method returns an RxJava
 * Observable of BaseResponseModel, which sends its request only when subscribed. autoLogin2
 * returns a Retrofit Call instead. The endpoints cover accounts and login, vehicle reservation and
 * control, payments, invoices, coupons and identity checks.
 */
package cc.zensator.dalvenix.key.tld.api;

import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.Campaign;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.bean.InvoicEntity;
import cc.zensator.dalvenix.key.tld.bean.InvoiceDetails;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.bean.Recognition;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.bean.UpLoad;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WalletDetails;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Every path begins with "/". Retrofit therefore resolves each one against the host of the base
 * URL, and any path part of that base URL is dropped.
 */
public interface ApiControlService {

    /**
     * Takes no parameters, so the request itself carries nothing that picks which user is
     * returned.
     */
    @GET("/m/enrollees")
    Observable<BaseResponseModel<UserInfo>> getUserInfo();


    /**
     * Shares its last path segment with commitInformationAudit, but it is a POST under
     * identificationInfo that returns UserInfo. The other is a PUT under enrollees that returns no
     * typed data.
     */
    @POST("/m/identificationInfo/informationAudit")
    Observable<BaseResponseModel<UserInfo>> informationAudit(@Body RequestBody json);


    /**
     * Same path prefix as getUserInfo and changUserInfo; the HTTP method and the extra segment
     * choose the operation.
     */
    @PUT("/m/enrollees/informationAudit")
    Observable<BaseResponseModel<Object>> commitInformationAudit(@Body RequestBody json);


    /**
     * Same path as getUserInfo: GET reads the record and this PUT sends changes to it.
     */
    @PUT("/m/enrollees")
    Observable<BaseResponseModel<Object>> changUserInfo(@Body RequestBody json);


    /**
     * Uses POST, not PUT, on a path under /m/password, the same prefix as checkCode and
     * getLoginCode.
     */
    @POST("/m/password/updatePassword")
    Observable<BaseResponseModel<Object>> changUserPwd(@Body RequestBody json);


    @Multipart
    @POST("/upload")
    Observable<BaseResponseModel<List<UpLoad>>> upload(@Part MultipartBody.Part imgs);


    /**
     * Sends the body to /m/password/checkVerifCode and gets back no typed data, only the wrapper's
     * own fields.
     */
    @POST("/m/password/checkVerifCode")
    Observable<BaseResponseModel<Object>> checkCode(@Body RequestBody json);


    /**
     * Posts to /m/password itself, the parent path of checkCode and changUserPwd, and gets back a
     * String.
     */
    @POST("/m/password")
    Observable<BaseResponseModel<String>> getLoginCode(@Body RequestBody json);

    /**
     * login and autoLogin build identical requests to /m/login. Only their names differ.
     */
    @POST("/m/login")
    Observable<BaseResponseModel<User>> login(@Body RequestBody json);

    /**
     * Same endpoint, body type and result type as login.
     */
    @POST("/m/login")
    Observable<BaseResponseModel<User>> autoLogin(@Body RequestBody json);

    /**
     * Returns a Call rather than an Observable, so the caller runs it with execute (blocking) or
     * enqueue. A Call can run only once; clone it to send the request again.
     */
    @POST("/m/login")
    Call<BaseResponseModel<User>> autoLogin2(@Body RequestBody json);

    /**
     * 获取APP最新版本
     */
    @GET("/m/appversion/android/rcs/latest")
    Observable<BaseResponseModel<Update>> updateApp();


    /**
     * 车辆列表
     */
    @GET("/m/locationResources/{locationNo}/availableVehicles")
    Observable<BaseResponseModel<List<Card>>> getStationCardList(@Path("locationNo") String locationNo);


    /**
     * 基站列表
     */
    @GET("/m/locationResources")
    Observable<BaseResponseModel<List<Station>>> getStationlist(@Query("longitude") double longitude, @Query("latitude") double latitude, @Query("radius") int radius);


    /**
     * 下单
     */
    @POST("/m/reservationOrders")
    Observable<BaseResponseModel<Object>> createOrder(@Body RequestBody json);


    /**
     * 车辆OPEN
     */
    @POST("/m/reservationOrders/{id}/open")
    Observable<BaseResponseModel<Object>> cardOpen(@Path("id") String id, @Body RequestBody json);

    /**
     * 车辆CLOSE
     */
    @POST("/m/reservationOrders/{id}/lock")
    Observable<BaseResponseModel<Object>> cardClose(@Path("id") String id);


    /**
     * 车辆BLAST
     */
    @POST("/m/reservationOrders/{id}/blast")
    Observable<BaseResponseModel<Object>> cardBlast(@Path("id") String id, @Body RequestBody json);


    /**
     * 车辆提车
     */
    @PUT("/m/reservationOrders/{orderNo}/pickup")
    Observable<BaseResponseModel<Object>> pickupKey(@Path("orderNo") String orderNo, @Body RequestBody json);


    /**
     * 车辆masterOpen
     */
    @POST("/m/reservationOrders/{id}/masterOpen")
    Observable<BaseResponseModel<Object>> masterOpen(@Path("id") String orderNo, @Body RequestBody json);


    /**
     * 还车
     */
    @PUT("/m/reservationOrders/{orderNo}/return")
    Observable<BaseResponseModel<String>> cardReturn(@Path("orderNo") String orderNo);

    /**
     * 取消订单
     */
    @PUT("/m/reservationOrders/{orderNo}/cancel")
    Observable<BaseResponseModel<Object>> cancelOrder(@Path("orderNo") String orderNo);

    /**
     * 订单信息
     */
    @GET("/m/reservationOrders/{orderNo}")
    Observable<BaseResponseModel<ReservationOrder>> getOrderInfo(@Path("orderNo") String orderNo);

    /**
     * 检查 订单状态
     */
    @POST("/m/reservationOrders/{no}/condition")
    Observable<BaseResponseModel<Object>> checking(@Path("no") String no, @Body RequestBody data);


    /**
     * 用户流水
     */
    @GET("/m/flowInfo")
    Observable<BaseResponseModel<List<WalletDetails>>> flowInfo(@Query("page") int page, @Query("size") int size, @Query("phone") String phone);

    /**
     * 获取轨迹点
     */
    @GET("/m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> getTraceTraveled(@Path("id") String id, @Query("zoom") String zoom);

    /**
     * 获取轨迹点
     */
    @POST("/m/reservationOrders/{id}/traceTraveled")
    Observable<BaseResponseModel<String>> getTraceTraveled(@Path("id") String id, @Body RequestBody json);

    /**
     * 获取轨迹点
     */
    @POST("/m/reservationOrders/{id}/traceTraveledPoints")
    Observable<BaseResponseModel<List<TraveledPoints>>> getTraceTraveledPoints(@Path("id") String id);


    /**
     * 我的钱包 - 支付宝支付
     */
    @POST("/m/accounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> alipay(@Body RequestBody json);

    /**
     * 我的钱包 - 微信支付
     */
    @POST("/m/accounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> wxPay(@Body RequestBody json);

    /**
     * 获取订单详细账单
     */
    @GET("/m/reservationOrders/{id}/paymentDetail")
    Observable<BaseResponseModel<PaymentDetail>> getPaymentDetail(@Path("id") String id);

    /**
     * 开票 - 开票记录详情
     */
    @POST("/m/invoiceIssueRecords/{id}")
    Observable<BaseResponseModel<InvoiceDetails>> invoiceDetails(@Path("id") String id);


    /**
     * 开票 - 提交开票信息
     */
    @POST("/m/invoiceIssueRecords")
    Observable<BaseResponseModel<Object>> addInvoiceInfo(@Body RequestBody json);


    /**
     * 开票 - 获取可开票金额
     */
    @GET("/m/invoiceIssueRecords/getAmount")
    Observable<BaseResponseModel<String>> getInvoiceAmount();


    /**
     * 开票 - 获取开票历史记录
     */
    @GET("/m/invoiceIssueRecords/historyList")
    Observable<BaseResponseModel<List<InvoicEntity>>> invoiceIssueRecords();

    /**
     * 行程订单列表
     */
    @GET("/m/reservationOrders/journeyList")
    Observable<BaseResponseModel<List<ReservationOrder>>> journeyList();

    /**
     * 开票 - 查询是否有可开票的行程订单
     */
    @GET("/m/invoiceIssueRecords/journeyList")
    Observable<BaseResponseModel<List<ReservationOrder>>> invoiceJourneyList();

    /**
     * 运营活动列表
     */
    @GET("/m/activities")
    Observable<BaseResponseModel<List<Campaign>>> activities();


    /**
     * 优惠券列表
     */
    @GET("/m/cards/getCards/{status}")
    Observable<BaseResponseModel<List<Coupon>>> getCards(@Path("status") String status);


    /**
     * 优惠券兑换
     */
    @GET("/m/cards/exchangeCard/{cardPassword}")
    Observable<BaseResponseModel<Object>> exchangCard(@Path("cardPassword") String cardPassword);


    /**
     * 一键呼叫-订单评价
     */
    @POST("/m/reservationOrders/v3/{orderNo}/comment")
    Observable<BaseResponseModel<Object>> review(@Path("orderNo") String orderNo, @Body RequestBody json);


    /**
     * 一键呼叫-微信预支付订单
     */
    @POST("/m/reservationOrders/{id}/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> reservationOrdersWx(@Path("id") String id, @Query("cardId") String cardId);


    /**
     * 一键呼叫-支付宝预支付订单
     */
    @POST("/m/reservationOrders/{id}/alipay")
    Observable<BaseResponseModel<AlPayEntity>> reservationOrdersAlpy(@Path("id") String id, @Query("cardId") String cardId);


    /**
     * 一键呼叫-余额支付
     */
    @POST("/m/reservationOrders/{id}/walletPay")
    Observable<BaseResponseModel<Object>> reservationOrdersWalletPay(@Path("id") String id, @Query("cardId") String cardId);


    /**
     * 一键呼叫-订单详情
     */
    @GET("/m/reservationOrders/process")
    Observable<BaseResponseModel<ReservationOrder>> reservationOrders();


    /**
     * 退款
     */
    @PUT("/m/userCalls/refund")
    Observable<BaseResponseModel<Object>> refundMoney(@Body RequestBody json);


    /**
     * 是否允许下单
     */
    @POST("/m/reservationOrders/isFactValidate")
    Observable<BaseResponseModel<Object>> isFactValidate();


    /**
     * 认证-照片识别
     */
    @Multipart
    @POST("/m/identificationInfo/{type}/recognition")
    Observable<BaseResponseModel<Recognition>> recognitionPhoto(@Path("type") int type, @Part MultipartBody.Part imgs);


    /**
     * 认证-人脸检测
     */
    @Multipart
    @POST("/m/identificationInfo/faceDetect")
    Observable<BaseResponseModel<String>> faceDetect(@Part MultipartBody.Part imgs);

    /**
     * 押金 - 微信
     */
    @POST("/m/foregiftAccounts/wxPay")
    Observable<BaseResponseModel<WxPayEntity>> wxPayDeposit();

    /**
     * 押金 - 支付宝
     */
    @POST("/m/foregiftAccounts/alipay")
    Observable<BaseResponseModel<AlPayEntity>> alipayDeposit();

}
