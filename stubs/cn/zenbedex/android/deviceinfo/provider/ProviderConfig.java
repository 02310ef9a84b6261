// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): where id providers register when
// ready (nothing is kept here).
package cn.zenbedex.android.deviceinfo.provider;

public class ProviderConfig {
    public void register(Object provider) {
    }
}
