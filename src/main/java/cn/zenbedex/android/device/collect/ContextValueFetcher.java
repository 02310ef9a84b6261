package cn.zenbedex.android.device.collect;

import android.content.Context;

/**
 * Calls fetchContextValue with the stored context on every get; nothing is cached.
 */
final class ContextValueFetcher implements FetchSupport.Fetcher {
    private final Context context;

    private ContextValueFetcher(Context context) {
        this.context = context;
    }

    static ContextValueFetcher create(Context context) {
        return new ContextValueFetcher(context);
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchContextValue(context);
    }
}
