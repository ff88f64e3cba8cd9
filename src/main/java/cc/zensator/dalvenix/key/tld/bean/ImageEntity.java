package cc.zensator.dalvenix.key.tld.bean;

/**
 * A tile of the photo grid: type -1 is the "add photo" tile, type 1 a photo at path.
 */
public class ImageEntity {

    private int type;
    private String path;

    public ImageEntity(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
