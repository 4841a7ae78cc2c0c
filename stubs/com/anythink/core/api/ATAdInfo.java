/* Stand-in for TopOn's ATAdInfo: one show of a filled ad, with a fresh show id. */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ATAdInfo {
    private final double ecpm;
    private final int networkFirmId;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(AdFill fill) {
        ecpm = fill.ecpm;
        networkFirmId = fill.networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getShowId() {
        return showId;
    }

    /** The network's own extras: no network here, so none. */
    public Map<String, Object> getExtInfoMap() {
        return new HashMap<>();
    }
}
