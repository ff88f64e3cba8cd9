package cc.zensator.dalvenix.key.tld.bean.request;

import java.util.List;

/**
 * 开发票 Body
 */
public class InvoiceRequestBody extends BaseRequestBody {
    //发票类型：CORPORATION 或 INDIVIDUAL
    private String type;
    //开票的订单id
    private List<String> billsIds;
    //开票金额（元）
    private double billTotal;
    //发票抬头
    private String companyName;
    //纳税人识别号
    private String companyNumber;
    //接收邮箱
    private String billEmail;
    //公司地址
    private String fromCompanyAddr;
    //公司电话
    private String fromCompanyPhone;
    //开户银行
    private String fromBank;
    //银行账号
    private String fromBankAccount;

    /**
     * Without the company and bank details: those four stay null and are left out of the JSON.
     */
    public InvoiceRequestBody(String type, List<String> billsIds, double billTotal, String companyName,
                              String companyNumber, String billEmail) {
        this.type = type;
        this.billsIds = billsIds;
        this.billTotal = billTotal;
        this.companyName = companyName;
        this.companyNumber = companyNumber;
        this.billEmail = billEmail;
    }

    public InvoiceRequestBody(String type, List<String> billsIds, double billTotal, String companyName,
                              String companyNumber, String billEmail, String fromCompanyAddr,
                              String fromCompanyPhone, String fromBank, String fromBankAccount) {
        this(type, billsIds, billTotal, companyName, companyNumber, billEmail);
        this.fromCompanyAddr = fromCompanyAddr;
        this.fromCompanyPhone = fromCompanyPhone;
        this.fromBank = fromBank;
        this.fromBankAccount = fromBankAccount;
    }
}
