/*
 * Carries the identifiers a real-name verification submission needs: the two ID-card image ids,
 * the two driving-licence image ids, the licence number, and the face token and face id. Every
 * field is set in the one constructor and can be changed later through its setter. Its JSON form
 * comes from the inherited BaseRequestBody.toString, which reflects over these fields.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

/**
 * 实名认证提交后台的实体类
 */
public class AuditInformationRequestBoby extends BaseRequestBody {

    //    身份证正面ID
    private String identityFrontId;
    //    身份证反面ID
    private String identityBackId;
    //    驾驶证正面ID
    private String driveLicenseFirstId;
    //    驾驶证背面ID
    private String driveLicenseSecondId;
    //    驾驶证编号
    private String drivingLicenseNumber;
    //    认证照的faceToken
    private String faceToken;
    //  照片文件 faceid
    private String faceId;

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public String getIdentityBackId() {
        return identityBackId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    /**
     * This is the only constructor, so each instance needs all seven values up front; a null
     * argument leaves that field out of the Gson JSON, because Gson skips null fields by default.
     * The parameter order is ID-card front and back, licence first and second image, licence
     * number, face token, then face id, matching the field order; since every parameter is a
     * String, swapping two arguments still compiles.
     */
    public AuditInformationRequestBoby(String identityFrontId, String identityBackId, String driveLicenseFirstId, String driveLicenseSecondId, String drivingLicenseNumber, String faceToken, String faceId) {
        this.identityFrontId = identityFrontId;
        this.identityBackId = identityBackId;
        this.driveLicenseFirstId = driveLicenseFirstId;
        this.driveLicenseSecondId = driveLicenseSecondId;
        this.drivingLicenseNumber = drivingLicenseNumber;
        this.faceToken = faceToken;
        this.faceId = faceId;
    }
}
