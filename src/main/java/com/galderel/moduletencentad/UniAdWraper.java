/*
 * One Kuaishou native ad, as handed to native load listeners and renderNativeAd.
 */
package com.galderel.moduletencentad;

import com.kwad.sdk.api.KsNativeAd;

public class UniAdWraper {
    private final KsNativeAd ksNativeAd;

    public UniAdWraper(KsNativeAd ksNativeAd) {
        this.ksNativeAd = ksNativeAd;
    }

    public KsNativeAd getKsNativeAd() {
        return ksNativeAd;
    }
}
