/*
 * Stand-in for the Tencent ad SDK (not served): only what TencentAdManager calls. An ad service,
 * not rebuilt; an empty position id gets no ad, any other a plain ad on the main thread.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean paused;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(0xFF43A047);
        setOnClickListener(v -> listener.onADClosed(this));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
