package cn.zenbedex.android.device.collect;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class ConnectionInfoHandler implements InvokeHandler {

    final WifiManager wifiManager;


    ConnectionInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;

    }

    @Override
    public Object invoke() {
        return connectionInfo();
    }

    /**
     * Asks the WifiManager on every call; a null manager throws NullPointerException here.
     */
    public WifiInfo connectionInfo() {
        return wifiManager.getConnectionInfo();
    }
}
