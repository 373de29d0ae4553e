/*
 * Reply of the recommended used-truck list. data holds one read-only DataBean per truck, with its
 * id, brand, series, engine, gearbox, drive mode, type, price and images.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * Recommended used trucks (ecar/app/v2/salesUsedCar/recommend).
 */
public class OldCarModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String brand;
        private String carSeries;
        private String engine;
        /**
         * horsePower and carType are boxed, so a truck without them yields null. Unboxing either
         * into an int without a null check throws a NullPointerException.
         */
        private Integer horsePower;
        private String emissionStandard;
        private String gearboxBrand;
        private String driveMode;
        private Integer carType;
        /**
         * price stays a String as received, so any arithmetic needs parsing first.
         */
        private String price;
        /**
         * images is a single String rather than a list.
         */
        private String images;

        public String getId() {
            return id;
        }

        public String getBrand() {
            return brand;
        }

        public String getCarSeries() {
            return carSeries;
        }

        public String getEngine() {
            return engine;
        }

        public Integer getHorsePower() {
            return horsePower;
        }

        public String getEmissionStandard() {
            return emissionStandard;
        }

        public String getGearboxBrand() {
            return gearboxBrand;
        }

        public String getDriveMode() {
            return driveMode;
        }

        public Integer getCarType() {
            return carType;
        }

        public String getPrice() {
            return price;
        }

        public String getImages() {
            return images;
        }
    }
}
