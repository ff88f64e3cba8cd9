/*
 * Stand-in for the maker's payment wrapper cc.zensator.pay (not served), which hands an order to the
 * Alipay or WeChat pay app. No pay app is opened and no money moves: every request is answered
 * unpaid, the way the pay apps answer a payment the user did not finish. Only tests may switch it
 * to paid (package-private PayFactory.paid).
 */
package cc.zensator.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the Pay for an Alipay order string or for a WeChat prepay order.
 */
public final class PayFactory {

    /** Alipay result codes */
    static final String ALIPAY_PAID = "9000";
    static final String ALIPAY_ORDER_ERROR = "4000";
    static final String ALIPAY_USER_CANCEL = "6001";

    /** WeChat pay outcomes, as the app's receivers expect them */
    static final String WX_PAID = "WXRECHARGEOK";
    static final String WX_NOT_PAID = "WXRECHARGECANCLE";

    /**
     * false: every payment ends unpaid. Tests alone set it to true (same package) to reach the
     * app's paid branch; no app code may set it.
     */
    static volatile boolean paid = false;

    private PayFactory() {
    }

    /**
     * Alipay, with the signed order string from the server.
     */
    public static Pay createPay(String orderInfo) {
        return new AliPay(orderInfo);
    }

    /**
     * WeChat, with the fields of WeChat's pay request.
     */
    public static Pay createPay(String appId, String partnerId, String prepayId, String nonceStr,
                                String timeStamp, String packageValue, String sign, String extData) {
        return new WxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static final class AliPay implements Pay {
        private final String orderInfo;

        AliPay(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public Map<String, String> pay(Activity activity) {
            Map<String, String> result = new HashMap<>();
            if (isEmpty(orderInfo)) {
                // the pay app refuses an order without its signed string
                result.put("resultStatus", ALIPAY_ORDER_ERROR);
                result.put("memo", "订单参数错误");
                result.put("result", "");
            } else if (paid) {
                result.put("resultStatus", ALIPAY_PAID);
                result.put("memo", "");
                result.put("result", orderInfo);
            } else {
                result.put("resultStatus", ALIPAY_USER_CANCEL);
                result.put("memo", "支付未完成");
                result.put("result", "");
            }
            return result;
        }
    }

    private static final class WxPay implements Pay {
        private final String appId;
        private final String partnerId;
        private final String prepayId;
        private final String nonceStr;
        private final String timeStamp;
        private final String packageValue;
        private final String sign;
        private final String extData;

        WxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
              String packageValue, String sign, String extData) {
            this.appId = appId;
            this.partnerId = partnerId;
            this.prepayId = prepayId;
            this.nonceStr = nonceStr;
            this.timeStamp = timeStamp;
            this.packageValue = packageValue;
            this.sign = sign;
            this.extData = extData;
        }

        /**
         * Only a complete request can be paid; an incomplete one, like an unfinished payment, ends
         * as not paid.
         */
        private boolean isComplete() {
            return !isEmpty(appId) && !isEmpty(partnerId) && !isEmpty(prepayId) && !isEmpty(nonceStr)
                    && !isEmpty(timeStamp) && !isEmpty(packageValue) && !isEmpty(sign);
        }

        @Override
        public Map<String, String> pay(Activity activity) {
            boolean done = paid && isComplete();
            // The pay app reports back to the app by broadcast, after this call has returned.
            Intent intent = new Intent(done ? WX_PAID : WX_NOT_PAID);
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);

            Map<String, String> result = new HashMap<>();
            // WeChat's error codes: 0 paid, -2 cancelled by the user
            result.put("errCode", done ? "0" : "-2");
            result.put("extData", extData);
            return result;
        }
    }
}
