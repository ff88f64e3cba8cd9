/*
 * Holds one reservation order from the server and carries it between screens as a Parcelable.
 * writeToParcel and the Parcel constructor handle all 31 fields in declaration order, with
 * matching int, long, double and string widths, and the review flag goes as a single byte. status
 * is the only field with a setter, so it is the one value a screen can change on an order it
 * holds. Money fields are doubles or ints in fen, and times come in two units: milliseconds for
 * the time stamps, seconds for the counters.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reservation order (GET /m/reservationOrders/process, /{orderNo}, the trip lists): the car, the
 * pick-up and return stations, times, prices and the review. Money is in fen.
 */
public class ReservationOrder implements Parcelable {
    /** Order id, used in the car-command paths (/{id}/blast, /open, /lock, /masterOpen). */
    private long id;
    /** Order number, used in the order paths (/{orderNo}, /cancel, /pickup, /return). */
    private String no;
    /** ALLOCATED, PICKED_UP, DROPPED_OFF, PAYMENT_OVERDUE, RETURN_OVERDUE, or a finished state. */
    private String status;
    private String vehiclePicUrlId;
    private String vehicleBrandName;
    private String vehicleSeriesName;
    private String plateLicenseNo;
    /** Range left, in km. */
    private int sustainedMileage;
    private int endEnergyPercent;
    /** Estimated cost so far, in fen. */
    private double estimates;
    /** Milliseconds. */
    private long reservationTime;
    /** Milliseconds. */
    private long pickedUpTime;
    /** Milliseconds. */
    private long droppedOffTime;
    /** Seconds since the order was made. */
    private int orderSecond;
    /** Seconds since the car was picked up. */
    private int second;
    /** Trip duration in seconds. */
    private long time;
    /** Km driven. */
    private double odometer;
    /**
     * The pick-up station has name, address and coordinates, while the return station below has
     * name and address but no coordinates.
     */
    private String reservationLocationName;
    private String reservationLocationAddress;
    private double reservationLocationLatitude;
    private double reservationLocationLongitude;
    private String returnLocationName;
    private String returnLocationAddress;
    /** Price per minute, in fen. */
    private int timeCost;
    /** Price per km, in fen. */
    private int distanceCost;
    /** Minimum charge, in fen. */
    private double minPrice;
    /** Amount paid, in fen. */
    private double payment;
    /** True once the trip has been reviewed. */
    private boolean comment;
    /** Review stars. */
    private int score;
    /** Review tags. */
    private String tag;
    /** Review text. */
    private String content;

    public long getId() {
        return id;
    }

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter: apart from status, a held order's fields change only by building a new one
     * from JSON or a Parcel.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehiclePicUrlId() {
        return vehiclePicUrlId;
    }

    public String getVehicleBrandName() {
        return vehicleBrandName;
    }

    public String getVehicleSeriesName() {
        return vehicleSeriesName;
    }

    public String getPlateLicenseNo() {
        return plateLicenseNo;
    }

    public int getSustainedMileage() {
        return sustainedMileage;
    }

    public int getEndEnergyPercent() {
        return endEnergyPercent;
    }

    /**
     * In fen: 1250.0 shows as 12.50 yuan once divided by 100.
     */
    public double getEstimates() {
        return estimates;
    }

    public long getReservationTime() {
        return reservationTime;
    }

    public long getPickedUpTime() {
        return pickedUpTime;
    }

    public long getDroppedOffTime() {
        return droppedOffTime;
    }

    public int getOrderSecond() {
        return orderSecond;
    }

    public int getSecond() {
        return second;
    }

    /**
     * Seconds, unlike the millisecond time stamps above: 5400 means a 90-minute trip.
     */
    public long getTime() {
        return time;
    }

    public double getOdometer() {
        return odometer;
    }

    public String getReservationLocationName() {
        return reservationLocationName;
    }

    public String getReservationLocationAddress() {
        return reservationLocationAddress;
    }

    public double getReservationLocationLatitude() {
        return reservationLocationLatitude;
    }

    public double getReservationLocationLongitude() {
        return reservationLocationLongitude;
    }

    public String getReturnLocationName() {
        return returnLocationName;
    }

