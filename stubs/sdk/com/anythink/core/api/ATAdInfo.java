// Stand-in for the TopOn ad SDK's ad info (com.anythink.core.api.ATAdInfo): no network, no id, eCPM 0.
package com.anythink.core.api;

public class ATAdInfo {
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return null;
    }

    public double getEcpm() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{no ad}";
    }
}
