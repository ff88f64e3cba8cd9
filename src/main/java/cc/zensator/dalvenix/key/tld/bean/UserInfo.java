/*
 * Holds a user's account profile: contact details, several stored id Strings, identity and licence
 * numbers, review state and three money amounts. It is a mutable bean read and written through
 * per-field getters and setters. The public clone gives callers an independent copy to edit
 * without touching the original.
 */
package cc.zensator.dalvenix.key.tld.bean;

public class UserInfo  implements Cloneable {

    private String foregiftType;
    private String address;
    private String expirationEndDate;
    /**
     * This is an int, so an unset user has id 0, not null.
     */
    private int id;
    private String headPortraitId;
    private String name;
    /**
     * A plain String, copied by clone along with every other field.
     */
    private String password;
    private String phone;
    private String gender;
    private String email;
    /**
     * The identity and licence fields are independent Strings. Nothing here requires the front,
     * back and in-hand values to be set together.
     */
    private String identityFrontId;
    private String identityBackId;
    private String identityByHandId;
    /**
     * The three amounts are separate doubles, and no relation between them is enforced here. An
     * unset amount reads as 0.0.
     */
    private double foregiftAmount;//保证金
    private double accountAmount;//账户余额

    /**
     * These accessors sit above the field they read. Java allows this because foregiftQuota is an
     * instance field.
     */
    public double getForegiftQuota() {
        return foregiftQuota;
    }

    public void setForegiftQuota(double foregiftQuota) {
        this.foregiftQuota = foregiftQuota;
    }

    private double foregiftQuota;//保证金额度

    private String identityNumber;
    private String drivingLicenseNumber;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    /**
     * reviewType and reviewRemark are free Strings. No set of allowed review states is checked
     * here.
     */
    private String reviewType;
    private String reviewRemark;

    /**
     * Leaves every String null and every number at zero until setters run.
     */
    public UserInfo() {
    }

    public String getForegiftType() {
        return foregiftType;
    }

    public void setForegiftType(String foregiftType) {
        this.foregiftType = foregiftType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpirationEndDate() {
        return expirationEndDate;
    }

    public void setExpirationEndDate(String expirationEndDate) {
        this.expirationEndDate = expirationEndDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadPortraitId() {
        return headPortraitId;
    }

    public void setHeadPortraitId(String headPortraitId) {
        this.headPortraitId = headPortraitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityFrontId() {
        return identityFrontId;
    }

    public void setIdentityFrontId(String identityFrontId) {
        this.identityFrontId = identityFrontId;
    }

    public String getDriveLicenseFirstId() {
        return driveLicenseFirstId;
    }

    public void setDriveLicenseFirstId(String driveLicenseFirstId) {
        this.driveLicenseFirstId = driveLicenseFirstId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public double getForegiftAmount() {
        return foregiftAmount;
    }

    public void setForegiftAmount(double foregiftAmount) {
        this.foregiftAmount = foregiftAmount;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getIdentityBackId() {
        return identityBackId;
    }

    public void setIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
    }

    public String getIdentityByHandId() {
        return identityByHandId;
    }

    public void setIdentityByHandId(String identityByHandId) {
        this.identityByHandId = identityByHandId;
    }

    public String getDriveLicenseSecondId() {
        return driveLicenseSecondId;
    }

    public void setDriveLicenseSecondId(String driveLicenseSecondId) {
        this.driveLicenseSecondId = driveLicenseSecondId;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    /**
     * Object.clone makes a field-by-field shallow copy. That gives an independent object here
     * because every field is an immutable String or a primitive, so setters on the copy never
     * reach the original. Because the class implements Cloneable, the declared
     * CloneNotSupportedException is not thrown, but callers must still handle it because the
     * signature keeps it.
     */
    @Override
    public  UserInfo clone () throws CloneNotSupportedException{
        return (UserInfo) super.clone();
    }
}
