/*
 * Holds a nested result: a top-level code and message plus a DataBean that groups five parts of
 * one stock record. Those parts are a basis part, a management part, a photo part, a single-detail
 * part and a list of batch detail entries. Every class here only stores values through getters and
 * setters; nothing computes, validates or converts, so any meaning of the int codes and String
 * times lies with the code that fills and reads them. Callers reach a part through getData() and
 * then that part's getter, and on a fresh object each step returns null except the batch list,
 * which starts empty. Primitive fields read 0 or 0.0 when never set, while boxed fields read null.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static nesting is used throughout this class, so every inner type can be created on its own
 * without an enclosing StockCarDetailsBean instance.
 */
public class StockCarDetailsBean {

    /**
     * Primitive int, so a fresh instance reports 0 until setCode runs, whereas StockCarListBean
     * keeps its code as a nullable Integer.
     */
    private int code;
    /**
     * Null on a fresh instance, so a chain such as getData().getStockCarsPhoto() throws
     * NullPointerException until setData has stored a payload.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held DataBean itself, so changes made through the returned object change this
     * response.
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
     * Replaces the whole payload; references obtained earlier from getData() keep pointing at the
     * old DataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The four single parts start null and are never created by a getter; only the batch detail
     * list has a starting value.
     */
    public static class DataBean {

        private StockBatchcarsBasisBean stockBatchcarsBasis;
        private StockCarsManagementBean stockCarsManagement;
        private StockCarsPhotoBean stockCarsPhoto;
        private StockOnecarsDetailBean stockOnecarsDetail;
        /**
         * Starts as an empty ArrayList, so a fresh DataBean iterates zero entries instead of
         * failing; setStockBatchcarsDetails replaces this reference outright, null included, so
         * the guarantee lasts only until that setter runs.
         */
        private List<StockBatchcarsDetailsBean> stockBatchcarsDetails=new ArrayList<>();


        public StockBatchcarsBasisBean getStockBatchcarsBasis() {
            return stockBatchcarsBasis;
        }

        /**
         * Returns the held list itself, not a copy, so adding or removing through the result
         * changes this DataBean's contents.
         */
        public List<StockBatchcarsDetailsBean> getStockBatchcarsDetails() {
            return stockBatchcarsDetails;
        }

