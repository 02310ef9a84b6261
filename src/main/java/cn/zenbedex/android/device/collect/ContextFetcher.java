package cn.zenbedex.android.device.collect;

import android.content.Context;

/**
 * Calls fetchContextInfo with the stored context on every get; nothing is cached.
 */
final class ContextFetcher implements FetchSupport.Fetcher {

    private Context context;

    private ContextFetcher(Context context) {
        this.context = context;
    }

    public static ContextFetcher create(Context context) {
        return new ContextFetcher(context);
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchContextInfo(context);
    }
}
