/*
 * Collects app-wide constants on top of the inherited Constants: screen sizes, intent keys, server
 * status and error codes paired with Chinese display names, and helpers that build static page
 * URLs. The URL helpers concatenate HttpConfig.BASE_URL at call time, so a BASE_URL change is
 * picked up by later calls. Several fields are static but not final and can be reassigned at run
 * time.
 */
package cc.zensator.dalvenix.key.tld.common;

import dalvenix.zensator.cc.core.common.Constants;
import dalvenix.zensator.cc.core.net.HttpConfig;

/**
 * App 常量类
 */

public class AppConstants extends Constants {
    /**
     * These are static but not final, so any code can overwrite the defaults of 1920 by 1080, and
     * later readers see the new values.
     */
    public static int EXACT_SCREEN_HEIGHT = 1920;
    public static int EXACT_SCREEN_WIDTH = 1080;
    //app 的 Action
    public static final String ACTION = "cc.zensator.dalvenix.key.tld.action";

    // activity标志
    public static final String DATA = "DATA";
    // 即时订单自动取消时间（分钟）
    public static int instantAutoCancelMinute = 5;

    public static final String appId = "WECHAT_APP_ID";
    //男 中文
    public static final String MALENAME = "男";
    //女 中文
    public static final String FEMALENAME = "女";
    //待审核
    public static final String REVIEWING = "REVIEWING";
    //待审核 中文
    public static final String REVIEWINGNAME = "待审核";
    //审核通过
    public static final String APPROVED = "APPROVED";
    //审核通过 中文
    public static final String APPROVEDNAME = "审核通过";
    //审核拒绝
    public static final String REFUSED = "REFUSED";
    //审核拒绝 中文
    public static final String REFUSEDNAME = "审核拒绝";
    //审核失败 中文
    public static final String REFUSEDFUSED = "审核失败";
    //未提交
    public static final String UNCOMMITTED = "UNCOMMITTED";
    //修改个人信息
    public static final String CHANGUSERINFO = "changuserinfo";
    //未提交 中文
    public static final String UNCOMMITTEDNAME = "未提交";
    /**
     * These are key strings with no paired display name, unlike the status codes around them.
     */
    public static final String NOTIFICATIONENABLED = "notificationEnabledcountkey";
    public static final String ONCETOKEN = "onceToken";

    /**
     * A BASE_URL of X yields X followed by /static/question.html; no slash is inserted, so a
     * BASE_URL ending in a slash produces a double slash in the path.
     */
    public static String getFaqUrl() {
        return HttpConfig.BASE_URL + "/static/question.html";
    }

    /**
     * Returns the same path as getUserAgreement and getCarRental; all three point at
     * useragreement.html.
     */
    public static String getRulsqUrl() {
        return HttpConfig.BASE_URL + "/static/useragreement.html";
    }

    //用户协议
    public static String getUserAgreement() {
        return HttpConfig.BASE_URL + "/static/useragreement.html";
    }

    //支付协议
    public static String getPayProtocol() {
        // The payment protocol is the only helper that uses agreement.html rather than
        // useragreement.html.
        return HttpConfig.BASE_URL + "/static/agreement.html";
    }

    //车辆租赁协议
    public static String getCarRental() {
        return HttpConfig.BASE_URL + "/static/useragreement.html";
    }

    //费用说明
    public static String getExpense() {
        return HttpConfig.BASE_URL + "/static/expense.html";
    }

    //车损驾意险
    public static String getInsuranceUrl() {
        return HttpConfig.BASE_URL + "/static/insurance.html";
    }

    /**
     * These are the car cleanliness codes; CAR_IS_CLEASN holds the string CLEAN, so a search for
     * the field name and a search for the value turn up different text.
     */
    public static final String CAR_IS_CLEASN = "CLEAN";
    public static final String CAR_IS_DIRTY = "DIRTY";
    public static final String CAR_HAVE_GARBAGE = "GARBAGE";
    /**
     * 是预约
     */
    public static final String SCHEDULED = "SCHEDULED";

