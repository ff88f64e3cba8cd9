package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 申请退款 (PUT /m/userCalls/refund)
 */
public class ReturnMoneyRequestBody extends BaseRequestBody {
    /** 退款类型，如 DEPOSIT 押金 */
    private String type;

    public ReturnMoneyRequestBody(String type) {
        this.type = type;
    }
}
