// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the registered id providers
// (nothing is kept here).
package cn.zenbedex.android.deviceinfo.provider;

final class IdRegistry {
    private IdRegistry() {
    }

    static void register(IdProviderBase provider) {
    }
}
