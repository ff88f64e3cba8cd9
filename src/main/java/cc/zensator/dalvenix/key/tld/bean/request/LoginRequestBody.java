/*
 * An immutable body holding the phone number and device details, set once in the constructor and
 * read only by serialization.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 登陆请求公共参数（短信登陆、密码登陆共用）
 */

public class LoginRequestBody extends BaseRequestBody {
    //    手机号
    private String username;
    //    设备标识
    private String deviceId;
    //    客户端设备类型
    private String deviceType;
    //    客户端操作系统类型
    private String osType;
    //    终端操作系统版本
    private String osVersion;
    //    组织ID
    private String organizationId;
    //    客户端版本
    private String version;

    /**
     * All seven parameters are Strings, so the compiler cannot catch swapped arguments, and
     * callers must pass them in exactly this order.
     */
    public LoginRequestBody(String username, String deviceId, String deviceType,
                            String osType, String osVersion, String organizationId, String version) {
        this.username = username;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
        this.osVersion = osVersion;
        this.organizationId = organizationId;
        this.version = version;
    }
}
