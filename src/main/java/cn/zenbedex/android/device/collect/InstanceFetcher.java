package cn.zenbedex.android.device.collect;

/**
 * A single instance is created when the class loads; it holds no state.
 */
final class InstanceFetcher implements FetchSupport.Fetcher {
    private static InstanceFetcher instance = new InstanceFetcher();

    static InstanceFetcher getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchInstanceValue();
    }
}
