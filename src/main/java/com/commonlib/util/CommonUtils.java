/*
 * App information.
 */
package com.commonlib.util;

import android.content.Context;

public class CommonUtils {

    public static String getAppName(Context context) {
        // loadLabel returns a CharSequence, turned into a String here; PangolinAdSdkManager passes
        // it as the app name.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
