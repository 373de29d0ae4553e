/*
 * Carries a total count and a list of card records, each tying a card and its obuId to a vehicle
 * plate, a truck id, and open and activation times. Both the outer class and ListBean implement
 * Serializable, so the whole object graph can pass through Java serialization.
 */
package com.pelrerel.wlhy.driver.bean;

import java.io.Serializable;
import java.util.List;

public class CardListBean implements Serializable {

    /**
     * total is stored on its own and is not derived from list, so it need not equal list.size();
     * list starts null.
     */
    private int total;
    private List<ListBean> list;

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
     * ListBean has to be Serializable itself because the outer class holds a List of them;
     * serializing the outer object with a non-serializable element would throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable{

        private String cardId;
        private String obuId;
        private String vehiclePlate;
        private int productType;
        private int cardType;
        /**
         * cardNum is a primitive int here, unlike the Long in CardBean, so a missing value reads
         * 0; truckId below is a boxed Long and can be null.
         */
        private int cardNum;
        private String openCardTime;
        private String activeCardTime;
        private Long truckId;

        public String getCardId() {
            return cardId;
        }

        public String getObuId() {
            return obuId;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public int getProductType() {
            return productType;
        }

        public int getCardType() {
            return cardType;
        }

        public int getCardNum() {
            return cardNum;
        }

        public String getOpenCardTime() {
            return openCardTime;
        }

        public String getActiveCardTime() {
            return activeCardTime;
        }

        public Long getTruckId() {
            return truckId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setObuId(String obuId) {
            this.obuId = obuId;
        }

        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public void setOpenCardTime(String openCardTime) {
            this.openCardTime = openCardTime;
        }

        public void setActiveCardTime(String activeCardTime) {
            this.activeCardTime = activeCardTime;
        }

        public void setTruckId(Long truckId) {
            this.truckId = truckId;
        }
    }
}
