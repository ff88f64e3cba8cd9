package cc.zensator.dalvenix.key.tld.bean;

/**
 * 支付宝下单结果：the signed order string handed to the Alipay app.
 */
public class AlPayEntity {

    private String aliPayParaStr;

    public String getAliPayParaStr() {
        return aliPayParaStr;
    }
}
