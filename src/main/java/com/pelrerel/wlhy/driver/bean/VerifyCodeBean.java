/*
 * Carries one verification code in a public field that starts as an empty string rather than null.
 */
package com.pelrerel.wlhy.driver.bean;

public class VerifyCodeBean {
    /**
     * 验证码数字
     */
    public String verifycode = "";


}
