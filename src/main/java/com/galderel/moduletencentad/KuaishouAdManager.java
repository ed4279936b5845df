/*
 * Wraps the Kuaishou ad SDK behind static calls for splash, reward video and horizontal or
 * vertical native (feed) ads. loadAdIds copies server-provided ad ids into
 * DHCC_CommonConstants.KuaishouAd and initializes the SDK, so it or initSdk must run before any
 * load call reads those ids. Splash and reward ads are requested anew on each call and reported
 * through caller listeners. Native ads keep one cached ad per orientation in static fields: a
 * cached ad is rendered at once, and a network refresh happens only when the matching refresh flag
 * in DHCC_CommonConstants.TencentAd is set. renderNativeAd inflates the layout and fills it
 * according to the ad's material type.
 */
package com.galderel.moduletencentad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.commonlib.BaseApplication;
import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.DHCC_AdIdListBean;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;
import com.commonlib.util.CommonUtils;
import com.commonlib.util.ScreenUtils;
import com.commonlib.util.StringUtils;
import com.galderel.moduletencentad.listener.AdSplashAdListener;
import com.galderel.moduletencentad.listener.KuaishouNativeLoadListener;
import com.galderel.moduletencentad.listener.OnAdPlayListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public class KuaishouAdManager {
    /**
     * Media id the SDK was last initialized with; initSdk compares against it to avoid
     * initializing twice for the same id.
     */
    private static String appId = "";
    /**
     * Most recently loaded reward ad, overwritten on each successful load.
     */
    private static KsRewardVideoAd rewardVideoAd;
    /**
     * 横版信息流数据对象
     */
    private static KsNativeAd horizontalNativeAd;
    /**
     * 竖版的信息流数据对象
     */
    private static KsNativeAd verticalNativeAd;
    /**
     * 是否有横版的信息流广告展示在界面
     */
    private static boolean horizontalAdReady;
    /**
     * 是否有竖版的信息流广告展示在界面
     */
    private static boolean verticalAdReady;

    /**
     * Stores every id before calling initSdk, because initSdk reads mediaId from the shared
     * constants. A null id list is replaced by an empty bean so each id still passes through
     * StringUtils.nonNull instead of failing on a null list.
     */
    public static void loadAdIds(DHCC_KuaishouAdIdEntity idBean) {
        DHCC_AdIdListBean adIds = idBean.getList();
        DHCC_CommonConstants.KuaishouAd.mediaId = StringUtils.nonNull(idBean.getMedia_id());
        if (adIds == null) {
            adIds = new DHCC_AdIdListBean();
        }
        DHCC_CommonConstants.KuaishouAd.splashAdId = StringUtils.nonNull(adIds.getOpen_ad());
        DHCC_CommonConstants.KuaishouAd.rewardVideoAdId = StringUtils.nonNull(adIds.getVideo_ad());
        DHCC_CommonConstants.KuaishouAd.nativeHorizontalAdId = StringUtils.nonNull(adIds.getNative_horizontal_ad());
        DHCC_CommonConstants.KuaishouAd.nativeVerticalAdId = StringUtils.nonNull(adIds.getNative_vertical_ad());
        DHCC_CommonConstants.KuaishouAd.contentId = StringUtils.nonNull(adIds.getKs_content_id());

        initSdk();
    }


    /**
     * Initializes the SDK only when the configured media id differs from the one last used.
     * Example: two loadAdIds calls with the same media id initialize once. A call after the id
     * changes initializes again with the new id.
     */
    public static void initSdk() {
        if (TextUtils.equals(appId, DHCC_CommonConstants.KuaishouAd.mediaId)) {
            return;
        }
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(DHCC_CommonConstants.KuaishouAd.mediaId)
                .appName(CommonUtils.getAppName(BaseApplication.getInstance()))
                .showNotification(true)
                .debug(false)
                .build();

        KsAdSDK.init(BaseApplication.getInstance(), sdkConfig);
        // Recorded only after init returns, so an exception thrown by init leaves the old id in
        // place and the next call retries.
        appId = DHCC_CommonConstants.KuaishouAd.mediaId;

    }


    /**
     * 展示激励视频
     */
    public static void showRewardVideo(Context activity, OnAdPlayListener playListener) {
        // The id string is converted with toLong, using 0L as the fallback default.
        long POSITION_ID = StringUtils.toLong(DHCC_CommonConstants.KuaishouAd.rewardVideoAdId, 0L);
        KsScene scene = new KsScene.Builder(POSITION_ID)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (playListener != null) {
                    playListener.onError("激励视频广告请求失败" + code + msg);
                }
                Log.e("kuaishou------", "激励视频广告请求失败" + code + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.e("kuaishou------", "激励视频广告请求结果返回个数=" + adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad in the returned list is used.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
                    Log.e("kuaishou------", "激励视频广告请求成功");

                    // An ad that the SDK reports as not enabled is never shown; the caller gets
                    // onError instead.
                    if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                Log.e("kuaishou------", "激励视频广告点击");
                            }

                            @Override
                            public void onPageDismiss() {
                                Log.e("kuaishou------", "激励视频广告关闭");
                            }

                            @Override
                            public void onVideoPlayError(int code, int extra) {
                                Log.e("kuaishou------", "激励视频广告播放出错");
                                if (playListener != null) {
                                    playListener.onError("激励视频广告播放出错");
                                }

                            }

                            @Override
                            public void onVideoPlayEnd() {
                                Log.e("kuaishou------", "激励视频广告播放完成");
                                // Completion is reported when playback ends, not when
                                // onRewardVerify fires, so callers that grant rewards on
                                // onComplete depend on the video running to its end.
                                if (playListener != null) {
                                    playListener.onComplete();
                                }

                            }

                            @Override
                            public void onVideoPlayStart() {
                                if (playListener != null) {
                                    playListener.onStart();
                                }
                                Log.e("kuaishou------", "激励视频广告播放开始");
                            }

                            @Override
                            public void onRewardVerify() {
                                Log.e("kuaishou------", "激励视频广告获取激励");
                            }
                        });

                        // The Context passed in must actually be an Activity, otherwise this cast
                        // throws ClassCastException.
                        rewardVideoAd.showRewardVideoAd((Activity) activity, null);

                    } else {
                        // 没有广告可用
                        Log.e("kuaishou-----", "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                        if (playListener != null) {
                            playListener.onError("暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                        }
                    }
                } else if (playListener != null) {
                    playListener.onError("暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                }

            }
        });
    }

    /**
     * 开屏广告
     */
    public static void showSplashAd(Activity activity, ViewGroup container, TextView adTextView, AdSplashAdListener splashListener) {
        // Same id conversion as for reward video, with 0L as the fallback.
        long POSITION_ID = StringUtils.toLong(DHCC_CommonConstants.KuaishouAd.splashAdId, 0L);
        KsScene scene = new KsScene.Builder(POSITION_ID)
                .build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // With no load manager, the caller gets onAdError and nothing is requested.
        if (loadManager == null) {
            Log.e("kuaishou------", "loadManager加载失败");
            if (splashListener != null) {
                splashListener.onAdError();
            }
            return;
        }

        loadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("kuaishou------", "插屏广告请求失败");
                if (splashListener != null) {
                    splashListener.onAdError();
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                Log.e("kuaishou------", "插屏广告请求填充个数=" + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd == null) {
                    if (splashListener != null) {
                        splashListener.onAdError();
                    }
                    return;
                }
                // onAdLoaded fires before the ad view is built or added, so the caller learns of
                // the load before anything is visible.
                if (splashListener != null) {
                    splashListener.onAdLoaded();
                }
                View splashView = ksSplashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // 表示开屏广告被点击了
                        Log.e("kuaishou----", "开屏广告点击");
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        // 表示开屏广告展示期间出现错误
                        Log.e("kuaishou----", "开屏广告显示错误 " + i + " extra " + s);
                        if (splashListener != null) {
                            splashListener.onAdError();
                        }
                    }


                    @Override
                    public void onAdShowEnd() {
                        //表示开屏广告正常展示结束
                        Log.e("kuaishou----", "开屏广告显示结束 ");
                        // A normal end and a user skip both map to onAdDismissed, so the caller
                        // cannot tell them apart.
                        if (splashListener != null) {
                            splashListener.onAdDismissed();
                        }

                    }

                    @Override
                    public void onAdShowStart() {
                        // 表示开屏广告已经开始展示
                        Log.e("kuaishou----", "开屏广告显示开始 ");
                    }

                    @Override
                    public void onSkippedAd() {
                        //用户跳过开屏广告
                        Log.e("kuaishou----", "用户跳过开屏广告 ");
                        if (splashListener != null) {
                            splashListener.onAdDismissed();
                        }
                    }
                });
                // The splash view is appended to the caller's container; nothing here clears the
                // container first.
                container.addView(splashView);
            }
        });
    }


    /**
     * 加载横版信息流
     */
    public static void loadHorizontalNativeAd(Context context, ViewGroup adContainer, KuaishouNativeLoadListener nativeListener) {
        Log.e("kuaishou----", "initNativeUnifiedAD_H");
        // Reset per call so a fetch started now renders only if no cached ad gets shown below.
        horizontalAdReady = false;
        View.inflate(context, R.layout.ad_layout_horizontal_container_ks, null);

        if (horizontalNativeAd != null) {
            // Marks that an ad is on screen, so the later onNativeAdLoad stores the fresh ad
            // without re-rendering over this one.
            horizontalAdReady = true;
            renderNativeAd(context, true, adContainer, new UniAdWraper(horizontalNativeAd));
            // Without a pending refresh the cached ad is enough and no request is made.
            if (!DHCC_CommonConstants.TencentAd.horizontalAdRefresh) {
                return;
            }
        }

        long POSITION_ID = StringUtils.toLong(DHCC_CommonConstants.KuaishouAd.nativeHorizontalAdId, 0L);
        KsScene scene = new KsScene.Builder(POSITION_ID)
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                if (nativeListener != null) {
                    nativeListener.onLoadFailed();
                }
                Log.e("kuaishou----", "广告数据请求失败" + i + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list != null && !list.isEmpty()) {
                    Log.e("kuaishou----", "广告数据有值");
                    // Replaces the cache, so the next call renders this newer ad.
                    horizontalNativeAd = list.get(0);
                    if (nativeListener != null) {
                        nativeListener.onLoadSuccess(new UniAdWraper(horizontalNativeAd));
                    }
                    // Clearing the flag means subsequent calls reuse the cache until something
                    // sets the flag again.
                    DHCC_CommonConstants.TencentAd.horizontalAdRefresh = false;
                    // Renders only when no cached ad was shown on this call, i.e. on the very
                    // first load.
                    if (!horizontalAdReady) {
                        //信息流未显示在界面上时，新数据可以刷新到界面上。
                        renderNativeAd(context, true, adContainer, new UniAdWraper(horizontalNativeAd));
                    }
                } else {
                    Log.e("kuaishou----", "广告数据为空");
                    if (nativeListener != null) {
                        nativeListener.onLoadFailed();
                    }

                }
            }
        });
    }

    /**
     * 加载竖版信息流广告
     */
    public static void loadVerticalNativeAd(Context context, ViewGroup adContainer, KuaishouNativeLoadListener nativeListener) {
        Log.e("kuaishou----", "initNativeUnifiedAD_H");
        verticalAdReady = false;
        View.inflate(context, R.layout.ad_layout_vertical_container_ks, null);
        if (verticalNativeAd != null) {
            // Marks the cached ad as on screen so the fresh result only refreshes the cache.
            verticalAdReady = true;
            renderNativeAd(context, false, adContainer, new UniAdWraper(verticalNativeAd));
            if (!DHCC_CommonConstants.TencentAd.verticalAdRefresh) {
                return;
            }
        }

        long POSITION_ID = StringUtils.toLong(DHCC_CommonConstants.KuaishouAd.nativeVerticalAdId, 0L);
        KsScene scene = new KsScene.Builder(POSITION_ID)
                .width(ScreenUtils.getScreenWidth(context))
                .adNum(1)
                .build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                if (nativeListener != null) {
                    nativeListener.onLoadFailed();
                }
                Log.e("kuaishou----", "广告数据请求失败" + i + s);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                if (list != null && !list.isEmpty()) {
                    Log.e("kuaishou----", "广告数据有值");
                    // Newest vertical ad becomes the cache for the next call.
                    verticalNativeAd = list.get(0);
                    if (nativeListener != null) {
                        nativeListener.onLoadSuccess(new UniAdWraper(verticalNativeAd));
                    }
                    // Turns off refresh, so later calls render the cache without fetching.
                    DHCC_CommonConstants.TencentAd.verticalAdRefresh = false;
                    // The fresh ad is drawn only if nothing from cache was drawn on this call.
                    if (!verticalAdReady) {
                        //信息流未显示在界面上时，新数据可以刷新到界面上。
                        renderNativeAd(context, false, adContainer, new UniAdWraper(verticalNativeAd));
                    }
                } else {
                    Log.e("kuaishou----", "广告数据为空");
                    if (nativeListener != null) {
                        nativeListener.onLoadFailed();
                    }
                }
            }
        });
    }


    /**
     * 渲染信息流广告
     */
    public static void renderNativeAd(Context context, boolean isHorizontal, ViewGroup adContainer, UniAdWraper adWrapper) {
        // The vertical layout is the default; the horizontal flag swaps in the horizontal layout.
        View adView = View.inflate(context, R.layout.ad_layout_vertical_container_ks, null);
        if (isHorizontal) {
            adView = View.inflate(context, R.layout.ad_layout_horizontal_container_ks, null);
        }
        Log.e("kuaishou-----", "initAdInfo=");
        if (adWrapper == null) {
            return;
        }

        if (adWrapper.getKsNativeAd() == null) {
            return;
        }


        // Clears the container so only one ad view is shown at a time, including a previously
        // rendered cached ad.
        adContainer.removeAllViews();
        // addView throws IllegalStateException for a view that already has a parent, so any parent
        // is detached first.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) {
            parent.removeView(adView);
        }
        adContainer.addView(adView);

        //图片素材
        ImageView imgPoster = adView.findViewById(R.id.img_poster);
        ImageView imgAdOne = adView.findViewById(R.id.ad_img_1);
        ImageView imgAdTwo = adView.findViewById(R.id.ad_img_2);
        ImageView imgAdThree = adView.findViewById(R.id.ad_img_3);

        //视频素材
        FrameLayout videoLayout = adView.findViewById(R.id.video_container);

        ImageView imgIcon = adView.findViewById(R.id.app_logo);//app图标
        TextView tvTitle = adView.findViewById(R.id.app_name);//app名称
        TextView tvDesc = adView.findViewById(R.id.text_desc);//app描述


        KsNativeAd ksNativeAd = adWrapper.getKsNativeAd();


        int patternType = ksNativeAd.getMaterialType();

        Log.e("kuaishou-----", "patternType=" + patternType + ",,,InteractionType=" + ksNativeAd.getInteractionType());

        tvDesc.setText(ksNativeAd.getAdDescription());
        // An empty app name hides the title view rather than showing a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(ksNativeAd.getAppName()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(StringUtils.nonNull(ksNativeAd.getAppName()));

        //加载应用图标
        imgIcon.setVisibility(TextUtils.isEmpty(ksNativeAd.getAppIconUrl()) ? View.GONE : View.VISIBLE);
        Glide.with(context).load(ksNativeAd.getAppIconUrl()).into(imgIcon);

        /**
         * 注册交互事件相关
         */
        List<View> clickViewList = new ArrayList<>();
        // The container itself is the only registered click view, so a tap anywhere on the ad
        // counts as a click.
        clickViewList.add(adContainer);
        // Registering with the SDK lets it handle clicks and impressions for this container; the
        // callbacks here only log.
        ksNativeAd.registerViewForInteraction(adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (ksNativeAd != null) {
                    Log.e("kuaishou-----", "广告" + ksNativeAd.getAppName() + "被点击");
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (ksNativeAd != null) {
                    Log.e("kuaishou-----", "广告" + ksNativeAd.getAppName() + "展示");
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });


        // Material type 1 takes the video path: the SDK supplies a video view with sound on and no
        // autoplay off Wi-Fi.
        if (patternType == 1) {
            View videoView = ksNativeAd.getVideoView(context, new KsAdVideoPlayConfig.Builder()
                    .videoSoundEnable(true)
                    .dataFlowAutoStart(false)  //非Wi-Fi下是否自动播放
                    .build());
            // A fresh, unattached video view is placed directly. Otherwise its current parent is
            // emptied before moving it, and any exception in that path is swallowed, leaving the
            // video area as it was.
            if (videoView != null && videoView.getParent() == null) {
                videoLayout.removeAllViews();
                videoLayout.addView(videoView);
            } else {
                try {
                    Log.e("kuaishou---", "ViewGroup");
                    ((ViewGroup) videoView.getParent()).removeAllViews();
                    videoLayout.removeAllViews();
                    videoLayout.addView(videoView);
                } catch (Exception ignored) {
                }
            }

            // A play listener is attached only for interaction type 2, and it only logs.
            if (ksNativeAd.getInteractionType() == 2) {
                ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        Log.e("kuaishou-----", "onVideoPlayStart");
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        Log.e("kuaishou-----", "onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        Log.e("kuaishou-----", "onVideoPlayError");
                    }
                });
            }

        } else if (patternType == 2) {

            // With no images the poster stays empty and rendering stops here; the text and icon
            // set above remain.
            if (ksNativeAd.getImageList() == null || ksNativeAd.getImageList().isEmpty()) {
                return;
            }

            KsImage image = ksNativeAd.getImageList().get(0);

            // An invalid or null first image leaves the poster blank.
            if (image != null && image.isValid()) {
                Glide.with(context).load(image.getImageUrl()).into(imgPoster);
            }
        } else if (patternType == 3) {
            List<KsImage> images = ksNativeAd.getImageList();
            if (images == null || images.isEmpty()) {
                return;
            }

            for (int i = 0; i < images.size(); i++) {
                KsImage image = ksNativeAd.getImageList().get(i);
                if (image != null && image.isValid()) {
                    if (i == 0) {
                        Glide.with(context).load(image.getImageUrl()).into(imgAdOne);
                    } else if (i == 1) {
                        Glide.with(context).load(image.getImageUrl()).into(imgAdTwo);
                    } else if (i == 2) {
                        Glide.with(context).load(image.getImageUrl()).into(imgAdThree);
                    }
                }
            }

        }
    }
}
