/*
 * Checks how an ad config request feeds per-network ids and show switches into the shared
 * constants. The tests cover four cases: a reply from a local HTTP server serving a JSON file, ids
 * cached on disk with no server reachable, a media-type fetch that changes which network a slot
 * picks, and a failed reward video that falls back and reports. Each test starts its own server
 * and points the request base URL at it, on top of the state the base class has already reset.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.manager.AppConfigManager;
import com.commonlib.manager.DHCC_RequestManager;
import com.commonlib.manager.DHCC_SPManager;
import com.commonlib.util.DataCacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import adconfig.AdConfigServer;

public class AdConfigTest extends AdTestBase {
    private AdConfigServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getPort so the base URL
        // matches the running server.
        server = AdConfigServer.start(0, new File("stubs/adconfig/ad-config.json"));
        DHCC_RequestManager.BASE_URL = "http://localhost:" + server.getPort() + "/";
        // The base class leaves this true, so setting it false means the first await can only pass
        // once a server reply has switched it back on.
        DHCC_CommonConstants.UnionAdConfig.showOpenAd = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void requestAdConfigStoresAndAppliesIdsAndSwitches() throws Exception {
        AppUnionAdManager.requestAdConfig(activity);
        // The request completes on another thread, so this polls until all three media ids and the
        // open-ad switch have been applied.
        await(() -> DHCC_CommonConstants.UnionAdConfig.showOpenAd && !DHCC_CommonConstants.KuaishouAd.mediaId.isEmpty()
                && !DHCC_CommonConstants.TencentAd.mediaId.isEmpty() && !DHCC_CommonConstants.PangolinAd.mediaId.isEmpty());
        assertEquals("7001", DHCC_CommonConstants.TencentAd.rewardVideoAdId);
        assertEquals("887001", DHCC_CommonConstants.PangolinAd.splashAdId);
        assertEquals("9001003", DHCC_CommonConstants.KuaishouAd.nativeHorizontalAdId);
        assertEquals("1110001", DataCacheUtils.readList(activity, DHCC_TencentAdIdEntity.class).get(0).getMedia_id());
        assertTrue(DHCC_CommonConstants.UnionAdConfig.showGoodAd);
        assertFalse(DHCC_CommonConstants.UnionAdConfig.showPointDoubleAd);

        // With the closed flag stored, a second request is expected to turn off the open ad and
        // every switch checked below, even though the server reply is unchanged.
        DHCC_SPManager.getInstance().putBoolean(AppConfigManager.KEY_AD_CLOSED, true);
        AppUnionAdManager.requestAdConfig(activity);
        await(() -> !DHCC_CommonConstants.UnionAdConfig.showOpenAd);
        assertFalse(DHCC_CommonConstants.UnionAdConfig.showSearchAd || DHCC_CommonConstants.UnionAdConfig.showSearchGoodAd || DHCC_CommonConstants.UnionAdConfig.showGoodAd
                || DHCC_CommonConstants.UnionAdConfig.showPointAd || DHCC_CommonConstants.UnionAdConfig.showPointDoubleAd);
    }

    @Test
    public void cachedIdsApplyWithoutServer() {
        DataCacheUtils.saveList(activity, new ArrayList<>(Collections.singletonList(
                entity("{media_id:'m',list:{video_ad:'v'}}", DHCC_TencentAdIdEntity.class))));
        // Port 1 refuses connections, so only the cached entity can supply ids, and the asserts
        // run without waiting, meaning cached ids are applied during the call itself.
        DHCC_RequestManager.BASE_URL = "http://localhost:1/";
        AppUnionAdManager.requestAdConfig(activity);
        assertEquals("m", DHCC_CommonConstants.TencentAd.mediaId);
        assertEquals("v", DHCC_CommonConstants.TencentAd.rewardVideoAdId);
        // A slot missing from the cached list comes out as an empty string rather than keeping an
        // older value.
        assertEquals("", DHCC_CommonConstants.TencentAd.splashAdId);
    }

    @Test
    public void mediaTypesChangeTheChoice() throws Exception {
        AppUnionAdManager.fetchAdMediaTypes(activity);
        DHCC_CommonConstants.PangolinAd.mediaId = "5001";
        // The second fetch runs once a Pangolin media id exists; the sleep and idle let its reply
        // reach the main thread. With vertical ids set only for Pangolin and Kuaishou, the slot is
        // still expected to report Tencent.
        AppUnionAdManager.fetchAdMediaTypes(activity);
        Thread.sleep(500);
        idle();
        DHCC_CommonConstants.PangolinAd.nativeVerticalAdId = "p";
        DHCC_CommonConstants.KuaishouAd.nativeVerticalAdId = "k";
        assertEquals(AD_TYPE.TENCENT, AppUnionAdManager.getNativeVerticalAdType(activity));
    }

    @Test
    public void failedVideoFallsBackOnceAndReports() throws Exception {
        PangolinAdSdkManager.loadAdIds(entity("{media_id:'5001'}", com.commonlib.entity.DHCC_PangolinAdIdEntity.class));
        KuaishouAdManager.loadAdIds(entity("{media_id:'90001'}", com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity.class));
        // An id that cannot be parsed as a number makes the Kuaishou video fail. The test expects
        // a single error event and exactly two reports on the server, the first starting with
        // "AppUnionAd: ".
        DHCC_CommonConstants.KuaishouAd.rewardVideoAdId = "not a number";
        AppUnionAdManager.showVideoAd(activity, playListener());
        await(() -> server.getReports().size() == 2);
        assertEquals(Collections.singletonList("error"), events);
        assertTrue(server.getReports().get(0).startsWith("AppUnionAd: "));
    }
}
