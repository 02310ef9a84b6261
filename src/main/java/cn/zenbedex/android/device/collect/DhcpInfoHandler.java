package cn.zenbedex.android.device.collect;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class DhcpInfoHandler implements InvokeHandler {

    final WifiManager wifiManager;

    DhcpInfoHandler(WifiManager manager) {
        this.wifiManager = manager;
    }

    @Override
    public Object invoke() {
        return dhcpInfo();
    }

    /**
     * A null WifiManager given at construction fails here with NullPointerException, not earlier.
     */
    public DhcpInfo dhcpInfo() {
        return wifiManager.getDhcpInfo();
    }
}
