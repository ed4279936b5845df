/*
 * The app's SharedPreferences.
 */
package com.commonlib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.commonlib.BaseApplication;

public class DHCC_SPManager {
    private final SharedPreferences sp;

    private DHCC_SPManager(Context context) {
        sp = context.getSharedPreferences("dhcc_sp", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call over the same "dhcc_sp" file; it needs
     * BaseApplication.onCreate to have run, since that instance is the Context used.
     */
    public static DHCC_SPManager getInstance() {
        return new DHCC_SPManager(BaseApplication.getInstance());
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while a getBoolean right after still sees the
        // new value in memory.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
