package cn.zenbedex.android.device.collect;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class SingletonSupplier implements ValueProvider {

    /**
     * Built once at class load and shared; it holds no state of its own.
     */
    private static SingletonSupplier INSTANCE = new SingletonSupplier();

    static SingletonSupplier getInstance() {
        return INSTANCE;
    }

    @Override public Object get() {
        return DeviceQueries.dhcpInfo();
    }
}