        public StockCarsManagementBean getStockCarsManagement() {
            return stockCarsManagement;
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
         * Stores the given reference as is: passing null makes later getStockBatchcarsDetails()
         * calls return null, and later changes to the caller's list show through here.
         */
        public void setStockBatchcarsDetails(List<StockBatchcarsDetailsBean> stockBatchcarsDetails) {
            this.stockBatchcarsDetails = stockBatchcarsDetails;
        }

        public void setStockCarsManagement(StockCarsManagementBean stockCarsManagement) {
            this.stockCarsManagement = stockCarsManagement;
        }

        public void setStockCarsPhoto(StockCarsPhotoBean stockCarsPhoto) {
            this.stockCarsPhoto = stockCarsPhoto;
        }

        public void setStockOnecarsDetail(StockOnecarsDetailBean stockOnecarsDetail) {
            this.stockOnecarsDetail = stockOnecarsDetail;
        }

        /**
         * One entry of the batch list; entries are independent of each other, and nothing ties an
         * entry's vehicleId to the vehicleId held in StockBatchcarsBasisBean.
         */
        public static class StockBatchcarsDetailsBean {

            /**
             * Boxed Double, so an unset price reads null rather than 0.0; unboxing it, as in
             * double p = getChassisSettlementPrice(), throws NullPointerException in that case.
             */
            private Double chassisSettlementPrice;
            /**
             * Times are kept as raw Strings; no parsing or format check happens here, so ordering
             * or comparing them is left to callers.
             */
            private String createTime;
            private String editTime;
            /**
             * A String here but a boxed Integer in StockOnecarsDetailBean, so the two same-named
             * fields cannot be assigned to each other without conversion.
             */
            private String engineBrand;
            /**
             * The same null rule as chassisSettlementPrice applies to this boxed price.
             */
            private Double fixedSettlementPrice;
            private String serialNumber;
            private String vehicleConfiguration;
            private String vehicleId;
            private String vehicleModels;

            public Double getChassisSettlementPrice() {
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

            public Double getFixedSettlementPrice() {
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
             * Accepts null, which clears the price so that later reads return null.
             */
            public void setChassisSettlementPrice(Double chassisSettlementPrice) {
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

            public void setFixedSettlementPrice(Double fixedSettlementPrice) {
                this.fixedSettlementPrice = fixedSettlementPrice;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setVehicleConfiguration(String vehicleConfiguration) {
                this.vehicleConfiguration = vehicleConfiguration;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }

            public void setVehicleModels(String vehicleModels) {
                this.vehicleModels = vehicleModels;
            }
        }

        /**
         * All numbers in this part are primitives, so none can be null and an unset value cannot
         * be told apart from a real zero: getVehicleCount() returns 0 both when never set and when
         * set to 0.
         */
        public static class StockBatchcarsBasisBean {

            private String createTime;
            /**
             * Nothing compares this with offer, so an earnest amount larger than the offer is
             * stored as given.
             */
            private double earnestMoney;
            private String editTime;
            /**
             * Held as an int code rather than a boolean; no range is enforced, so any int is
             * stored and returned unchanged.
             */
            private int isAccordingOffer;
            private String linkman;
            private String linkmanPhone;
            /**
             * Primitive double, unlike the boxed Double prices in StockBatchcarsDetailsBean, so it
             * reads 0.0 when unset.
             */
            private double offer;
            private String remarks;
            /**
             * Plain int with no range check; any value passed to setSellType is kept unchanged.
             */
            private int sellType;
            private String theTitle;
            /**
             * Stored independently of the batch list; nothing keeps it equal to
             * getStockBatchcarsDetails().size(), so a count of 3 with two list entries is
             * accepted.
             */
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

            public int getIsAccordingOffer() {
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

            /**
             * Accepts any double, negative values included; no check is done.
             */
            public void setEarnestMoney(double earnestMoney) {
                this.earnestMoney = earnestMoney;
            }

            public void setEditTime(String editTime) {
                this.editTime = editTime;
            }

            public void setIsAccordingOffer(int isAccordingOffer) {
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
             * Stores any int, zero or negative included, and does not touch the batch detail list.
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
         * Its fields match those of StockCarListBean.DataBean plus dealerId and editTime, but
         * offer here is a primitive double instead of a boxed Double and endTime starts null
         * instead of an empty string.
         */
        public static class StockCarsManagementBean {

            /**
             * Most numbers here are boxed Integer and read null when unset; code that unboxes
             * them, such as int t = getAuctionType(), throws NullPointerException in that case.
             */
            private Integer auctionType;
            private String createTime;
            private Integer dealerId;
            private String editTime;
            /**
             * Starts null here, whereas the list entry class initialises endTime to an empty
             * string; code shared between the two must handle both.
             */
            private String endTime;
            /**
             * A single String; this class does no splitting or parsing of it, and
             * StockCarsPhotoBean has its own field of the same name that is not linked to this
             * one.
             */
            private String headstockList;
            /**
             * Boxed Integer, while StockCarsPhotoBean.id is a primitive int; an unset id therefore
             * reads null here but 0 there.
             */
            private Integer id;
            private Integer inventoryType;
            private Integer isAccordingOffer;
            private Integer isInstallment;
            /**
             * The only number in this class held as a primitive, so it reads 0.0 rather than null
             * when unset.
             */
            private double offer;
            private Integer recommend;
            private String remarks;
            /**
             * Both times are raw Strings; nothing checks that startTime comes before endTime.
             */
            private String startTime;
            private String theTitle;
            private Integer upperLineStatus;
            /**
             * Integer here but int in StockBatchcarsBasisBean, so the same count can read null
             * here while the basis part reads 0.
             */
            private Integer vehicleCount;
            private String vehicleId;
            private Integer newConsulting;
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

            public Integer getId() {
                return id;
            }

            public Integer getInventoryType() {
                return inventoryType;
            }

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
             * Returns a primitive, so unlike the other getters in this class it never yields null.
             */
            public double getOffer() {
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

            public void setId(Integer id) {
                this.id = id;
            }

            public void setInventoryType(Integer inventoryType) {
                this.inventoryType = inventoryType;
            }

            /**
             * Accepts null, which makes getIsAccordingOffer() return null afterwards.
             */
            public void setIsAccordingOffer(Integer isAccordingOffer) {
                this.isAccordingOffer = isAccordingOffer;
            }

            public void setIsInstallment(Integer isInstallment) {
                this.isInstallment = isInstallment;
            }

            public void setNewConsulting(Integer newConsulting) {
                this.newConsulting = newConsulting;
            }

            public void setOffer(double offer) {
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

            public void setVehicleCount(Integer vehicleCount) {
                this.vehicleCount = vehicleCount;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }
        }

        /**
         * Photo part; its fields are stored separately from the management part even where names
         * coincide, and nothing copies values between them.
         */
        public static class StockCarsPhotoBean {

            /**
             * Not tied to the vehicleId fields of the other parts; nothing checks that they agree.
             */
            private String carId;
            private String headstockList;
            private int id;
            private String theTitle;
            /**
             * One String; this class does not parse, split or check it.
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

            /**
             * Takes a primitive, so an id cannot be cleared to null here; the closest reset is 0.
             */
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
         * Mixes primitive fields, which read 0 or 0.0 when unset, with boxed Integer fields, which
         * read null, so each getter's return type decides whether a null check is needed before
         * use.
         */
        public static class StockOnecarsDetailBean {

            /**
             * Every date-like field here is a raw String with no parsing or format check.
             */
            private String annualDate;
            private int axlesNumber;
            /**
             * Kept as Strings, unlike the container sizes, which are doubles, so no numeric
             * comparison is possible without conversion.
             */
            private String bottomThickness;
            /**
             * Primitive int, while engineBrand and transmissionBrand are boxed Integers; an unset
             * brand therefore reads 0 but an unset engineBrand reads null.
             */
            private int brand;
            private String carType;
            private double containerHeight;
            private double containerLength;
            private Integer containerType;
            /**
             * Nothing derives it from length, width and height, so the stored volume and the three
             * dimensions can disagree.
             */
            private int containerVolume;
            private double containerWidth;
            private String createTime;
            private Integer cylindersNumber;
            private Integer driveType;
            /**
             * Same-named fields also exist in StockBatchcarsBasisBean; the two parts are stored
             * separately and nothing copies or compares values between them.
             */
            private double earnestMoney;
            private String edgeThickness;
            private String editTime;
            private Integer emissionStandard;
            private Integer engineBrand;
            private double equipMass;
            private String forwardGear;
            private Integer fuelType;
            private String headWithTailLicensePlateTime;
            private String headWithTailReleaseDate;
            private Integer hydraulicRetarder;
            private String insuranceDueDate;
            /**
             * isAccordingOffer, isAccount and isInstallment are primitive ints that read 0 when
             * unset, while isTrailer is a boxed Integer that reads null; none is restricted to 0
             * or 1.
             */
            private int isAccordingOffer;
            private int isAccount;
            private int isInstallment;
            private Integer isTrailer;
            private String licensePlateDate;
            private Integer liftingPosition;
            private String linkman;
            private String linkmanPhone;
            private String manufacturer;
            private Integer maxHp;
            private double offer;
            private String releaseDate;
            private String remarks;
            /**
             * Stored independently of equipMass; nothing checks any relation between the two
             * masses.
             */
            private double totalMass;
            /**
             * Primitive int, so it reads 0 even while isTrailer is null; nothing links the two
             * fields.
             */
            private int trailerType;
            private Integer transmissionBrand;
            private String vehicleId;
            private String vehicleSource;
            /**
             * Boxed Integer kept apart from the String carType; nothing keeps the two consistent.
             */
            private Integer vehicleTypeId;
            private Integer weightType;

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

            public String getCarType() {
                return carType;
            }

            public double getContainerHeight() {
                return containerHeight;
            }

            public double getContainerLength() {
                return containerLength;
            }

            /**
             * May return null when the field was never set, so unboxing the result needs a prior
             * check.
             */
            public Integer getContainerType() {
                return containerType;
            }

            public int getContainerVolume() {
                return containerVolume;
            }

            public double getContainerWidth() {
                return containerWidth;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getCylindersNumber() {
                return cylindersNumber;
            }

            public Integer getDriveType() {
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

            public Integer getEmissionStandard() {
                return emissionStandard;
            }

            public Integer getEngineBrand() {
                return engineBrand;
            }

            public double getEquipMass() {
                return equipMass;
            }

            public String getForwardGear() {
                return forwardGear;
            }

            public Integer getFuelType() {
                return fuelType;
            }

            public String getHeadWithTailLicensePlateTime() {
                return headWithTailLicensePlateTime;
            }

            public String getHeadWithTailReleaseDate() {
                return headWithTailReleaseDate;
            }

            public Integer getHydraulicRetarder() {
                return hydraulicRetarder;
            }

            public String getInsuranceDueDate() {
                return insuranceDueDate;
            }

            public int getIsAccordingOffer() {
                return isAccordingOffer;
            }

            public int getIsAccount() {
                return isAccount;
            }

            public int getIsInstallment() {
                return isInstallment;
            }

            public Integer getIsTrailer() {
                return isTrailer;
            }

            public String getLicensePlateDate() {
                return licensePlateDate;
            }

            public Integer getLiftingPosition() {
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

            public Integer getMaxHp() {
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

            public double getTotalMass() {
                return totalMass;
            }

            public int getTrailerType() {
                return trailerType;
            }

            public Integer getTransmissionBrand() {
                return transmissionBrand;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public String getVehicleSource() {
                return vehicleSource;
            }

            public Integer getVehicleTypeId() {
                return vehicleTypeId;
            }

            public Integer getWeightType() {
                return weightType;
            }

            public void setAnnualDate(String annualDate) {
                this.annualDate = annualDate;
            }

            /**
             * Stores any int unchanged; zero or negative counts are not rejected.
             */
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

            public void setContainerHeight(double containerHeight) {
                this.containerHeight = containerHeight;
            }

            public void setContainerLength(double containerLength) {
                this.containerLength = containerLength;
            }

            public void setContainerType(Integer containerType) {
                this.containerType = containerType;
            }

            public void setContainerVolume(int containerVolume) {
                this.containerVolume = containerVolume;
            }

            public void setContainerWidth(double containerWidth) {
                this.containerWidth = containerWidth;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCylindersNumber(Integer cylindersNumber) {
                this.cylindersNumber = cylindersNumber;
            }

            public void setDriveType(Integer driveType) {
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

            public void setEmissionStandard(Integer emissionStandard) {
                this.emissionStandard = emissionStandard;
            }

            /**
             * Accepts null, which makes getEngineBrand() return null afterwards.
             */
            public void setEngineBrand(Integer engineBrand) {
                this.engineBrand = engineBrand;
            }

            public void setEquipMass(double equipMass) {
                this.equipMass = equipMass;
            }

            public void setForwardGear(String forwardGear) {
                this.forwardGear = forwardGear;
            }

            public void setFuelType(Integer fuelType) {
                this.fuelType = fuelType;
            }

            public void setHeadWithTailLicensePlateTime(String headWithTailLicensePlateTime) {
                this.headWithTailLicensePlateTime = headWithTailLicensePlateTime;
            }

            public void setHeadWithTailReleaseDate(String headWithTailReleaseDate) {
                this.headWithTailReleaseDate = headWithTailReleaseDate;
            }

            public void setHydraulicRetarder(Integer hydraulicRetarder) {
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

            /**
             * Accepts null, unlike the primitive setters for the other is-prefixed fields.
             */
            public void setIsTrailer(Integer isTrailer) {
                this.isTrailer = isTrailer;
            }

            public void setLicensePlateDate(String licensePlateDate) {
                this.licensePlateDate = licensePlateDate;
            }

            public void setLiftingPosition(Integer liftingPosition) {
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

            public void setMaxHp(Integer maxHp) {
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

            /**
             * Any double is kept, negative values and NaN included.
             */
            public void setTotalMass(double totalMass) {
                this.totalMass = totalMass;
            }

            public void setTrailerType(int trailerType) {
                this.trailerType = trailerType;
            }

            public void setTransmissionBrand(Integer transmissionBrand) {
                this.transmissionBrand = transmissionBrand;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }

            public void setVehicleSource(String vehicleSource) {
                this.vehicleSource = vehicleSource;
            }

            public void setVehicleTypeId(Integer vehicleTypeId) {
                this.vehicleTypeId = vehicleTypeId;
            }

            /**
             * Accepts null like the other boxed setters, leaving the weight type unset.
             */
            public void setWeightType(Integer weightType) {
                this.weightType = weightType;
            }
        }
    }
}
