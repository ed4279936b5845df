/*
 * The network that serves an ad slot.
 */
package com.galderel.moduletencentad;

public enum AD_TYPE {
    NONE, TENCENT, PANGOLIN, KUAISHOU
}
