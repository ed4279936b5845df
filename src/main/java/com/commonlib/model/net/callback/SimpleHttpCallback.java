/*
 * Reply of one request to the app's server; both methods run on the main thread.
 */
package com.commonlib.model.net.callback;

import android.content.Context;
import android.util.Log;

public abstract class SimpleHttpCallback<T> {
    protected Context context;

    public SimpleHttpCallback(Context context) {
        this.context = context;
    }

    public void onSuccess(T entity) {
    }

    public void onFailure(int code, String msg) {
        Log.e("SimpleHttpCallback", "request failed " + code + " " + msg);
    }
}
