/*
 * Stand-in for the Kuaishou ad SDK (not served): only what KuaishouAdManager calls. An ad service,
 * not rebuilt; it hands out plain ads on the main thread.
 */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
