package cn.zenbedex.android.device.collect;

import android.content.Context;

/**
 * Calls fetchObject with the stored context on every get; nothing is cached.
 */
final class ObjectFetcher implements FetchSupport.Fetcher {
    private final Context context;

    private ObjectFetcher(Context context) {
        this.context = context;
    }

    public static ObjectFetcher create(Context context) {
        return new ObjectFetcher(context);
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchObject(context);
    }
}
