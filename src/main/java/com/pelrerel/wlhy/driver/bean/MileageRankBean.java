package com.pelrerel.wlhy.driver.bean;

/**
 * One truck's mileage in the ranking (interface30/monitor/mileageStatisticsList).
 */
public class MileageRankBean {
    public String carPlate;
    public MileageBean mileage;

    public static class MileageBean {
        public double sumMileage;
    }
}
