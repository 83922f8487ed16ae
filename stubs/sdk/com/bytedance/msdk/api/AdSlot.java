// Stand-in for the GroMore mediation SDK's request slot (com.bytedance.msdk.api.AdSlot).
package com.bytedance.msdk.api;

public class AdSlot {

    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
