// Stand-in for the GroMore mediation SDK's GDT adapter request info (com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo).
package com.bytedance.msdk.adapter.gdt;

import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class GdtNetworkRequestInfo extends TTNetworkRequestInfo {
    public GdtNetworkRequestInfo(String appId, String adId) {
        super(appId, adId);
    }
}
