package cn.zenbedex.android.device.collect;

import android.content.Context;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

/**
 * Keeps the Context it was created with and uses it on every get() call.
 */
final class ContextLookup implements ValueProvider {

    private final Context context;

    private ContextLookup(Context context) {
        this.context = context;
    }

    static ContextLookup create(Context context) {
        return new ContextLookup(context);
    }

    /**
     * Queries again on every call; this class stores no result of its own.
     */
    @Override public Object get() {
        return DeviceQueries.dhcpInfo(context);
    }

}
