/*
 * Native ad: onAdShow() shown in the container; onAdClose() none could be shown, or the shown one was closed.
 */
package com.galderel.moduletencentad.listener;

public interface NativeLoadListener {
    void onAdShow();

    void onAdClose();
}
