/*
 * Extends the login request with an SMS verification code and an optional client id. The
 * constructors mirror LoginPwdRequestBody, with verifCode in the password position.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 短信登陆请求实体
 */

public class LoginSmsRequestBody extends LoginRequestBody {


    //    验证码
    private String verifCode;

    //    客户端标识ID
    private String phoneClientId;

    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }

    public String getPhoneClientId() {
        return phoneClientId;
    }

    public void setPhoneClientId(String phoneClientId) {
        this.phoneClientId = phoneClientId;
    }

    /**
     * phoneClientId stays null here, so Gson leaves it out of the JSON from
     * BaseRequestBody.toString.
     */
    public LoginSmsRequestBody(String username, String deviceId, String deviceType, String osType, String osVersion, String organizationId, String verifCode,String version) {
        super(username, deviceId, deviceType, osType, osVersion, organizationId,version);
        this.verifCode = verifCode;
    }

    /**
     * The superclass receives username, the device fields, organizationId and version; verifCode
     * and phoneClientId stay in this class.
     */
    public LoginSmsRequestBody(String username, String deviceId, String deviceType,
                               String osType, String osVersion, String organizationId,
                               String verifCode, String phoneClientId,String version) {
        super(username, deviceId, deviceType, osType, osVersion, organizationId,version);
        this.verifCode = verifCode;
        this.phoneClientId = phoneClientId;
    }
}
