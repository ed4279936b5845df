/*
 * The app's launcher: a full-screen ad container, a hidden ad label and a hidden bottom strip.
 * The app decides in next() where the launcher goes.
 */
package com.commonlib.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderel.moduletencentad.R;

public abstract class DHCC_BaseLauncherActivity extends Activity {
    protected Context screenContext;
    protected ViewGroup adContainer;
    protected TextView adTextView;
    protected View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhcc_activity_base_launcher);
        screenContext = this;
        adContainer = findViewById(R.id.ad_container);
        adTextView = findViewById(R.id.ad_text);
        bottomView = findViewById(R.id.bottom_view);
    }

    /**
     * Where the launcher goes once the splash is over.
     */
    protected abstract void next();
}
