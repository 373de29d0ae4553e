/*
 * Collects one vehicle-information application as a flat set of properties: the application's
 * number, status and times, permit and registration details, capacities and weights, photo ids,
 * and coded vehicle attributes. Every member is a direct getter or setter over one private field.
 * Nothing is derived, cached or checked, so the order of setter calls does not matter. Numeric
 * codes and counts are ints while most measurements are Strings, and this fixes the type a caller
 * must supply for each value.
 */
package com.pelrerel.wlhy.driver.bean;

public class SubmitCarInfoBean {

    private String address;                     //住所
    private String applyNo;                     //申请单号
    /**
     * An int with no initial value, so an instance that never had its status set reports 0, which
     * looks the same as an explicit 0.
     */
    private int applyStatus;                    //状态
    private String applyTime;                   //提交申请时间
    /**
     * Capacities and weights are kept as text and never parsed here, so "1500", "1.5t" or an empty
     * string are all stored and returned exactly as given.
     */
    private String approvedLoadCapacity;        //核定载质量
    private String approvedPassengersCapacity;  //核定载人数
    private String approvedTractionCapacity;    //核定牵引总质量
    private int axleCount;                      //轴数
    private String channelCode;                 //渠道号
    private String curbWeight;                  //整备质量
    /**
     * The two permit photo fields and truckHeadFid hold string identifiers rather than image data,
     * and the bean does not resolve them.
     */
    private String drivingPermitBackFid;        //行驶证副本照
    private String drivingPermitFrontalFid;     //行驶证主页照
    /**
     * Times and dates here, such as applyTime, issueDate and registerDate, are Strings with no
     * enforced format.
     */
    private String editTime;                    //编辑时间
    private String energyLabel;                 //能源种类
    /**
     * One String holds all three dimensions, so any separator between them is part of the text
     * itself.
     */
    private String externalSize;                //长宽高
    private String fileNumber;                  //档案编号
    private String inspectionRecord;            //检验纪录数字
    private String issueDate;                   //发证时间
    private String ownerName;                   //所有人
    private int productType;                    //通道种类
    private String registerDate;                //注册时间
    private String totalQuality;                //总质量
    private String truckHeadFid;                //车头照
    /**
     * The only boxed field: unlike the int fields it is null until set, so unboxing getUserId()
     * into a long before it is set throws NullPointerException.
     */
    private Long userId;                        //用户id
    private int vehicleCategory;                //车辆类别
    /**
     * Colour, category, operation character and ownership type are int codes whose meanings are
     * not defined in this class; values are stored without range checks, so any int, including a
     * negative one, is accepted.
     */
    private int vehicleColor;                   //车牌颜色
    private String vehicleEngineNo;             //发动机号
    private String vehicleModel;                //品牌型号
    private int vehicleOperationCharacter;      //经营性质
    private String vehiclePlate;                //车牌号
    private String vehicleRemark;               //备注
    private String vehicleType;                 //车辆类型
    /**
     * Unlike vehicleOperationCharacter, which is an int, this one is a String, so the two are set
     * with different types.
     */
    private String vehicleUseCharacter;         //使用性质
    private int vehicleUserType;                //车辆权属
    private String vehicleVin;                  //车架号
    /**
     * Counts such as wheelCount and axleCount are ints, so a missing count reads as 0.
     */
    private int wheelCount;                     //轮胎数

    public String getAddress() {
        return address;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApprovedLoadCapacity() {
        return approvedLoadCapacity;
    }

    public String getApprovedPassengersCapacity() {
        return approvedPassengersCapacity;
    }

    public String getApprovedTractionCapacity() {
        return approvedTractionCapacity;
    }

    public int getAxleCount() {
        return axleCount;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public String getDrivingPermitBackFid() {
        return drivingPermitBackFid;
    }

    public String getDrivingPermitFrontalFid() {
        return drivingPermitFrontalFid;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getEnergyLabel() {
        return energyLabel;
    }

    public String getExternalSize() {
        return externalSize;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getProductType() {
        return productType;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public String getTruckHeadFid() {
        return truckHeadFid;
    }

    /**
     * Returns the boxed field directly, so the result may be null.
     */
    public Long getUserId() {
        return userId;
    }

    public int getVehicleCategory() {
        return vehicleCategory;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public String getVehicleEngineNo() {
        return vehicleEngineNo;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public int getVehicleOperationCharacter() {
        return vehicleOperationCharacter;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public String getVehicleRemark() {
        return vehicleRemark;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleUseCharacter() {
        return vehicleUseCharacter;
    }

    public int getVehicleUserType() {
        return vehicleUserType;
    }

    public String getVehicleVin() {
        return vehicleVin;
    }

    /**
     * Returns 0 when setWheelCount was never called.
     */
    public int getWheelCount() {
        return wheelCount;
    }

    /**
     * The setters below copy the argument into the field and do nothing else; for the String and
     * Long fields, null is stored as given.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    /**
     * Accepts any int, with no check against known status values.
     */
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApprovedLoadCapacity(String approvedLoadCapacity) {
        this.approvedLoadCapacity = approvedLoadCapacity;
    }

    public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public void setApprovedTractionCapacity(String approvedTractionCapacity) {
        this.approvedTractionCapacity = approvedTractionCapacity;
    }

    /**
     * A zero or negative count is stored as is.
     */
    public void setAxleCount(int axleCount) {
        this.axleCount = axleCount;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public void setDrivingPermitBackFid(String drivingPermitBackFid) {
        this.drivingPermitBackFid = drivingPermitBackFid;
    }

    public void setDrivingPermitFrontalFid(String drivingPermitFrontalFid) {
        this.drivingPermitFrontalFid = drivingPermitFrontalFid;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public void setEnergyLabel(String energyLabel) {
        this.energyLabel = energyLabel;
    }

    public void setExternalSize(String externalSize) {
        this.externalSize = externalSize;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public void setTruckHeadFid(String truckHeadFid) {
        this.truckHeadFid = truckHeadFid;
    }

    /**
     * Passing null puts the id back in its initial, unset state.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVehicleCategory(int vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleEngineNo(String vehicleEngineNo) {
        this.vehicleEngineNo = vehicleEngineNo;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleOperationCharacter(int vehicleOperationCharacter) {
        this.vehicleOperationCharacter = vehicleOperationCharacter;
    }

    /**
     * The plate is stored exactly as passed, with no trimming or case change.
     */
    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehicleRemark(String vehicleRemark) {
        this.vehicleRemark = vehicleRemark;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleUseCharacter(String vehicleUseCharacter) {
        this.vehicleUseCharacter = vehicleUseCharacter;
    }

    public void setVehicleUserType(int vehicleUserType) {
        this.vehicleUserType = vehicleUserType;
    }

    /**
     * The frame number string is kept verbatim, with no length or character check.
     */
    public void setVehicleVin(String vehicleVin) {
        this.vehicleVin = vehicleVin;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained.
     */
    public void setWheelCount(int wheelCount) {
        this.wheelCount = wheelCount;
    }
}
