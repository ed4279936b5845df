/*
 * Shows a splash ad through AppUnionAdManager, passing a bottom-strip height scaled to the screen
 * width, then calls next() once the ad finishes. The inherited containers and views are shared
 * with the base launcher activity.
 */
package com.galderel.moduletencentad;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.commonlib.act.DHCC_BaseLauncherActivity;
import com.commonlib.util.ScreenUtils;
import com.galderel.moduletencentad.listener.AppAdSplashListener;

public abstract class BaseTxAdActivity extends DHCC_BaseLauncherActivity {
    /**
     * 展示广告
     */
    protected void showAd() {
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_ad_layout_bottom);
        int iw = drawable.getIntrinsicWidth();
        int ih = drawable.getIntrinsicHeight();
        int w = ScreenUtils.getScreenWidth(screenContext);
        // Keeps the drawable's aspect ratio at full screen width; multiplying before dividing
        // keeps integer precision, e.g. a 720x180 image on a 1080-wide screen gives 1080*180/720 =
        // 270.
        int h = w * (ih) / iw;
        AppUnionAdManager.showSplashAd(this, adContainer, adTextView, h, new AppAdSplashListener() {
            @Override
            public void onAdFinished() {
                next();
            }

            @Override
            public void onAdShow(AD_TYPE type) {
                bottomView.setVisibility(View.VISIBLE);
                // The ad label is shown only for the TENCENT source.
                if (type == AD_TYPE.TENCENT) {
                    adTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches any ad view left in the container when the activity is torn down.
        if (adContainer != null){
            adContainer.removeAllViews();
        }
    }
}
