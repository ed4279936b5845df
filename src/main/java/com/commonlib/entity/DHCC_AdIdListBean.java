/*
 * One network's ad position ids, per slot.
 */
package com.commonlib.entity;

/**
 * Gson fills each field from the JSON key of the same name, so a key the reply lacks leaves its
 * getter returning null; the ad managers turn those nulls into empty strings.
 */
public class DHCC_AdIdListBean {
    private String open_ad;
    private String video_ad;
    private String native_horizontal_ad;
    private String native_vertical_ad;
    private String ks_content_id;

    public String getOpen_ad() {
        return open_ad;
    }

    public String getVideo_ad() {
        return video_ad;
    }

    public String getNative_horizontal_ad() {
        return native_horizontal_ad;
    }

    public String getNative_vertical_ad() {
        return native_vertical_ad;
    }

    public String getKs_content_id() {
        return ks_content_id;
    }
}
