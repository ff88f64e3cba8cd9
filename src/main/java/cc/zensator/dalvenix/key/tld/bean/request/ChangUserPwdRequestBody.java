/*
 * An immutable request body: the constructor fixes all three values, and with no getters they are
 * read only when the object is serialized.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 修改（设置）密码的请求参数
 */
public class ChangUserPwdRequestBody extends BaseRequestBody {
    //   用户名（手机号）
    private String username;
    //   新密码
    private String password;
    //   已校验过的验证码
    private String verifCode;

    public ChangUserPwdRequestBody(String username, String password, String verifCode) {
        this.username = username;
        this.password = password;
        this.verifCode = verifCode;
    }
}
