/*
 * Requests to the app's server. Each runs off the main thread, parses the JSON reply with Gson and
 * answers on the main thread; no server, an HTTP error or a non-zero reply code goes to onFailure(code, msg).
 */
package com.commonlib.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.commonlib.entity.BaseEntity;
import com.commonlib.entity.DHCC_PangolinAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdIdEntity;
import com.commonlib.entity.DHCC_TencentAdSwitchEntity;
import com.commonlib.entity.ad.DHCC_AdShowTypeEntity;
import com.commonlib.entity.ad.DHCC_KuaishouAdIdEntity;
import com.commonlib.model.net.callback.SimpleHttpCallback;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DHCC_RequestManager {
    /**
     * The app's server; this machine unless the app points it elsewhere.
     */
    public static String BASE_URL = "http://localhost:8090/";

    /**
     * A cached pool hands each request an idle or new thread, so requests running at the same time
     * don't wait for each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so every callback runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void tencentADIdList(SimpleHttpCallback<DHCC_TencentAdIdEntity> callback) {
        request("ad/tencent_ids", null, DHCC_TencentAdIdEntity.class, callback);
    }

    public static void pangolinAdList(SimpleHttpCallback<DHCC_PangolinAdIdEntity> callback) {
        request("ad/pangolin_ids", null, DHCC_PangolinAdIdEntity.class, callback);
    }

    public static void kuaishouAdList(SimpleHttpCallback<DHCC_KuaishouAdIdEntity> callback) {
        request("ad/kuaishou_ids", null, DHCC_KuaishouAdIdEntity.class, callback);
    }

    public static void tencentAdSwitchList(SimpleHttpCallback<DHCC_TencentAdSwitchEntity> callback) {
        request("ad/switch", null, DHCC_TencentAdSwitchEntity.class, callback);
    }

    public static void adGetShowAdType(String adKey, SimpleHttpCallback<DHCC_AdShowTypeEntity> callback) {
        // Uri.encode escapes the key so characters such as & or = cannot break the query string.
        request("ad/show_type?ad_key=" + Uri.encode(adKey), null, DHCC_AdShowTypeEntity.class, callback);
    }

    /**
     * Error report.
     */
    public static void reportError(String goodsId, String type, String url, String page, String source, String message, String extra, SimpleHttpCallback<BaseEntity> callback) {
        // Each value is percent-encoded so the body is a valid application/x-www-form-urlencoded
        // string.
        String form = "goods_id=" + Uri.encode(goodsId) + "&type=" + Uri.encode(type) + "&url=" + Uri.encode(url)
                + "&page=" + Uri.encode(page) + "&source=" + Uri.encode(source) + "&message=" + Uri.encode(message)
                + "&extra=" + Uri.encode(extra);
        // A non-null form is what makes request send a POST.
        request("ad/error_report", form, BaseEntity.class, callback);
    }

    /**
     * A null form sends a GET with no body; any other form is sent as a POST body.
     */
    private static <T extends BaseEntity> void request(String path, String form, Class<T> cls, SimpleHttpCallback<T> callback) {
        executor.execute(() -> {
            // Stays -1 when the call fails before any status arrives, for example when the server
            // can't be reached.
            int code = -1;
            String msg;
            T entity = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                // Only form requests write a body; setDoOutput has to be set before
                // getOutputStream is called.
                if (form != null) {
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode sends the request if it has not gone out yet, so a GET is
                // actually performed here.
                code = conn.getResponseCode();
                msg = conn.getResponseMessage();
                // Only a 200 is parsed; any other status keeps the HTTP code and the server's
                // status text, so a 404 ends in onFailure(404, ...).
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = conn.getInputStream()) {
                        // An empty body makes Gson return null, and malformed JSON throws into the
                        // catch below.
                        entity = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), cls);
                    }
                    if (entity == null) {
                        msg = "empty reply";
                    } else {
                        // The server's own code replaces the HTTP 200, so a reply with code 5
                        // becomes onFailure(5, msg).
                        code = entity.getCode();
                        msg = entity.getMsg();
                    }
                }
            } catch (Exception e) {
                // The exception text becomes the message, and code keeps its last value: -1 with
                // no status, or 200 if parsing failed after a 200.
                msg = String.valueOf(e);
            }
            // Copied into finals because the posted lambda may only capture effectively final
            // locals.
            final int resultCode = code;
            final String resultMsg = msg;
            final T result = entity;
            mainHandler.post(() -> {
                // Success needs both a parsed entity and server code 0; a 200 with an empty body
                // ends in onFailure(200, "empty reply").
                if (result != null && resultCode == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(resultCode, resultMsg);
                }
            });
        });
    }
}
