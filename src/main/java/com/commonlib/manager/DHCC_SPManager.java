/*
 * The app's SharedPreferences.
 */
package com.commonlib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.commonlib.BaseApplication;

public class DHCC_SPManager {
    private static DHCC_SPManager instance;
    private final SharedPreferences sp;

    private DHCC_SPManager(Context context) {
        sp = context.getSharedPreferences("dhcc_sp", Context.MODE_PRIVATE);
    }

    public static DHCC_SPManager a() {
        if (instance == null) {
            instance = new DHCC_SPManager(BaseApplication.getInstance());
        }
        return instance;
    }

    public void a(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean b(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
