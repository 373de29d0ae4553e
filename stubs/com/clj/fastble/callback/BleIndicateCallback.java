/* Stand-in for FastBle's BleIndicateCallback (FastBle is not served by Maven Central); see com.clj.fastble.BleManager. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback {
    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
