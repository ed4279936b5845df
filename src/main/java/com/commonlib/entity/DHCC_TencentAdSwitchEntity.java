/*
 * The app's ad switches; 1 is on.
 */
package com.commonlib.entity;

public class DHCC_TencentAdSwitchEntity extends BaseEntity {
    /**
     * Null when the reply has no list key, so callers must check it before reading any switch.
     */
    private AdSwitchListBean list;

    public AdSwitchListBean getList() {
        return list;
    }

    /**
     * Each switch is an int; Gson leaves a missing key at 0, which reads as off.
     */
    public static class AdSwitchListBean {
        private int good_ad;
        private int open_ad;
        private int point_ad;
        private int point_double_ad;
        private int search_ad;
        private int search_good_ad;

        public int getGood_ad() {
            return good_ad;
        }

        public int getOpen_ad() {
            return open_ad;
        }

        public int getPoint_ad() {
            return point_ad;
        }

        public int getPoint_double_ad() {
            return point_double_ad;
        }

        public int getSearch_ad() {
            return search_ad;
        }

        public int getSearch_good_ad() {
            return search_good_ad;
        }
    }
}
