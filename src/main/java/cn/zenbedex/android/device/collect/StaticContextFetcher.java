package cn.zenbedex.android.device.collect;

import android.content.Context;

/**
 * Calls fetchStaticContextInfo with the stored context on every get; nothing is cached.
 */
final class StaticContextFetcher implements FetchSupport.Fetcher {
    private final Context context;

    private StaticContextFetcher(Context context) {
        this.context = context;
    }

    static StaticContextFetcher create(Context context) {
        return new StaticContextFetcher(context);
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchStaticContextInfo(context);
    }
}
