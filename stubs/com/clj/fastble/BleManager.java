/*
 * Stand-in for FastBle's BleManager (com.github.Jasonchenlijian:FastBle, not served by Maven Central). There is no
 * Bluetooth radio here: scan, connect, indicate, write and disconnect reach the stand-in devices in range
 * (obudevice.StandInObu.IN_RANGE). Callbacks arrive on the main looper, as FastBle delivers them; a write is split
 * into 20-byte packets, each reported through onWriteSuccess(current, total, packet).
 */
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import obudevice.StandInObu;

public class BleManager {
    private static final int PACKET_SIZE = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<StandInObu> connected = new ArrayList<>();
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean scanning;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; FastBle's init takes the Bluetooth adapter from the application.
     */
    public void init(Application app) {
    }

    /**
     * Ignored: a device out of range fails at once with a timeout error, where FastBle waits this
     * long.
     */
    public BleManager setConnectOverTime(long time) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(BleScanCallback callback) {
        scanning = true;
        // The whole scan runs in one posted task and scanTimeOut is ignored, while FastBle reports
        // devices as the radio finds them and ends after the timeout.
        main.post(() -> {
            callback.onScanStarted(true);
            List<BleDevice> found = new ArrayList<>();
            for (StandInObu obu : new ArrayList<>(StandInObu.IN_RANGE)) {
                if (!scanning) break;
                UUID[] uuids = scanRule.getServiceUuids();
                if (uuids != null && !Arrays.asList(uuids).contains(UUID.fromString(obu.serviceUuid))) continue;
                found.add(obu.device);
                callback.onLeScan(obu.device);
                callback.onScanning(obu.device);
            }
            scanning = false;
            callback.onScanFinished(found);
        });
    }

    public void cancelScan() {
        scanning = false;
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        main.post(() -> {
            StandInObu obu = find(StandInObu.IN_RANGE, device);
            if (obu == null) {
                callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            } else {
                connected.add(obu);
                callback.onConnectSuccess(device, null, 0);
            }
        });
    }

    public boolean isConnected(BleDevice device) {
        return find(connected, device) != null;
    }

    public void indicate(BleDevice device, String serviceUuid, String characteristicUuid, BleIndicateCallback callback) {
        StandInObu obu = find(connected, device);
        if (obu == null || !UUID.fromString(serviceUuid).equals(UUID.fromString(obu.serviceUuid))) {
            main.post(() -> callback.onIndicateFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support indicate!")));
            return;
        }
        main.post(callback::onIndicateSuccess);
        obu.subscribe(packet -> main.post(() -> callback.onCharacteristicChanged(packet)));
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        StandInObu obu = find(connected, device);
        if (obu == null) {
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected")));
            return;
        }
        int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        for (int i = 0; i < total; i++) {
            byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, (i + 1) * PACKET_SIZE));
            int current = i + 1;
            main.post(() -> callback.onWriteSuccess(current, total, packet));
        }
        obu.receive(data);
    }

    public void disconnectAllDevice() {
        // No callback is made, while FastBle reports each active disconnect through the device's
        // onDisConnected.
        connected.clear();
    }

    public void destroy() {
        disconnectAllDevice();
        scanning = false;
    }

    private static StandInObu find(List<StandInObu> list, BleDevice device) {
        for (StandInObu obu : list) {
            if (obu.device.getMac().equals(device.getMac())) return obu;
        }
        return null;
    }
}
