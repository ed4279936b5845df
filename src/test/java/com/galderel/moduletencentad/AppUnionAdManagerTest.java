/*
 * Exercises the union manager's choice of network per slot, and the Tencent and Pangolin paths for
 * splash, reward video and native ads. Each test sets ids in the shared constants, calls the
 * manager, then runs the main looper so posted results land. It then checks the container's
 * children and layout params, the recorded events, messages sent to the handler, and counter flags
 * in shared preferences.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.ScreenUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import example.SplashExample;

public class AppUnionAdManagerTest extends AdTestBase {

    private final List<Integer> messages = new ArrayList<>();
    /**
     * The callback records each message's what; List.add returns true, so the handler treats every
     * message as handled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));

    private void startPangolin() {
        // Gives Pangolin a media id plus open, video and native horizontal ids, but no native
        // vertical id.
        PangolinAdSdkManager.loadAdIds(entity("{media_id:'5001',list:{open_ad:'887',video_ad:'945',native_horizontal_ad:'946'}}", DHCC_PangolinAdIdEntity.class));
    }

    @Test
    public void choosesNetworkPerSlot() {
        DHCC_CommonConstants.PangolinAd.nativeHorizontalAdId = "p";
        assertEquals(AD_TYPE.PANGOLIN, AppUnionAdManager.getNativeHorizontalAdType(activity));
        DHCC_CommonConstants.KuaishouAd.nativeHorizontalAdId = "k";
        assertEquals(AD_TYPE.PANGOLIN, AppUnionAdManager.getNativeHorizontalAdType(activity));
        DHCC_CommonConstants.TencentAd.nativeHorizontalAdId = "t";
        assertEquals(AD_TYPE.TENCENT, AppUnionAdManager.getNativeHorizontalAdType(activity));
        DHCC_CommonConstants.TencentAd.nativeHorizontalAdId = "";
        DHCC_CommonConstants.PangolinAd.nativeHorizontalAdId = "";
        assertEquals(AD_TYPE.KUAISHOU, AppUnionAdManager.getNativeHorizontalAdType(activity));
        assertEquals(AD_TYPE.NONE, AppUnionAdManager.getNativeVerticalAdType(activity));

        DHCC_CommonConstants.PangolinAd.splashAdId = "p";
        // With the open-ad switch off, the splash is expected to report finished at once and add
        // nothing, even though a Pangolin splash id exists.
        DHCC_CommonConstants.UnionAdConfig.showOpenAd = false;
        AppUnionAdManager.showSplashAd(activity, container, null, 0, splashListener());
        assertEquals(Arrays.asList("finished"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void isAdAvailable() {
        // Passing true only needs some media id, here Kuaishou's, while passing false stays false
        // with that id alone.
        assertFalse(AppUnionAdManager.isAdAvailable(true));
        DHCC_CommonConstants.KuaishouAd.mediaId = "k";
        assertTrue(AppUnionAdManager.isAdAvailable(true));
        assertFalse(AppUnionAdManager.isAdAvailable(false));
    }

    @Test
    public void tencentSplash() {
        DHCC_CommonConstants.TencentAd.splashAdId = "t";
        AppUnionAdManager.showSplashAd(activity, container, new TextView(activity), 0, splashListener());
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("show TENCENT"), events);
        // Two simulated seconds after the show event, finished follows.
        idleFor(2);
        assertEquals(Arrays.asList("show TENCENT", "finished"), events);
        // Reading false despite a default of true shows that the Tencent splash stored false,
        // while the Pangolin splash test below finds true.
        assertFalse(DHCC_SPManager.getInstance().getBoolean("COUNT_AD_SPLASH", true));
    }

    @Test
    public void tencentVideo() {
        DHCC_CommonConstants.TencentAd.rewardVideoAdId = "t";
        AppUnionAdManager.showVideoAd(activity, playListener());
        idle();
        assertEquals(Arrays.asList("start", "complete"), events);
    }

    @Test
    public void tencentNativeAds() {
        DHCC_CommonConstants.TencentAd.nativeHorizontalAdId = "t";
        AppUnionAdManager.showNativeAd(activity, true, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertFalse(DHCC_SPManager.getInstance().getBoolean("COUNT_AD_NATIVE", true));

        AppUnionAdManager.showNativeHorizontalAd(activity, true, container, handler);
        idle();
        // The Tencent horizontal ad sets the container to 134 dp high and MATCH_PARENT (-1) wide.
        assertEquals(ScreenUtils.dp2px(activity, 134), container.getLayoutParams().height);
        assertEquals(-1, container.getLayoutParams().width);
        // A click on the ad view is expected to send message 1101 to the handler and leave the
        // container empty.
        container.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList(1101), messages);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void tencentNativeCacheAndRefresh() {
        DHCC_CommonConstants.TencentAd.nativeHorizontalAdId = "t";
        AppUnionAdManager.showTencentNativeHorizontalAd(activity, container, handler);
        idle();
        View first = container.getChildAt(0);
        // Without the refresh flag, a second call shows the very same cached view.
        AppUnionAdManager.showTencentNativeHorizontalAd(activity, container, handler);
        idle();
        assertSame(first, container.getChildAt(0));
        // A set refresh flag is consumed one call ahead. This call still shows the cached view and
        // clears the flag, and only the following call replaces the view.
        DHCC_CommonConstants.TencentAd.horizontalAdRefresh = true;
        AppUnionAdManager.showTencentNativeHorizontalAd(activity, container, handler);
        idle();
        assertSame(first, container.getChildAt(0));
        assertFalse(DHCC_CommonConstants.TencentAd.horizontalAdRefresh);
        AppUnionAdManager.showTencentNativeHorizontalAd(activity, container, handler);
        assertNotSame(first, container.getChildAt(0));

        DHCC_CommonConstants.TencentAd.nativeVerticalAdId = "t";
        DHCC_CommonConstants.TencentAd.verticalAdRefresh = true;
        AppUnionAdManager.showTencentNativeVerticalAd(activity, container, handler);
        idle();
        assertEquals(1, container.getChildCount());
        assertFalse(DHCC_CommonConstants.TencentAd.verticalAdRefresh);
        // No close or click happened, so the handler received nothing.
        assertTrue(messages.isEmpty());
    }

    @Test
    public void lifecycleReachesHeldAds() {
        DHCC_CommonConstants.TencentAd.nativeHorizontalAdId = "t";
        AppUnionAdManager.showTencentNativeHorizontalAd(activity, container, handler);
        idle();
        NativeExpressADView view = (NativeExpressADView) container.getChildAt(0);
        // Pause and resume reach the view the manager holds. Destroy removes it from the
        // container, and after release the next call builds a new view instead of reusing the old
        // one.
        AppUnionAdManager.pauseAds();
        assertTrue(view.isPaused());
        AppUnionAdManager.resumeAds();
        assertFalse(view.isPaused());
        AppUnionAdManager.destroyAds();
        assertEquals(0, container.getChildCount());
        AppUnionAdManager.releaseAds();
        AppUnionAdManager.showTencentNativeHorizontalAd(activity, container, handler);
        idle();
        assertNotSame(view, container.getChildAt(0));
    }

    @Test
    public void pangolinSplash() {
        startPangolin();
        // Even with a 3000 timeout, two simulated seconds are enough for the Pangolin splash to
        // finish.
        AppUnionAdManager.showSplashAd(activity, container, null, 3000, splashListener());
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("show PANGOLIN"), events);
        idleFor(2);
        assertEquals(Arrays.asList("show PANGOLIN", "finished"), events);
        // Pangolin leaves this flag true, the opposite of the Tencent splash.
        assertTrue(DHCC_SPManager.getInstance().getBoolean("COUNT_AD_SPLASH", false));
    }

    @Test
    public void launcherShowsSplashThenGoesOn() {
        startPangolin();
        // Builds the launcher from SplashExample: during the splash its bottom view shows and its
        // ad text is hidden, and it finishes only after two simulated seconds.
        SplashExample.Launcher launcher = Robolectric.buildActivity(SplashExample.Launcher.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.bottom_view).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.ad_text).getVisibility());
        assertFalse(launcher.isFinishing());
        idleFor(2);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void pangolinVideo() {
        startPangolin();
        AppUnionAdManager.showVideoAd(activity, playListener());
        idle();
        assertEquals(Arrays.asList("start", "complete"), events);
        assertTrue(DHCC_SPManager.getInstance().getBoolean("COUNT_AD_REWARD", false));
    }

    @Test
    public void pangolinNativeAds() {
        startPangolin();
        AppUnionAdManager.showNativeAd(activity, true, container);
        idle();
        assertEquals(1, container.getChildCount());
        AppUnionAdManager.showNativeHorizontalAd(activity, true, container, handler);
        idle();
        // Unlike Tencent's fixed 134 dp, the Pangolin horizontal ad leaves the height WRAP_CONTENT
        // (-2).
        assertEquals(-2, container.getLayoutParams().height);
        assertEquals(-1, container.getLayoutParams().width);
        container.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList(1101), messages);
    }
}
