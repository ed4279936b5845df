/*
 * The app's Application; keeps the running instance for code that has no Context of its own.
 */
package com.commonlib;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
