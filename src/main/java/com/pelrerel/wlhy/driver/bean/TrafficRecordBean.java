/*
 * Holds one list of traffic record entries together with a separate total count. The list and the
 * total are set independently, and nothing here keeps total equal to list.size(), so a list of 10
 * entries with a total of 25 can be represented. The nested ListBean describes a single entry:
 * entry and exit station names and times, fee amounts as ints, and several identifier Strings.
 */
package com.pelrerel.wlhy.driver.bean;

import java.util.List;

public class TrafficRecordBean {
  /**
   * Null until setList is called; getList then returns the same list object, so changes made
   * through it alter this bean's contents.
   */
  private List<ListBean> list;
  /**
   * Reads 0 when it was never set.
   */
  private int total;

  public List<ListBean> getList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  public void setList(List<ListBean> list) {
    this.list = list;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  /**
   * Static nested, so entries are created without an enclosing TrafficRecordBean instance.
   */
  public static class ListBean {

    private String cardId;
    private String dailyNum;
    /**
     * The three fee amounts are separate ints, and none is derived from the others, so payFee is
     * not computed from fee minus discountFee here.
     */
    private int discountFee;
    /**
     * Entry, exit and transaction times are Strings and are stored without parsing or format
     * checks.
     */
    private String enTime;
    private String enstationName;
    private String exTime;
    private String exstationName;
    private int fee;
    private String id;
    private String obuId;
    private int payFee;
    private String serviceType;
    private String transTime;
    private String vehicleColor;
    private String vehicleId;
    private String vehicleType;

    public String getCardId() {
      return cardId;
    }

    public String getDailyNum() {
      return dailyNum;
    }

    public int getDiscountFee() {
      return discountFee;
    }

    public String getEnTime() {
      return enTime;
    }

    public String getEnstationName() {
      return enstationName;
    }

    public String getExTime() {
      return exTime;
    }

    public String getExstationName() {
      return exstationName;
    }

    public int getFee() {
      return fee;
    }

    public String getId() {
      return id;
    }

    public String getObuId() {
      return obuId;
    }

    public int getPayFee() {
      return payFee;
    }

    public String getServiceType() {
      return serviceType;
    }

    public String getTransTime() {
      return transTime;
    }

    public String getVehicleColor() {
      return vehicleColor;
    }

    public String getVehicleId() {
      return vehicleId;
    }

    public String getVehicleType() {
      return vehicleType;
    }

    public void setCardId(String cardId) {
      this.cardId = cardId;
    }

    public void setDailyNum(String dailyNum) {
      this.dailyNum = dailyNum;
    }

    public void setDiscountFee(int discountFee) {
      this.discountFee = discountFee;
    }

    public void setEnTime(String enTime) {
      this.enTime = enTime;
    }

    public void setEnstationName(String enstationName) {
      this.enstationName = enstationName;
    }

    public void setExTime(String exTime) {
      this.exTime = exTime;
    }

    public void setExstationName(String exstationName) {
      this.exstationName = exstationName;
    }

    public void setFee(int fee) {
      this.fee = fee;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setObuId(String obuId) {
      this.obuId = obuId;
    }

    public void setPayFee(int payFee) {
      this.payFee = payFee;
    }

    public void setServiceType(String serviceType) {
      this.serviceType = serviceType;
    }

    public void setTransTime(String transTime) {
      this.transTime = transTime;
    }

    public void setVehicleColor(String vehicleColor) {
      this.vehicleColor = vehicleColor;
    }

    public void setVehicleId(String vehicleId) {
      this.vehicleId = vehicleId;
    }

    public void setVehicleType(String vehicleType) {
      this.vehicleType = vehicleType;
    }
  }
}
