/*
 * Stand-in for the Pangolin ad SDK (not served): only what PangolinAdSdkManager calls. An ad
 * service, not rebuilt; an empty code id gets an error, any other a plain ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
