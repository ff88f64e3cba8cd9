/*
 * Carries one record of identity and vehicle details as a mutable bean with a getter and setter
 * per field: a holder name, birthday, id number, car model and name, car identifier and several
 * date values. It implements no serialization interface and does no parsing or checking, so each
 * value is stored and returned exactly as the caller's String.
 */
package cc.zensator.dalvenix.key.tld.bean;

public class Recognition {

    /**
     * This is an int, so an unset id reads as 0 rather than null, unlike the String fields.
     */
    private int id;
    private String name;
    private String birthday;
    private String carModel;
    private String carName;
    /**
     * Dates are kept as raw Strings and no format is enforced, so comparing or ordering them is
     * left to whoever reads them.
     */
    private String effectiveStartDate;
    private String expirationDate;
    /**
     * Stored as a String rather than a boolean, so any value the caller supplies passes through
     * unchanged.
     */
    private String limited;
    private String expirationEndDate;
    private String idnumber;
    private String carIDNumber;
    private String initialTime;

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarIDNumber() {
        return carIDNumber;
    }

    public void setCarIDNumber(String carIDNumber) {
        this.carIDNumber = carIDNumber;
    }

    public String getInitialTime() {
        return initialTime;
    }

    public void setInitialTime(String initialTime) {
        this.initialTime = initialTime;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLimited() {
        return limited;
    }

    public void setLimited(String limited) {
        this.limited = limited;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }
}
