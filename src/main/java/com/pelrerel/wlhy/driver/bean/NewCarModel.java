/*
 * Mirrors the nested best-seller reply. Callers reach the trucks through getRspBody().getData(),
 * and each DataBean gives product id, model name, image, units sold and price.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

/**
 * Best-selling new trucks (goodtruckbackend/app/bestSellerTrucks): rspBody.data.
 */
public class NewCarModel {
    private RspBodyBean rspBody;

    public RspBodyBean getRspBody() {
        return rspBody;
    }

    public static class RspBodyBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String productId;
            private String modelname;
            private String img;
            /**
             * sold and price are primitives, so a missing value reads as 0 rather than null.
             */
            private int sold;
            private double price;

            public String getProductId() {
                return productId;
            }

            public String getModelname() {
                return modelname;
            }

            public String getImg() {
                return img;
            }

            public int getSold() {
                return sold;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
