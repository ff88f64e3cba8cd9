/*
 * Holds one latitude and longitude pair of a trip's track as a Parcelable. writeToParcel and the
 * Parcel constructor both handle latitude first and longitude second; swapping either order would
 * not fail but would put every point in the wrong place.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recorded point of a trip's track (traceTraveledPoints).
 */
public class TraveledPoints implements Parcelable {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * The only constructor is this protected one, so no public call builds a point from two
     * coordinates; other points come from outside, for example by deserialisation.
     */
    protected TraveledPoints(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Creator<TraveledPoints> CREATOR = new Creator<TraveledPoints>() {
        @Override
        public TraveledPoints createFromParcel(Parcel source) {
            return new TraveledPoints(source);
        }

        @Override
        public TraveledPoints[] newArray(int size) {
            return new TraveledPoints[size];
        }
    };
}
