/*
 * Stand-in for the maker's payment wrapper cc.zensator.pay (not served), which hands an order to the
 * Alipay or WeChat pay app. This billing stand-in opens no pay app and always answers unpaid
 * (see PayFactory).
 */
package cc.zensator.pay;

import android.app.Activity;

import java.util.Map;

/**
 * One payment request, made by PayFactory.
 */
public interface Pay {

    /**
     * Alipay: blocks (call it off the main thread) and returns the result, whose "resultStatus" is
     * "9000" when paid. WeChat: returns at once; the outcome reaches the app as the broadcast
     * "WXRECHARGEOK" (paid) or "WXRECHARGECANCLE" (not paid).
     */
    Map<String, String> pay(Activity activity);
}
