/*
 * Wraps the Tencent ad SDK behind static calls for splash, reward video and native ads. loadAdIds
 * copies the server's ids into DHCC_CommonConstants.TencentAd and starts the SDK. Native ads keep
 * their last ad per orientation in static fields, as KuaishouAdManager does.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commonlib.BaseApplication;
import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.DHCC_AdIdListBean;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.util.StringUtils;
import com.galderel.moduletencentad.listener.AdSplashAdListener;
import com.galderel.moduletencentad.listener.NativeLoadListener;
import com.galderel.moduletencentad.listener.OnAdPlayListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class TencentAdManager {
    /**
     * App id the SDK was last started with.
     */
    private static String appId = "";
    /**
     * Holds the last splash ad until release clears it.
     */
    private static SplashAD splashAD;
    /**
     * Holds the reward ad that onADLoad shows through this field; release clears it.
     */
    private static RewardVideoAD rewardVideoAD;
    /**
     * Native ad shown by the last loadNativeAd call.
     */
    private static NativeExpressADView nativeAdView;
    /**
     * 横版信息流
     */
    private static NativeExpressADView horizontalAdView;
    /**
     * 竖版信息流
     */
    private static NativeExpressADView verticalAdView;

    /**
     * Must run before any show or load call here, because those read their position ids from
     * DHCC_CommonConstants.TencentAd when they run; the ids are rewritten on every call, but
     * GDTAdSdk is started only for a new app id.
     */
    public static void loadAdIds(DHCC_TencentAdIdEntity idBean) {
        DHCC_AdIdListBean adIds = idBean.getList();
        // A reply without a list still resets every position id, to empty strings, through the
        // empty bean.
        if (adIds == null) {
            adIds = new DHCC_AdIdListBean();
        }
        DHCC_CommonConstants.TencentAd.mediaId = StringUtils.nonNull(idBean.getMedia_id());
        DHCC_CommonConstants.TencentAd.splashAdId = StringUtils.nonNull(adIds.getOpen_ad());
        DHCC_CommonConstants.TencentAd.nativeHorizontalAdId = StringUtils.nonNull(adIds.getNative_horizontal_ad());
        DHCC_CommonConstants.TencentAd.nativeVerticalAdId = StringUtils.nonNull(adIds.getNative_vertical_ad());
        DHCC_CommonConstants.TencentAd.rewardVideoAdId = StringUtils.nonNull(adIds.getVideo_ad());
        // With the same app id as the last start, the ids above are refreshed but GDTAdSdk.init is
        // skipped.
        if (TextUtils.equals(appId, DHCC_CommonConstants.TencentAd.mediaId)) {
            return;
        }
        // Started with the application context and the media id; the id is recorded after this, so
        // a repeat call skips the start.
        GDTAdSdk.init(BaseApplication.getInstance(), DHCC_CommonConstants.TencentAd.mediaId);
        appId = DHCC_CommonConstants.TencentAd.mediaId;
    }

    /**
     * 开屏广告
     */
    public static void showSplashAd(Activity activity, ViewGroup container, TextView skipView, AdSplashAdListener splashListener) {
        // skipView is handed to the SDK along with the listener; nothing is placed in container
        // until fetchAndShowIn runs below.
        splashAD = new SplashAD(activity, skipView, DHCC_CommonConstants.TencentAd.splashAdId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.e("tencent------", "开屏广告关闭");
                if (splashListener != null) {
                    splashListener.onAdDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("tencent------", "开屏广告失败" + adError.getErrorCode() + adError.getErrorMsg());
                if (splashListener != null) {
                    splashListener.onAdError();
                }
            }

            @Override
            public void onADPresent() {
                Log.e("tencent------", "开屏广告展示");
                if (splashListener != null) {
                    splashListener.onAdLoaded();
                }
            }
        }, 0);
        // Loads and shows in one step; onADPresent reports the showing and onNoAD a failure.
        splashAD.fetchAndShowIn(container);
    }

    /**
     * 激励视频
     */
    public static void showRewardVideo(Activity activity, OnAdPlayListener playListener) {
        // Created on each call, so every reward ad reports onComplete at most once.
        boolean[] completed = {false};
        // Kept in a static field because onADLoad, which runs later, shows the ad through that
        // field.
        rewardVideoAD = new RewardVideoAD(activity, DHCC_CommonConstants.TencentAd.rewardVideoAdId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Log.e("tencent------", "激励视频广告加载成功");
                // Shown as soon as it loads; no ad is kept for later.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                if (playListener != null) {
                    playListener.onStart();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // onReward followed by onVideoComplete gives the caller a single onComplete, and
                // the reverse order does too.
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

            // Closing reports nothing to playListener; the caller learns of the end only through
            // onComplete or onError.
            @Override
            public void onADClose() {
                Log.e("tencent------", "激励视频广告关闭");
            }

            // Load and play errors both reach the caller with the SDK's code and message added to
            // the text.
            @Override
            public void onError(AdError adError) {
                Log.e("tencent------", "激励视频广告失败" + adError.getErrorCode() + adError.getErrorMsg());
                if (playListener != null) {
                    playListener.onError("激励视频广告失败" + adError.getErrorCode() + adError.getErrorMsg());
                }
            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * 信息流广告, loaded anew on each call
     */
    public static void loadNativeAd(Context context, ViewGroup container, NativeLoadListener listener) {
        // Slot 0 loads anew every time with the horizontal position id; its result is kept in
        // nativeAdView for resume, pause and destroy.
        loadNativeAd(context, container, DHCC_CommonConstants.TencentAd.nativeHorizontalAdId, listener, 0);
    }

    /**
     * 横版信息流
     */
    public static void loadHorizontalNativeAd(Context context, ViewGroup container, NativeLoadListener listener) {
        // A cached ad is shown at once; with horizontalAdRefresh false the call stops there, and
        // with it true a new ad is loaded with a null container, so the ad on screen is not
        // swapped.
        boolean shown = horizontalAdView != null;
        if (shown) {
            showAdView(container, horizontalAdView);
            // For a cached ad the listener hears onAdShow right away, before any background load
            // finishes.
            if (listener != null) {
                listener.onAdShow();
            }
            if (!DHCC_CommonConstants.TencentAd.horizontalAdRefresh) {
                return;
            }
        }
        // With no cached ad, the first load draws into the container and becomes the cache.
        loadNativeAd(context, shown ? null : container, DHCC_CommonConstants.TencentAd.nativeHorizontalAdId, listener, 1);
    }

    /**
     * 竖版信息流
     */
    public static void loadVerticalNativeAd(Context context, ViewGroup container, NativeLoadListener listener) {
        // Same flow as the horizontal case, using verticalAdView, verticalAdRefresh and slot 2.
        boolean shown = verticalAdView != null;
        if (shown) {
            showAdView(container, verticalAdView);
            if (listener != null) {
                listener.onAdShow();
            }
            if (!DHCC_CommonConstants.TencentAd.verticalAdRefresh) {
                return;
            }
        }
        loadNativeAd(context, shown ? null : container, DHCC_CommonConstants.TencentAd.nativeVerticalAdId, listener, 2);
    }

    /**
     * Loads one ad for posId. slot 0 is the plain native ad, 1 horizontal, 2 vertical; for 1 and 2
     * the ad replaces that slot's cached one and clears its refresh flag. A null container only
     * refreshes the cache.
     */
    private static void loadNativeAd(Context context, ViewGroup container, String posId, NativeLoadListener listener, int slot) {
        // The listener captures slot, container and listener from this call, so the cache update
        // below follows the values the call was made with.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // An empty result goes through onNoAD, so the listener gets onAdClose.
                if (list == null || list.isEmpty()) {
                    onNoAD(new AdError(0, "广告数据为空"));
                    return;
                }
                NativeExpressADView adView = list.get(0);
                // The new ad replaces that slot's cached one and clears its refresh flag, whether
                // or not it is shown now.
                if (slot == 1) {
                    horizontalAdView = adView;
                    DHCC_CommonConstants.TencentAd.horizontalAdRefresh = false;
                } else if (slot == 2) {
                    verticalAdView = adView;
                    DHCC_CommonConstants.TencentAd.verticalAdRefresh = false;
                } else {
                    nativeAdView = adView;
                }
                // With a null container the ad is only cached; the view is neither added to a
                // container nor rendered here.
                if (container != null) {
                    showAdView(container, adView);
                    // render triggers onRenderSuccess or onRenderFail below, which report onAdShow
                    // or onAdClose.
                    adView.render();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("tencent------", "信息流广告失败" + adError.getErrorCode() + adError.getErrorMsg());
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Closing removes just this view from whatever parent holds it, then tells the
                // listener.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        // Requests a single ad; onADLoaded uses only the first one.
        nativeExpressAD.loadAD(1);
    }

    private static void showAdView(ViewGroup container, NativeExpressADView adView) {
        // Empties the target first and then detaches the view from any old parent, since a view
        // that still has a parent can't be added elsewhere; this lets one cached ad move between
        // containers.
        container.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }

    public static void resume() {
        // Each of the three held views that is set gets the call, and unset slots are skipped.
        for (NativeExpressADView view : new NativeExpressADView[]{nativeAdView, horizontalAdView, verticalAdView}) {
            if (view != null) {
                view.resume();
            }
        }
    }

    public static void pause() {
        for (NativeExpressADView view : new NativeExpressADView[]{nativeAdView, horizontalAdView, verticalAdView}) {
            if (view != null) {
                view.pause();
            }
        }
    }

    /**
     * Destroys the views but keeps the references; release clears them, so the slots are empty
     * only after both have run.
     */
    public static void destroy() {
        for (NativeExpressADView view : new NativeExpressADView[]{nativeAdView, horizontalAdView, verticalAdView}) {
            if (view != null) {
                view.destroy();
            }
        }
    }

    /**
     * Dropping every reference also empties the horizontal and vertical caches, so the next call
     * for each of them loads a new ad into its container.
     */
    public static void release() {
        splashAD = null;
        rewardVideoAD = null;
        nativeAdView = null;
        horizontalAdView = null;
        verticalAdView = null;
    }
}
