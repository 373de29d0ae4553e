/* Stand-in for FastBle's BleScanRuleConfig (FastBle is not served by Maven Central); see com.clj.fastble.BleManager. */
package com.clj.fastble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    private UUID[] serviceUuids;
    /**
     * Defaults to 0 here, where FastBle's rule defaults to a 10-second scan.
     */
    private long scanTimeOut;

    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
