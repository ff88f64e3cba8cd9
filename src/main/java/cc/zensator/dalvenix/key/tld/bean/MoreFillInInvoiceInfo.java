/*
 * Bundles four optional company and bank strings into one Parcelable. writeToParcel and the Parcel
 * constructor handle them in one fixed order: address, telephone, deposit bank, bank account. As
 * all four are strings, a mismatched order would not fail but would silently put values into the
 * wrong fields, so a new field must go in the same spot in both.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The optional company and bank details of an invoice, passed between the invoice form and the
 * more-details screen.
 */
public class MoreFillInInvoiceInfo implements Parcelable {

    private String companyAddress;
    private String companyTelephone;
    private String depositBank;
    private String bankAccount;

    /**
     * Any argument may be null; Parcel.writeString and readString carry null through, so a field
     * left empty on the form comes back null.
     */
    public MoreFillInInvoiceInfo(String companyAddress, String companyTelephone, String depositBank, String bankAccount) {
        this.companyAddress = companyAddress;
        this.companyTelephone = companyTelephone;
        this.depositBank = depositBank;
        this.bankAccount = bankAccount;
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

    /**
     * 0, since nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyAddress);
        dest.writeString(this.companyTelephone);
        dest.writeString(this.depositBank);
        dest.writeString(this.bankAccount);
    }

    protected MoreFillInInvoiceInfo(Parcel in) {
        this.companyAddress = in.readString();
        this.companyTelephone = in.readString();
        this.depositBank = in.readString();
        this.bankAccount = in.readString();
    }

    public static final Creator<MoreFillInInvoiceInfo> CREATOR = new Creator<MoreFillInInvoiceInfo>() {
        @Override
        public MoreFillInInvoiceInfo createFromParcel(Parcel source) {
            return new MoreFillInInvoiceInfo(source);
        }

        @Override
        public MoreFillInInvoiceInfo[] newArray(int size) {
            return new MoreFillInInvoiceInfo[size];
        }
    };
}
