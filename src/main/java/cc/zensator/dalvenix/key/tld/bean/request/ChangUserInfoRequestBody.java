/*
 * A request body built by setting only the wanted fields before it is sent. A profile edit might
 * set just the name or gender, while a verification submission sets the identity, license and face
 * fields. Every field is a String and nothing here checks it, so formats such as gender, dates and
 * ids go out as given. The class has no getters, so its values are read only when the object is
 * serialized.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 修改用户信息 / 提交人工认证资料的请求参数。
 * Only the fields that were set go into the JSON (Gson omits nulls).
 */
public class ChangUserInfoRequestBody extends BaseRequestBody {

    //    头像图片ID
    private String headPortraitId;
    //    姓名
    private String name;
    //    性别 MALE/FEMALE
    private String gender;
    //    邮箱
    private String email;
    //    身份证号
    private String identityNumber;
    //    驾驶证档案编号
    private String drivingLicenseNumber;
    //    驾驶证有效期截止日
    private String expirationEndDate;
    //    住址
    private String address;
    //    身份证正面ID
    private String identityFrontId;
    //    身份证反面ID
    private String identityBackId;
    //    手持身份证照片ID
    private String identityByHandId;
    //    驾驶证正页ID
    private String driveLicenseFirstId;
    //    驾驶证副页ID
    private String driveLicenseSecondId;
    //    人脸比对的faceToken
    private String faceToken;
    //    人脸照片文件ID
    private String faceId;

    /**
     * Each setter overwrites the earlier value, and passing null drops that key from the JSON
     * again; for example, setName("A") then setName(null) sends no name.
     */
    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nothing here checks the value against MALE or FEMALE, so any other string is sent as is.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public void setExpirationEndDate(String expirationEndDate) {
        this.expirationEndDate = expirationEndDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
}
