/*
 * Superclass that marks the receiver ForegroundServer's notification tap should reach.
 */
package com.pelrerel.wlhy.driver.service;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
