/*
 * Holds a card number together with the plate and plate colour of its vehicle.
 */
package com.pelrerel.wlhy.driver.bean;

public class CardBean {

    /**
     * cardNum is a boxed Long and can be null, while vehicleColor is a primitive int that reads 0
     * when unset.
     */
    private Long cardNum;
    private String vehiclePlate;
    private int vehicleColor;

    public Long getCardNum() {
        return cardNum;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public void setCardNum(Long cardNum) {
        this.cardNum = cardNum;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }
}
