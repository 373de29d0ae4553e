/*
 * Holds one vehicle record: registration and document details as strings, numeric codes as ints,
 * three Fid strings, a boxed truck id and a primitive user id. Nearly every field has a plain
 * getter and setter, but the two truck-head supplement upload fields have getters only, so code
 * using the setters cannot change them. No accessor validates, parses or derives anything, and
 * values come back exactly as stored.
 */
package com.pelrerel.wlhy.driver.bean;

public class CarInfoBean {

    private String address;
    /**
     * Capacities, weights and sizes here are Strings, not numbers. Arithmetic on them needs
     * parsing first, and a non-numeric value fails at that point, not when it is set.
     */
    private String approvedLoadCapacity;
    private String approvedPassengersCapacity;
    private String approvedTractionCapacity;
    private String applyNo;
    /**
     * Int fields such as this, axleCount and vehicleColor read 0 when never set, which cannot be
     * told apart from a real 0.
     */
    private int applyStatus;
    /**
     * Dates and times in this class are raw strings, stored with no format check.
     */
    private String applyTime;
    private int axleCount;
    private String channelCode;
    private String curbWeight;
    /**
     * The three Fid fields are plain strings, null until set; nothing here loads or checks what
     * they refer to.
     */
    private String drivingPermitBackFid;
    private String drivingPermitFrontalFid;
    private String editTime;
    private String energyLabel;
    private String externalSize;
    private String fileNumber;
    private String inspectionRecord;
    private String issueDate;
    private String ownerName;
    private int productType;
    private String registerDate;
    private String totalQuality;
    private String truckHeadFid;
    /**
     * 车头照补传审核状态：1 未提交 2 已提交待审核 4 审核不通过（0 when the reply has none）.
     */
    private int truckHeadSupplementUploadAuditStatus;
    /**
     * Like the status field above it, this has a getter but no setter in this class, and it is
     * null until assigned.
     */
    private String truckHeadSupplementUploadAuditOpinion;
    /**
     * Boxed Long, unlike the primitive userId below, so it can be null when absent. Unboxing a
     * null value into a long throws NullPointerException.
     */
    private Long truckId;
    /**
     * Primitive long, so a missing value reads as 0 rather than null.
     */
    private long userId;
    /**
     * vehicleCategory, vehicleOperationCharacter and vehicleUserType are int codes with no range
     * check. vehicleType and vehicleUseCharacter next to them are strings, so compare each kind by
     * its own type.
     */
    private int vehicleCategory;
    private int vehicleColor;
    private String vehicleEngineNo;
    private String vehicleModel;
    private int vehicleOperationCharacter;
    /**
     * Plate, engine number and VIN are kept as strings exactly as given, with no trimming or case
     * change, so equality checks on them are exact text matches.
     */
    private String vehiclePlate;
    private String vehicleRemark;
    private String vehicleType;
    private String vehicleUseCharacter;
    private int vehicleUserType;
    private String vehicleVin;
    /**
     * Like axleCount, an int that reads 0 when unset; nothing here relates it to axleCount.
     */
    private int wheelCount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApprovedLoadCapacity() {
        return approvedLoadCapacity;
    }

    public void setApprovedLoadCapacity(String approvedLoadCapacity) {
        this.approvedLoadCapacity = approvedLoadCapacity;
    }

    public String getApprovedPassengersCapacity() {
        return approvedPassengersCapacity;
    }

    public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public String getApprovedTractionCapacity() {
        return approvedTractionCapacity;
    }

    public void setApprovedTractionCapacity(String approvedTractionCapacity) {
        this.approvedTractionCapacity = approvedTractionCapacity;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getAxleCount() {
        return axleCount;
    }

    public void setAxleCount(int axleCount) {
        this.axleCount = axleCount;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getDrivingPermitBackFid() {
        return drivingPermitBackFid;
    }

    public void setDrivingPermitBackFid(String drivingPermitBackFid) {
        this.drivingPermitBackFid = drivingPermitBackFid;
    }

    public String getDrivingPermitFrontalFid() {
        return drivingPermitFrontalFid;
    }

    public void setDrivingPermitFrontalFid(String drivingPermitFrontalFid) {
        this.drivingPermitFrontalFid = drivingPermitFrontalFid;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getEnergyLabel() {
        return energyLabel;
    }

    public void setEnergyLabel(String energyLabel) {
        this.energyLabel = energyLabel;
    }

    public String getExternalSize() {
        return externalSize;
    }

    public void setExternalSize(String externalSize) {
        this.externalSize = externalSize;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public String getTruckHeadFid() {
        return truckHeadFid;
    }

    public void setTruckHeadFid(String truckHeadFid) {
        this.truckHeadFid = truckHeadFid;
    }

    /**
     * Returns the stored status, which is 0 until the field is assigned; this class offers no
     * setter for it.
     */
    public int getTruckHeadSupplementUploadAuditStatus() {
        return truckHeadSupplementUploadAuditStatus;
    }

    public String getTruckHeadSupplementUploadAuditOpinion() {
        return truckHeadSupplementUploadAuditOpinion;
    }

    /**
     * May return null. For example, long id = getTruckId() on a record with no truck id throws
     * NullPointerException during unboxing, whereas checking for null first does not.
     */
    public Long getTruckId() {
        return truckId;
    }

    /**
     * Accepts null, which puts the bean back into the no-truck-id state.
     */
    public void setTruckId(Long truckId) {
        this.truckId = truckId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(int vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getVehicleEngineNo() {
        return vehicleEngineNo;
    }

    public void setVehicleEngineNo(String vehicleEngineNo) {
        this.vehicleEngineNo = vehicleEngineNo;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public int getVehicleOperationCharacter() {
        return vehicleOperationCharacter;
    }

    public void setVehicleOperationCharacter(int vehicleOperationCharacter) {
        this.vehicleOperationCharacter = vehicleOperationCharacter;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public String getVehicleRemark() {
        return vehicleRemark;
    }

    public void setVehicleRemark(String vehicleRemark) {
        this.vehicleRemark = vehicleRemark;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleUseCharacter() {
        return vehicleUseCharacter;
    }

    public void setVehicleUseCharacter(String vehicleUseCharacter) {
        this.vehicleUseCharacter = vehicleUseCharacter;
    }

    public int getVehicleUserType() {
        return vehicleUserType;
    }

    public void setVehicleUserType(int vehicleUserType) {
        this.vehicleUserType = vehicleUserType;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    public int getWheelCount() {
        return wheelCount;
    }

    public void setWheelCount(int wheelCount) {
        this.wheelCount = wheelCount;
    }
}
