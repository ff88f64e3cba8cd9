package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 余额充值下单 (POST /m/accounts/alipay, /m/accounts/wxPay)
 */
public class PayRequestBody extends BaseRequestBody {
    /** 充值金额，元，as typed */
    private String money;

    public PayRequestBody(String money) {
        this.money = money;
    }
}
