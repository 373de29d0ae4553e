/*
 * Holds one page of vehicle records together with the filter values that produced it. The outer
 * object carries the paging counters, paras carries the query filters, and list carries one
 * ListBean per vehicle, with extra display values in each row's tails object. All types are plain
 * public-field holders with no logic, so nothing here checks that the counters agree with the size
 * of list.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class CarListBean {

    /**
     * The paging counters are kept as strings and start as empty strings rather than null, while
     * firstPage and lastPage are primitive booleans that start false.
     */
    public String orderBy = "";
    public String pageNumber = "";
    public String pageSize = "";
    public String totalPage = "";
    public String totalRow = "";
    public boolean firstPage;
    public boolean lastPage;
    /**
     * paras and list have no initializer, so both are null until assigned.
     */
    public ParasBeanX paras;
    public List<ListBean> list;

    /**
     * Filter values for the vehicle query; each date filter appears both as a single range string
     * and as separate min and max strings, and nothing here keeps the two forms in step.
     */
    public static class ParasBeanX {

        public String simNo;
        public String carPlate;
        public String model;
        public String carType;
        public String status;
        public String orgId;
        /**
         * deviceNumber is the only filter with a default, an empty string; every other filter
         * starts null.
         */
        public String deviceNumber = "";
        public String createTimeRange;
        public String purchaseDateRange;
        public String page;
        public String limit;
        public String createTimeMin;
        public String createTimeMax;
        public String purchaseDateMin;
        public String purchaseDateMax;
        public PageQueryBean pageQuery;

        /**
         * Repeats the paging fields of the outer class, but here every counter starts null instead
         * of empty, and list is a single String rather than a List.
         */
        public static class PageQueryBean {
            public String pageNumber ;
            public String pageSize ;
            public String totalPage ;
            public String totalRow ;
            public String list ;
            public boolean lastPage ;
            public boolean firstPage;
            public String orderBy ;
            public ParasBean paras ;

            public static class ParasBean {
                /**
                 * A dollar sign is legal in a Java identifier, and the get$ref and set$ref pair
                 * below exposes the field under that exact name.
                 */
                public String $ref;

                public String get$ref() {
                    return $ref;
                }

                public void set$ref(String $ref) {
                    this.$ref = $ref;
                }
            }
        }
    }

    /**
     * One vehicle row; id is a primitive int, so it reads 0 when unset, while every other scalar
     * here is a String that reads null.
     */
    public static class ListBean {

        public String carPlate;
        public String carType;
        public String model;
        public String status;
        public String orgId;
        public String identifier;
        public String deviceNumber;
        public String finishFlag;
        public String useCharacter;
        public String masterDriver;
        public String masterDriverId;
        public String slaveDriver;
        public String slaveDriverId;
        public String reserve1;
        public String createtime;
        public String edittime;
        public int id;
        public String userId;
        public String reserve2;
        public String reserve3;
        public String reserve4;
        public String reserve5;
        public String motorNumber;
        public String axleNumber;
        public String tireNumber;
        public String purchaseDate;
        public String purchaseWorth;
        public String remark;
        /**
         * Extra per-vehicle values kept apart from the row's own fields; null until assigned.
         */
        public TailsBean tails;

        public static class TailsBean {

            public String installTime;
            public String installer;
            public String statusText;
            public String modelText;
            public String firstLocateTime;
            public String orgCode;
            public String simNo;
            public String carTypeText;
            public String userName;
            public String expiredTime;
            public String operationStatus;
            public String orgName;
            public String userCode;
            public String deviceFactory;
            public String deviceType;
        }
    }
}
