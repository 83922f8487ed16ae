// Stand-in for the GroMore mediation SDK's fallback-network request info (com.bytedance.msdk.api.TTNetworkRequestInfo).
package com.bytedance.msdk.api;

public class TTNetworkRequestInfo {
    public final String appId;
    public final String adId;

    public TTNetworkRequestInfo(String appId, String adId) {
        this.appId = appId;
        this.adId = adId;
    }
}
