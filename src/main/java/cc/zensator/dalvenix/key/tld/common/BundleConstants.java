package cc.zensator.dalvenix.key.tld.common;

/**
 * 向activity传入bundle 的 key
 */

public class BundleConstants {
    //订单（预约）的key
    public static final String ReservationOrder = "ReservationOrder";
}
