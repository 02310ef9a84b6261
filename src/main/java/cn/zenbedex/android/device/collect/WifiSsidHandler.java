package cn.zenbedex.android.device.collect;

import android.net.wifi.WifiInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/**
 * Reads the SSID only when invoke runs, not when built. A null info throws at that point.
 */
final class WifiSsidHandler implements InvokeHandler {

    final WifiInfo info;

    WifiSsidHandler(WifiInfo info) {
        this.info = info;
    }

    @Override
    public Object invoke() {
        return getSsid();
    }

    public String getSsid() {
        return info.getSSID();
    }
}
