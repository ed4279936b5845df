/*
 * Before every test, the Robolectric base writes the managers' static ids, switches, media types
 * and cached native ads back to fixed values, since they live for the whole process and would
 * otherwise leak between tests. Subclasses record listener callbacks as strings in events through
 * the two listener factories. They then drive the paused main looper with idle, idleFor or await,
 * because ad results are posted there rather than delivered during the call.
 */
package com.galderel.moduletencentad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.manager.DHCC_RequestManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Clears the module's process-wide state before each test and gives an activity and a container.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected Activity activity;
    protected FrameLayout container;
    /**
     * Filled in callback order, so tests can compare whole sequences such as start then complete.
     */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void reset() throws Exception {
        // Port 1 on localhost refuses connections, so no test reaches a server unless it sets its
        // own URL.
        DHCC_RequestManager.BASE_URL = "http://localhost:1/";
        // Every public static field of the three id holders becomes an empty string if it is a
        // String and false otherwise, so these classes must hold only String and boolean fields or
        // Field.set throws.
        for (Class<?> c : new Class<?>[]{DHCC_CommonConstants.TencentAd.class, DHCC_CommonConstants.PangolinAd.class, DHCC_CommonConstants.KuaishouAd.class}) {
            for (Field f : c.getFields()) {
                f.set(null, f.getType() == String.class ? "" : (Object) false);
            }
        }
        DHCC_CommonConstants.UnionAdConfig.showOpenAd = true;
        // Media type 0 for every slot leaves the network choice to depend only on which ids are
        // non-empty.
        for (String f : new String[]{"openAd_mediaType", "videoAd_mediaType", "nativeVerticalAd_mediaType", "nativeHorizontalAd_mediaType"}) {
            set(AppUnionAdManager.class, f, 0);
        }
        set(AppUnionAdManager.class, "adConfigRequested", true);
        set(KuaishouAdManager.class, "horizontalNativeAd", null);
        set(KuaishouAdManager.class, "verticalNativeAd", null);
        TencentAdManager.release();
        PangolinAdSdkManager.release();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Fixed layout params give the container a size, and a params object that tests later read
        // back for width and height.
        container.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(container);
    }

    /**
     * Writes a private static field by name through reflection; a primitive field needs its boxed
     * value, such as 0 for an int.
     */
    protected static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Gson parses leniently by default, which is why test JSON can use single quotes and unquoted
     * keys.
     */
    protected static <T> T entity(String json, Class<T> c) {
        return new com.google.gson.Gson().fromJson(json, c);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward, running delayed tasks such as a splash's timed
     * finish.
     */
    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Waits for replies from other threads, running what they post to the main thread.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds: each sleeps 25 ms so other threads progress, then runs 25 ms of
        // looper time for what they posted, about five seconds in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Checked once more so a condition met during the last round still passes; otherwise the
        // test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    protected com.galderel.moduletencentad.listener.AppAdSplashListener splashListener() {
        return new com.galderel.moduletencentad.listener.AppAdSplashListener() {
            @Override
            public void onAdFinished() {
                events.add("finished");
            }

            @Override
            public void onAdShow(AD_TYPE type) {
                // Records the enum name, for example "show TENCENT".
                events.add("show " + type);
            }
        };
    }

    protected com.galderel.moduletencentad.listener.OnAdPlayListener playListener() {
        return new com.galderel.moduletencentad.listener.OnAdPlayListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onError(String message) {
                events.add("error");
            }
        };
    }
}
