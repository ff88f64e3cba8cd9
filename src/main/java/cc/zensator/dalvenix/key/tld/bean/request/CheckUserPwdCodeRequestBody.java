/*
 * Pairs a username, which the field comment says is the phone number, with a verification code so
 * both can be checked together; both come through the constructor and serialize as JSON via
 * BaseRequestBody.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 比较密码验证码的接口
 */

public class CheckUserPwdCodeRequestBody extends BaseRequestBody {
    //   用户名（手机号）username
    private String username;
    //   验证码
    private String verifCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }

    public CheckUserPwdCodeRequestBody(String username, String verifCode) {
        this.username = username;
        this.verifCode = verifCode;
    }
}
