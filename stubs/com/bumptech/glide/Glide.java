/*
 * Stand-in for Glide (not to be had here): with(Context).load(String).into(ImageView), handed on to
 * Picasso. A null or empty URL loads nothing.
 */
package com.bumptech.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class Glide {
    private final Context context;
    private String url;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(view);
        }
    }
}
