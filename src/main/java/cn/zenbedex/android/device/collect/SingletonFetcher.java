package cn.zenbedex.android.device.collect;

final class SingletonFetcher implements FetchSupport.Fetcher {

    private SingletonFetcher() {
    }

    /**
     * This builds a new instance on each call rather than sharing one.
     */
    public static SingletonFetcher getInstance() {
        return new SingletonFetcher();
    }

    @Override
    public Object get() {
        return DeviceQueries.fetchSingletonValue();
    }
}
