package cc.zensator.dalvenix.key.tld.bean;

/**
 * 钱包明细 (GET /m/flowInfo): one balance change.
 */
public class WalletDetails {

    /** 变动类型，如 充值、消费 */
    private String changeType;
    /** 金额，分 */
    private double amount;
    /** 支付方式 */
    private String payType;
    /** 时间，毫秒 */
    private long createdDate;

    public String getChangeType() {
        return changeType;
    }

    public double getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
