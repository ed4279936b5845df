/*
 * Chooses which of three ad network managers serves each ad slot (splash, rewarded video,
 * horizontal and vertical native) and passes show and lifecycle calls to it. requestAdConfig first
 * applies cached id entities, then fetches fresh ids and on/off switches from the server;
 * fetchAdMediaTypes asks the server once for a preferred media type per slot. Each show method
 * calls chooseAdType with a slot key. That method loads the slot's three ids into shared static
 * fields and returns the only configured network, or else the server's media type, or else the
 * first configured one. SDK callbacks record a per-ad-kind boolean through setAdCountFlag and
 * forward to the caller's listener. Rewarded video falls back once to another network when one
 * fails.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.BaseEntity;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdSwitchEntity;
import com.commonlib.entity.ad.DHCC_AdShowTypeEntity;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.manager.DHCC_RequestManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.model.net.callback.SimpleHttpCallback;
import com.commonlib.util.DataCacheUtils;
import com.commonlib.util.ScreenUtils;
import com.galderel.moduletencentad.listener.AdSplashAdListener;
import com.galderel.moduletencentad.listener.AppAdSplashListener;
import com.galderel.moduletencentad.listener.KuaishouNativeLoadListener;
import com.galderel.moduletencentad.listener.NativeLoadListener;
import com.galderel.moduletencentad.listener.OnAdPlayListener;

import java.util.ArrayList;

/**
 * All members are static, so the id fields and media types below are shared by every caller for
 * the life of the process.
 */
public class AppUnionAdManager {

    /**
     * Preference keys handed to setAdCountFlag, one per ad kind; each SDK callback writes true or
     * false under its kind's key.
     */
    private final static String splashCountKey = "COUNT_AD_SPLASH";//开屏广告
    private final static String rewardCountKey = "COUNT_AD_REWARD";//激励视频广告
    private final static String nativeCountKey = "COUNT_AD_NATIVE";//信息流广告
    private final static String nativeHorizontalCountKey = "COUNT_AD_NATIVE_H";//横版信息流广告
    private final static String nativeVerticalCountKey = "COUNT_AD_NATIVE_V";//立版信息流广告
    /**
     * Scratch fields that chooseAdType overwrites on every call with the ids for the slot being
     * resolved; only that method reads them.
     */
    private static String tencentAdId = "";
    private static String pangolinAdId = "";
    private static String kuaishouAdId = "";
    /**
     * media_type is copied from one of the four per-slot fields below in chooseAdType. The
     * per-slot fields stay 0 until requestMediaType gets a response, and 0 matches none of the 1,
     * 2 or 3 branches.
     */
    private static int media_type;
    private static int openAd_mediaType;
    private static int videoAd_mediaType;
    private static int nativeVerticalAd_mediaType;
    private static int nativeHorizontalAd_mediaType;


    /**
     * Same as requestAdConfig(context, true): cached ids are applied at once and fetched ids are
     * applied when they arrive.
     */
    public static void requestAdConfig(Context context) {
        requestAdConfig(context, true);
    }


    /**
     * With isSdkInit false, nothing is applied to the SDK managers in this process, but fetched id
     * entities are still stored through DataCacheUtils and the switch flags are still refreshed.
     * The four requests are sent one after another and do not depend on each other.
     */
    public static void requestAdConfig(Context context, boolean isSdkInit) {
        if (isSdkInit) {
            // Cached entities are applied before any network reply, so the managers get ids even
            // if every request below fails.
            loadCachedAdIds(context);
        }
        loadTencentAdIds(context, isSdkInit);
        loadPangolinAdIds(context, isSdkInit);
        loadKuaishouAdIds(context, isSdkInit);
        getAdSwitchList(context);
    }


