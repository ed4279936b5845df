/*
 * Values shared by the whole app: ad switches and the ad ids of each network.
 */
package com.commonlib.config;

public class DHCC_CommonConstants {

    public static class UnionAdConfig {
        public static boolean b;
        public static boolean c;
        public static boolean d;
        public static boolean e;
        public static boolean f;
        /**
         * 开屏广告开关
         */
        public static boolean g;
    }

    public static class TencentAd {
        public static String d = "";
        public static String e = "";
        public static String f = "";
        public static String g = "";
        public static String h = "";
        public static boolean horizontalAdRefresh;
        public static boolean verticalAdRefresh;
    }

    public static class PangolinAd {
        public static String a = "";
        public static String b = "";
        public static String c = "";
        public static String d = "";
        public static String e = "";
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
