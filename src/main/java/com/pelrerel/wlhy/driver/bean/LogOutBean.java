package com.pelrerel.wlhy.driver.bean;

/**
 * The logout reply's data; nothing in it is read.
 */
public class LogOutBean {
}
