/*
 * Holds a vehicle list and an org JSON string and offers two derived views: getCarList filters
 * vehicles by the state in their latest record, and getCarTeamLevel parses org into a
 * CarTeamLevelBean with Gson. Every class here is Serializable, so a whole AllCarBean can go
 * through Java serialization as long as its Object-typed fields hold serializable values at
 * runtime. Nested CarListBean describes one vehicle, with TailsBean and LatestBean as its parts.
 */
package com.pelrerel.wlhy.driver.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllCarBean implements Serializable {
    public List<AllCarBean.CarListBean> carList;
    /**
     * Kept as raw JSON text and parsed anew on each getCarTeamLevel call.
     */
    public String org;

    /**
     * @param orderStatus 0:全部，1,在线，2行驶，3，熄火，
     */
    public List<AllCarBean.CarListBean> getCarList(@NonNull int orderStatus) {
        // A fresh list on each call, so changes by the caller never touch carList; a null carList
        // gives an empty list.
        List<AllCarBean.CarListBean> results = new ArrayList<>();
        // Codes other than 0 to 3 match no branch and return an empty list.
        if (orderStatus == 0) {
            if (carList != null) {
                results.addAll(carList);
            }
        } else {
            /**
             * 筛选车辆状态
             */
            if (carList != null) {
                List<AllCarBean.CarListBean> temps = new ArrayList<>();
                for (AllCarBean.CarListBean carListBean : carList) {
                    // Example: A with o 1 and sp 40 is returned for codes 1 and 2; B with o 1 and
                    // sp 0 for code 1 only; C with o 0 and sp 0 for code 3; D with o 0 and sp 5
                    // for none of 1 to 3, though code 0 still returns all four.
                    if (orderStatus == 1) {
                        //在线
                        if (carListBean.latest != null && carListBean.latest.o == 1) {
                            temps.add(carListBean);
                        }
                    }

                    // Code 2 is a subset of code 1: it adds sp above 0 to the o equals 1 test.
                    if (orderStatus == 2) {
                        //行驶
                        if (carListBean.latest != null && carListBean.latest.sp > 0 && carListBean.latest.o == 1) {
                            temps.add(carListBean);
                        }
                    }

                    // Code 3 needs both o equal to 0 and sp at most 0, so it does not cover every
                    // vehicle that code 1 leaves out.
                    if (orderStatus == 3) {
                        //熄火
                        if (carListBean.latest != null && carListBean.latest.o == 0 && carListBean.latest.sp <= 0) {
                            temps.add(carListBean);
                        }
                    }
                }
                // Matches keep their order from carList.
                results.addAll(temps);
            }
        }
        return results;
    }

    /**
     * One vehicle; carPlate and deviceNumber default to empty strings, and latest to an empty
     * LatestBean, so the filters normally find it non-null.
     */
    public static class CarListBean implements Serializable {

        public int id;
        public String carPlate = "";
        public String simNo;
        public String deviceNumber = "";
        public String carType;
        public int masterDriverId;
        public Object slaveDriverId;
        public String model;
        public Object tireNumber;
        public Object axleNumber;
        public String identifier;
        public String motorNumber;
        public Object purchaseDate;
        public String purchaseWorth;
        public String useCharacter;
        public String status;
        public Object finishFlag;
        public int orgId;
        public int userId;
        public long createtime;
        public long edittime;
        public String reserve1;
        public String reserve2;
        public String reserve3;
        public String reserve4;
        public String reserve5;
        public String remark;
        public int carStatus;
        public String comStatus;
        public TailsBean tails;
        /**
         * The annotation does not stop a deserializer or caller from setting null, which is why
         * getCarList still checks latest for null.
         */
        @NonNull
        public LatestBean latest = new LatestBean();

        /**
         * Lists every field for logging; tails and latest print through their own toString, and a
         * null tails prints as "null".
         */
        @Override
        public String toString() {
            return "CarListBean{" +
                    "id=" + id +
                    ", carPlate='" + carPlate + '\'' +
                    ", simNo='" + simNo + '\'' +
                    ", deviceNumber='" + deviceNumber + '\'' +
                    ", carType='" + carType + '\'' +
                    ", masterDriverId=" + masterDriverId +
                    ", slaveDriverId=" + slaveDriverId +
                    ", model='" + model + '\'' +
                    ", tireNumber=" + tireNumber +
                    ", axleNumber=" + axleNumber +
                    ", identifier='" + identifier + '\'' +
                    ", motorNumber='" + motorNumber + '\'' +
                    ", purchaseDate=" + purchaseDate +
                    ", purchaseWorth='" + purchaseWorth + '\'' +
                    ", useCharacter='" + useCharacter + '\'' +
                    ", status='" + status + '\'' +
                    ", finishFlag=" + finishFlag +
                    ", orgId=" + orgId +
                    ", userId=" + userId +
                    ", createtime=" + createtime +
                    ", edittime=" + edittime +
                    ", reserve1='" + reserve1 + '\'' +
                    ", reserve2='" + reserve2 + '\'' +
                    ", reserve3='" + reserve3 + '\'' +
                    ", reserve4='" + reserve4 + '\'' +
                    ", reserve5='" + reserve5 + '\'' +
                    ", remark='" + remark + '\'' +
                    ", carStatus=" + carStatus +
                    ", comStatus='" + comStatus + '\'' +
                    ", tails=" + tails +
                    ", latest=" + latest +
                    '}';
        }

        /**
         * Device details for a vehicle; the long time fields default to 0 when absent.
         */
        public static class TailsBean implements Serializable {

            public String deviceType;
            public long firstLocateTime;
            public long expiredTime;
            public Object carTypeText;
            public Object statusText;
            public String simNo;
            public Object modelText;
            public String deviceFactory;

            @Override
            public String toString() {
                return "TailsBean{" +
                        "deviceType='" + deviceType + '\'' +
                        ", firstLocateTime=" + firstLocateTime +
                        ", expiredTime=" + expiredTime +
                        ", carTypeText=" + carTypeText +
                        ", statusText=" + statusText +
                        ", simNo='" + simNo + '\'' +
                        ", modelText=" + modelText +
                        ", deviceFactory='" + deviceFactory + '\'' +
                        '}';
            }
        }

        /**
         * Numbers default to 0 or 0.0 and text to null, except address, which starts empty.
         */
        public static class LatestBean implements Serializable {
            // 字段名与接口返回的JSON键一致

            public String dn;
            public Object na;
            public String gt;
            public String st;
            public int val;
            public double lng;
            public double lat;
            public int alt;
            /**
             * Read by getCarList: above 0 is part of code 2, at most 0 is part of code 3.
             */
            public double sp;
            public int d;
            public int a;
            public int s;
            /**
             * Read by getCarList: 1 is needed for codes 1 and 2, 0 is part of code 3.
             */
            public int o;
            public double m;
            public double dailyM;
            public double oil;
            public double vss;
            public int ovt;
            public int oid;
            public int iot;
            public int iid;
            public int iof;
            public int rid;
            public int rt;
            public int rf;
            public int aid;
            public int exs;
            public int ios;
            public int ad0;
            public int ad1;
            public int net;
            public int sat;
            public String acode;
            public String address ="";

            @Override
            public String toString() {
                return "LatestBean{" +
                        "dn='" + dn + '\'' +
                        ", na=" + na +
                        ", gt='" + gt + '\'' +
                        ", st='" + st + '\'' +
                        ", val=" + val +
                        ", lng=" + lng +
                        ", lat=" + lat +
                        ", alt=" + alt +
                        ", sp=" + sp +
                        ", d=" + d +
                        ", a=" + a +
                        ", s=" + s +
                        ", o=" + o +
                        ", m=" + m +
                        ", dailyM=" + dailyM +
                        ", oil=" + oil +
                        ", vss=" + vss +
                        ", ovt=" + ovt +
                        ", oid=" + oid +
                        ", iot=" + iot +
                        ", iid=" + iid +
                        ", iof=" + iof +
                        ", rid=" + rid +
                        ", rt=" + rt +
                        ", rf=" + rf +
                        ", aid=" + aid +
                        ", exs=" + exs +
                        ", ios=" + ios +
                        ", ad0=" + ad0 +
                        ", ad1=" + ad1 +
                        ", net=" + net +
                        ", sat=" + sat +
                        ", acode='" + acode + '\'' +
                        ", address='" + address + '\'' +
                        '}';
            }
        }
    }

    /**
     * Null or empty org gives a new default CarTeamLevelBean; otherwise a new Gson parses the
     * text, and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public CarTeamLevelBean getCarTeamLevel() {
        if (!TextUtils.isEmpty(org)) {
            return new Gson().fromJson(org, CarTeamLevelBean.class);
        }
        return new CarTeamLevelBean();
    }
}
