// Stand-in for the GroMore mediation SDK's Pangle adapter request info (com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo).
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class PangleNetworkRequestInfo extends TTNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String adId) {
        super(appId, adId);
    }
}
