/*
 * Stand-in for the Kuaishou ad SDK (not served): only what KuaishouAdManager calls. An ad service,
 * not rebuilt; it hands out plain ads on the main thread.
 */
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
