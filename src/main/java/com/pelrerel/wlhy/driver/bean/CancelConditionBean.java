/*
 * Holds a single boxed year count, null until set, behind a plain getter and setter.
 */
package com.pelrerel.wlhy.driver.bean;

public class CancelConditionBean {
    private Integer cardUsedYears;

    public Integer getCardUsedYears() {
        return cardUsedYears;
    }

    public void setCardUsedYears(Integer cardUsedYears) {
        this.cardUsedYears = cardUsedYears;
    }
}
