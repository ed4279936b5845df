/*
 * The app's own settings.
 */
package com.commonlib.manager;

public class AppConfigManager {
    /**
     * Preference key of the app's "ads off" setting.
     */
    public static final String KEY_AD_CLOSED = "APP_AD_CLOSED";
    private static final AppConfigManager instance = new AppConfigManager();

    public static AppConfigManager getInstance() {
        return instance;
    }

    /**
     * True when the app has its ads turned off.
     */
    public boolean isAdClosed() {
        return DHCC_SPManager.getInstance().getBoolean(KEY_AD_CLOSED, false);
    }
}
