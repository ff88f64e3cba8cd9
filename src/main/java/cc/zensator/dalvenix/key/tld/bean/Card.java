/*
 * Holds one vehicle's listing details (identifiers, plate, model description, range, charge level
 * and a set of integer cost figures) and carries them between Android components as a Parcelable.
 * Callers build it with the no-argument constructor and setters. writeToParcel flattens the fields
 * in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence to rebuild an equal copy.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Card implements Parcelable {

    /**
     * Strings stay null until set. writeString and readString carry null through a parcel, so a
     * null field comes back null.
     */
    private String id;
    /**
     * Declared first but written and read last in the parcel. Only the position in the stream has
     * to match, not the declaration order.
     */
    private int energyPercent;
    private String vehicleNo;
    private String plateLicenseNo;
    private String modelNo;
    private String picUrlId;
    private String brandName;
    private String seriesName;
    private int modelYear;
    private String modelConfiguration;
    private int sustainedMileage;
    /**
     * The cost fields are plain ints with no unit or range checks here. An unset one reads as 0,
     * both before and after a parcel round trip.
     */
    private int timeCost;
    private int distanceCost;
    private int minPrice;
    private int costPerDay;
    private int disregardCost;
    private int remoteCost;

    public int getEnergyPercent() {
        return energyPercent;
    }

    public void setEnergyPercent(int energyPercent) {
        this.energyPercent = energyPercent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public void setPlateLicenseNo(String plateLicenseNo) {
        this.plateLicenseNo = plateLicenseNo;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getPicUrlId() {
        return picUrlId;
    }

    public void setPicUrlId(String picUrlId) {
        this.picUrlId = picUrlId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getModelYear() {
        return modelYear;
    }

    public void setModelYear(int modelYear) {
        this.modelYear = modelYear;
    }

    public String getModelConfiguration() {
        return modelConfiguration;
    }

    public void setModelConfiguration(String modelConfiguration) {
        this.modelConfiguration = modelConfiguration;
    }

    public int getSustainedMileage() {
        return sustainedMileage;
    }

    public void setSustainedMileage(int sustainedMileage) {
        this.sustainedMileage = sustainedMileage;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public int getDistanceCost() {
        return distanceCost;
    }

    public void setDistanceCost(int distanceCost) {
        this.distanceCost = distanceCost;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getCostPerDay() {
        return costPerDay;
    }

    public void setCostPerDay(int costPerDay) {
        this.costPerDay = costPerDay;
    }

    public int getDisregardCost() {
        return disregardCost;
    }

    public void setDisregardCost(int disregardCost) {
        this.disregardCost = disregardCost;
    }

    public int getRemoteCost() {
        return remoteCost;
    }

    public void setRemoteCost(int remoteCost) {
        this.remoteCost = remoteCost;
    }

    /**
     * Returning 0 says the parcel holds no file descriptors, which is true because every field is
     * a String or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is a contract with the Parcel constructor. If a writeInt were added before
     * modelYear without a matching readInt, modelYear would receive the next value meant for
     * sustainedMileage, and every later field would shift by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.vehicleNo);
        dest.writeString(this.plateLicenseNo);
        dest.writeString(this.modelNo);
        dest.writeString(this.picUrlId);
        dest.writeString(this.brandName);
        dest.writeString(this.seriesName);
        dest.writeInt(this.modelYear);
        dest.writeString(this.modelConfiguration);
        dest.writeInt(this.sustainedMileage);
        dest.writeInt(this.timeCost);
        dest.writeInt(this.distanceCost);
        dest.writeInt(this.minPrice);
        dest.writeInt(this.costPerDay);
        dest.writeInt(this.disregardCost);
        dest.writeInt(this.remoteCost);
        dest.writeInt(this.energyPercent);
    }

    /**
     * Lets code create an empty card and fill it through setters, alongside the Parcel
     * constructor.
     */
    public Card() {
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote: seven Strings, then modelYear, then
     * modelConfiguration, then eight ints ending with energyPercent. It is protected, so outside
     * code goes through CREATOR.
     */
    protected Card(Parcel in) {
        this.id = in.readString();
        this.vehicleNo = in.readString();
        this.plateLicenseNo = in.readString();
        this.modelNo = in.readString();
        this.picUrlId = in.readString();
        this.brandName = in.readString();
        this.seriesName = in.readString();
        this.modelYear = in.readInt();
        this.modelConfiguration = in.readString();
        this.sustainedMileage = in.readInt();
        this.timeCost = in.readInt();
        this.distanceCost = in.readInt();
        this.minPrice = in.readInt();
        this.costPerDay = in.readInt();
        this.disregardCost = in.readInt();
        this.remoteCost = in.readInt();
        this.energyPercent = in.readInt();
    }

    /**
     * Android unparceling looks up this public static field by name. createFromParcel delegates to
     * the Parcel constructor, and newArray supplies typed arrays for parcelled arrays or lists of
     * cards.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel source) {
            return new Card(source);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
