/*
 * Wraps the Pangolin ad SDK behind static calls for splash, reward video and native (express) ads.
 * loadAdIds copies the server's ids into DHCC_CommonConstants.PangolinAd and starts the SDK.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.commonlib.BaseApplication;
import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.DHCC_AdIdListBean;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.util.CommonUtils;
import com.commonlib.util.StringUtils;
import com.galderel.moduletencentad.listener.AdSplashAdListener;
import com.galderel.moduletencentad.listener.NativeLoadListener;
import com.galderel.moduletencentad.listener.OnAdPlayListener;

import java.util.ArrayList;
import java.util.List;

public class PangolinAdSdkManager {
    /**
     * App id the SDK was last started with.
     */
    private static String appId = "";
    /**
     * Holds the last loaded splash ad until release clears it.
     */
    private static TTSplashAd splashAd;
    /**
     * Holds the last loaded reward video until release clears it.
     */
    private static TTRewardVideoAd rewardVideoAd;
    /**
     * Native ads shown in containers, kept for destroy and release.
     */
    private static final List<TTNativeExpressAd> nativeAds = new ArrayList<>();

    /**
     * Must run before any show or load call here, because those read their position ids from
     * DHCC_CommonConstants.PangolinAd when they run; the ids are rewritten on every call, but the
     * SDK is restarted only for a new app id.
     */
    public static void loadAdIds(DHCC_PangolinAdIdEntity idBean) {
        DHCC_AdIdListBean adIds = idBean.getList();
        // A reply without a list still resets every position id, to empty strings, through the
        // empty bean.
        if (adIds == null) {
            adIds = new DHCC_AdIdListBean();
        }
        // nonNull keeps the shared constants free of null, so the ad slot builders below get an
        // empty string instead.
        DHCC_CommonConstants.PangolinAd.mediaId = StringUtils.nonNull(idBean.getMedia_id());
        DHCC_CommonConstants.PangolinAd.splashAdId = StringUtils.nonNull(adIds.getOpen_ad());
        DHCC_CommonConstants.PangolinAd.nativeHorizontalAdId = StringUtils.nonNull(adIds.getNative_horizontal_ad());
        DHCC_CommonConstants.PangolinAd.nativeVerticalAdId = StringUtils.nonNull(adIds.getNative_vertical_ad());
        DHCC_CommonConstants.PangolinAd.rewardVideoAdId = StringUtils.nonNull(adIds.getVideo_ad());
        // With the same app id as the last start, the ids above are refreshed but TTAdSdk.init is
        // skipped, so repeated calls with one id start the SDK only once.
        if (TextUtils.equals(appId, DHCC_CommonConstants.PangolinAd.mediaId)) {
            return;
        }
        // Started with the application context rather than an activity, with the app's label as
        // its name.
        TTAdSdk.init(BaseApplication.getInstance(), new TTAdConfig.Builder()
                .appId(DHCC_CommonConstants.PangolinAd.mediaId)
                .appName(CommonUtils.getAppName(BaseApplication.getInstance()))
                .build());
        // Recorded only after init, so a later call with the same id skips starting the SDK again.
        appId = DHCC_CommonConstants.PangolinAd.mediaId;
    }

    /**
     * A fresh TTAdNative for each request, bound to the given context.
     */
    private static TTAdNative adNative(Context context) {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * 开屏广告, fetchDelay is the load timeout in ms
     */
    public static void showSplashAd(Activity activity, ViewGroup container, int fetchDelay, AdSplashAdListener splashListener) {
        // The splash position id is read at this moment, so loadAdIds must already have filled it.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(DHCC_CommonConstants.PangolinAd.splashAdId).build();
        // fetchDelay is passed as the last argument of loadSplashAd, after the listener.
        adNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("pangolin------", "开屏广告失败" + code + message);
                // Failure and timeout both reach the caller as onAdError, so the caller cannot
                // tell them apart.
                if (splashListener != null) {
                    splashListener.onAdError();
                }
            }

            @Override
            public void onTimeout() {
                Log.e("pangolin------", "开屏广告超时");
                if (splashListener != null) {
                    splashListener.onAdError();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                splashAd = ad;
                // Emptying the container first leaves the splash view as its only child.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                // onAdLoaded fires when the ad is actually shown, not when it loads; a skip and
                // the end of the countdown both report onAdDismissed.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.e("pangolin------", "开屏广告展示");
                        if (splashListener != null) {
                            splashListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (splashListener != null) {
                            splashListener.onAdDismissed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (splashListener != null) {
                            splashListener.onAdDismissed();
                        }
                    }
                });
            }
        }, fetchDelay);
    }

    /**
     * 激励视频
     */
    public static void showRewardVideo(Activity activity, OnAdPlayListener playListener) {
        // The reward position id is read at this moment, so loadAdIds must already have filled it.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(DHCC_CommonConstants.PangolinAd.rewardVideoAdId).build();
        adNative(activity).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("pangolin------", "激励视频广告失败" + code + message);
                if (playListener != null) {
                    playListener.onError("激励视频广告失败" + code + message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                // A one-element array lets the anonymous listener change the flag; it belongs to
                // this ad alone, so each showRewardVideo call reports completion at most once.
                boolean[] completed = {false};
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (playListener != null) {
                            playListener.onStart();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {
                        // Either callback can come first; onRewardVerify followed by
                        // onVideoComplete gives the caller a single onComplete, and the reverse
                        // order does too.
                        complete();
                    }

                    @Override
                    public void onVideoComplete() {
                        complete();
                    }

                    // Reward and video end both count as done; the listener hears it once.
                    private void complete() {
                        if (!completed[0] && playListener != null) {
                            playListener.onComplete();
                        }
                        completed[0] = true;
                    }

                    // Closing reports nothing to playListener; the caller learns of the end only
                    // through onComplete or onError.
                    @Override
                    public void onAdClose() {
                        Log.e("pangolin------", "激励视频广告关闭");
                    }

                    // Playback errors reach the caller through onError, like load failures, but
                    // with a fixed message and no code.
                    @Override
                    public void onVideoError() {
                        if (playListener != null) {
                            playListener.onError("激励视频广告播放出错");
                        }
                    }
                });
                // The ad plays as soon as it loads; nothing is kept for a later showing.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * 信息流广告
     */
    public static void loadNativeAd(Context context, ViewGroup container, NativeLoadListener listener) {
        // Plain native requests go through loadExpressAd and use the horizontal position id.
        loadExpressAd(context, container, listener);
    }

    /**
     * 横版信息流广告
     */
    public static void loadHorizontalNativeAd(Context context, ViewGroup container, NativeLoadListener listener) {
        // Same request as loadNativeAd: no ad is cached here and no refresh flag is read, unlike
        // the Tencent horizontal call.
        loadExpressAd(context, container, listener);
    }

    private static void loadExpressAd(Context context, ViewGroup container, NativeLoadListener listener) {
        // The horizontal position id is read when the request is built.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(DHCC_CommonConstants.PangolinAd.nativeHorizontalAdId)
                .setExpressViewAcceptedSize(360, 0).build();
        adNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("pangolin------", "信息流广告失败" + code + message);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result goes through onError with code 0, so the listener gets onAdClose
                // as for any other failure.
                if (ads == null || ads.isEmpty()) {
                    onError(0, "广告数据为空");
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Kept in nativeAds before rendering, so destroy reaches it even when rendering
                // fails.
                nativeAds.add(ad);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view enters the container only after rendering succeeds; until then
                        // the container keeps its old content.
                        container.removeAllViews();
                        container.addView(view);
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    // Dismissal empties the whole container, not only the ad view.
                    @Override
                    public void onAdDismiss() {
                        container.removeAllViews();
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                // Rendering is what triggers onRenderSuccess or onRenderFail above; without it
                // nothing is shown.
                ad.render();
            }
        });
    }

    /**
     * The express ads have no resume or pause of their own.
     */
    public static void resume() {
        Log.e("pangolin------", "resume");
    }

    public static void pause() {
        Log.e("pangolin------", "pause");
    }

    /**
     * The list is kept after destroy; release must follow to drop the references, or a second
     * destroy would reach the same ads again.
     */
    public static void destroy() {
        for (TTNativeExpressAd ad : nativeAds) {
            ad.destroy();
        }
    }

    public static void release() {
        // Only drops references and does not destroy the native ads, so destroy has to come first.
        splashAd = null;
        rewardVideoAd = null;
        nativeAds.clear();
    }
}
