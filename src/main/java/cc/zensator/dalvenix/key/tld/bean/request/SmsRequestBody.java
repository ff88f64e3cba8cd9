/*
 * An immutable body for the code request: the constructor fixes the phone, device and code type,
 * which are read only by serialization.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 获取验证码请求参数
 */

public class SmsRequestBody extends BaseRequestBody {
    //    手机号
    private String mobile;
    //    设备标识
    private String deviceId;
    //    验证码类型：""-短信，"1"-语音
    private String verifType;

    public SmsRequestBody(String mobile, String deviceId, String verifType) {
        this.mobile = mobile;
        this.deviceId = deviceId;
        this.verifType = verifType;
    }
}
