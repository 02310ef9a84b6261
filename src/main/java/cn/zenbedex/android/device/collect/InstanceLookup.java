package cn.zenbedex.android.device.collect;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class InstanceLookup implements ValueProvider {

    /**
     * Built once at class load; stateless, so all callers share this instance.
     */
    private static InstanceLookup INSTANCE = new InstanceLookup();

    static InstanceLookup getInstance() {
        return INSTANCE;
    }


    @Override public Object get() {
        return DeviceQueries.wifiState();
    }
}