    public String getReturnLocationAddress() {
        return returnLocationAddress;
    }

    /**
     * An int in fen per minute, so 50 means 0.50 yuan each minute.
     */
    public int getTimeCost() {
        return timeCost;
    }

    public int getDistanceCost() {
        return distanceCost;
    }

    /**
     * In fen like the per-unit prices, but held as a double while those are ints.
     */
    public double getMinPrice() {
        return minPrice;
    }

    public double getPayment() {
        return payment;
    }

    public boolean isComment() {
        return comment;
    }

    public int getScore() {
        return score;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    /**
     * 0, as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel keeps only values in sequence, so the constructor below must read each field at the
     * same position and width; adding a field means adding it to both at the same spot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.no);
        dest.writeString(this.status);
        dest.writeString(this.vehiclePicUrlId);
        dest.writeString(this.vehicleBrandName);
        dest.writeString(this.vehicleSeriesName);
        dest.writeString(this.plateLicenseNo);
        dest.writeInt(this.sustainedMileage);
        dest.writeInt(this.endEnergyPercent);
        dest.writeDouble(this.estimates);
        dest.writeLong(this.reservationTime);
        dest.writeLong(this.pickedUpTime);
        dest.writeLong(this.droppedOffTime);
        dest.writeInt(this.orderSecond);
        dest.writeInt(this.second);
        // time is written as a long while second and orderSecond go as ints; reading any of them
        // at another width would shift every field after it.
        dest.writeLong(this.time);
        dest.writeDouble(this.odometer);
        dest.writeString(this.reservationLocationName);
        dest.writeString(this.reservationLocationAddress);
        dest.writeDouble(this.reservationLocationLatitude);
        dest.writeDouble(this.reservationLocationLongitude);
        dest.writeString(this.returnLocationName);
        dest.writeString(this.returnLocationAddress);
        dest.writeInt(this.timeCost);
        dest.writeInt(this.distanceCost);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.payment);
        // The boolean goes as one byte, 1 for true and 0 for false.
        dest.writeByte(this.comment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.score);
        dest.writeString(this.tag);
        dest.writeString(this.content);
    }

    /**
     * Leaves every field at 0, null or false until filled from outside, for example by
     * deserialisation.
     */
    public ReservationOrder() {
    }

    /**
     * Mirror of writeToParcel, field for field; a string read where a double was written would
     * misread that field and every one after it.
     */
    protected ReservationOrder(Parcel in) {
        this.id = in.readLong();
        this.no = in.readString();
        this.status = in.readString();
        this.vehiclePicUrlId = in.readString();
        this.vehicleBrandName = in.readString();
        this.vehicleSeriesName = in.readString();
        this.plateLicenseNo = in.readString();
        this.sustainedMileage = in.readInt();
        this.endEnergyPercent = in.readInt();
        this.estimates = in.readDouble();
        this.reservationTime = in.readLong();
        this.pickedUpTime = in.readLong();
        this.droppedOffTime = in.readLong();
        this.orderSecond = in.readInt();
        this.second = in.readInt();
        this.time = in.readLong();
        this.odometer = in.readDouble();
        this.reservationLocationName = in.readString();
        this.reservationLocationAddress = in.readString();
        this.reservationLocationLatitude = in.readDouble();
        this.reservationLocationLongitude = in.readDouble();
        this.returnLocationName = in.readString();
        this.returnLocationAddress = in.readString();
        this.timeCost = in.readInt();
        this.distanceCost = in.readInt();
        this.minPrice = in.readDouble();
        this.payment = in.readDouble();
        // Any nonzero byte reads back as true.
        this.comment = in.readByte() != 0;
        this.score = in.readInt();
        this.tag = in.readString();
        this.content = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild an order from a Parcel and to make
     * arrays of them.
     */
    public static final Creator<ReservationOrder> CREATOR = new Creator<ReservationOrder>() {
        @Override
        public ReservationOrder createFromParcel(Parcel source) {
            return new ReservationOrder(source);
        }

        @Override
        public ReservationOrder[] newArray(int size) {
            return new ReservationOrder[size];
        }
    };
}
