/*
 * Runs a host launcher against the ad module end to end. It requests the config from a local
 * server until the open ad is switched on, then fetches media types. Only then does it start
 * Launcher, which shows the splash in onCreate and leaves through next() when the splash is over.
 * The run prints which network showed the splash and whether next() ran, and asserts nothing.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;


import com.commonlib.config.DHCC_CommonConstants;
import com.commonlib.manager.DHCC_RequestManager;
import com.galderel.moduletencentad.AppUnionAdManager;
import com.galderel.moduletencentad.BaseTxAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import adconfig.AdConfigServer;

/**
 * The host's part: an app launcher that shows the splash, then goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashExample {

    /**
     * showAd must follow super.onCreate; next() finishing the activity is what isFinishing reports
     * afterwards.
     */
    public static class Launcher extends BaseTxAdActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            showAd();
        }

        @Override
        protected void next() {
            Log.i("Launcher", "next(): splash over, going on to the app");
            finish();
        }
    }

    @Test
    public void showSplash() throws Exception {
        // Sends android.util.Log output, such as the line written in next(), to standard output.
        ShadowLog.stream = System.out;
        AdConfigServer server = AdConfigServer.start(0, new File("stubs/adconfig/ad-config.json"));
        DHCC_RequestManager.BASE_URL = "http://localhost:" + server.getPort() + "/";
        Context context = RuntimeEnvironment.getApplication();
        AppUnionAdManager.requestAdConfig(context);
        // Up to 100 rounds of 50 ms, about five seconds; if the switch never turns on, the loop
        // simply ends and the run goes on.
        for (int i = 0; i < 100 && !DHCC_CommonConstants.UnionAdConfig.showOpenAd; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppUnionAdManager.fetchAdMediaTypes(context);
        // A fixed one-second wait for the media-type reply, then idle runs what it posted.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View splash = ((android.view.ViewGroup) launcher.findViewById(com.galderel.moduletencentad.R.id.ad_container)).getChildAt(0);
        // The splash's background colour is compared with two constants to name the network; any
        // other colour is reported as Tencent.
        int color = ((android.graphics.drawable.ColorDrawable) splash.getBackground()).getColor();
        System.out.println("Splash shown by " + (color == 0xFFFF5000 ? "Kuaishou" : color == 0xFFE53935 ? "Pangolin" : "Tencent"));
        // Two simulated seconds let the splash end and next() finish the launcher.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("next() ran: " + launcher.isFinishing());
        server.stop();
    }
}
