package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * Body of the car commands (blast, open, masterOpen) and of pickup: where the user is, and for
 * masterOpen the face token of the face check.
 */
public class TakeCardRequestBody extends BaseRequestBody {

    private long longitude;
    private long latitude;
    private String faceToken;

    public TakeCardRequestBody(long longitude, long latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public TakeCardRequestBody(long longitude, long latitude, String faceToken) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.faceToken = faceToken;
    }
}
