/*
 * Maps an order status code to its Chinese display label through a chain of equals checks. A code
 * that is not listed yields an empty string.
 */
package cc.zensator.dalvenix.key.tld.utils;

public class StatusUtils {

    public static String parse(String orderStatus) {

        String status = "";
        // orderStatus must not be null, because equals is called on it and a null argument throws
        // NullPointerException.
        if (orderStatus.equals("OPEN")) {
            status = "刚创建";
        } else if (orderStatus.equals("ALLOCATED")) {
            status = "未取钥匙";
        } else if (orderStatus.equals("PICKED_UP")) {
            status = "已取车";
        } else if (orderStatus.equals("DROPPED_OFF")) {
            status = "未支付";
        } else if (orderStatus.equals("PAID")) {
            status = "已支付";
        } else if (orderStatus.equals("CANCELLED")) {
            status = "已取消";
        } else if (orderStatus.equals("RETURN_OVERDUE")) {
            status = "逾期未还车";
        } else if (orderStatus.equals("PAYMENT_OVERDUE")) {
            status = "逾期未支付";
        }

        return status;
    }
}
