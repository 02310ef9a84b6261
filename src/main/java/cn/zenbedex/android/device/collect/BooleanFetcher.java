package cn.zenbedex.android.device.collect;

import android.content.Context;

/**
 * Returns fetchFlag's Boolean typed through fetch, or boxed as Object through get.
 */
final class BooleanFetcher implements FetchSupport.Fetcher {

    private Context context;

    private BooleanFetcher(Context context) {
        this.context = context;
    }

    public static BooleanFetcher create(Context context) {
        return new BooleanFetcher(context);
    }

    public Boolean fetch() {
        return DeviceQueries.fetchFlag(context);
    }

    @Override
    public Object get() throws Throwable {
        return fetch();
    }
}
