/*
 * Callback that takes one value and returns nothing.
 */
package com.lanvano.generalloanlib.module.sentry;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface Action<T> {
    void perform(T obj);
}
