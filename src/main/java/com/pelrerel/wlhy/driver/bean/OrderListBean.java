/*
 * Holds one page of orders in three nested levels. The outer object carries a status code and a
 * message. DataBeanX carries the page number, page size, total and the row list. DataBean carries
 * one order's fields. Reaching a row takes getData().getData().get(i), and both getData calls
 * return null until their setters run, so callers must check each level. Every member is a plain
 * getter or setter, and nothing here computes the page counters or checks them against the list
 * size.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class OrderListBean {

    /**
     * The code reads 0 until setCode runs, so an unset code cannot be told apart from a real code
     * of 0.
     */
    private int code;
    /**
     * This is null until setData runs. The row list is only reachable through this object.
     */
    private DataBeanX data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is the paging envelope. page, pageSize and total are stored exactly as given and are
     * never recomputed from the list. A total of 45 alongside a list of 20 rows is therefore
     * accepted as is.
     */
    public static class DataBeanX {

        private int page;
        private int pageSize;
        private int total;
        /**
         * This field has the same name as the outer field, which is why the list is read as
         * outer.getData().getData(). It is null until setData runs. The setter keeps a reference
         * to the passed list, so later changes made to that list show through here.
         */
        private List<DataBean> data;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * This is one order row. Only endTime has an initial value, the empty string. Every other
         * String getter returns null, and every int or double getter returns 0, until its setter
         * runs.
         */
        public static class DataBean {

            /**
             * amount is held as a String while offer is a double. Comparing or adding the two
             * needs amount parsed first, and a blank or null amount fails that parse.
             */
            private String amount;
            private int carType;
            private String createTime;
            private String customerPhone;
            private int dealerId;
            /**
             * dealerLongitude and longitudeLatitude are plain ints. They are set and returned
             * unchanged, with no coordinate conversion in this class.
             */
            private int dealerLongitude;
            private String dealerName;
            private String dealerPhone;
            private String endTime = "";
            private String headstockList;
            private int id;
            /**
             * isAccordingOffer is not limited to any set of values, so any int that is set comes
             * back unchanged.
             */
            private int isAccordingOffer;
            private int longitudeLatitude;
            private double offer;
            private String orderNo;
            private String payNo;
            private String payTime;
            /**
             * payType and status are raw ints with no constants or checks here. Their meaning
             * lives entirely with whoever sets and reads them.
             */
            private int payType;
            private int quantity;
            private int status;
            private String theTitle;
            private String vehicleId;

            public String getAmount() {
                return amount;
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

            public int getDealerId() {
                return dealerId;
            }

            public int getDealerLongitude() {
                return dealerLongitude;
            }

            public String getDealerName() {
                return dealerName;
            }

            public String getDealerPhone() {
                return dealerPhone;
            }

            /**
             * This returns the empty string rather than null when no end time was set. createTime
             * and payTime, by contrast, return null in that case.
             */
            public String getEndTime() {
                return endTime;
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

            public int getLongitudeLatitude() {
                return longitudeLatitude;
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

            public int getPayType() {
                return payType;
            }

            public int getQuantity() {
                return quantity;
            }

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

            public void setCarType(int carType) {
                this.carType = carType;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public void setDealerId(int dealerId) {
                this.dealerId = dealerId;
            }

            public void setDealerLongitude(int dealerLongitude) {
                this.dealerLongitude = dealerLongitude;
            }

            public void setDealerName(String dealerName) {
                this.dealerName = dealerName;
            }

            public void setDealerPhone(String dealerPhone) {
                this.dealerPhone = dealerPhone;
            }

            /**
             * Passing null here replaces the empty-string default, after which getEndTime returns
             * null.
             */
            public void setEndTime(String endTime) {
                this.endTime = endTime;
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

            public void setLongitudeLatitude(int longitudeLatitude) {
                this.longitudeLatitude = longitudeLatitude;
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

            public void setPayType(int payType) {
                this.payType = payType;
            }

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
    }
}
