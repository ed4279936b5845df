/*
 * Stand-in for the Tencent ad SDK (not served): only what TencentAdManager calls. An ad service,
 * not rebuilt; an empty position id gets no ad, any other a plain ad on the main thread.
 */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
