/*
 * Tests the Kuaishou manager: storing ids and restarting the SDK only when the media id changes,
 * and splash and reward video on the normal path. Failure paths are produced by swapping the SDK's
 * load manager through reflection. The tests also cover native ad caches that reload only on the
 * refresh flag, and building native ad views for each material type from dynamic proxies of
 * KsNativeAd and KsImage.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;
import com.galderel.moduletencentad.listener.KuaishouNativeLoadListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class KuaishouAdManagerTest extends AdTestBase {

    private void start(String mediaId) {
        // Ids 11 to 15 fill every Kuaishou slot; tests pass distinct media ids so each one really
        // starts the SDK.
        KuaishouAdManager.loadAdIds(entity("{media_id:'" + mediaId + "',list:{open_ad:'11',video_ad:'12',native_horizontal_ad:'13',native_vertical_ad:'14',ks_content_id:'15'}}", DHCC_KuaishouAdIdEntity.class));
    }

    @Test
    public void loadAdIdsStoresIdsAndStartsOncePerMediaId() {
        start("k1");
        assertEquals("11", DHCC_CommonConstants.KuaishouAd.splashAdId);
        assertEquals("12", DHCC_CommonConstants.KuaishouAd.rewardVideoAdId);
        assertEquals("14", DHCC_CommonConstants.KuaishouAd.nativeVerticalAdId);
        assertEquals("15", DHCC_CommonConstants.KuaishouAd.contentId);
        KsLoadManager first = KsAdSDK.getLoadManager();
        // The same media id keeps the existing load manager, while a new one below replaces it.
        start("k1");
        assertSame(first, KsAdSDK.getLoadManager());
        start("k2");
        assertNotSame(first, KsAdSDK.getLoadManager());
    }

    @Test
    public void splash() throws Exception {
        start("k3");
        AppUnionAdManager.showSplashAd(activity, container, null, 0, splashListener());
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("show KUAISHOU"), events);
        idleFor(2);
        assertEquals(Arrays.asList("show KUAISHOU", "finished"), events);

        set(KsAdSDK.class, "loadManager", new KsLoadManager() {
            @Override
            public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
                // A load that delivers a null ad is expected to end with finished alone, with no
                // show event.
                listener.onSplashScreenAdLoad(null);
            }
        });
        events.clear();
        AppUnionAdManager.showSplashAd(activity, new FrameLayout(activity), null, 0, splashListener());
        assertEquals(Arrays.asList("finished"), events);

        set(KsAdSDK.class, "loadManager", null);
        set(KuaishouAdManager.class, "appId", "");
        // With no load manager and an empty app id, the splash is again expected to report
        // finished only.
        events.clear();
        AppUnionAdManager.showSplashAd(activity, new FrameLayout(activity), null, 0, splashListener());
        assertEquals(Arrays.asList("finished"), events);
    }

    @Test
    public void rewardVideo() throws Exception {
        start("k4");
        AppUnionAdManager.showVideoAd(activity, playListener());
        idle();
        assertEquals(Arrays.asList("start", "complete"), events);

        set(KsAdSDK.class, "loadManager", new KsLoadManager() {
            @Override
            public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
                // An ad whose isAdEnable is false is expected to give an error without a start
                // event.
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd() {
                    @Override
                    public boolean isAdEnable() {
                        return false;
                    }
                }));
            }
        });
        events.clear();
        KuaishouAdManager.showRewardVideo(activity, playListener());
        assertEquals(Arrays.asList("error"), events);

        set(KsAdSDK.class, "loadManager", new KsLoadManager() {
            @Override
            public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
                // An empty result list is also expected to give a single error.
                listener.onRewardVideoAdLoad(Collections.emptyList());
            }
        });
        events.clear();
        KuaishouAdManager.showRewardVideo(activity, playListener());
        assertEquals(Arrays.asList("error"), events);
    }

    @Test
    public void nativeAdsUseCacheAndRefetchOnFlag() {
        start("k5");
        // A one-element array lets the anonymous listener change the count.
        int[] loads = {0};
        KuaishouNativeLoadListener listener = new KuaishouNativeLoadListener() {
            @Override
            public void onLoadSuccess(UniAdWraper adWraper) {
                loads[0]++;
            }

            @Override
            public void onLoadFailed() {
            }
        };
        KuaishouAdManager.loadHorizontalNativeAd(activity, container, listener);
        idle();
        assertEquals(1, loads[0]);
        assertNotNull(container.getChildAt(0).findViewById(R.id.text_desc));
        // Without the refresh flag a second horizontal request is served from the cache, so the
        // count stays at 1.
        KuaishouAdManager.loadHorizontalNativeAd(activity, container, listener);
        idle();
        assertEquals(1, loads[0]);
        // The Kuaishou horizontal cache also obeys the Tencent horizontalAdRefresh flag, reloading
        // and then clearing it.
        DHCC_CommonConstants.TencentAd.horizontalAdRefresh = true;
        KuaishouAdManager.loadHorizontalNativeAd(activity, container, listener);
        idle();
        assertEquals(2, loads[0]);
        assertFalse(DHCC_CommonConstants.TencentAd.horizontalAdRefresh);

        FrameLayout vertical = new FrameLayout(activity);
        // The vertical ad has its own cache: the first call loads, raising the count to 3, and the
        // second call does not.
        KuaishouAdManager.loadVerticalNativeAd(activity, vertical, listener);
        idle();
        assertEquals(3, loads[0]);
        assertEquals(1, vertical.getChildCount());
        KuaishouAdManager.loadVerticalNativeAd(activity, vertical, listener);
        idle();
        assertEquals(3, loads[0]);
    }

    private static KsNativeAd ad(int materialType, String imageUrl) {
        // The image proxy answers isValid with true and every other method with imageUrl.
        KsImage image = (KsImage) Proxy.newProxyInstance(KsImage.class.getClassLoader(), new Class<?>[]{KsImage.class},
                (p, m, a) -> m.getName().equals("isValid") ? (Object) true : imageUrl);
        // Only the methods in the switch get answers; all others return null, so this proxy cannot
        // serve any method not listed here that returns a primitive.
        return (KsNativeAd) Proxy.newProxyInstance(KsNativeAd.class.getClassLoader(), new Class<?>[]{KsNativeAd.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getMaterialType":
                    return materialType;
                case "getInteractionType":
                    return 1;
                case "getAdDescription":
                    return "desc";
                case "getAppName":
                    return "app";
                case "getAppIconUrl":
                    return imageUrl;
                case "getImageList":
                    return Arrays.asList(image, image, image);
                case "getVideoView":
                    // Builds a plain View from the Context passed as the first argument.
                    return new View((android.content.Context) a[0]);
                default:
                    return null;
            }
        });
    }

    @Test
    public void renderNativeAdByMaterialType() throws Exception {
        // A file URI to one of the module's own images, so image loading reads from local disk.
        String url = new File("src/main/res/mipmap/ic_ad_layout_bottom.png").toURI().toString();
        // Material type 1 is expected to fill the description and app name, show the logo and put
        // the video view into video_container.
        KuaishouAdManager.renderNativeAd(activity, false, container, new UniAdWraper(ad(1, url)));
        View adView = container.getChildAt(0);
        assertEquals("desc", ((TextView) adView.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("app", ((TextView) adView.findViewById(R.id.app_name)).getText().toString());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.app_logo).getVisibility());
        assertEquals(1, ((FrameLayout) adView.findViewById(R.id.video_container)).getChildCount());

        // Type 2 loads the poster image in the background, so await polls until a drawable
        // appears.
        KuaishouAdManager.renderNativeAd(activity, true, container, new UniAdWraper(ad(2, url)));
        ImageView poster = container.getChildAt(0).findViewById(R.id.img_poster);
        await(() -> poster.getDrawable() != null);

        // Type 3 fills the three-image layout, including ad_img_3, and leaves the poster empty.
        KuaishouAdManager.renderNativeAd(activity, true, container, new UniAdWraper(ad(3, url)));
        View three = container.getChildAt(0);
        await(() -> ((ImageView) three.findViewById(R.id.ad_img_3)).getDrawable() != null);
        assertEquals(null, ((ImageView) three.findViewById(R.id.img_poster)).getDrawable());
    }
}
