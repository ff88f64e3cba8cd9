/*
 * A read-only holder: nothing in this class assigns its fields, so they stay null unless something
 * sets them from outside by reflection, as a JSON parser does.
 */
package cc.zensator.dalvenix.key.tld.bean;

/**
 * The latest app version the backend offers.
 */
public class Update {

    private String versionNo;
    private String versionName;
    private String downloadUrl;
    private String description;

    public String getVersionNo() {
        return versionNo;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
