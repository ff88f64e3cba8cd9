/*
 * Holds the token-based automatic login payload together with device, operating-system,
 * organization, client-id and version details. Its two constructors differ only in whether
 * phoneClientId is supplied; the first leaves it null. The JSON form comes from
 * BaseRequestBody.toString, so the keys are the field names.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 自动登录
 */

public class AutoLoginRequestBody extends BaseRequestBody {
    //  登录令牌
    private String nonceToken;
    //    设备标识
    private String deviceId;
    //    客户端设备类型（终端设备类型根据自己确定）
    private String deviceType;
    //    客户端操作系统类型（终端设备操作系统：WEB/IOS/Android/未知）
    private String osType;
    //    终端操作系统版本（型号）
    private String osVersion;
    //    组织ID
    private String organizationId;

    
    /**
     * This is null when the seven-argument constructor is used, and it is then dropped from the
     * Gson output.
     */
    private String phoneClientId;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private String version;


    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    /**
     * Despite the accessor name, this pair reads and writes nonceToken; the JSON key stays
     * nonceToken because Gson uses field names, not accessor names.
     */
    public String getUsername() {
        return nonceToken;
    }

    public void setUsername(String nonceToken) {
        this.nonceToken = nonceToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Leaves phoneClientId null; use the eight-argument form when a client id is available.
     */
    public AutoLoginRequestBody(String nonceToken, String deviceId, String deviceType, String osType, String osVersion, String organizationId,String version) {
        this.nonceToken = nonceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
        this.version=version;
    }

    /**
     * Same as the seven-argument constructor, with phoneClientId inserted before version; since
     * all parameters are Strings, a call that swaps them still compiles.
     */
    public AutoLoginRequestBody(String nonceToken, String deviceId, String deviceType,
                                String osType, String osVersion, String organizationId, String phoneClientId,String version) {
        this.nonceToken = nonceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
        this.phoneClientId = phoneClientId;
        this.version=version;
    }
}
