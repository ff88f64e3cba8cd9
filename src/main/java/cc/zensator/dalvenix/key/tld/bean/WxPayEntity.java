package cc.zensator.dalvenix.key.tld.bean;

/**
 * 微信支付下单结果：the signed fields the WeChat pay request needs.
 */
public class WxPayEntity {

    /** 商户号 (partnerId) */
    private String mchId;
    /** 预支付交易会话ID */
    private String prePayId;
    private String nonceStr;
    /** 时间戳，秒 */
    private String timestamp;
    private String sign;

    public String getMchId() {
        return mchId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
