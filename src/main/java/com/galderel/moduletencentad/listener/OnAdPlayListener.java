/*
 * Events of a rewarded video.
 */
package com.galderel.moduletencentad.listener;

public interface OnAdPlayListener {
    void onStart();

    void onComplete();

    void onError(String message);
}
