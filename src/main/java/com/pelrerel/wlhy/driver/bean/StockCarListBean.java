/*
 * Holds a paged result: a code, a message and a DataBeanX whose data list carries one DataBean
 * entry per item along with page, pageSize and total. All values are only stored and returned;
 * nothing computes paging, checks list size against pageSize, or fills defaults apart from
 * endTime. DataBeanX and DataBean are inner, non-static classes, so each instance belongs to an
 * instance of the class around it and cannot be created without one.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class StockCarListBean {

    /**
     * Boxed Integer, so an unset code reads null; comparing it with an int unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer code;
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
     * Creating one needs an existing StockCarListBean, as in outer.new DataBeanX(), and each
     * instance keeps a reference to that outer object.
     */
    public class DataBeanX {

        /**
         * No starting value, so getData() returns null until set, unlike the batch list in
         * StockCarDetailsBean, which starts empty; callers must check before iterating.
         */
        private List<DataBean> data;
        private Integer page;
        private Integer pageSize;
        /**
         * Stored as given; nothing relates it to page, pageSize or the list size, so total 45 with
         * pageSize 20 does not lead to any page count here.
         */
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
         * Also non-static and nested in DataBeanX, so constructing one needs a DataBeanX, which in
         * turn needs a StockCarListBean.
         */
        public class DataBean {

            private Integer auctionType;
            private String createTime;
            /**
             * Starts as an empty string, so a fresh entry returns "" from getEndTime() rather than
             * null; setEndTime(null) still stores null.
             */
            private String endTime="";
            private String headstockList;
            private Integer id;
            private Integer inventoryType;
            private Integer isAccordingOffer;
            private Integer isInstallment;
            private Integer newConsulting;
            /**
             * Boxed Double, so getOffer() can return null, and unboxing it into a double then
             * throws NullPointerException.
             */
            private Double offer;
            private Integer recommend;
            private String remarks;
            private String startTime;
            private String theTitle;
            private Integer upperLineStatus;
            private Integer vehicleCount;
            private String vehicleId;

            public Integer getAuctionType() {
                return auctionType;
            }

            public String getCreateTime() {
                return createTime;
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

            public void setIsAccordingOffer(Integer isAccordingOffer) {
                this.isAccordingOffer = isAccordingOffer;
            }

            public void setIsInstallment(Integer isInstallment) {
                this.isInstallment = isInstallment;
            }

            public void setNewConsulting(Integer newConsulting) {
                this.newConsulting = newConsulting;
            }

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

            public void setVehicleCount(Integer vehicleCount) {
                this.vehicleCount = vehicleCount;
            }

            public void setVehicleId(String vehicleId) {
                this.vehicleId = vehicleId;
            }
        }
    }
}
