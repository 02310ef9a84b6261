/*
 * Static accessor that returns the storage exposed by the ApiPrefetchStorage companion object.
 */
package com.lanvano.generalloanlib.network.prefetch;

import org.jetbrains.annotations.NotNull;

public final class ApiPrefetchStorageKt2 {
    @NotNull
    public static ApiPrefetchStorage getStorage() {
        return ApiPrefetchStorage.Companion.getStorage();
    }
}
