package cc.zensator.dalvenix.key.tld.bean;

/**
 * 订单费用明细 (GET /m/reservationOrders/{id}/paymentDetail).
 * Money fields are in fen (cents) unless noted; callers divide them by 100.
 */
public class PaymentDetail {

    /** 行驶里程，公里 */
    private double odometer;
    /** 用车时长，分钟 */
    private int time;
    /** 里程费 */
    private double distanceAmount;
    /** 时长费 */
    private double timeAmount;
    /** 不计免赔费 */
    private double disregardCost;
    /** 异地还车费 */
    private double remoteCost;
    /** 超时费 */
    private double overTimeAmount;
    /** 应付总额 */
    private double amountPayable;
    /** 实付金额 (应付减去已抵扣) */
    private double amount;
    /** 优惠抵扣，元 */
    private String deductibleAmount;
    /** 账户余额，元 (compared with amount / 100) */
    private double accountAmount;

    public double getOdometer() {
        return odometer;
    }

    public int getTime() {
        return time;
    }

    public double getDistanceAmount() {
        return distanceAmount;
    }

    public double getTimeAmount() {
        return timeAmount;
    }

    public double getDisregardCost() {
        return disregardCost;
    }

    public double getRemoteCost() {
        return remoteCost;
    }

    public double getOverTimeAmount() {
        return overTimeAmount;
    }

    public double getAmountPayable() {
        return amountPayable;
    }

    public double getAmount() {
        return amount;
    }

    public String getDeductibleAmount() {
        return deductibleAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }
}
