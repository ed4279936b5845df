/*
 * A network's app id and its ad position ids, as the server sends them.
 */
package com.commonlib.entity.ad;

import com.commonlib.entity.BaseEntity;
import com.commonlib.entity.DHCC_AdIdListBean;

public class DHCC_KuaishouAdIdEntity extends BaseEntity {
    private String media_id;
    private DHCC_AdIdListBean list;

    public String getMedia_id() {
        return media_id;
    }

    public DHCC_AdIdListBean getList() {
        return list;
    }
}
