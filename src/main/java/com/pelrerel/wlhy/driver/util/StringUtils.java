/*
 * Treats null and zero-length strings as empty, while a string of only spaces counts as not empty.
 */
package com.pelrerel.wlhy.driver.util;

/**
 * 字符串判空
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
