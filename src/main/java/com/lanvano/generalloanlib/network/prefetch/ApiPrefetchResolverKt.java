/*
 * Static Java entry points for getting ApiPrefetch.Resolver objects: resolverOf wraps a
 * caller-supplied value through the Resolver companion's withValue, defaultResolver returns its
 * URL-key resolver and sharedResolver its null-key resolver.
 */
package com.lanvano.generalloanlib.network.prefetch;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ApiPrefetchResolverKt {
    @JvmStatic
    @NotNull
    public static ApiPrefetch.Resolver resolverOf(@NotNull Object resolverValue) {
        return ApiPrefetch.Resolver.Companion.withValue(resolverValue);
    }

    @JvmStatic
    @NotNull
    public static ApiPrefetch.Resolver defaultResolver() {
        return ApiPrefetch.Resolver.Companion.getUrlKeyResolver();
    }

    @JvmStatic
    @NotNull
    public static ApiPrefetch.Resolver sharedResolver() {
        return ApiPrefetch.Resolver.Companion.getNullKeyResolver();
    }
}
