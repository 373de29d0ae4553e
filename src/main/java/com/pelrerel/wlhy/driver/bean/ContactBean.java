/*
 * Holds one contact person with a numeric relation code, plus a helper that turns such a code into
 * a Chinese label.
 */
package com.pelrerel.wlhy.driver.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    public String name = "";
    public String phoneNumber = "";
    public int id;
    public int relation;
    public int isDefaultContact;
    public String idCardNumber;

    /**
     * Reads only its argument, never the relation field. Codes 1 to 7 give the labels for father,
     * mother, son, daughter, husband, wife and other; any other value, such as 0 or 8, gives an
     * empty string.
     */
    public String getRelationShip(int relation) {
        String result;
        switch (relation) {
            case 1:
                result = "父亲";
                break;
            case 2:
                result = "母亲";
                break;
            case 3:
                result = "儿子";
                break;
            case 4:
                result = "女儿";
                break;
            case 5:
                result = "丈夫";
                break;
            case 6:
                result = "妻子";
                break;
            case 7:
                result = "其他";
                break;
            default:
                result="";
        }
        return result;
    }
}
