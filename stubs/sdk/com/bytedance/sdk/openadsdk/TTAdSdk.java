// Stand-in for the Pangle ad SDK's entry (com.bytedance.sdk.openadsdk.TTAdSdk): shows nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final Manager MANAGER = new Manager();

    public static Manager getAdManager() {
        return MANAGER;
    }

    public static class Manager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative();
        }

        public void requestPermissionIfNecessary(Context context) {
        }
    }
}
