/*
 * Plain holder for the state of one current task: vehicle plate and colour, account and channel
 * details, and request and response values such as statusCode, respId and respTime. It has only
 * private fields with matching getters and setters, and each method touches only its own field, so
 * no call order matters.
 */
package com.pelrerel.wlhy.driver.bean;

public class CurrentTaskBean {

    /**
     * Every field is a String except vehiclePlateColor and nextInterface, which are primitive ints
     * and read 0 when unset; the strings read null.
     */
    private String vehiclePlate;
    private String accountName;
    private String serialNumber;
    private String signChannel;
    private int vehiclePlateColor;
    private String description;
    private String channel;
    private String sysCode;
    private String faceCardNum;

    /**
     * The fields from listNo down form a separate group from those above, but the accessors below
     * treat both groups alike.
     */
    private String listNo;
    private String statusCode;
    private String version;
    private String respId;
    private String tel;
    private String createTime;
    private String respTime;
    /**
     * nextInterface is stored exactly as given; this class attaches no meaning or range to its
     * values, so a real 0 cannot be told apart from unset.
     */
    private int nextInterface;

    /**
     * Accessors are sorted by property name rather than by field order, all getters first and then
     * all setters.
     */
    public String getAccountName() {
        return accountName;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFaceCardNum() {
        return faceCardNum;
    }

    public String getListNo() {
        return listNo;
    }

    public int getNextInterface() {
        return nextInterface;
    }

    public String getRespId() {
        return respId;
    }

    public String getRespTime() {
        return respTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSignChannel() {
        return signChannel;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getSysCode() {
        return sysCode;
    }

    public String getTel() {
        return tel;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehiclePlateColor() {
        return vehiclePlateColor;
    }

    public String getVersion() {
        return version;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFaceCardNum(String faceCardNum) {
        this.faceCardNum = faceCardNum;
    }

    public void setListNo(String listNo) {
        this.listNo = listNo;
    }

    public void setNextInterface(int nextInterface) {
        this.nextInterface = nextInterface;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSignChannel(String signChannel) {
        this.signChannel = signChannel;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehiclePlateColor(int vehiclePlateColor) {
        this.vehiclePlateColor = vehiclePlateColor;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
