/*
 * Native ad: a() shown in the container; b() none could be shown, or the shown one was closed.
 */
package com.galderel.moduletencentad.listener;

public interface NativeLoadListener {
    void a();

    void b();
}
