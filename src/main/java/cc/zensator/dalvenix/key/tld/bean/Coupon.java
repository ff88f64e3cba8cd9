/*
 * Holds one card or coupon as the server describes it, with every amount kept as text.
 * writeToParcel and the Parcel constructor handle the same twelve fields in the same order and
 * types, since a Parcel stores values, not names. The boolean goes as a single byte. CREATOR is
 * how Android rebuilds a Coupon from a Parcel.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡券：优惠券 (type COUPON) or 企业卡/储值卡 (type STORE). Amounts are in yuan, as text.
 * Passed back from SelectCouponActivity as a Parcelable.
 */
public class Coupon implements Parcelable {

    private int id;
    private String name;
    /** COUPON 优惠券 / STORE 企业卡 */
    private String type;
    /** THRESHOLD 满减 / DISCOUNT 折扣 / NONE 立减 (COUPON only) */
    private String cardCouponType;
    /** 满减门槛，元 */
    private String threshold;
    /** 面额，元 */
    private String denomination;
    /** 剩余可用额度，元 */
    private String remainderAmount;
    /** 折扣：the fraction still paid, e.g. "0.8" */
    private String discount;
    /** 企业卡是否限额 */
    private boolean storeCardType;
    /** USING, STOPPING, EXPIRED, FORBID, EXHAUSTED */
    private String status;
    /** 有效期，毫秒 */
    private long startTime;
    /**
     * End of the validity span that startTime opens, in the same milliseconds.
     */
    private long endTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCardCouponType() {
        return cardCouponType;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getDenomination() {
        return denomination;
    }

    public String getRemainderAmount() {
        return remainderAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public boolean isStoreCardType() {
        return storeCardType;
    }

    public String getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * 0, as no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Coupon(Parcel) reads the fields back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.cardCouponType);
        dest.writeString(this.threshold);
        dest.writeString(this.denomination);
        dest.writeString(this.remainderAmount);
        dest.writeString(this.discount);
        // The flag is written as one byte, 1 for true and 0 for false; the Parcel constructor
        // takes any nonzero byte as true.
        dest.writeByte(this.storeCardType ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * Leaves every field at its default, 0, null or false, so type and status stay null until
     * something fills them in.
     */
    public Coupon() {
    }

    /**
     * Each read must match its write in position and type; one read out of place shifts every
     * later field, for example putting the remaining-amount string into discount.
     */
    protected Coupon(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.type = in.readString();
        this.cardCouponType = in.readString();
        this.threshold = in.readString();
        this.denomination = in.readString();
        this.remainderAmount = in.readString();
        this.discount = in.readString();
        this.storeCardType = in.readByte() != 0;
        this.status = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild a Coupon from a Parcel, and calls
     * newArray for arrays of them.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
