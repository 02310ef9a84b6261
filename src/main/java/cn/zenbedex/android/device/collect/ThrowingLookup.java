package cn.zenbedex.android.device.collect;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class ThrowingLookup implements ValueProvider {

    private static ThrowingLookup INSTANCE = new ThrowingLookup();

    static ThrowingLookup getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceQueries.networkState();
    }
}
