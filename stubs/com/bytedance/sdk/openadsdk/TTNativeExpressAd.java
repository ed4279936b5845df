/*
 * Stand-in for the Pangolin ad SDK (not served): only what PangolinAdSdkManager calls. An ad
 * service, not rebuilt; an empty code id gets an error, any other a plain ad on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFFFDD835);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
        view.setOnClickListener(v -> listener.onAdDismiss());
    }

    public void render() {
        listener.onRenderSuccess(view, -1, -2);
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);

        void onAdDismiss();
    }
}
