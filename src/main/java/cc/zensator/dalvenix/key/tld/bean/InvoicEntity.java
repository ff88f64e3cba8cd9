/*
 * Holds one invoice history row; it has getters only, so its fields are set from outside, for
 * example by deserialisation, and the amount stays text.
 */
package cc.zensator.dalvenix.key.tld.bean;

/**
 * One row of the invoice history (historyList).
 */
public class InvoicEntity {

    private String id;
    private String mediumType;
    private long createdDate;
    private String amount;
    private String status;

    public String getId() {
        return id;
    }

    public String getMediumType() {
        return mediumType;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
