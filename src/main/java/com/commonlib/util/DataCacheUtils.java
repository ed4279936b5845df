/*
 * Keeps a list in a JSON file of the app's storage, one file per element class.
 */
package com.commonlib.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DataCacheUtils {

    private static File file(Context context, Class<?> cls) {
        // The name includes the class's full name, so each element class gets its own file, and a
        // new save overwrites that class's file.
        return new File(context.getFilesDir(), "cache_" + cls.getName() + ".json");
    }

    /**
     * The file is picked by the runtime class of the first element, so readList must be asked for
     * that same class to find the list.
     */
    public static <T> void saveList(Context context, List<T> list) {
        // Null, empty or null-first lists are not written, so an older cache file is left as it
        // was.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return;
        }
        try {
            Files.write(file(context, list.get(0).getClass()).toPath(), new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("DataCacheUtils", "write failed " + e);
        }
    }

    /**
     * Returns null when nothing is cached or the file can't be read or parsed;
     * TypeToken.getParameterized gives Gson the ArrayList-of-cls type that erasure hides.
     */
    public static <T> ArrayList<T> readList(Context context, Class<T> cls) {
        File f = file(context, cls);
        if (!f.exists()) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        } catch (Exception e) {
            Log.e("DataCacheUtils", "read failed " + e);
            return null;
        }
    }
}
