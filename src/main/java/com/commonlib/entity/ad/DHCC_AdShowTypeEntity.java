/*
 * The network the server prefers for one slot: 1 Tencent, 2 Pangolin, 3 Kuaishou.
 */
package com.commonlib.entity.ad;

import com.commonlib.entity.BaseEntity;

public class DHCC_AdShowTypeEntity extends BaseEntity {
    private int media_type;

    public int getMedia_type() {
        return media_type;
    }
}
