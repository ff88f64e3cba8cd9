/*
 * Holds one station as the server describes it and carries it between screens as a Parcelable.
 * writeToParcel and the Parcel constructor handle nine plain fields and then the photo list, in
 * one order and with matching types. The photos go through writeTypedList and come back through
 * createTypedArrayList with StationPics.CREATOR, so StationPics must itself be Parcelable. The
 * object has getters only, so apart from the Parcel constructor its fields are filled from
 * outside, for example by deserialisation.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A station (location resource) from GET /m/locationResources: where it is, how many cars are
 * available there, its charge spots and parking lots, and its photos.
 */
public class Station implements Parcelable {

    private String no;
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private int vehicleCount;
    private int chargeSpotsCount;
    private int parkingLotTotal;
    /**
     * Read with parkingLotTotal: a total of 10 with a count of 3 means three lots are free and
     * seven are taken.
     */
    private int parkingLotCount;
    private List<StationPics> locationPics;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public int getChargeSpotsCount() {
        return chargeSpotsCount;
    }

    /** All parking lots of the station. */
    public int getParkingLotTotal() {
        return parkingLotTotal;
    }

    /** Parking lots free now. */
    public int getParkingLotCount() {
        return parkingLotCount;
    }

    public List<StationPics> getLocationPics() {
        return locationPics;
    }

    /**
     * 0, as no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.no);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.vehicleCount);
        dest.writeInt(this.chargeSpotsCount);
        dest.writeInt(this.parkingLotTotal);
        dest.writeInt(this.parkingLotCount);
        // writeTypedList writes the size and then each photo through its own writeToParcel; a null
        // list is written as a marker that createTypedArrayList turns back into null, so an absent
        // list stays absent.
        dest.writeTypedList(this.locationPics);
    }

    /**
     * Leaves all fields at null or 0, including a null photo list.
     */
    public Station() {
    }

    protected Station(Parcel in) {
        this.no = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.vehicleCount = in.readInt();
        this.chargeSpotsCount = in.readInt();
        this.parkingLotTotal = in.readInt();
        this.parkingLotCount = in.readInt();
        // Must come last, as it was written last; StationPics.CREATOR rebuilds each photo in list
        // order.
        this.locationPics = in.createTypedArrayList(StationPics.CREATOR);
    }

    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };
}
