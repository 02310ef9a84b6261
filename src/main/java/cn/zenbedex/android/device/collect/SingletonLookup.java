package cn.zenbedex.android.device.collect;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class SingletonLookup implements ValueProvider {

    /**
     * Created eagerly at class load; the class holds no state, so one shared instance serves
     * everyone.
     */
    private static SingletonLookup INSTANCE = new SingletonLookup();

    static SingletonLookup getInstance() {
        return INSTANCE;
    }

    @Override public Object get() throws Throwable {
        return DeviceQueries.queryContext();
    }
}
