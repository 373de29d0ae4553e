/*
 * Holds one order-details result as a tree of mutable beans. The top level carries an int code, a
 * String message and a DataBean. DataBean fans out to an order record, a stock aggregate, a
 * stock-management record and a long time value. No method computes anything: every getter returns
 * its field as stored and every setter overwrites it. Callers read values by walking getData() and
 * then the nested getters, each of which yields null until its setter has run. Primitive fields
 * read as 0 when never set, Integer and Double fields read as null, and the same field name takes
 * both forms in different nested classes.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * The only constructor is the implicit no-argument one, so a new instance starts with code 0 and
 * null data and message until the setters fill them. code and message sit beside data rather than
 * inside it, so code can be read even when data was never set.
 */
public class OrderDetailsBean {

    /**
     * A primitive int, so an instance whose setter never ran reports 0, and 0 cannot be told apart
     * from an explicitly stored 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so any chain such as getData().getOrderManagement()
     * throws NullPointerException on an unfilled instance unless the caller checks each step.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes to the returned
     * DataBean are seen by every other holder of this OrderDetailsBean.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given reference as is and accepts null; passing the same DataBean to two holders
     * makes them share one mutable object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared static, so it can be built without an outer instance as new
     * OrderDetailsBean.DataBean(). Each of its three object fields is independent, and any subset
     * may be null at the same time.
     */
    public static class DataBean {

        private OrderManagementBean orderManagement;
        private StockCarsAllDataDTOBean stockCarsAllDataDTO;
        private StockCarsManagementBean stockCarsManagement;
        /**
         * The only time-like value in the whole tree stored as a number. Every other time field,
         * such as createTime, payTime, startTime and endTime, is a String, and no method here
         * parses one, so comparing such a String with this long needs the String converted first.
         */
        private long systemCurrentTime;

        public OrderManagementBean getOrderManagement() {
            return orderManagement;
        }

        public StockCarsAllDataDTOBean getStockCarsAllDataDTO() {
            return stockCarsAllDataDTO;
        }

        public StockCarsManagementBean getStockCarsManagement() {
            return stockCarsManagement;
        }

        /**
         * Returns 0 when the setter never ran, which is indistinguishable from a stored 0.
         */
        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public void setOrderManagement(OrderManagementBean orderManagement) {
            this.orderManagement = orderManagement;
        }

        public void setStockCarsAllDataDTO(StockCarsAllDataDTOBean stockCarsAllDataDTO) {
            this.stockCarsAllDataDTO = stockCarsAllDataDTO;
        }

        public void setStockCarsManagement(StockCarsManagementBean stockCarsManagement) {
            this.stockCarsManagement = stockCarsManagement;
        }

        public void setSystemCurrentTime(long systemCurrentTime) {
            this.systemCurrentTime = systemCurrentTime;
        }

        /**
         * The order record. amount is a String while offer is a double, so arithmetic mixing the
         * two needs amount parsed first. payType is the only boxed number here; every other
         * numeric field defaults to 0 when unset.
         */
        public static class OrderManagementBean {

            /**
             * Kept as text; summing two amounts such as "10" and "5" with + on the getters gives
             * the String "105", not 15, unless each is parsed to a number first.
             */
            private String amount;
            private String cancelReason;
            /**
             * An int here but a String in StockOnecarsDetailBean, so copying carType from that
             * bean into this one needs an explicit conversion.
             */
            private int carType;
            private String createTime;
            private String customerPhone;
            private String headstockList;
            private int id;
            /**
             * An int in this class and in StockOnecarsDetailBean but an Integer in
             * StockBatchcarsBasisBean and StockCarsManagementBean, so an unset value reads 0 here
             * and null there.
             */
            private int isAccordingOffer;
            /**
             * A primitive double that reads 0.0 when never set, unlike the Double offer in
             * StockCarsManagementBean, which reads null.
             */
            private double offer;
            private String orderNo;
            private String payNo;
            private String payTime;
            /**
             * Boxed, so it can hold null, while carType, id, quantity and status beside it cannot.
             */
            private Integer payType;
            private int quantity;
            private int status;
            private String theTitle;
            private String vehicleId;

            public String getAmount() {
                return amount;
            }

