/*
 * Stand-in for the Kuaishou ad SDK (not served): only what KuaishouAdManager calls. An ad service,
 * not rebuilt; it hands out plain ads on the main thread.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (scene.posId == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            // This always reports one ad, whatever adNum the scene asked for, while the Kuaishou
            // SDK reports how many ads it actually returned.
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        handler.post(() -> {
            if (scene.posId == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        handler.post(() -> {
            if (scene.posId == 0) {
                listener.onError(40003, "no ad");
                return;
            }
            // Every native ad here is one picture ad, never a video ad.
            listener.onNativeAdLoad(Collections.singletonList(new PlainNativeAd(scene.posId)));
        });
    }

    /**
     * A picture ad (material type 2) built from the position id.
     */
    private static class PlainNativeAd implements KsNativeAd, KsImage {
        private final long posId;

        PlainNativeAd(long posId) {
            this.posId = posId;
        }

        public int getMaterialType() {
            return 2;
        }

        public int getInteractionType() {
            return 1;
        }

        public String getAdDescription() {
            return "Ad " + posId;
        }

        public String getAppName() {
            return "Advertiser " + posId;
        }

        public String getAppIconUrl() {
            return "http://localhost/ks/icon_" + posId + ".png";
        }

        public List<KsImage> getImageList() {
            return Collections.singletonList(this);
        }

        public View getVideoView(Context context, KsAdVideoPlayConfig config) {
            return null;
        }

        public void setVideoPlayListener(VideoPlayListener listener) {
        }

        /**
         * This calls onAdShow at once and wires no click handling, so onAdClicked never fires,
         * unlike the Kuaishou SDK, which reports clicks on the registered views.
         */
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
            listener.onAdShow(this);
        }

        public boolean isValid() {
            return true;
        }

        public String getImageUrl() {
            return "http://localhost/ks/poster_" + posId + ".png";
        }
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }
}
