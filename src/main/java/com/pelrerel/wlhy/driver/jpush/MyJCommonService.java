/*
 * Subclasses the JPush common service and adds no behaviour of its own.
 */
package com.pelrerel.wlhy.driver.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
