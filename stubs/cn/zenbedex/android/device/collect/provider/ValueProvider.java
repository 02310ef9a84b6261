// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): a value the collector reads on
// demand.
package cn.zenbedex.android.device.collect.provider;

public interface ValueProvider {
    Object get() throws Throwable;
}
