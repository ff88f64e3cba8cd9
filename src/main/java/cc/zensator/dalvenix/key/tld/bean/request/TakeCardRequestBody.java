package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * Body of the car commands (blast, open, masterOpen) and of pickup: where the user is, and for
 * masterOpen the face token of the face check.
 */
public class TakeCardRequestBody extends BaseRequestBody {

    private double longitude;
    private double latitude;
    private String faceToken;

    public TakeCardRequestBody(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public TakeCardRequestBody(double longitude, double latitude, String faceToken) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.faceToken = faceToken;
    }
}
