/*
 * Events of the splash as the launcher sees them.
 */
package com.galderel.moduletencentad.listener;

import com.galderel.moduletencentad.AD_TYPE;

public interface AppAdSplashListener {
    void onAdFinished();

    void onAdShow(AD_TYPE type);
}
