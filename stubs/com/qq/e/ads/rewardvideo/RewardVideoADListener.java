/*
 * Stand-in for the Tencent ad SDK (not served): only what TencentAdManager calls. An ad service,
 * not rebuilt; an empty position id gets no ad, any other a plain ad on the main thread.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward(Map<String, Object> map);

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