            public String getCancelReason() {
                return cancelReason;
            }

            public int getCarType() {
                return carType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getHeadstockList() {
                return headstockList;
            }

            public int getId() {
                return id;
            }

            public int getIsAccordingOffer() {
                return isAccordingOffer;
            }

            public double getOffer() {
                return offer;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPayNo() {
                return payNo;
            }

            public String getPayTime() {
                return payTime;
            }

            /**
             * May return null; assigning the result to an int, as in int t = getPayType(), unboxes
             * it and throws NullPointerException when nothing was stored.
             */
            public Integer getPayType() {
                return payType;
            }

            /**
             * Returns whatever int was stored; the setter checks no range, so 0 or a negative
             * count comes back unchanged.
             */
            public int getQuantity() {
                return quantity;
            }

            /**
             * Returned as stored with no mapping to names in this class; any meaning of particular
             * values lies with the code that reads it.
             */
            public int getStatus() {
                return status;
            }

            public String getTheTitle() {
                return theTitle;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCancelReason(String cancelReason) {
                this.cancelReason = cancelReason;
            }

            public void setCarType(int carType) {
                this.carType = carType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public void setHeadstockList(String headstockList) {
                this.headstockList = headstockList;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsAccordingOffer(int isAccordingOffer) {
                this.isAccordingOffer = isAccordingOffer;
            }

            public void setOffer(double offer) {
                this.offer = offer;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPayNo(String payNo) {
                this.payNo = payNo;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            /**
             * Accepts null, which clears a previously stored type back to the unset state.
             */
            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            /**
             * Assigns without validation, so setQuantity(-1) is kept as -1.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTheTitle(String theTitle) {
                this.theTitle = theTitle;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }
        }

        /**
         * Groups four parts of a stock listing: a basis record and a detail list for the batch
         * form, a single-vehicle detail record, and a photo record. Any of the four may be null,
         * and nothing here requires that only one of the batch form and the single-vehicle form be
         * present.
         */
        public static class StockCarsAllDataDTOBean {

            private StockBatchcarsBasisBean stockBatchcarsBasis;
            /**
             * Null until set; an empty list and a missing list are different states, so code
             * iterating it must check for null before looping.
             */
            private List<StockBatchcarsDetailsBean> stockBatchcarsDetails;
            private StockCarsPhotoBean stockCarsPhoto;
            private StockOnecarsDetailBean stockOnecarsDetail;

            public StockBatchcarsBasisBean getStockBatchcarsBasis() {
                return stockBatchcarsBasis;
            }

            /**
             * Returns the stored list itself, so adding or removing elements through the result
             * changes the list this bean holds.
             */
            public List<StockBatchcarsDetailsBean> getStockBatchcarsDetails() {
                return stockBatchcarsDetails;
            }

            public StockCarsPhotoBean getStockCarsPhoto() {
                return stockCarsPhoto;
            }

            public StockOnecarsDetailBean getStockOnecarsDetail() {
                return stockOnecarsDetail;
            }

            public void setStockBatchcarsBasis(StockBatchcarsBasisBean stockBatchcarsBasis) {
                this.stockBatchcarsBasis = stockBatchcarsBasis;
            }

            /**
             * Keeps the caller's list reference without copying, so later changes the caller makes
             * to that list also appear through getStockBatchcarsDetails().
             */
            public void setStockBatchcarsDetails(List<StockBatchcarsDetailsBean> stockBatchcarsDetails) {
                this.stockBatchcarsDetails = stockBatchcarsDetails;
            }

            public void setStockCarsPhoto(StockCarsPhotoBean stockCarsPhoto) {
                this.stockCarsPhoto = stockCarsPhoto;
            }

            public void setStockOnecarsDetail(StockOnecarsDetailBean stockOnecarsDetail) {
                this.stockOnecarsDetail = stockOnecarsDetail;
            }

            /**
             * The photo record. headstockList and theTitle here are stored independently of the
             * fields with the same names in OrderManagementBean and StockCarsManagementBean;
             * setting one does not update the others.
             */
            public static class StockCarsPhotoBean {

                /**
                 * Named carId here, whereas the sibling classes hold a String vehicleId; no method
                 * links the two.
                 */
                private String carId;
                private String headstockList;
                /**
                 * A primitive int here but an Integer in StockCarsManagementBean, so the
                 * same-named id reads 0 here and null there when unset.
                 */
                private int id;
                private String theTitle;
                /**
                 * A plain String; this class neither checks nor transforms its contents.
                 */
                private String vehiclePicture;

                public String getCarId() {
                    return carId;
                }

                public String getHeadstockList() {
                    return headstockList;
                }

                public int getId() {
                    return id;
                }

                public String getTheTitle() {
                    return theTitle;
                }

                public String getVehiclePicture() {
                    return vehiclePicture;
                }

                public void setCarId(String carId) {
                    this.carId = carId;
                }

                public void setHeadstockList(String headstockList) {
                    this.headstockList = headstockList;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setTheTitle(String theTitle) {
                    this.theTitle = theTitle;
                }

                public void setVehiclePicture(String vehiclePicture) {
                    this.vehiclePicture = vehiclePicture;
                }
            }

            /**
             * The batch basis record. vehicleCount is stored on its own and is not derived from
             * the size of the stockBatchcarsDetails list in the enclosing bean. A basis with
             * vehicleCount 3 next to a list of 2 details is accepted without complaint.
             */
            public static class StockBatchcarsBasisBean {

                private String createTime;
                /**
                 * Both money-like values here are primitive doubles and read 0.0 when never set.
                 */
                private double earnestMoney;
                private String editTime;
                /**
                 * Boxed here, so a missing value stays null, unlike the int field of the same name
                 * in OrderManagementBean.
                 */
                private Integer isAccordingOffer;
                private String linkman;
                private String linkmanPhone;
                private double offer;
                private String remarks;
                /**
                 * Returned as stored with no mapping in this class.
                 */
                private int sellType;
                private String theTitle;
                private int vehicleCount;
                private String vehicleId;
                private String vehicleSource;

                public String getCreateTime() {
                    return createTime;
                }

                public double getEarnestMoney() {
                    return earnestMoney;
                }

                public String getEditTime() {
                    return editTime;
                }

                /**
                 * May return null; unboxing it into an int throws NullPointerException, so compare
                 * with equals or check for null first.
                 */
                public Integer getIsAccordingOffer() {
                    return isAccordingOffer;
                }

                public String getLinkman() {
                    return linkman;
                }

                public String getLinkmanPhone() {
                    return linkmanPhone;
                }

                public double getOffer() {
                    return offer;
                }

                public String getRemarks() {
                    return remarks;
                }

                public int getSellType() {
                    return sellType;
                }

                public String getTheTitle() {
                    return theTitle;
                }

                /**
                 * Returns the stored count without checking it against the detail list; see the
                 * class comment for how the two can differ.
                 */
                public int getVehicleCount() {
                    return vehicleCount;
                }

                public String getVehicleId() {
                    return vehicleId;
                }

                public String getVehicleSource() {
                    return vehicleSource;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setEarnestMoney(double earnestMoney) {
                    this.earnestMoney = earnestMoney;
                }

                public void setEditTime(String editTime) {
                    this.editTime = editTime;
                }

                /**
                 * Accepts null, which puts the field back into its unset state.
                 */
                public void setIsAccordingOffer(Integer isAccordingOffer) {
                    this.isAccordingOffer = isAccordingOffer;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public void setLinkmanPhone(String linkmanPhone) {
                    this.linkmanPhone = linkmanPhone;
                }

                public void setOffer(double offer) {
                    this.offer = offer;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public void setSellType(int sellType) {
                    this.sellType = sellType;
                }

                public void setTheTitle(String theTitle) {
                    this.theTitle = theTitle;
                }

                /**
                 * Stores any int, including 0 or a negative value, with no check.
                 */
                public void setVehicleCount(int vehicleCount) {
                    this.vehicleCount = vehicleCount;
                }

                public void setVehicleId(String vehicleId) {
                    this.vehicleId = vehicleId;
                }

                public void setVehicleSource(String vehicleSource) {
                    this.vehicleSource = vehicleSource;
                }
            }

            /**
             * The single-vehicle detail record, the widest bean in the tree. Most codes and
             * measurements are ints that read 0 when unset. Every date in it (annualDate,
             * insuranceDueDate, licensePlateDate, releaseDate and the rest) is a String with no
             * parsing or format check here.
             */
            public static class StockOnecarsDetailBean {

                private String annualDate;
                private int axlesNumber;
                /**
                 * Kept as Strings while the container sizes are ints, so comparing a thickness
                 * with a size needs the thickness parsed first.
                 */
                private String bottomThickness;
                /**
                 * brand and engineBrand are ints here, while StockBatchcarsDetailsBean holds
                 * engineBrand as a String, so values cannot be copied across without conversion.
                 */
                private int brand;
                private String carType;
                /**
                 * The container size fields are stored independently. containerVolume is not
                 * computed from the other three, so height 2, length 10 and width 3 sit beside
                 * whatever volume was set, with nothing checking that it equals 60.
                 */
                private int containerHeight;
                private int containerLength;
                private int containerType;
                private int containerVolume;
                private int containerWidth;
                private String createTime;
                private int cylindersNumber;
                private int driveType;
                private double earnestMoney;
                private String edgeThickness;
                private String editTime;
                private int emissionStandard;
                private int engineBrand;
                private int equipMass;
                /**
                 * A String, unlike the other drivetrain counts such as axlesNumber and
                 * cylindersNumber, which are ints.
                 */
                private String forwardGear;
                private int fuelType;
                private String headWithTailLicensePlateTime;
                private String headWithTailReleaseDate;
                private int hydraulicRetarder;
                private String insuranceDueDate;
                /**
                 * These flags are ints that default to 0 when unset, so an unset flag and an
                 * explicit 0 read the same.
                 */
                private int isAccordingOffer;
                private int isAccount;
                private int isInstallment;
                private int isTrailer;
                private String licensePlateDate;
                private int liftingPosition;
                private String linkman;
                private String linkmanPhone;
                private String manufacturer;
                private int maxHp;
                /**
                 * A primitive double reading 0.0 when unset, as in OrderManagementBean and
                 * StockBatchcarsBasisBean.
                 */
                private double offer;
                private String releaseDate;
                private String remarks;
                private int totalMass;
                private int trailerType;
                private int transmissionBrand;
                private String vehicleId;
                private String vehicleSource;
                private int vehicleTypeId;
                /**
                 * Returned as stored with no mapping in this class.
                 */
                private int weightType;

                public String getAnnualDate() {
                    return annualDate;
                }

                public int getAxlesNumber() {
                    return axlesNumber;
                }

                public String getBottomThickness() {
                    return bottomThickness;
                }

                public int getBrand() {
                    return brand;
                }

                /**
                 * Returns a String here, whereas OrderManagementBean.getCarType returns an int.
                 */
                public String getCarType() {
                    return carType;
                }

                public int getContainerHeight() {
                    return containerHeight;
                }

                public int getContainerLength() {
                    return containerLength;
                }

                public int getContainerType() {
                    return containerType;
                }

                /**
                 * Returns the stored volume, not a product of the three sizes.
                 */
                public int getContainerVolume() {
                    return containerVolume;
                }

                public int getContainerWidth() {
                    return containerWidth;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getCylindersNumber() {
                    return cylindersNumber;
                }

                public int getDriveType() {
                    return driveType;
                }

                public double getEarnestMoney() {
                    return earnestMoney;
                }

                public String getEdgeThickness() {
                    return edgeThickness;
                }

                public String getEditTime() {
                    return editTime;
                }

                public int getEmissionStandard() {
                    return emissionStandard;
                }

                public int getEngineBrand() {
                    return engineBrand;
                }

                public int getEquipMass() {
                    return equipMass;
                }

                public String getForwardGear() {
                    return forwardGear;
                }

                public int getFuelType() {
                    return fuelType;
                }

                public String getHeadWithTailLicensePlateTime() {
                    return headWithTailLicensePlateTime;
                }

                public String getHeadWithTailReleaseDate() {
                    return headWithTailReleaseDate;
                }

                public int getHydraulicRetarder() {
                    return hydraulicRetarder;
                }

                public String getInsuranceDueDate() {
                    return insuranceDueDate;
                }

                /**
                 * Returns 0 when unset; the Integer fields of the same name elsewhere return null
                 * instead.
                 */
                public int getIsAccordingOffer() {
                    return isAccordingOffer;
                }

                public int getIsAccount() {
                    return isAccount;
                }

                public int getIsInstallment() {
                    return isInstallment;
                }

                public int getIsTrailer() {
                    return isTrailer;
                }

                public String getLicensePlateDate() {
                    return licensePlateDate;
                }

                public int getLiftingPosition() {
                    return liftingPosition;
                }

                public String getLinkman() {
                    return linkman;
                }

                public String getLinkmanPhone() {
                    return linkmanPhone;
                }

                public String getManufacturer() {
                    return manufacturer;
                }

                public int getMaxHp() {
                    return maxHp;
                }

                public double getOffer() {
                    return offer;
                }

                public String getReleaseDate() {
                    return releaseDate;
                }

                public String getRemarks() {
                    return remarks;
                }

                /**
                 * totalMass and equipMass are separate ints; no relation between them is enforced.
                 */
                public int getTotalMass() {
                    return totalMass;
                }

                public int getTrailerType() {
                    return trailerType;
                }

                public int getTransmissionBrand() {
                    return transmissionBrand;
                }

                public String getVehicleId() {
                    return vehicleId;
                }

                public String getVehicleSource() {
                    return vehicleSource;
                }

                public int getVehicleTypeId() {
                    return vehicleTypeId;
                }

                public int getWeightType() {
                    return weightType;
                }

                public void setAnnualDate(String annualDate) {
                    this.annualDate = annualDate;
                }

                public void setAxlesNumber(int axlesNumber) {
                    this.axlesNumber = axlesNumber;
                }

                public void setBottomThickness(String bottomThickness) {
                    this.bottomThickness = bottomThickness;
                }

                public void setBrand(int brand) {
                    this.brand = brand;
                }

                public void setCarType(String carType) {
                    this.carType = carType;
                }

                public void setContainerHeight(int containerHeight) {
                    this.containerHeight = containerHeight;
                }

                /**
                 * Assigns any int without a range check, so a 0 or negative length is kept as
                 * given.
                 */
                public void setContainerLength(int containerLength) {
                    this.containerLength = containerLength;
                }

                public void setContainerType(int containerType) {
                    this.containerType = containerType;
                }

                public void setContainerVolume(int containerVolume) {
                    this.containerVolume = containerVolume;
                }

                public void setContainerWidth(int containerWidth) {
                    this.containerWidth = containerWidth;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCylindersNumber(int cylindersNumber) {
                    this.cylindersNumber = cylindersNumber;
                }

                public void setDriveType(int driveType) {
                    this.driveType = driveType;
                }

                public void setEarnestMoney(double earnestMoney) {
                    this.earnestMoney = earnestMoney;
                }

                public void setEdgeThickness(String edgeThickness) {
                    this.edgeThickness = edgeThickness;
                }

                public void setEditTime(String editTime) {
                    this.editTime = editTime;
                }

                public void setEmissionStandard(int emissionStandard) {
                    this.emissionStandard = emissionStandard;
                }

                public void setEngineBrand(int engineBrand) {
                    this.engineBrand = engineBrand;
                }

                public void setEquipMass(int equipMass) {
                    this.equipMass = equipMass;
                }

                public void setForwardGear(String forwardGear) {
                    this.forwardGear = forwardGear;
                }

                public void setFuelType(int fuelType) {
                    this.fuelType = fuelType;
                }

                public void setHeadWithTailLicensePlateTime(String headWithTailLicensePlateTime) {
                    this.headWithTailLicensePlateTime = headWithTailLicensePlateTime;
                }

                public void setHeadWithTailReleaseDate(String headWithTailReleaseDate) {
                    this.headWithTailReleaseDate = headWithTailReleaseDate;
                }

                public void setHydraulicRetarder(int hydraulicRetarder) {
                    this.hydraulicRetarder = hydraulicRetarder;
                }

                public void setInsuranceDueDate(String insuranceDueDate) {
                    this.insuranceDueDate = insuranceDueDate;
                }

                public void setIsAccordingOffer(int isAccordingOffer) {
                    this.isAccordingOffer = isAccordingOffer;
                }

                public void setIsAccount(int isAccount) {
                    this.isAccount = isAccount;
                }

                public void setIsInstallment(int isInstallment) {
                    this.isInstallment = isInstallment;
                }

                public void setIsTrailer(int isTrailer) {
                    this.isTrailer = isTrailer;
                }

                public void setLicensePlateDate(String licensePlateDate) {
                    this.licensePlateDate = licensePlateDate;
                }

                public void setLiftingPosition(int liftingPosition) {
                    this.liftingPosition = liftingPosition;
                }

                public void setLinkman(String linkman) {
                    this.linkman = linkman;
                }

                public void setLinkmanPhone(String linkmanPhone) {
                    this.linkmanPhone = linkmanPhone;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                }

                public void setMaxHp(int maxHp) {
                    this.maxHp = maxHp;
                }

                public void setOffer(double offer) {
                    this.offer = offer;
                }

                public void setReleaseDate(String releaseDate) {
                    this.releaseDate = releaseDate;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public void setTotalMass(int totalMass) {
                    this.totalMass = totalMass;
                }

                public void setTrailerType(int trailerType) {
                    this.trailerType = trailerType;
                }

                public void setTransmissionBrand(int transmissionBrand) {
                    this.transmissionBrand = transmissionBrand;
                }

                public void setVehicleId(String vehicleId) {
                    this.vehicleId = vehicleId;
                }

                public void setVehicleSource(String vehicleSource) {
                    this.vehicleSource = vehicleSource;
                }

                public void setVehicleTypeId(int vehicleTypeId) {
                    this.vehicleTypeId = vehicleTypeId;
                }

                public void setWeightType(int weightType) {
                    this.weightType = weightType;
                }
            }

            /**
             * One element of the batch detail list. chassisSettlementPrice is an int while
             * fixedSettlementPrice is a double, so the chassis price cannot hold a fractional
             * part.
             */
            public static class StockBatchcarsDetailsBean {

                /**
                 * Because the setter takes an int, a caller holding a double must cast it, and the
                 * cast truncates: (int) 1999.9 stores 1999.
                 */
                private int chassisSettlementPrice;
                private String createTime;
                private String editTime;
                /**
                 * A String here, whereas StockOnecarsDetailBean keeps engineBrand as an int.
                 */
                private String engineBrand;
                private double fixedSettlementPrice;
                /**
                 * Stored as text, so values with leading zeros such as "007" keep them.
                 */
                private String serialNumber;
                private String vehicleConfiguration;
                private String vehicleId;
                private String vehicleModels;

                /**
                 * Returns the stored int; adding it to getFixedSettlementPrice() promotes the sum
                 * to double.
                 */
                public int getChassisSettlementPrice() {
                    return chassisSettlementPrice;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getEditTime() {
                    return editTime;
                }

                public String getEngineBrand() {
                    return engineBrand;
                }

                /**
                 * Returns 0.0 when never set.
                 */
                public double getFixedSettlementPrice() {
                    return fixedSettlementPrice;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public String getVehicleConfiguration() {
                    return vehicleConfiguration;
                }

                public String getVehicleId() {
                    return vehicleId;
                }

                public String getVehicleModels() {
                    return vehicleModels;
                }

                /**
                 * Takes an int, so the truncation described on the field happens at the caller's
                 * cast, before this method runs.
                 */
                public void setChassisSettlementPrice(int chassisSettlementPrice) {
                    this.chassisSettlementPrice = chassisSettlementPrice;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setEditTime(String editTime) {
                    this.editTime = editTime;
                }

                public void setEngineBrand(String engineBrand) {
                    this.engineBrand = engineBrand;
                }

                public void setFixedSettlementPrice(double fixedSettlementPrice) {
                    this.fixedSettlementPrice = fixedSettlementPrice;
                }

                public void setSerialNumber(String serialNumber) {
                    this.serialNumber = serialNumber;
                }

                public void setVehicleConfiguration(String vehicleConfiguration) {
                    this.vehicleConfiguration = vehicleConfiguration;
                }

                /**
                 * Stored with no link to the vehicleId fields of the other beans; nothing in these
                 * classes checks that they agree.
                 */
                public void setVehicleId(String vehicleId) {
                    this.vehicleId = vehicleId;
                }

                public void setVehicleModels(String vehicleModels) {
                    this.vehicleModels = vehicleModels;
                }
            }
        }

        /**
         * The stock-management record. Every numeric field in it is boxed (Integer or Double), so
         * every numeric getter here may return null, and each must be null-checked before being
         * unboxed into a primitive.
         */
        public static class StockCarsManagementBean {

            private Integer auctionType;
            private String createTime;
            private Integer dealerId;
            private String editTime;
            /**
             * startTime and endTime are independent Strings; nothing here checks that the start
             * comes before the end.
             */
            private String endTime;
            private String headstockList;
            private Integer id;
            private Integer inventoryType;
            /**
             * isAccordingOffer and isInstallment are Integer here but int in
             * StockOnecarsDetailBean, so an unset flag reads null here and 0 there.
             */
            private Integer isAccordingOffer;
            private Integer isInstallment;
            private Integer newConsulting;
            /**
             * A Double, unlike the primitive double offer in the other beans, so an absent offer
             * shows as null rather than 0.0.
             */
            private Double offer;
            private Integer recommend;
            private String remarks;
            private String startTime;
            private String theTitle;
            /**
             * Returned as stored with no mapping in this class.
             */
            private Integer upperLineStatus;
            private Integer vehicleCount;
            private String vehicleId;

            public Integer getAuctionType() {
                return auctionType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getDealerId() {
                return dealerId;
            }

            public String getEditTime() {
                return editTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getHeadstockList() {
                return headstockList;
            }

            /**
             * Returns an Integer, so two ids should be compared with equals. With ==, two Integer
             * objects holding 1000 may compare as different, because only small values are cached
             * by Integer.valueOf.
             */
            public Integer getId() {
                return id;
            }

            public Integer getInventoryType() {
                return inventoryType;
            }

            /**
             * May return null; use equals, or check for null before unboxing to int, to avoid
             * NullPointerException.
             */
            public Integer getIsAccordingOffer() {
                return isAccordingOffer;
            }

            public Integer getIsInstallment() {
                return isInstallment;
            }

            public Integer getNewConsulting() {
                return newConsulting;
            }

            /**
             * Unboxing the result, as in double o = getOffer(), throws NullPointerException when
             * no offer was stored.
             */
            public Double getOffer() {
                return offer;
            }

            public Integer getRecommend() {
                return recommend;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getTheTitle() {
                return theTitle;
            }

            public Integer getUpperLineStatus() {
                return upperLineStatus;
            }

            /**
             * Returns null when unset, unlike StockBatchcarsBasisBean.getVehicleCount, which
             * returns 0.
             */
            public Integer getVehicleCount() {
                return vehicleCount;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public void setAuctionType(Integer auctionType) {
                this.auctionType = auctionType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDealerId(Integer dealerId) {
                this.dealerId = dealerId;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setHeadstockList(String headstockList) {
                this.headstockList = headstockList;
            }

            /**
             * Accepts null, so an id can be cleared as well as replaced.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public void setInventoryType(Integer inventoryType) {
                this.inventoryType = inventoryType;
            }

            public void setIsAccordingOffer(Integer isAccordingOffer) {
                this.isAccordingOffer = isAccordingOffer;
            }

            public void setIsInstallment(Integer isInstallment) {
                this.isInstallment = isInstallment;
            }

            public void setNewConsulting(Integer newConsulting) {
                this.newConsulting = newConsulting;
            }

            /**
             * Accepts null, which leaves getOffer() returning null.
             */
            public void setOffer(Double offer) {
                this.offer = offer;
            }

            public void setRecommend(Integer recommend) {
                this.recommend = recommend;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setTheTitle(String theTitle) {
                this.theTitle = theTitle;
            }

            public void setUpperLineStatus(Integer upperLineStatus) {
                this.upperLineStatus = upperLineStatus;
            }

            /**
             * Accepts null or any Integer value with no range check.
             */
            public void setVehicleCount(Integer vehicleCount) {
                this.vehicleCount = vehicleCount;
            }

            /**
             * One of five separate String vehicleId fields in this tree, in the order, batch
             * basis, single-vehicle detail, batch detail and this record. Each is set on its own,
             * and no method copies or compares them.
             */
            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }
        }
    }
}
