/*
 * A network's app id and its ad position ids, as the server sends them.
 */
package com.commonlib.entity;

public class DHCC_PangolinAdIdEntity extends BaseEntity {
    private String media_id;
    private DHCC_AdIdListBean list;

    public String getMedia_id() {
        return media_id;
    }

    public DHCC_AdIdListBean getList() {
        return list;
    }
}
