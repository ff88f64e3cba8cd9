/*
 * Holds one invoice request as read back: when it was made, the amount, its status, the email it
 * goes to, the title and taxpayer number, and the company and bank details. It has neither setters
 * nor a constructor with arguments, so each field stays null or 0 unless filled in from outside,
 * for example by deserialisation.
 */
package cc.zensator.dalvenix.key.tld.bean;

/**
 * One invoice request with everything that was filled in for it.
 */
public class InvoiceDetails {

    private long createdDate;
    private String amount;
    private String status;
    private String emailAddress;
    private String title;
    private String taxpayerNumber;
    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;

    public long getCreatedDate() {
        return createdDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxpayerNumber() {
        return taxpayerNumber;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public String getBankAccount() {
        return bankAccount;
    }
}
