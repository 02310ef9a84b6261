// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the shape of a collector fetcher.
package cn.zenbedex.android.device.collect;

final class FetchSupport {
    private FetchSupport() {
    }

    interface Fetcher {
        Object get() throws Throwable;
    }
}
