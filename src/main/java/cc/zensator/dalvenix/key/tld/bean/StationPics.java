/*
 * Describes one station picture by two String identifiers and a text description, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package cc.zensator.dalvenix.key.tld.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StationPics implements Parcelable {

    private String locationResourceId;
    private String locationDescribe;
    private String fileId;

    public String getLocationResourceId() {
        return locationResourceId;
    }

    public void setLocationResourceId(String locationResourceId) {
        this.locationResourceId = locationResourceId;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes locationResourceId, then locationDescribe, then fileId. The constructor reads them
     * back in that order, so swapping two lines in either place would silently swap those values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationResourceId);
        dest.writeString(this.locationDescribe);
        dest.writeString(this.fileId);
    }

    public StationPics() {
    }

    protected StationPics(Parcel in) {
        this.locationResourceId = in.readString();
        this.locationDescribe = in.readString();
        this.fileId = in.readString();
    }

    /**
     * Android looks this field up by name when unparceling. newArray serves parcelled arrays and
     * lists of pictures.
     */
    public static final Creator<StationPics> CREATOR = new Creator<StationPics>() {
        @Override
        public StationPics createFromParcel(Parcel source) {
            return new StationPics(source);
        }

        @Override
        public StationPics[] newArray(int size) {
            return new StationPics[size];
        }
    };
}
