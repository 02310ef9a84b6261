package cn.zenbedex.android.device.collect;

/**
 * Created when the class loads. get passes on any Throwable.
 */
final class LazyFetcher implements FetchSupport.Fetcher {

    private static LazyFetcher instance = new LazyFetcher();

    static LazyFetcher getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceQueries.fetchLazyValue();
    }
}
