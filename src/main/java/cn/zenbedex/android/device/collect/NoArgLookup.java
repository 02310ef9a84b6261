package cn.zenbedex.android.device.collect;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class NoArgLookup implements ValueProvider {

    private NoArgLookup() {
    }

    static NoArgLookup create() {
        return new NoArgLookup();
    }

    /**
     * Holds no state, so every instance returns the same query.
     */
    @Override public Object get() {
        return DeviceQueries.connectionInfo();
    }
}
