/*
 * Events of one network's splash ad.
 */
package com.galderel.moduletencentad.listener;

public interface AdSplashAdListener {
    void onAdDismissed();

    void onAdLoaded();

    void onAdError();
}
