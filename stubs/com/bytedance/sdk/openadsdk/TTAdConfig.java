/*
 * Stand-in for the Pangolin ad SDK (not served): only what PangolinAdSdkManager calls. An ad
 * service, not rebuilt; an empty code id gets an error, any other a plain ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