    /**
     * 是即时
     */
    public static final String INSTANT = "INSTANT";

    /**
     * These are the gender codes in English; MALENAME and FEMALENAME above hold the Chinese
     * display text.
     */
    public static final String FEMALE = "FEMALE";
    public static final String MALE = "MALE";

    //待支付
    public static final String UNPAID = "UNPAID";
    //已支付
    public static final String PAID = "PAID";
    //支付逾期
    public static final String PAYMENT_OVERDUE = "PAYMENT_OVERDUE";

    //OPEN
    public static final String OPEN = "OPEN";
    //PICKED_UP
    public static final String PICKED_UP = "PICKED_UP";
    //DROPPED_OFF
    public static final String DROPPED_OFF = "DROPPED_OFF";
    //车辆还车时间已过
    public static final String RETURN_OVERDUE = "RETURN_OVERDUE";
    //普通车辆
    public static final String NORMAL = "NORMAL";
    //微信充值成功的广播
    public static final String WXRECHARGEOK = "WXRECHARGEOK";
    //微信充值取消
    public static final String WXRECHARGECANCLE = "WXRECHARGECANCLE";
    /**
     * This is a lowercase key string rather than an uppercase status code like its neighbours.
     */
    public static final String SHOW_UPDATE = "show_update";

    //余额不足
    public static final String INSUFFICIENT = "INSUFFICIENT";
    //校验后上锁失败
    public static final String VEHICLE_LOCK_FAIL = "VEHICLE_LOCK_FAIL";
    /**
     * These are further vehicle failure codes alongside VEHICLE_LOCK_FAIL, covering power-off, ACC
     * check, state fetch and check-info fetch.
     */
    public static final String VEHICLE_POWEROFF_FAIL = "VEHICLE_POWEROFF_FAIL";
    public static final String VEHICLE_ACCCHECK_FAIL = "VEHICLE_ACCCHECK_FAIL";
    public static final String VEHICLE_GETSTATE_FAIL = "VEHICLE_GETSTATE_FAIL";
    public static final String VEHICLE_GETCHECKINFO_FAIL = "VEHICLE_GETCHECKINFO_FAIL";
    //未扫描到车辆
    public static final String NO_LOCATION_FOUND = "NO_LOCATION_FOUND";
    //非当前车辆
    public static final String LOCATION_NOT_MATCH = "LOCATION_NOT_MATCH";
    //非还车点
    public static final String LOCATION_NO_PARKING = "LOCATION_NO_PARKING";
    //主动取消成功
    public static final String CANCELLED = "CANCELLED";
    //手动退款中
    public static final String REFUNDING = "REFUNDING";
    //手动审批
    public static final String MANUALAPPROVED = "MANUAL_APPROVED";
    //自动审批拒绝
    public static final String AUTOREFUSED = "AUTO_REFUSED";
    //自动审批通过
    public static final String AUTOAPPROVED = "AUTO_APPROVED";
    //客服电话
    public static final String PHONE = "4000000000";
    //已分配车辆
    public static final String ALLOCATED = "ALLOCATED";
    //还车成功
    public static final String RETURN_SUCCESS = "RETURN_SUCCESS";
    //订单信息字段
    public static final String NO_AMOUNT_INFO = "NO_AMOUNT_INFO";
    //已存在预约订单，无法继续创建预约
    public static final String RESERVATION_LOCATION_UNIQUE = "RESERVATION_LOCATION_UNIQUE";
    //已存在还车订单，无法继续创建还车操作
    public static final String RETURN_LOCATION_UNIQUE = "RETURN_LOCATION_UNIQUE";

    //to webView
    public static final String ACTIVITY_TITLE = "title";
    /**
     * This key goes with ACTIVITY_TITLE as the second extra for the web view screen.
     */
    public static final String ACTIVITY_MATCHER = "matcher";

    //to EditData
    public static final String ACTIVITY_EDIT_DATA = "EDIT_DATA";
}