    /**
     * For each network, takes the first element of the list read through DataCacheUtils.readList(context,
     * Class) and passes it to that network's manager. A null or empty list skips that network, so
     * a first launch with nothing stored applies nothing.
     */
    public static void loadCachedAdIds(Context context) {
        ArrayList<DHCC_TencentAdIdEntity> tencentAdIds = DataCacheUtils.readList(context, DHCC_TencentAdIdEntity.class);
        if (tencentAdIds != null && tencentAdIds.size() > 0) {
            TencentAdManager.loadAdIds(tencentAdIds.get(0));
        }
        ArrayList<DHCC_PangolinAdIdEntity> pangolinAdIds = DataCacheUtils.readList(context, DHCC_PangolinAdIdEntity.class);
        if (pangolinAdIds != null && pangolinAdIds.size() > 0) {
            PangolinAdSdkManager.loadAdIds(pangolinAdIds.get(0));
        }
        ArrayList<DHCC_KuaishouAdIdEntity> kuaishouAdId = DataCacheUtils.readList(context, DHCC_KuaishouAdIdEntity.class);
        if (kuaishouAdId != null && kuaishouAdId.size() > 0) {
            KuaishouAdManager.loadAdIds(kuaishouAdId.get(0));
        }
    }

    /**
     * On success the reply is wrapped as a one-element list and passed to DataCacheUtils, which is
     * the same type that loadCachedAdIds reads back next time. It is passed to TencentAdManager
     * only when isSdkInit is set. Failures are ignored, so earlier stored data stays in place.
     */
    private static void loadTencentAdIds(Context context, boolean isSdkInit) {
        DHCC_RequestManager.tencentADIdList(new SimpleHttpCallback<DHCC_TencentAdIdEntity>(context) {
            @Override
            public void onSuccess(DHCC_TencentAdIdEntity bean) {
                super.onSuccess(bean);
                ArrayList<DHCC_TencentAdIdEntity> tencentAdIds = new ArrayList<>();
                tencentAdIds.add(bean);
                DataCacheUtils.saveList(context, tencentAdIds);
                if (isSdkInit) {
                    TencentAdManager.loadAdIds(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Same flow as loadTencentAdIds for the Pangolin id entity: wrap the reply in a one-element
     * list, pass it to DataCacheUtils, and pass it to PangolinAdSdkManager only when isSdkInit is
     * true.
     */
    private static void loadPangolinAdIds(Context context, boolean isSdkInit) {
        DHCC_RequestManager.pangolinAdList(new SimpleHttpCallback<DHCC_PangolinAdIdEntity>(context) {
            @Override
            public void onSuccess(DHCC_PangolinAdIdEntity bean) {
                super.onSuccess(bean);
                ArrayList<DHCC_PangolinAdIdEntity> pangolinAdIds = new ArrayList<>();
                pangolinAdIds.add(bean);
                DataCacheUtils.saveList(context, pangolinAdIds);
                if (isSdkInit) {
                    PangolinAdSdkManager.loadAdIds(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Same flow for the Kuaishou id entity. The local list reuses the name kuaishouAdId and hides
     * the static String field of that name inside this callback.
     */
    private static void loadKuaishouAdIds(Context context, boolean isSdkInit) {
        DHCC_RequestManager.kuaishouAdList(new SimpleHttpCallback<DHCC_KuaishouAdIdEntity>(context) {
            @Override
            public void onSuccess(DHCC_KuaishouAdIdEntity bean) {
                super.onSuccess(bean);
                ArrayList<DHCC_KuaishouAdIdEntity> kuaishouAdId = new ArrayList<>();
                kuaishouAdId.add(bean);
                DataCacheUtils.saveList(context, kuaishouAdId);
                if (isSdkInit) {
                    KuaishouAdManager.loadAdIds(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Refreshes the six UnionAdConfig switch flags from the server. Flag showOpenAd is the one showSplashAd
     * passes as showByConfig. A failed request leaves every flag as it was.
     */
    private static void getAdSwitchList(Context context) {
        DHCC_RequestManager.tencentAdSwitchList(new SimpleHttpCallback<DHCC_TencentAdSwitchEntity>(context) {
            @Override
            public void onSuccess(DHCC_TencentAdSwitchEntity bean) {
                super.onSuccess(bean);
                DHCC_TencentAdSwitchEntity.AdSwitchListBean adSwitchListBean = bean.getList();
                // A reply with no list returns early, so the flags keep their previous values and
                // are not reset.
                if (adSwitchListBean == null) {
                    return;
                }
                // When AppConfigManager.getInstance().isAdClosed() is true, all six flags are forced to false
                // whatever the server sent.
                if (AppConfigManager.getInstance().isAdClosed()) {
                    DHCC_CommonConstants.UnionAdConfig.showGoodAd = false;
                    DHCC_CommonConstants.UnionAdConfig.showOpenAd = false;
                    DHCC_CommonConstants.UnionAdConfig.showPointAd = false;
                    DHCC_CommonConstants.UnionAdConfig.showPointDoubleAd = false;
                    DHCC_CommonConstants.UnionAdConfig.showSearchAd = false;
                    DHCC_CommonConstants.UnionAdConfig.showSearchGoodAd = false;
                } else {
                    // Each flag is true only when its field equals exactly 1. For example,
                    // getOpen_ad() of 0 or 2 sets g to false.
                    DHCC_CommonConstants.UnionAdConfig.showGoodAd = adSwitchListBean.getGood_ad() == 1;
                    DHCC_CommonConstants.UnionAdConfig.showOpenAd = adSwitchListBean.getOpen_ad() == 1;
                    DHCC_CommonConstants.UnionAdConfig.showPointAd = adSwitchListBean.getPoint_ad() == 1;
                    DHCC_CommonConstants.UnionAdConfig.showPointDoubleAd = adSwitchListBean.getPoint_double_ad() == 1;
                    DHCC_CommonConstants.UnionAdConfig.showSearchAd = adSwitchListBean.getSearch_ad() == 1;
                    DHCC_CommonConstants.UnionAdConfig.showSearchGoodAd = adSwitchListBean.getSearch_good_ad() == 1;
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * Resolves the "open_ad" slot, gated by switch flag showOpenAd, and starts that network's splash. For
     * NONE, listener.onAdFinished() is called at once, so the caller always gets that callback even when no
     * ad is shown. fetchDelay is used only by the PANGOLIN branch and skipTextView only by the
     * TENCENT branch.
     */
    public static void showSplashAd(Activity activity, ViewGroup splashContainer, TextView skipTextView, int fetchDelay, final AppAdSplashListener listener) {
        AD_TYPE adType = resolveAdType(activity, "open_ad", DHCC_CommonConstants.UnionAdConfig.showOpenAd);
        switch (adType) {
            case NONE:
                if (listener != null) {
                    listener.onAdFinished();
                }
                break;
            case TENCENT:
                TencentAdManager.showSplashAd(activity, splashContainer, skipTextView, new AdSplashAdListener() {


                    // Overrides onAdDismissed() and onAdError() both store the flag and both end in onAdFinished(), so
                    // the caller cannot tell them apart. onAdLoaded() reports which network was used.
                    @Override
                    public void onAdDismissed() {
                        // The TENCENT branch stores false under the splash key; the PANGOLIN and
                        // KUAISHOU branches store true.
                        setAdCountFlag(splashCountKey, false);
                        if (listener != null) {
                            listener.onAdFinished();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (listener != null) {
                            listener.onAdShow(AD_TYPE.TENCENT);
                        }
                    }

                    @Override
                    public void onAdError() {
                        setAdCountFlag(splashCountKey, false);
                        if (listener != null) {
                            listener.onAdFinished();
                        }
                    }

                });
                break;
            case PANGOLIN:
                PangolinAdSdkManager.showSplashAd(activity, splashContainer, fetchDelay, new AdSplashAdListener() {

                    @Override
                    public void onAdDismissed() {
                        setAdCountFlag(splashCountKey, true);
                        if (listener != null) {
                            listener.onAdFinished();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (listener != null) {
                            listener.onAdShow(AD_TYPE.PANGOLIN);
                        }
                    }

                    @Override
                    public void onAdError() {
                        setAdCountFlag(splashCountKey, true);
                        if (listener != null) {
                            listener.onAdFinished();
                        }
                    }

                });
                break;

            case KUAISHOU:
                // Here the third argument is null, where the other branches pass skipTextView or
                // fetchDelay.
                KuaishouAdManager.showSplashAd(activity, splashContainer, null, new AdSplashAdListener() {

                    @Override
                    public void onAdDismissed() {
                        setAdCountFlag(splashCountKey, true);
                        if (listener != null) {
                            listener.onAdFinished();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        if (listener != null) {
                            listener.onAdShow(AD_TYPE.KUAISHOU);
                        }
                    }

                    @Override
                    public void onAdError() {
                        setAdCountFlag(splashCountKey, true);
                        if (listener != null) {
                            listener.onAdFinished();
                        }
                    }
                });
                break;
        }

    }


    /**
     * Defaults showAdBySwitch to true, so only the configured ids and media type decide the
     * network.
     */
    public static void showVideoAd(Context context, OnAdPlayListener adPlayListener) {
        showVideoAd(context, true, adPlayListener);
    }

    /**
     * Rewarded video for the "video_ad" slot. A network is only started when context is an
     * Activity. For a non-Activity context with a non-NONE type, nothing runs and adPlayListener
     * gets no callback.
     */
    public static void showVideoAd(Context context, boolean showAdBySwitch, OnAdPlayListener adPlayListener) {
        AD_TYPE adType = resolveAdType(context, "video_ad", showAdBySwitch);
        Activity activity = null;
        if (null != context && context instanceof Activity) {
            activity = (Activity) context;
        }
        switch (adType) {
            case NONE:
                // For NONE the caller gets the failure callback with this message, and the same
                // text is sent through reportAdEvent.
                String message = "adType is NONE";
                if (adPlayListener != null) {
                    adPlayListener.onError(message);
                }
                reportAdEvent(context, message);
                break;
            case TENCENT:
                if (activity != null) {
                    // isNeedReload true allows exactly one fallback to another network if this one
                    // fails.
                    showTencentVideoAd(activity, true, adPlayListener);
                }
                break;
            case PANGOLIN:
                if (activity != null) {
                    showPangolinVideoAd(activity, true, adPlayListener);
                }
                break;
            case KUAISHOU:
                if (activity != null) {
                    showKuaishouVideoAd(activity, true, adPlayListener);
                }
                break;
        }
    }

    /**
     * The onStart() and onComplete() callbacks pass straight through. On failure onError stores false, reports
     * the message, and then either retries once with PANGOLIN (isNeedReload false) or hands the
     * message to the listener.
     */
    private static void showTencentVideoAd(Activity activity, boolean isNeedReload, OnAdPlayListener listener) {
        TencentAdManager.showRewardVideo(activity, new OnAdPlayListener() {

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onComplete() {
                setAdCountFlag(rewardCountKey, false);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(String message) {
                setAdCountFlag(rewardCountKey, false);
                reportAdEvent(activity, message);
                if (isNeedReload) {
                    // The retry passes isNeedReload false, so a second failure reaches the
                    // listener instead of going back and forth. For example, TENCENT fails, then
                    // PANGOLIN fails, then listener.onError(message) is called, with two reports sent.
                    showPangolinVideoAd(activity, false, listener);
                } else {
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            }
        });
    }

    /**
     * Mirror of showTencentVideoAd with the flag value true. Its single fallback goes to the
     * TENCENT path.
     */
    private static void showPangolinVideoAd(Activity activity, boolean isNeedReload, OnAdPlayListener listener) {
        PangolinAdSdkManager.showRewardVideo(activity, new OnAdPlayListener() {

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onComplete() {
                setAdCountFlag(rewardCountKey, true);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(String message) {
                setAdCountFlag(rewardCountKey, true);
                reportAdEvent(activity, message);
                if (isNeedReload) {
                    showTencentVideoAd(activity, false, listener);
                } else {
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            }
        });
    }

    /**
     * Stores false on both onComplete() and failure, like the TENCENT path. Its single fallback goes to the
     * PANGOLIN path, not back to KUAISHOU.
     */
    private static void showKuaishouVideoAd(Activity activity, boolean isNeedReload, OnAdPlayListener listener) {
        KuaishouAdManager.showRewardVideo(activity, new OnAdPlayListener() {

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onComplete() {
                setAdCountFlag(rewardCountKey, false);
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onError(String message) {
                setAdCountFlag(rewardCountKey, false);
                reportAdEvent(activity, message);
                if (isNeedReload) {
                    showPangolinVideoAd(activity, false, listener);
                } else {
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            }
        });
    }


    /**
     * Uses the "native_horizontal_ad" slot key. nativeAdContainer must already have LayoutParams,
     * because a null value throws NullPointerException at the height assignment. The LayoutParams
     * object is changed in place.
     */
    public static void showNativeAd(Context context, boolean showAdBySwitch, ViewGroup nativeAdContainer) {
        AD_TYPE adType = resolveAdType(context, "native_horizontal_ad", showAdBySwitch);
        ViewGroup.LayoutParams layoutParams = nativeAdContainer.getLayoutParams();
        // WRAP_CONTENT is set before the switch, so NONE also leaves the container
        // wrapping its content.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (adType) {
            case NONE:
                break;
            case TENCENT:
                // Both callbacks store the same value, so the native key records which network was
                // used, not whether the ad loaded.
                TencentAdManager.loadNativeAd(context, nativeAdContainer, new NativeLoadListener() {

                    @Override
                    public void onAdShow() {
                        setAdCountFlag(nativeCountKey, false);
                    }

                    @Override
                    public void onAdClose() {
                        setAdCountFlag(nativeCountKey, false);
                    }
                });
                break;
            case PANGOLIN:
                PangolinAdSdkManager.loadNativeAd(context, nativeAdContainer, new NativeLoadListener() {

                    @Override
                    public void onAdShow() {
                        setAdCountFlag(nativeCountKey, true);
                    }

                    @Override
                    public void onAdClose() {
                        setAdCountFlag(nativeCountKey, true);
                    }
                });
                break;
            case KUAISHOU:
                // Only the KUAISHOU branch replaces the wrap height, with ScreenUtils.dp2px applied to
                // 110.
                layoutParams.height = ScreenUtils.dp2px(context, 110);
                KuaishouAdManager.loadHorizontalNativeAd(context, nativeAdContainer, new KuaishouNativeLoadListener() {

                    @Override
                    public void onLoadSuccess(UniAdWraper uniAdWraper) {
                        setAdCountFlag(nativeCountKey, true);
                    }

                    @Override
                    public void onLoadFailed() {
                        setAdCountFlag(nativeCountKey, true);
                    }

                });
                break;
        }
    }

    /**
     * 广告H类型
     */
    public static AD_TYPE getNativeHorizontalAdType(Context context) {
        // Passes true as showByConfig, so the result depends only on the slot ids and media type.
        // It resolves the same way showNativeHorizontalAd would with its switch set.
        return resolveAdType(context, "native_horizontal_ad", true);
    }

    /**
     * 广告V类型
     */
    public static AD_TYPE getNativeVerticalAdType(Context context) {
        // Same as the horizontal query, using the vertical slot's ids and media type.
        return resolveAdType(context, "native_vertical_ad", true);
    }

    /**
     * Sets container size per network before loading. The TENCENT branch uses a height from
     * ScreenUtils.dp2px(context, 134) and MATCH_PARENT width. The PANGOLIN branch uses
     * WRAP_CONTENT height. The KUAISHOU branch changes nothing and loads nothing.
     */
    public static void showNativeHorizontalAd(Context context, boolean showAdBySwitch, ViewGroup nativeAdContainer, Handler handler) {
        AD_TYPE adType = resolveAdType(context, "native_horizontal_ad", showAdBySwitch);
        ViewGroup.LayoutParams layoutParams = nativeAdContainer.getLayoutParams();
        switch (adType) {
            case NONE:
                break;
            case TENCENT:
                layoutParams.height = ScreenUtils.dp2px(context, 134);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                TencentAdManager.loadHorizontalNativeAd(context, nativeAdContainer, new NativeLoadListener() {

                    @Override
                    public void onAdShow() {
                        setAdCountFlag(nativeHorizontalCountKey, false);
                    }

                    @Override
                    public void onAdClose() {
                        setAdCountFlag(nativeHorizontalCountKey, false);
                        // Override onAdClose() also posts empty message 1101 to the caller's handler when
                        // one is given; onAdShow() only stores the flag.
                        if (handler != null) {
                            handler.sendEmptyMessage(1101);
                        }
                    }
                });
                break;
            case PANGOLIN:
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                PangolinAdSdkManager.loadHorizontalNativeAd(context, nativeAdContainer, new NativeLoadListener() {

                    @Override
                    public void onAdShow() {
                        setAdCountFlag(nativeHorizontalCountKey, true);
                    }

                    @Override
                    public void onAdClose() {
                        setAdCountFlag(nativeHorizontalCountKey, true);
                        if (handler != null) {
                            handler.sendEmptyMessage(1101);
                        }
                    }
                });

                break;
            case KUAISHOU:

                break;
        }
    }

    /**
     * Loads the TENCENT horizontal native ad directly without consulting chooseAdType, switch
     * flags or container sizing. Callbacks are the same as in the TENCENT branch of
     * showNativeHorizontalAd.
     */
    public static void showTencentNativeHorizontalAd(Context context, ViewGroup nativeAdContainer, Handler handler) {
        TencentAdManager.loadHorizontalNativeAd(context, nativeAdContainer, new NativeLoadListener() {

            @Override
            public void onAdShow() {
                setAdCountFlag(nativeHorizontalCountKey, false);
            }

            @Override
            public void onAdClose() {
                setAdCountFlag(nativeHorizontalCountKey, false);
                if (handler != null) {
                    handler.sendEmptyMessage(1101);
                }
            }
        });
    }

    /**
     * Vertical counterpart that calls TencentAdManager.loadVerticalNativeAd directly and stores under the vertical
     * key. Override onAdClose() also posts 1101 to a non-null handler.
     */
    public static void showTencentNativeVerticalAd(Context context, ViewGroup nativeAdContainer, Handler handler) {
        TencentAdManager.loadVerticalNativeAd(context, nativeAdContainer, new NativeLoadListener() {

            @Override
            public void onAdShow() {
                setAdCountFlag(nativeVerticalCountKey, false);
            }

            @Override
            public void onAdClose() {
                setAdCountFlag(nativeVerticalCountKey, false);
                if (handler != null) {
                    handler.sendEmptyMessage(1101);
                }
            }
        });
    }


    /**
     * The four lifecycle pass-throughs below call only TencentAdManager and PangolinAdSdkManager;
     * KuaishouAdManager gets none of these calls.
     */
    public static void resumeAds() {
        TencentAdManager.resume();
        PangolinAdSdkManager.resume();
    }

    public static void pauseAds() {
        TencentAdManager.pause();
        PangolinAdSdkManager.pause();
    }

    public static void destroyAds() {
        TencentAdManager.destroy();
        PangolinAdSdkManager.destroy();
    }

    public static void releaseAds() {
        TencentAdManager.release();
        PangolinAdSdkManager.release();
    }


    /**
     * Returns false when TencentAd.mediaId, PangolinAd.mediaId and KuaishouAd.mediaId are all empty; otherwise
     * returns needCheck unchanged. For example, a non-empty PangolinAd.mediaId with needCheck true gives
     * true.
     */
    public static boolean isAdAvailable(boolean needCheck) {
        if (TextUtils.isEmpty(DHCC_CommonConstants.TencentAd.mediaId) && TextUtils.isEmpty(DHCC_CommonConstants.PangolinAd.mediaId) && TextUtils.isEmpty(DHCC_CommonConstants.KuaishouAd.mediaId)) {
            return false;
        }
        return needCheck;
    }


    /**
     * Wraps chooseAdType and logs the chosen type.
     */
    private static AD_TYPE resolveAdType(Context context, String type, boolean showByConfig) {
        AD_TYPE adType = chooseAdType(context, type, showByConfig);
        Log.e("qqqqqqqqqqqq", "ad_type-------" + adType);
        return adType;
    }

    /**
     * An unknown key matches no case, so the ids and media_type left by the previous call are
     * reused. With showByConfig false, or with all three ids empty, the result is NONE.
     */
    private static AD_TYPE chooseAdType(Context context, String type, boolean showByConfig) {
        switch (type) {
            case "open_ad":
                tencentAdId = DHCC_CommonConstants.TencentAd.splashAdId;
                pangolinAdId = DHCC_CommonConstants.PangolinAd.splashAdId;
                kuaishouAdId = DHCC_CommonConstants.KuaishouAd.splashAdId;
                media_type = openAd_mediaType;
                break;
            case "native_horizontal_ad":
                tencentAdId = DHCC_CommonConstants.TencentAd.nativeHorizontalAdId;
                pangolinAdId = DHCC_CommonConstants.PangolinAd.nativeHorizontalAdId;
                kuaishouAdId = DHCC_CommonConstants.KuaishouAd.nativeHorizontalAdId;
                media_type = nativeHorizontalAd_mediaType;
                break;
            case "native_vertical_ad":
                tencentAdId = DHCC_CommonConstants.TencentAd.nativeVerticalAdId;
                pangolinAdId = DHCC_CommonConstants.PangolinAd.nativeVerticalAdId;
                kuaishouAdId = DHCC_CommonConstants.KuaishouAd.nativeVerticalAdId;
                media_type = nativeVerticalAd_mediaType;
                break;
            case "video_ad":
                tencentAdId = DHCC_CommonConstants.TencentAd.rewardVideoAdId;
                pangolinAdId = DHCC_CommonConstants.PangolinAd.rewardVideoAdId;
                kuaishouAdId = DHCC_CommonConstants.KuaishouAd.rewardVideoAdId;
                media_type = videoAd_mediaType;
                break;
        }
        if (showByConfig) {
            if (!TextUtils.isEmpty(tencentAdId) || !TextUtils.isEmpty(pangolinAdId) || !TextUtils.isEmpty(kuaishouAdId)) {
                // When exactly one id is set, that network wins without consulting media_type or
                // the server.
                if (!TextUtils.isEmpty(tencentAdId) && TextUtils.isEmpty(pangolinAdId) && TextUtils.isEmpty(kuaishouAdId)) {
                    Log.e("qqqqqsssss", "=2");
                    return AD_TYPE.TENCENT;
                } else if (TextUtils.isEmpty(tencentAdId) && !TextUtils.isEmpty(pangolinAdId) && TextUtils.isEmpty(kuaishouAdId)) {
                    Log.e("qqqqqsssss", "=3");
                    return AD_TYPE.PANGOLIN;
                } else if (TextUtils.isEmpty(tencentAdId) && TextUtils.isEmpty(pangolinAdId) && !TextUtils.isEmpty(kuaishouAdId)) {
                    Log.e("qqqqqsssss", "=4");
                    return AD_TYPE.KUAISHOU;
                } else {
                    // media_type was already copied from the per-slot field above. The branches
                    // below therefore use the stored value, and this request only refreshes the
                    // per-slot field through its callback.
                    requestMediaType(context, type);
                    if (media_type == 1) {
                        Log.e("qqqqqsssss", "1=");
                        return AD_TYPE.TENCENT;
                    } else if (media_type == 2) {
                        Log.e("qqqqqsssss", "2=");
                        return AD_TYPE.PANGOLIN;
                    } else if (media_type == 3) {
                        Log.e("qqqqqsssss", "3=");
                        return AD_TYPE.KUAISHOU;
                    } else {
                        // Reached only when at least two ids are non-empty and media_type is not
                        // 1, 2 or 3. The list is filled in TENCENT, PANGOLIN, KUAISHOU order, and
                        // its first entry is returned.
                        ArrayList<AD_TYPE> adTypes = new ArrayList<>();
                        if (!TextUtils.isEmpty(tencentAdId)) {
                            adTypes.add(AD_TYPE.TENCENT);
                        }
                        if (!TextUtils.isEmpty(pangolinAdId)) {
                            adTypes.add(AD_TYPE.PANGOLIN);
                        }
                        if (!TextUtils.isEmpty(kuaishouAdId)) {
                            adTypes.add(AD_TYPE.KUAISHOU);
                        }

                        if (adTypes.size() == 0) {
                            return AD_TYPE.NONE;
                        } else {
                            Log.e("qqqqqsssss", ">>>>" + adTypes.get(0));
                            // Example: TENCENT id empty, the other two set, media_type 0; the list
                            // is [PANGOLIN, KUAISHOU] and PANGOLIN is returned.
                            return adTypes.get(0);
                        }
                    }
                }
            } else {
                Log.e("qqqqqsssss", "=1");
                return AD_TYPE.NONE;
            }
        } else {
            Log.e("qqqqqsssss", "=1");
            return AD_TYPE.NONE;
        }
    }

    /**
     * Starts true and is cleared once fetchAdMediaTypes passes its id check, which makes that
     * fetch run at most once per process.
     */
    private static boolean
            adConfigRequested = true;

    /**
     * Returns without clearing the flag when TencentAd.mediaId, PangolinAd.mediaId and KuaishouAd.mediaId are all
     * empty, so a call made before those values arrive can be repeated later. Otherwise it
     * requests all four slot types once.
     */
    public static void fetchAdMediaTypes(Context context) {
        if (!adConfigRequested) {
            return;
        }
        if (TextUtils.isEmpty(DHCC_CommonConstants.TencentAd.mediaId) && TextUtils.isEmpty(DHCC_CommonConstants.PangolinAd.mediaId) && TextUtils.isEmpty(DHCC_CommonConstants.KuaishouAd.mediaId)) {
            return;
        }
        adConfigRequested = false;
        requestMediaType(context, "open_ad");
        requestMediaType(context, "native_horizontal_ad");
        requestMediaType(context, "native_vertical_ad");
        requestMediaType(context, "video_ad");
    }

    /**
     * Sends adKey to the server and stores the reply's media type in the matching per-slot field.
     * An unknown key stores nothing. Failures go to the superclass handler and leave the stored
     * value in place.
     */
    private static void requestMediaType(Context context, String adKey) {
        DHCC_RequestManager.adGetShowAdType(adKey, new SimpleHttpCallback<DHCC_AdShowTypeEntity>(context) {
            @Override
            public void onSuccess(DHCC_AdShowTypeEntity dhcc_adShowTypeEntity) {
                super.onSuccess(dhcc_adShowTypeEntity);
                switch (adKey) {
                    case "open_ad":
                        openAd_mediaType = dhcc_adShowTypeEntity.getMedia_type();
                        break;
                    case "native_horizontal_ad":
                        nativeHorizontalAd_mediaType = dhcc_adShowTypeEntity.getMedia_type();
                        break;
                    case "native_vertical_ad":
                        nativeVerticalAd_mediaType = dhcc_adShowTypeEntity.getMedia_type();
                        break;
                    case "video_ad":
                        videoAd_mediaType = dhcc_adShowTypeEntity.getMedia_type();
                        break;
                }
                Log.e("qqqqqsssss", "flag_mediaType=" + dhcc_adShowTypeEntity.getMedia_type());
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Returns NONE when canShow is false or both strings are empty. When only one string is set,
     * appId alone gives TENCENT and posId alone gives PANGOLIN. When both are set, the boolean
     * read from DHCC_SPManager under type (default false) picks TENCENT when true and PANGOLIN
     * otherwise.
     */
    private static AD_TYPE selectAdType(String type, boolean canShow, String appId, String posId) {
        Log.d("AdSdkManager", "showAdType==");
        boolean flag = DHCC_SPManager.getInstance().getBoolean(type, false);
        if (canShow) {
            if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(posId)) {
                Log.d("AdSdkManager", "NONE==");
                return AD_TYPE.NONE;
            } else if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
                if (flag) {
                    Log.d("AdSdkManager", "TENCENT==");
                    return AD_TYPE.TENCENT;
                } else {
                    Log.d("AdSdkManager", "PANGOLIN==");
                    return AD_TYPE.PANGOLIN;
                }
            } else if (!TextUtils.isEmpty(appId)) {
                Log.d("AdSdkManager", "TENCENT==");
                return AD_TYPE.TENCENT;
            } else {
                Log.d("AdSdkManager", "PANGOLIN==");
                return AD_TYPE.PANGOLIN;
            }
        } else {
            Log.d("AdSdkManager", "NONE==");
            return AD_TYPE.NONE;
        }
    }


    /**
     * Every SDK callback in this class stores its per-kind boolean through this method, passing
     * one of the key constants above.
     */
    public static void setAdCountFlag(String type, boolean flag) {
        DHCC_SPManager.getInstance().putBoolean(type, flag);
    }


    /**
     * A null context or an empty message returns without sending anything. Otherwise the message
     * goes to the server under the "AppUnionAd" label, and both reply callbacks do nothing beyond
     * the superclass.
     */
    private static void reportAdEvent(Context context, String message) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        DHCC_RequestManager.reportError("", "", "", "", "AppUnionAd", message, "", new SimpleHttpCallback<BaseEntity>(context) {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                super.onSuccess(baseEntity);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

}
