/*
 * Null-tolerant RxJava helpers: disposes a Disposable only when present and still live, and
 * reports null as not disposed.
 */
package com.lanvano.supertoolkit.rxjavatools;

import io.reactivex.disposables.Disposable;

public class RxUtil {
    private RxUtil() {
    }

    public static void disposeIfActive(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    public static boolean isDisposed(Disposable d) {
        return d != null && d.isDisposed();
    }
}
