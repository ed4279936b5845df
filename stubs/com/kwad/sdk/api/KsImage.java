/*
 * Stand-in for the Kuaishou ad SDK (not served): only what KuaishouAdManager calls. An ad service,
 * not rebuilt; it hands out plain ads on the main thread.
 */
package com.kwad.sdk.api;

public interface KsImage {
    boolean isValid();

    String getImageUrl();
}
