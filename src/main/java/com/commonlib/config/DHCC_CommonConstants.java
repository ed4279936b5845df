/*
 * Values shared by the whole app: ad switches and the ad ids of each network.
 */
package com.commonlib.config;

public class DHCC_CommonConstants {

    public static class UnionAdConfig {
        public static boolean showSearchAd;
        public static boolean showSearchGoodAd;
        public static boolean showGoodAd;
        public static boolean showPointAd;
        public static boolean showPointDoubleAd;
        /**
         * 开屏广告开关
         */
        public static boolean showOpenAd;
    }

    /**
     * Filled by TencentAdManager.loadAdIds, which turns each missing id into an empty string; the
     * Tencent ad calls read these ids when they run, so loadAdIds must come first.
     */
    public static class TencentAd {
        public static String mediaId = "";
        public static String splashAdId = "";
        public static String nativeHorizontalAdId = "";
        public static String nativeVerticalAdId = "";
        public static String rewardVideoAdId = "";
        /**
         * When true, a horizontal native request that finds a cached ad shows it and also loads a
         * fresh one into the cache; each finished horizontal load sets it back to false.
         */
        public static boolean horizontalAdRefresh;
        public static boolean verticalAdRefresh;
    }

    /**
     * Filled by PangolinAdSdkManager.loadAdIds the same way; both native calls of that class use
     * nativeHorizontalAdId.
     */
    public static class PangolinAd {
        public static String mediaId = "";
        public static String splashAdId = "";
        public static String nativeHorizontalAdId = "";
        public static String nativeVerticalAdId = "";
        public static String rewardVideoAdId = "";
    }

    public static class KuaishouAd {
        public static String mediaId = "";
        public static String splashAdId = "";
        public static String rewardVideoAdId = "";
        public static String nativeHorizontalAdId = "";
        public static String nativeVerticalAdId = "";
        public static String contentId = "";
    }
}
