/*
 * Stand-in for the Pangolin ad SDK (not served): only what PangolinAdSdkManager calls. An ad
 * service, not rebuilt; an empty code id gets an error, any other a plain ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
