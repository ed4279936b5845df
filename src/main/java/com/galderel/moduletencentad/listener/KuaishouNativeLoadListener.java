/*
 * Result of a Kuaishou native ad load.
 */
package com.galderel.moduletencentad.listener;

import com.galderel.moduletencentad.UniAdWraper;

public interface KuaishouNativeLoadListener {
    void onLoadSuccess(UniAdWraper adWraper);

    void onLoadFailed();
}
