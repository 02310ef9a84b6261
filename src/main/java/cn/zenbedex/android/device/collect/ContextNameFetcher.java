package cn.zenbedex.android.device.collect;

import android.content.Context;

/**
 * Calls fetchContextName with the stored context on every get; nothing is cached.
 */
final class ContextNameFetcher implements FetchSupport.Fetcher {

    private Context context;

    private ContextNameFetcher(Context context) {
        this.context = context;
    }

    public static ContextNameFetcher create(Context context) {
        return new ContextNameFetcher(context);
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchContextName(context);
    }
}
