/*
 * Extends the login request with a password and an optional phone client id. Both constructors
 * pass the six shared values and version to the superclass constructor, then set the local fields.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 密码登陆请求参数
 */

public class LoginPwdRequestBody extends LoginRequestBody {
    //    登陆密码
    private String password;

    
    private String phoneClientId;

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    /**
     * Leaves phoneClientId null, so Gson omits it; password sits just before version in the
     * argument list.
     */
    public LoginPwdRequestBody(String username, String deviceId, String deviceType,
                               String osType, String osVersion, String organizationId, String password,String version) {
        super(username, deviceId, deviceType, osType, osVersion, organizationId,version);
        this.password = password;
    }

    /**
     * Version is still last, after phoneClientId, matching the argument layout of
     * LoginSmsRequestBody.
     */
    public LoginPwdRequestBody(String username, String deviceId, String deviceType,
                               String osType, String osVersion, String organizationId,
                               String password, String phoneClientId,String version) {
        super(username, deviceId, deviceType, osType, osVersion, organizationId,version);
        this.password = password;
        this.phoneClientId = phoneClientId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
