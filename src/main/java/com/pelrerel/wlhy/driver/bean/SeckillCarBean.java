/*
 * Wraps a paged list of vehicle entries in a response envelope made of an Integer code, a String
 * message and a DataBeanX. DataBeanX in turn holds page, pageSize, total and a List of DataBean
 * entries. Reaching the entries takes two hops, getData().getData(), and either hop may return
 * null when unset. Nothing here checks the code before data is read, relates total to the list
 * size or works out page counts, so callers must do all of these themselves.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class SeckillCarBean {

    /**
     * code is an Integer, so comparing it with an int literal unboxes it and throws
     * NullPointerException when it is null. A null check first, or
     * Integer.valueOf(x).equals(code), avoids that.
     */
    private Integer code;
    /**
     * The outer field is named data, and so is the list inside DataBeanX. getData() here therefore
     * returns the page wrapper, not the entries themselves.
     */
    private DataBeanX data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be built without a SeckillCarBean instance. It only stores
     * the paging numbers and the entry list, with no logic between them.
     */
    public static class DataBeanX {

        /**
         * The same list reference goes in through setData and comes out through getData, so
         * changes made through either call show up in the bean. Its length is not checked against
         * pageSize or total.
         */
        private List<DataBean> data;
        /**
         * page, pageSize and total are stored as given, and any of them may be null. For example,
         * total 45 with pageSize 20 means three pages once 45/20 = 2.25 is rounded up, but that
         * arithmetic is left to the caller.
         */
        private Integer page;
        private Integer pageSize;
        private Integer total;

        public List<DataBean> getData() {
            return data;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getTotal() {
            return total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Each entry holds one vehicle's values. Fields typed Object keep whatever object was
         * assigned, with no conversion, so callers must check them with instanceof before casting.
         */
        public static class DataBean {

            private Integer brand;
            private String carType;
            /**
             * cluesStatus, destroyStatus and the other Object fields have no declared type, so
             * their getters return Object and every use needs a cast that can throw
             * ClassCastException if the stored type differs.
             */
            private Object cluesStatus;
            private Object destroyStatus;
            private Integer driveType;
            private Integer emissionStandard;
            private Integer engineBrand;
            private Integer fuelType;
            private String gradeEstimation;
            private Object headstockList;
            /**
             * heat and the other Integer codes, such as brand, fuelType and upperLineStatus, read
             * null until set. Their numbers are not interpreted anywhere in this class.
             */
            private Integer heat;
            /**
             * id is an Integer while vehicleId is a String, so the two cannot be compared directly
             * and are never converted into each other here.
             */
            private Integer id;
            /**
             * images is a single String. Nothing here splits it or checks its format.
             */
            private String images;
            private Object isAccordingOffer;
            private String licensePlateTime;
            private Integer maxHp;
            /**
             * mileage and offer are Doubles, so decimal values are binary approximations. Adding
             * them can pick up rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004,
             * which matters if offers are summed or compared for equality.
             */
            private Double mileage;
            private Double offer;
            private Object remind;
            /**
             * startTime and licensePlateTime stay raw Strings, with no parsing or format check.
             */
            private String startTime;
            private Object stockInventoryType;
            private Object stockIsInstallment;
            private Object stockOffer;
            private Object stockTitle;
            private Object stockVehicleCount;
            private Object stockVehicleId;
            private Integer transmissionBrand;
            private Integer upperLineStatus;
            private String vehicleId;
            private Integer vehicleTypeId;

            public Integer getBrand() {
                return brand;
            }

            public String getCarType() {
                return carType;
            }

            public Object getCluesStatus() {
                return cluesStatus;
            }

            public Object getDestroyStatus() {
                return destroyStatus;
            }

            public Integer getDriveType() {
                return driveType;
            }

            public Integer getEmissionStandard() {
                return emissionStandard;
            }

            public Integer getEngineBrand() {
                return engineBrand;
            }

            public Integer getFuelType() {
                return fuelType;
            }

            public String getGradeEstimation() {
                return gradeEstimation;
            }

            public Object getHeadstockList() {
                return headstockList;
            }

            public Integer getHeat() {
                return heat;
            }

            public Integer getId() {
                return id;
            }

            public String getImages() {
                return images;
            }

            public Object getIsAccordingOffer() {
                return isAccordingOffer;
            }

            public String getLicensePlateTime() {
                return licensePlateTime;
            }

            public Integer getMaxHp() {
                return maxHp;
            }

            public Double getMileage() {
                return mileage;
            }

            public Double getOffer() {
                return offer;
            }

            public Object getRemind() {
                return remind;
            }

            public String getStartTime() {
                return startTime;
            }

            public Object getStockInventoryType() {
                return stockInventoryType;
            }

            public Object getStockIsInstallment() {
                return stockIsInstallment;
            }

            public Object getStockOffer() {
                return stockOffer;
            }

            public Object getStockTitle() {
                return stockTitle;
            }

            public Object getStockVehicleCount() {
                return stockVehicleCount;
            }

            public Object getStockVehicleId() {
                return stockVehicleId;
            }

            public Integer getTransmissionBrand() {
                return transmissionBrand;
            }

            public Integer getUpperLineStatus() {
                return upperLineStatus;
            }

            public String getVehicleId() {
                return vehicleId;
            }

            public Integer getVehicleTypeId() {
                return vehicleTypeId;
            }

            public void setBrand(Integer brand) {
                this.brand = brand;
            }

            public void setCarType(String carType) {
                this.carType = carType;
            }

            public void setCluesStatus(Object cluesStatus) {
                this.cluesStatus = cluesStatus;
            }

            public void setDestroyStatus(Object destroyStatus) {
                this.destroyStatus = destroyStatus;
            }

            public void setDriveType(Integer driveType) {
                this.driveType = driveType;
            }

            public void setEmissionStandard(Integer emissionStandard) {
                this.emissionStandard = emissionStandard;
            }

            public void setEngineBrand(Integer engineBrand) {
                this.engineBrand = engineBrand;
            }

            public void setFuelType(Integer fuelType) {
                this.fuelType = fuelType;
            }

            public void setGradeEstimation(String gradeEstimation) {
                this.gradeEstimation = gradeEstimation;
            }

            public void setHeadstockList(Object headstockList) {
                this.headstockList = headstockList;
            }

            public void setHeat(Integer heat) {
                this.heat = heat;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setIsAccordingOffer(Object isAccordingOffer) {
                this.isAccordingOffer = isAccordingOffer;
            }

            public void setLicensePlateTime(String licensePlateTime) {
                this.licensePlateTime = licensePlateTime;
            }

            public void setMaxHp(Integer maxHp) {
                this.maxHp = maxHp;
            }

            public void setMileage(Double mileage) {
                this.mileage = mileage;
            }

            public void setOffer(Double offer) {
                this.offer = offer;
            }

            public void setRemind(Object remind) {
                this.remind = remind;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStockInventoryType(Object stockInventoryType) {
                this.stockInventoryType = stockInventoryType;
            }

            public void setStockIsInstallment(Object stockIsInstallment) {
                this.stockIsInstallment = stockIsInstallment;
            }

            public void setStockOffer(Object stockOffer) {
                this.stockOffer = stockOffer;
            }

            public void setStockTitle(Object stockTitle) {
                this.stockTitle = stockTitle;
            }

            public void setStockVehicleCount(Object stockVehicleCount) {
                this.stockVehicleCount = stockVehicleCount;
            }

            public void setStockVehicleId(Object stockVehicleId) {
                this.stockVehicleId = stockVehicleId;
            }

            public void setTransmissionBrand(Integer transmissionBrand) {
                this.transmissionBrand = transmissionBrand;
            }

            public void setUpperLineStatus(Integer upperLineStatus) {
                this.upperLineStatus = upperLineStatus;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }

            public void setVehicleTypeId(Integer vehicleTypeId) {
                this.vehicleTypeId = vehicleTypeId;
            }
        }
    }
}
