/*
 * Holds one traffic record with the same sixteen fields, names and types as
 * TrafficRecordBean.ListBean, each behind a plain getter and setter. The two classes share no
 * supertype, so moving a record from one to the other means copying the fields one by one.
 */
package com.pelrerel.wlhy.driver.bean;

public class TrafficRecordDetailBean {

  private String cardId;
  private String dailyNum;
  /**
   * Fee amounts are ints that default to 0, so an unset fee and a zero fee look the same.
   */
  private int discountFee;
  private String enTime;
  private String enstationName;
  private String exTime;
  private String exstationName;
  private int fee;
  /**
   * The id is a String, so identifiers with leading zeros or letters keep their exact form.
   */
  private String id;
  private String obuId;
  private int payFee;
  private String serviceType;
  private String transTime;
  /**
   * Colour is a String here, unlike the int vehicleColor in SubmitCarInfoBean, so a value from one
   * cannot be assigned to the other without conversion.
   */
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

  /**
   * Stores any int, including a negative one, with no check against discountFee or payFee.
   */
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

  /**
   * The time text is kept exactly as given.
   */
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
